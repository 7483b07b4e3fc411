/*
 * One flight leg: each endpoint's code, city and country, plus carrier, flight number, duration in
 * seconds and times.
 */
package com.garlatec.bridgefare.engine

data class FlightSegment(
    val from: String, val fromCity: String, val fromCountry: String, val to: String, val toCity: String, val toCountry: String,
    val carrier: String, val carrierName: String, val flightNumber: String, val durationSeconds: Int, val departureTime: String, val arrivalTime: String
)
