/*
 * Records one check of a route and its dates: the search inputs, the URL, the offers found and
 * their minimum euro price, with errorReason null unless it is set.
 */
package com.garlatec.bridgefare.engine

data class GfVerifyResult(
    val ok: Boolean,
    val origin: String,
    val dest: String,
    val depDate: String,
    val retDate: String?,
    val maxStops: Int?,
    val currency: String,
    val gfUrl: String,
    val minPriceEur: Double?,
    val offers: List<GfOffer>,
    val verifiedAtUtc: String,
    val errorReason: String? = null,
)
