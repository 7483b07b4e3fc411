/*
 * Describes one direction of a Kiwi itinerary: endpoints, route, stop count, duration in seconds,
 * times and flight segments.
 */
package com.garlatec.bridgefare.engine

data class KiwiBound(
    val from: String,
    val to: String,
    val route: List<String>,
    val stops: Int,
    val durationSeconds: Int,
    val departureTime: String,
    val arrivalTime: String,
    val segments: List<FlightSegment>,
)
