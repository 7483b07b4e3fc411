package com.garlatec.bridgefare.engine

/** Ordering of the direct-flight list. */
enum class DirectSortBy {
    PRICE_ASC,
}
