/*
 * Hosts each shared UI component in a Robolectric activity through Screen. Each test checks what
 * text the component shows and which callback a tap or typed text reaches. Callbacks are passed as
 * Action and ValueHandler objects that record into local lists or counters, which are compared
 * after driving the screen.
 */
package unnamed

import android.content.Intent
import androidx.compose.ui.Modifier
import com.garlatec.bridgefare.engine.Currency
import com.garlatec.bridgefare.engine.PricingSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UiComponentsTest {

    @Test
    fun airportFieldShowsCodeAndCityAndOpensOnTap() {
        var taps = 0
        // The city name is not passed in: the field must find it from the code alone.
        val s = Screen { ui { UiComponents.AirportField("Origin", "DUB", action { taps++ }, Modifier, it, 0) } }
        assertTrue(s.texts().toString(), s.has("Origin") && s.has("DUB") && s.has("Dublin"))
        s.click("DUB")
        assertEquals(1, taps)
    }

    @Test
    fun airportPickerSearchesAndPicksListedOrTypedCodes() {
        val picked = mutableListOf<Any?>()
        var closed = 0
        val s = Screen {
            ui { UiComponents.AirportSearchField("Select Origin Airport", action { closed++ }, handler { picked += it }, it, 0) }
        }
        assertTrue(s.texts().toString(), s.has("Select Origin Airport"))
        // Typing a city name rather than a code must still list its airport. The listed row is
        // found by its text starting with the code and a dot.
        s.type("lisbon")
        s.click("LIS ·")
        // A code with no listed airport is offered in upper case as typed. Each pick also calls
        // the close action, hence two closes for two picks.
        s.type("zzq")
        s.click("Use code ZZQ")
        assertEquals(listOf("LIS", "ZZQ"), picked)
        assertEquals(2, closed)
    }

    @Test
    fun dateDialogConfirmsThePickedDateOrCancels() {
        val confirmed = mutableListOf<Any?>()
        var closed = 0
        // The field is given a date-time. OK must pass only the date part to the handler, and both
        // OK and Cancel close the dialog.
        val s = Screen { ui { UiComponents.DateField("2025-03-14T00:00", action { closed++ }, handler { confirmed += it }, it, 0) } }
        s.click("OK")
        s.click("Cancel")
        assertEquals(listOf<Any?>("2025-03-14"), confirmed)
        assertEquals(2, closed)
    }

    @Test
    fun settingsSheetChangesThemeAndCloses() {
        var theme: Any? = null
        var closed = 0
        val s = Screen {
            ui {
                UiComponents.SettingsSheet(ThemeMode.LIGHT, Currency.EUR, "DUB", "GDL", listOf("MAD"), handler { theme = it },
                    handler {}, handler {}, handler {}, action { closed++ }, it, 0)
            }
        }
        // With one active hub passed, the header counts 1/8 and repeats the origin and
        // destination.
        assertTrue(s.texts().toString(), s.has("Settings") && s.has("Bridge Hubs (1/8 Active · DUB ↔ GDL)") && s.has("EUR (€)"))
        s.click("Dark")
        s.click("Close")
        assertEquals(ThemeMode.DARK, theme)
        // Close is counted only once, so tapping a theme alone must not close the sheet.
        assertEquals(1, closed)
    }

    @Test
    fun hubPickerTogglesAddsAndAppliesPresets() {
        val toggled = mutableListOf<Any?>()
        var preset: Any? = null
        val s = Screen { ui { UiComponents.BridgeHubPicker("DUB", "GDL", listOf("MAD"), handler { toggled += it }, handler { preset = it }, Modifier, it, 0) } }
        assertTrue(s.texts().toString(), s.has("Presets") && s.has("MAD"))
        // Tapping an active hub sends its code to the toggle handler. A hub typed in lower case is
        // added through the same handler as upper-case LIS.
        s.click("MAD")
        s.type("lis")
        assertTrue(s.has("LIS"))
        s.click("Add")
        s.click("Default hubs")
        assertEquals(listOf<Any?>("MAD", "LIS"), toggled)
        // The preset is only required to be non-empty and to leave out the origin, DUB.
        assertTrue(preset.toString(), (preset as List<*>).isNotEmpty() && "DUB" !in preset as List<*>)
    }

    @Test
    fun searchInputCardShowsTheSummaryOrTheInputs() {
        var taps = 0
        val s = Screen {
            ui { UiComponents.SearchInputCard(true, "DUB ↔ GDL", "2025-03-14 · 10n", action { taps++ }, Modifier, content("inputs"), it, 0) }
            ui { UiComponents.SearchInputCard(false, "LIS ↔ NRT", "", action {}, Modifier, content("open inputs"), it, 0) }
        }
        assertTrue(s.texts().toString(), s.has("DUB ↔ GDL") && s.has("2025-03-14 · 10n") && s.has("open inputs"))
        // texts().contains compares whole texts, because has would also match "inputs" inside
        // "open inputs". The collapsed card shows its summary and hides its content, and the open
        // card does the reverse.
        assertFalse(s.has("LIS ↔ NRT") || s.texts().contains("inputs"))
        s.click("Edit")
        assertEquals(1, taps)
    }

    @Test
    fun dropdownOpensAndSelectsAnOption() {
        val picked = mutableListOf<Any?>()
        val options = listOf(ValuePair(2, "±2d"), ValuePair(5, "±5d"))
        // Options are ValuePairs of a value and a label. The handler gets the value, 5, not the
        // label, and the menu closes after a pick.
        val s = Screen { ui { UiComponents.Dropdown("Date Window", "Exact", options, handler { picked += it }, Modifier, it, 0) } }
        assertFalse(s.has("±5d"))
        s.click("Exact")
        s.click("±5d")
        assertEquals(listOf<Any?>(5), picked)
        assertFalse(s.has("±2d"))
    }

    @Test
    fun expandableRowTogglesItsBodyWhenEnabled() {
        var taps = 0
        val s = Screen {
            ui { UiComponents.ExpandableRow(false, action { taps++ }, "Show details", "Hide details", null, false, content("body"), it, 0, 0x20) }
            ui { UiComponents.ExpandableRow(true, action { taps++ }, "Show tickets", "Hide tickets", null, false, content("tickets"), it, 0, 0) }
        }
        assertTrue(s.texts().toString(), s.has("Show details") && s.has("Hide tickets") && s.has("tickets"))
        // The first row passes false as its first argument and hides its body, while the second
        // passes true and shows it.
        assertFalse(s.has("body"))
        s.click("Show details")
        assertEquals(1, taps)
        // The second row's header must offer no tap at all, unlike the first row's header.
        assertFalse(s.canTap("Hide tickets"))
    }

    @Test
    fun linkRowAndStepperCallTheirActions() {
        val calls = mutableListOf<String>()
        val links = listOf(ValuePair("Google Flights ↗", action { calls += "gf" }), ValuePair("Kayak IE ↗", action { calls += "kayak" }))
        val s = Screen {
            ui { UiComponents.ItemList(null, links, null, it, 0) }
            ui { UiComponents.Stepper("Stay in NRT", "5 nights", action { calls += "-" }, action { calls += "+" }, Modifier, "5n", it, 0, 0) }
        }
        assertTrue(s.texts().toString(), s.has("Stay in NRT") && s.has("5 nights"))
        s.click("Kayak IE")
        s.click("+")
        // The decrement button reads the minus sign U+2212, not a hyphen, while its action records
        // a plain hyphen.
        s.click("−")
        assertEquals(listOf("kayak", "+", "-"), calls)
    }

    @Test
    fun titlesBadgesAndPulseRender() {
        var alpha = 0f
        val s = Screen {
            ui { UiComponents.Title("Nested Split-Ticket Search", null, it, 0) }
            ui { UiComponents.SectionCard(Modifier, content("scrolling row"), it, 0) }
            ui { UiComponents.SourceBadge(PricingSource.GF_PARTIAL, it, 0) }
            ui { UiComponents.VerifiedBadge("GF Live", it, 0) }
            ui { UiComponents.KiwiEstPreview(0, it) }
            ui { UiComponents.ZeroTransitPreview(0, it) }
            ui { alpha = UiComponents.pulseAlpha(it) }
        }
        for (text in listOf("Nested Split-Ticket Search", "scrolling row", "GF Partial", "GF Live", "Kiwi Est.", "Zero US Transit")) {
            assertTrue(s.texts().toString(), s.has(text))
        }
        // Only the first composition is checked: the alpha read at that point must lie within 0.35
        // to 0.78.
        assertTrue(alpha in 0.35f..0.78f)
    }

    @Test
    fun openUrlViewsHttpsLinksOnly() {
        val app = RuntimeEnvironment.getApplication()
        UiComponents.openUrl(app, "http://example.com")
        UiComponents.openUrl(app, "https://www.kayak.ie/flights")
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://www.kayak.ie/flights", started.dataString)
        // The http address starts nothing, and exactly one activity is recorded, for the https
        // address.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
