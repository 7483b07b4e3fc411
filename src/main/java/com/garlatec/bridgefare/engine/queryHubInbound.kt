package com.garlatec.bridgefare.engine

// ─────────────────────────────────────────────────────────────────────────
// Kiwi roundtrip from the bridge hub to the destination on fixed inner dates.
// ─────────────────────────────────────────────────────────────────────────
internal suspend fun SplitTicketSolver.queryHubInbound(
  hubCode: String, dst: String,
  dInnerOut: String, dInnerRet: String, bypassCache: Boolean
) = kiwi.queryRoundtripRange(
  hubCode, dst, dInnerOut, dInnerOut, dInnerRet,
  flexDays = 0, bypassCache = bypassCache
)
