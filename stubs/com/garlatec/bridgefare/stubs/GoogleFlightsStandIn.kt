// Stand-in for Google Flights search pages: decodes the tfs search and answers a ds:1 results page from fares.tsv on loopback.
package com.garlatec.bridgefare.stubs

import com.garlatec.bridgefare.engine.MiniJson
import com.sun.net.httpserver.HttpExchange
import java.time.Duration
import java.time.LocalDate
import java.util.Base64

internal class GoogleFlightsStandIn(private val table: FareTable) {

    private class Search(val date: LocalDate, val from: String, val to: String)

    fun handle(exchange: HttpExchange) {
        if (exchange.requestURI.path != "/travel/flights/search") return exchange.reply(404, "text/html", "<html><body>Not found</body></html>")
        val query = exchange.query()
        val (legs, roundTrip) = runCatching { decodeTfs(Base64.getUrlDecoder().decode(query["tfs"])) }.getOrNull()
            ?: return exchange.reply(400, "text/html", "<html><body>Bad request</body></html>")
        val currency = query["curr"]?.uppercase()?.takeIf { table.perEur(it) != null } ?: "EUR"
        val perEur = table.perEur(currency)!!
        val out = legs.first()
        /**
         * Only the first leg is searched, plus the second when field 19 marks a round trip; any
         * further legs of a multi-city search are ignored, unlike Google Flights, which prices
         * every leg.
         */
        val back = legs.getOrNull(1)?.takeIf { roundTrip }
        val offers = table.trips(out.from, out.to, out.date, 2).mapNotNull { trip ->
            val returnEur = back?.let { b ->
                table.trips(b.from, b.to, b.date, 2).filter { it.departure.isAfter(trip.arrival) }
                    .minOfOrNull { table.priceEur(it, true) } ?: return@mapNotNull null
            } ?: 0.0
            trip to FareTable.round2((table.priceEur(trip, true) + returnEur) * perEur)
        }.sortedBy { it.second }.map { (trip, price) -> row(trip, price) }
        val data = listOf(null, null, offers.take(3).ifEmpty { null }?.let { listOf(it) }, offers.drop(3).ifEmpty { null }?.let { listOf(it) })
        val title = "${out.from} to ${out.to}${if (back != null) " round trip" else ""} on ${out.date} | Google Flights"
        /**
         * The page holds only the single ds:1 data callback, while real Google Flights pages carry
         * much more markup and script around it.
         */
        exchange.reply(
            200, "text/html",
            "<!doctype html><html lang=\"${query["hl"]?.filter { it.isLetter() || it == '-' } ?: "en"}\"><head><title>$title</title></head><body>" +
                "<script nonce=\"standin\">AF_initDataCallback({key: 'ds:1', hash: '1', data:${MiniJson.stringify(data)}, sideChannel: {}});</script>" +
                "</body></html>",
        )
    }

    private fun row(trip: Trip, price: Double): List<Any?> {
        fun ymd(d: LocalDate) = listOf(d.year, d.monthValue, d.dayOfMonth)
        val segments = trip.legs.map { leg ->
            val f = leg.flight
            MutableList<Any?>(23) { null }.apply {
                this[3] = f.from.code; this[4] = f.from.city; this[5] = f.to.city; this[6] = f.to.code
                this[8] = listOf(leg.departure.hour, leg.departure.minute); this[10] = listOf(leg.arrival.hour, leg.arrival.minute)
                this[11] = f.minutes; this[20] = ymd(leg.departure.toLocalDate()); this[21] = ymd(leg.arrival.toLocalDate())
                this[22] = listOf(f.carrier, f.number, null, f.carrierName)
            }
        }
        val itinerary = listOf(
            trip.legs.first().flight.carrier,
            trip.legs.map { it.flight.carrierName }.distinct(),
            segments,
            trip.from.code, ymd(trip.departure.toLocalDate()), listOf(trip.departure.hour, trip.departure.minute),
            trip.to.code, ymd(trip.arrival.toLocalDate()), listOf(trip.arrival.hour, trip.arrival.minute),
            Duration.between(trip.departure, trip.arrival).toMinutes(),
        )
        return listOf(itinerary, listOf(listOf(null, price), "${trip.from.code}${trip.to.code}${trip.departure.toLocalDate()}"))
    }

    /** The tfs message: field 3 per leg (2 = date, 13 and 14 = airports with the code in field 2), field 19 = 1 round trip, 2 one way. */
    private fun decodeTfs(bytes: ByteArray): Pair<List<Search>, Boolean>? {
        val top = fields(bytes)
        val legs = top.filter { it.first == 3 }.map { (_, leg) ->
            val f = fields(leg as ByteArray)
            fun text(tag: Int) = f.first { it.first == tag }.second as ByteArray
            fun code(tag: Int) = (fields(text(tag)).first { it.first == 2 }.second as ByteArray).decodeToString()
            Search(LocalDate.parse(text(2).decodeToString()), code(13), code(14))
        }
        if (legs.isEmpty()) return null
        return legs to (top.lastOrNull { it.first == 19 }?.second != 2L)
    }

    private fun fields(b: ByteArray): List<Pair<Int, Any>> {
        var i = 0
        fun varint(): Long {
            var value = 0L
            var shift = 0
            while (true) {
                val x = b[i++].toInt()
                value = value or ((x and 0x7F).toLong() shl shift)
                if (x and 0x80 == 0) return value
                shift += 7
            }
        }
        val out = mutableListOf<Pair<Int, Any>>()
        while (i < b.size) {
            val key = varint()
            out += (key ushr 3).toInt() to when ((key and 7).toInt()) {
                0 -> varint()
                2 -> varint().toInt().let { n -> b.copyOfRange(i, i + n).also { i += n } }
                1 -> { i += 8; Unit }
                5 -> { i += 4; Unit }
                else -> throw IllegalArgumentException("wire type ${key and 7}")
            }
        }
        return out
    }
}
