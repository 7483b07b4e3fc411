// Stand-in for the frankfurter exchange-rate service: answers /v1/latest from rates.tsv on loopback.
package com.garlatec.bridgefare.stubs

import com.garlatec.bridgefare.engine.MiniJson
import com.sun.net.httpserver.HttpExchange

internal class FxStandIn(private val table: FareTable) {

    fun handle(exchange: HttpExchange) {
        val notFound = MiniJson.stringify(mapOf("message" to "not found"))
        // Only /v1/latest is served, and the reply always has amount 1; Frankfurter also answers
        // dated and ranged paths and scales rates by an amount parameter.
        if (exchange.requestURI.path.trimEnd('/') != "/v1/latest") return exchange.reply(404, "application/json", notFound)
        val query = exchange.query()
        val base = query["base"]?.uppercase() ?: "EUR"
        val basePerEur = table.perEur(base) ?: return exchange.reply(404, "application/json", notFound)
        val symbols = query["symbols"]?.split(',')?.map { it.trim().uppercase() }?.filter { it.isNotEmpty() }
            ?: (listOf("EUR") + table.ratesPerEur.keys.sorted())
        val rates = symbols.filter { it != base }.associateWith { code ->
            val perEur = table.perEur(code) ?: return exchange.reply(404, "application/json", notFound)
            Math.round(perEur / basePerEur * 100_000.0) / 100_000.0
        }
        exchange.reply(200, "application/json", MiniJson.stringify(mapOf("amount" to 1.0, "base" to base, "date" to table.ratesDate, "rates" to rates)))
    }
}
