/*
 * Holds an airport's region name and its latitude and longitude.
 */
package com.garlatec.bridgefare.engine

data class AirportGeo(
    val region: String,
    val lat: Double,
    val lon: Double,
)
