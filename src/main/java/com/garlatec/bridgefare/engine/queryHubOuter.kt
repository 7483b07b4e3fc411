package com.garlatec.bridgefare.engine

// Kiwi roundtrip from the origin to the bridge hub, departing on the window start.
internal suspend fun SplitTicketSolver.queryHubOuter(
  orig: String, hubCode: String,
  w: DepartureWindowBounds, dOuterRet: String, bypassCache: Boolean
) = kiwi.queryRoundtripRange(
  orig, hubCode, w.winStart, w.winStart, dOuterRet,
  flexDays = 0, bypassCache = bypassCache
)
