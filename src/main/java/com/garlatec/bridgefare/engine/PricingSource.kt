package com.garlatec.bridgefare.engine

/**
 * Where an option's price comes from. A lower tier is the better-checked price.
 */
enum class PricingSource(val tier: Int, val badgeLabel: String) {
    GF_VERIFIED(1, "GF Live"),
    GF_PARTIAL(2, "GF Partial"),
    KIWI_UNVERIFIED(3, "Kiwi Est."),
}
