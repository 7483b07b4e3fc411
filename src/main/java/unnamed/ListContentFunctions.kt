/*
 * Fills a LazyListScope with one clickable row per airport. Each row shows the code and city on
 * its first line and the name and country on its second. A tap sends the airport's code to
 * onSelect, then calls onDone. Because the class is a Fn1, Compose can call it as the list's
 * content lambda through Fn1's invoke.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.garlatec.bridgefare.engine.Airport

/** The airport picker's list: a row per airport; a tap picks its code and closes the picker. */
class ListContentFunctions(
    private val airports: List<*>, private val onSelect: ValueHandler, private val onDone: Fn0, kind: Byte,
) : Fn1 {
    /**
     * Each element is cast to Airport only when its row is composed, so a non-Airport element
     * fails on that row.
     */
    override fun apply(scope: Any?): Any? {
        (scope as LazyListScope).items(airports.size) { index ->
            val airport = airports[index] as Airport
            Column(Modifier.fillMaxWidth().clickable {
                // The selection is handed on before onDone runs, so the code is already recorded
                // when the picker closes.
                onSelect.call1(airport.code)
                onDone.invoke()
            }.padding(vertical = 8.dp)) {
                // Code and city in semi-bold body style, for example "LHR · London", above a muted
                // caption line.
                Text("${airport.code} · ${airport.city}", fontWeight = FontWeight.SemiBold, style = typeScale().bodyStyle.real)
                Text("${airport.name}, ${airport.country}", color = colorOf(palette().muted),
                    style = typeScale().captionStyle.real)
            }
        }
        return UnitValue.INSTANCE
    }
}
