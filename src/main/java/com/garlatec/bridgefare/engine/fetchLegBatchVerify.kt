package com.garlatec.bridgefare.engine

// ─────────────────────────────────────────────────────────────────────────
// GF verification for one leg ticket.
// Returns (legKey, GfVerifyResult) when the check succeeded with offers,
// otherwise null.
// ─────────────────────────────────────────────────────────────────────────
internal suspend fun SplitTicketSolver.fetchLegBatchVerify(
  tk: TicketSummary, bypassCache: Boolean
): Pair<String, GfVerifyResult>? {
  val k = SplitTicketSolver.legKey(tk)
  // The request always uses EUR and no hub stop, whatever currency the ticket links use.
  val r = gfVerifier.verifyRoute(
    origin     = tk.origin,
    destination = tk.dest,
    departure  = tk.depDate,
    returnDate = tk.retDate,
    maxStops   = null,
    currency   = "EUR",
    forceRefresh = bypassCache,
  )
  // An ok reply with no offers also yields null.
  return if (r.ok && r.offers.isNotEmpty()) k to r else null
}
