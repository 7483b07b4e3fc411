/*
 * Holds one airport's code, city, country and display name.
 */
package com.garlatec.bridgefare.engine

data class Airport(
    val code: String,
    val city: String,
    val country: String,
    val name: String,
)
