// Stand-in for Kiwi's MCP flight search: answers search-flight tool calls from fares.tsv on loopback.
package com.garlatec.bridgefare.stubs

import com.garlatec.bridgefare.engine.MiniJson
import com.sun.net.httpserver.HttpExchange
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter

internal class KiwiStandIn(private val table: FareTable) {

    fun handle(exchange: HttpExchange) {
        if (exchange.requestMethod != "POST") return exchange.reply(405, "text/plain", "POST a JSON-RPC request")
        val request = runCatching { MiniJson.parse(exchange.requestBody.readBytes().decodeToString()) as Map<*, *> }
            .getOrElse { return exchange.reply(400, "application/json", rpcError(null, -32700, "Parse error")) }
        val id = request["id"]
        val params = request["params"] as? Map<*, *>
        val body = when {
            // Only tools/call is answered, so initialize, tools/list and every other method get
            // -32601, whereas an MCP server is expected to handle initialize and list its tools
            // before any tool call.
            request["method"] != "tools/call" -> rpcError(id, -32601, "Method not found: ${request["method"]}")
            params?.get("name") != "search-flight" -> rpcError(id, -32602, "Unknown tool: ${params?.get("name")}")
            else -> runCatching { search(params["arguments"] as? Map<*, *> ?: emptyMap<String, Any?>()) }.fold(
                { MiniJson.stringify(mapOf("jsonrpc" to "2.0", "id" to id, "result" to it)) },
                { rpcError(id, -32602, "Invalid arguments: ${it.message}") },
            )
        }
        val accept = exchange.requestHeaders["Accept"].orEmpty().joinToString(",")
        if ("text/event-stream" in accept) exchange.reply(200, "text/event-stream", "event: message\ndata: $body\n\n")
        else exchange.reply(200, "application/json", body)
    }

    private fun rpcError(id: Any?, code: Int, message: String) =
        MiniJson.stringify(mapOf("jsonrpc" to "2.0", "id" to id, "error" to mapOf("code" to code, "message" to message)))

    private fun search(args: Map<*, *>): Map<String, Any?> {
        fun int(key: String) = (args[key] as? Number)?.toInt()
        fun date(key: String) = (args[key] as? String)?.let { LocalDate.parse(it, DMY) }
        fun days(from: LocalDate, to: LocalDate, flex: Int): List<LocalDate> {
            val first = from.minusDays(flex.toLong())
            val last = to.plusDays(flex.toLong())
            require(!last.isBefore(first) && !last.isAfter(first.plusDays(62))) { "date range $first..$last" }
            return first.datesUntil(last.plusDays(1)).toList()
        }
        val dep = date("departureDate") ?: throw IllegalArgumentException("departureDate is required")
        val outDays = days(dep, date("departureDateTo") ?: dep, int("departureDateFlexDays") ?: 0)
        val ret = date("returnDate")
        val retDays = ret?.let { days(it, date("returnDateTo") ?: it, int("returnDateFlexDays") ?: 0) }
        val nights = int("nights_in_dst_from")?.let { it..(int("nights_in_dst_to") ?: it) }
        val maxStops = (int("max_sector_stopovers") ?: 2).coerceIn(0, 2)
        val currency = (args["currency"] as? String ?: "EUR").uppercase()
        val perEur = (table.perEur(currency) ?: throw IllegalArgumentException("currency $currency")) * (int("adults") ?: 1)
        val origins = table.places(args["flyFrom"] as? String ?: "")
        val destinations = table.places(args["flyTo"] as? String ?: "")

        val found = mutableListOf<Pair<Double, Map<String, Any?>>>()
        for (o in origins) for (d in destinations) if (o != d) for (day in outDays) for (out in table.trips(o, d, day, maxStops)) {
            val backDays = retDays ?: nights?.map { out.arrival.toLocalDate().plusDays(it.toLong()) }
            if (backDays == null) { found += itinerary(out, null, perEur); continue }
            for (backDay in backDays) {
                table.trips(d, o, backDay, maxStops).filter { it.departure.isAfter(out.arrival) }
                    .minByOrNull { table.priceEur(it, false) }
                    ?.let { found += itinerary(out, it, perEur) }
            }
        }
        var ranked = found.sortedBy { it.first }
        if (args["one_for_city"] == true) ranked = ranked.distinctBy { table.airports[(it.second["outbound"] as Map<*, *>)["to"]]?.city }
        val itineraries = ranked.take(int("limit") ?: 50).map { it.second }
        val summary = if (itineraries.isEmpty()) "No flights found."
            else "${itineraries.size} itineraries, from ${ranked.first().first} $currency."
        return mapOf(
            "content" to listOf(mapOf("type" to "text", "text" to summary)),
            "structuredContent" to mapOf("currency" to currency, "itineraries" to itineraries),
        )
    }

    private fun itinerary(out: Trip, back: Trip?, perEur: Double): Pair<Double, Map<String, Any?>> {
        val price = FareTable.round2((table.priceEur(out, false) + (back?.let { table.priceEur(it, false) } ?: 0.0)) * perEur)
        val bounds = listOfNotNull(out, back)
        val id = bounds.flatMap { it.legs }.joinToString("_") { "${it.flight.carrier}${it.flight.number}-${it.departure.toLocalDate()}" }
        val link = "https://www.kiwi.com/en/search/results/${out.from.code}/${out.to.code}/" +
            "${out.departure.toLocalDate()}/${back?.departure?.toLocalDate() ?: "no-return"}"
        return price to buildMap {
            put("id", id)
            put("price", price)
            put("totalDurationSeconds", bounds.sumOf { seconds(it) })
            put("bookingUrl", link)
            put("outbound", bound(out))
            back?.let { put("inbound", bound(it)) }
        }
    }

    private fun seconds(t: Trip) = Duration.between(t.departure, t.arrival).seconds

    private fun bound(t: Trip) = mapOf(
        "from" to t.from.code,
        "to" to t.to.code,
        "route" to listOf(t.from.code) + t.legs.map { it.flight.to.code },
        "stops" to t.stops,
        "durationSeconds" to seconds(t),
        "departureTime" to t.departure.toLocalDateTime().format(TIME),
        "arrivalTime" to t.arrival.toLocalDateTime().format(TIME),
        "segments" to t.legs.map { leg ->
            val f = leg.flight
            mapOf(
                "from" to f.from.code, "fromCity" to f.from.city, "fromCountry" to f.from.country,
                "to" to f.to.code, "toCity" to f.to.city, "toCountry" to f.to.country,
                "carrier" to f.carrier, "carrierName" to f.carrierName, "flightNumber" to f.number,
                "durationSeconds" to f.minutes * 60,
                "departureTime" to leg.departure.toLocalDateTime().format(TIME),
                "arrivalTime" to leg.arrival.toLocalDateTime().format(TIME),
            )
        },
    )

    private companion object {
        val DMY: DateTimeFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")
        val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
    }
}
