/*
 * Renders the ticket cards in a Robolectric activity and reads them back by their text. The
 * one-ticket baseline card shows a price line, a route line and links. Split-option cards show
 * prices, badges and, when expanded, their tickets. Each tap on a label must reach the matching
 * callback.
 */
package unnamed

import com.garlatec.bridgefare.engine.PricingSource
import com.garlatec.bridgefare.engine.SplitOption
import com.garlatec.bridgefare.engine.TicketSummary
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TicketCardsTest {
    /**
     * Formats a fare by truncating the Double, so 900.0 becomes €900 and 1020.0 becomes €1020,
     * with no grouping.
     */
    private val euros: ValueHandler = object : ValueHandler, (Any?) -> Any? {
        override fun invoke(value: Any?): Any? = "€" + (value as Double).toInt()
    }

    private fun ticket(id: String, from: String, to: String, gf: Boolean) = TicketSummary(id, "", from, to, "2025-03-14",
        "2025-03-24", "IB", listOf("IB123"), "$from-$to", 0, 450.0, 470.0, 450.0, gf, "https://gf/$id", "https://kayak/$id",
        "https://trip/$id")

    /**
     * An option through MAD with two tickets that differ only in route and in the Boolean flag.
     */
    private fun option(rank: Int, source: PricingSource) = SplitOption("o$rank", rank, "DUB", "GDL", "MAD",
        "Madrid (Schengen)", "Zero US/CA (Schengen)", "2025-03-13", "2025-03-14", "2025-03-24", "2025-03-25", "2025-03-26",
        10, 1, 1, 13, 900.0, 1020.0, 120.0, source, 2, true, listOf(ticket("T1", "DUB", "MAD", true), ticket("T2", "MAD", "GDL", false)))

    @Test
    fun baselineShowsFareRouteAndLinks() {
        val opened = mutableListOf<String>()
        val s = Screen {
            ui { TicketCardsKt.renderTicketSummary(ticket("B", "DUB", "GDL", true), "€1,020", action { opened += "gf" }, action { opened += "kayak" }, it, 0) }
        }
        for (text in listOf("1-Ticket Baseline · GF Live", "€1,020", "IB · 2025-03-14 → 2025-03-24 · DUB-GDL", "Google Flights (€1,020) ↗")) {
            assertTrue(s.texts().toString(), s.has(text))
        }
        s.click("Kayak IE")
        assertEquals(listOf("kayak"), opened)
    }

    @Test
    fun splitCardsShowPricesBadgesAndTheirTickets() {
        val events = mutableListOf<Any?>()
        val s = Screen {
            // The first option passes false in its first flag and the second passes true, which
            // the assertions tie to the Show and Hide tickets & links labels.
            ui { TicketCardsKt.renderSplitOption(option(1, PricingSource.GF_VERIFIED), false, false, euros, action { events += "toggle" }, action {}, handler { events += it }, it, 0) }
            ui { TicketCardsKt.renderSplitOption(option(2, PricingSource.GF_PARTIAL), true, false, euros, action {}, action {}, handler { events += it }, it, 0) }
        }
        for (text in listOf("Best split", "#1 Via Madrid (Schengen) (MAD)", "IB + IB", "€900", "Saves €120", "Kiwi Est: €1020", "GF Live",
                "GF Partial", "Zero US Transit", "Show tickets & links", "Hide tickets & links", "T1 · DUB ↔ MAD", "€450 (Kiwi)")) {
            assertTrue(s.texts().toString(), s.has(text))
        }
        // "#1 Via" is a partial label, matched by substring. The link tap then lands on the first
        // matching link on the screen, for ticket T1, and the shared handler receives that link's
        // address.
        s.click("#1 Via")
        s.click("Trip.com")
        assertEquals(listOf("toggle", "https://trip/T1"), events)
    }
}
