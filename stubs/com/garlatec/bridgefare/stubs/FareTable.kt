// Fare, schedule, airport and rate tables the stand-in servers compute their answers from.
package com.garlatec.bridgefare.stubs

import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.concurrent.ConcurrentHashMap

internal class Airport(val code: String, val city: String, val country: String, val continent: String, val zone: ZoneId)

internal class Flight(
    val from: Airport, val to: Airport, val carrier: String, val carrierName: String, val number: String,
    val departs: LocalTime, val minutes: Long, val weekdays: String, val fareEur: Double,
)

internal class Leg(val flight: Flight, val departure: ZonedDateTime, val arrival: ZonedDateTime)

internal class Trip(val legs: List<Leg>) {
    val from get() = legs.first().flight.from
    val to get() = legs.last().flight.to
    val departure get() = legs.first().departure
    val arrival get() = legs.last().arrival
    val stops get() = legs.size - 1
}

internal class FareTable private constructor(
    val airports: Map<String, Airport>,
    private val flights: List<Flight>,
    val ratesDate: String,
    val ratesPerEur: Map<String, Double>,
) {
    private val tripCache = ConcurrentHashMap<String, List<Trip>>()

    /** Airport codes named by a comma-separated list of codes, cities, countries, continents or "anywhere". */
    fun places(spec: String): Set<String> = spec.split(',').map { it.trim() }.filter { it.isNotEmpty() }.flatMap { word ->
        when {
            word.equals("anywhere", ignoreCase = true) -> airports.keys
            airports.containsKey(word.uppercase()) -> setOf(word.uppercase())
            else -> airports.values.filter { a ->
                listOf(a.city, a.country, a.continent).any { it.equals(word, ignoreCase = true) }
            }.map { it.code }
        }
    }.toSet()

    /** Itineraries leaving [from] on local [date] for [to] with at most [maxStops] connections of 1.5 to 24 hours. */
    fun trips(from: String, to: String, date: LocalDate, maxStops: Int): List<Trip> = tripCache.getOrPut("$from$to$date$maxStops") {
        val found = mutableListOf<Trip>()
        fun extend(legs: List<Leg>) {
            val last = legs.last()
            if (last.flight.to.code == to) { found += Trip(legs); return }
            if (legs.size > maxStops) return
            for (f in flights) {
                if (f.from != last.flight.to || legs.any { it.flight.from == f.to }) continue
                val day = last.arrival.toLocalDate()
                for (leg in listOfNotNull(leg(f, day), leg(f, day.plusDays(1)))) {
                    val wait = Duration.between(last.arrival, leg.departure).toMinutes()
                    if (wait in 90..1440) extend(legs + leg)
                }
            }
        }
        flights.filter { it.from.code == from }.forEach { f -> leg(f, date)?.let { extend(listOf(it)) } }
        found
    }

    /**
     * Price in EUR: each leg's base fare scaled by month, weekday and a per-flight daily swing, with 20% more
     * per connection for a through ticket. The live price swings once more around it.
     */
    fun priceEur(trip: Trip, live: Boolean): Double {
        // Each price is fixed by a hash of carrier, flight number and day, so a repeated search
        // always returns the same amount, including the "live" variant, whereas the real services'
        // fares change over time.
        val legs = trip.legs.sumOf { leg ->
            val day = leg.departure.toLocalDate()
            val key = "${leg.flight.carrier}${leg.flight.number}$day"
            leg.flight.fareEur * SEASON[day.monthValue - 1] * WEEKDAY[day.dayOfWeek.value - 1] *
                (0.9 + 0.2 * swing(key)) * (if (live) 0.96 + 0.08 * swing("live$key") else 1.0)
        }
        return round2(legs * (1.0 + 0.2 * trip.stops))
    }

    fun perEur(currency: String): Double? = if (currency.uppercase() == "EUR") 1.0 else ratesPerEur[currency.uppercase()]

    private fun leg(f: Flight, date: LocalDate): Leg? {
        if (date.dayOfWeek.value.digitToChar() !in f.weekdays) return null
        val dep = ZonedDateTime.of(date, f.departs, f.from.zone)
        return Leg(f, dep, dep.plusMinutes(f.minutes).withZoneSameInstant(f.to.zone))
    }

    companion object {
        private val SEASON = doubleArrayOf(0.9, 0.85, 0.95, 1.05, 1.0, 1.15, 1.3, 1.25, 1.0, 0.95, 0.9, 1.2)
        private val WEEKDAY = doubleArrayOf(1.0, 0.9, 0.88, 0.95, 1.12, 1.05, 1.1)

        fun round2(x: Double) = Math.round(x * 100.0) / 100.0

        private fun swing(key: String) = ((key.hashCode().toLong() * 2654435761L) ushr 16 and 0xFFFF) / 65535.0

        private fun rows(name: String): List<List<String>> =
            (FareTable::class.java.getResourceAsStream(name) ?: error("$name is not on the class path"))
                .bufferedReader().readLines().filter { it.isNotBlank() && !it.startsWith("#") }.map { it.split('\t') }

        fun load(): FareTable {
            val airports = rows("airports.tsv").associate { (code, city, country, continent, zone) ->
                code to Airport(code, city, country, continent, ZoneId.of(zone))
            }
            val flights = rows("fares.tsv").flatMap { r ->
                val a = airports.getValue(r[0])
                val b = airports.getValue(r[1])
                listOf(
                    Flight(a, b, r[2], r[3], r[4], LocalTime.parse(r[6]), r[8].toLong(), r[9], r[10].toDouble()),
                    Flight(b, a, r[2], r[3], r[5], LocalTime.parse(r[7]), r[8].toLong(), r[9], r[10].toDouble()),
                )
            }
            val rates = rows("rates.tsv")
            val latest = rates.maxOf { it[0] }
            return FareTable(airports, flights, latest, rates.filter { it[0] == latest }.associate { it[1] to it[2].toDouble() })
        }
    }
}
