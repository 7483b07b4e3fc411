/*
 * Lets tests host composable functions in a Robolectric ComponentActivity and drive them by their
 * visible text through Device. It also adapts Kotlin lambdas to the Action, ValueHandler and
 * content types those functions take.
 */
package unnamed

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.garlatec.bridgefare.stubs.Device
import org.robolectric.Robolectric

/** Shows decompiled composables in an activity, read and driven through the device stand-in. */
class Screen(content: @Composable () -> Unit) {
    /**
     * A quiet time of 0 makes every settle return as soon as two rounds in a row read the same
     * texts.
     */
    private val device = Device(quietMillis = 0) {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().apply { setContent(content = content) }
    }

    fun idle() = device.settle()

    fun texts(): List<String> = device.texts()

    /**
     * A substring match over every window, so has("DUB") is also true for "DUB ↔ GDL".
     */
    fun has(text: String) = texts().any { text in it }

    fun canTap(text: String) = device.canTap(text)

    fun click(text: String) = device.tap(text)

    /** Types [text] into the first text field. */
    fun type(text: String) = device.type("", text)
}

/** Runs decompiled composables at this place, with this project's composer. */
@Composable
fun ui(block: (UiComposer) -> Unit) = block(UiComposer(currentComposer))

fun action(block: () -> Unit): Action = object : Action {
    override fun invoke(): Any? = block()
}

fun handler(block: (Any?) -> Unit): ValueHandler = object : ValueHandler, (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = block(value)
}

/** A content lambda of the given arity showing [text]. */
fun content(text: String) = ComposableBlock(0, true, LabelFunctions(text, 1.toByte()))
