// Starts the stand-ins for Kiwi's MCP search, Google Flights pages and the exchange-rate service on loopback and points the app at them.
package com.garlatec.bridgefare.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class StandInServers private constructor(private val servers: Map<String, HttpServer>, private val pool: ExecutorService) : Closeable {

    val kiwiUrl: String get() = url(KIWI)
    val googleFlightsUrl: String get() = url(GFLIGHTS)
    val fxUrl: String get() = url(FX)

    private fun url(property: String) = "http://127.0.0.1:${servers.getValue(property).address.port}"

    override fun close() {
        servers.values.forEach { it.stop(0) }
        pool.shutdownNow()
        servers.keys.forEach { System.clearProperty(it) }
    }

    companion object {
        const val KIWI = "bridgefare.kiwi.url"
        const val GFLIGHTS = "bridgefare.gflights.url"
        const val FX = "bridgefare.fx.url"

        @JvmStatic
        fun start(): StandInServers {
            val table = FareTable.load()
            val pool = Executors.newCachedThreadPool { r -> Thread(r, "stand-in-server").apply { isDaemon = true } }
            val handlers = mapOf<String, (HttpExchange) -> Unit>(
                KIWI to KiwiStandIn(table)::handle,
                GFLIGHTS to GoogleFlightsStandIn(table)::handle,
                FX to FxStandIn(table)::handle,
            )
            val servers = handlers.mapValues { (_, handle) ->
                HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
                    executor = pool
                    createContext("/") { exchange ->
                        try {
                            runCatching { handle(exchange) }.onFailure { e -> runCatching { exchange.reply(500, "text/plain", e.toString()) } }
                        } finally {
                            exchange.close()
                        }
                    }
                    start()
                }
            }
            return StandInServers(servers, pool).also { s -> servers.keys.forEach { System.setProperty(it, s.url(it)) } }
        }

        @JvmStatic
        fun main(args: Array<String>) {
            start().use { s ->
                println("$KIWI=${s.kiwiUrl}\n$GFLIGHTS=${s.googleFlightsUrl}\n$FX=${s.fxUrl}\nPress Enter to stop.")
                readLine()
            }
        }
    }
}

internal fun HttpExchange.reply(status: Int, contentType: String, body: String) {
    val bytes = body.toByteArray(Charsets.UTF_8)
    responseHeaders.set("Content-Type", "$contentType; charset=utf-8")
    sendResponseHeaders(status, bytes.size.toLong())
    responseBody.write(bytes)
}

internal fun HttpExchange.query(): Map<String, String> =
    requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate { part ->
        val (k, v) = (part.split('=', limit = 2) + "").take(2).map { URLDecoder.decode(it, Charsets.UTF_8) }
        k to v
    }
