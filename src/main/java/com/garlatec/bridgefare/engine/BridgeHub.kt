/*
 * Describes a hub by IATA code, city, default selection, transit regime.
 */
package com.garlatec.bridgefare.engine

data class BridgeHub(
    val iata: String,
    val city: String,
    val defaultSelected: Boolean,
    val transitRegime: String,
    val lccNote: String = "",
)
