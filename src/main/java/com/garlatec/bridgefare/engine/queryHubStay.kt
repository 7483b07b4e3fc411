package com.garlatec.bridgefare.engine

// Kiwi roundtrip range from the bridge hub to the destination, nStay passed for both stay bounds.
internal suspend fun SplitTicketSolver.queryHubStay(
  hubCode: String, dst: String,
  innerStart: String, innerEnd: String,
  nStay: Int, bypassCache: Boolean
) = kiwi.queryRoundtripRange(
  hubCode, dst, innerStart, innerEnd, nightsFrom = nStay, nightsTo = nStay,
  flexDays = 0, bypassCache = bypassCache
)
