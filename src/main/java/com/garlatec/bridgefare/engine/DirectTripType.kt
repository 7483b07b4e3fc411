package com.garlatec.bridgefare.engine

/** Trip shape for direct-flight discovery: a one-way has no return leg. */
enum class DirectTripType {
    ROUND_TRIP,
    ONE_WAY,
}
