// Device stand-in: runs MainActivity under Robolectric with the stand-in servers, prints what the screen shows and
// takes taps and typing by label from standard input.
package com.garlatec.bridgefare.stubs

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.KeyEvent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.startup.InitializationProvider
import com.garlatec.bridgefare.MainActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A started app: the Compose windows it shows, read and driven through their semantics. */
class Device(start: () -> Activity) {
    private val roots = mutableListOf<ViewRootForTest>()
    val activity: Activity

    init {
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.garlatec.bridgefare.androidx-startup")
        activity = start()
        settle()
    }

    private fun nodes(): List<SemanticsNode> {
        val all = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { all += n; n.children.forEach(::walk) }
        roots.filter { it.view.isAttachedToWindow }.forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return all
    }

    private fun textOf(n: SemanticsNode): String? =
        n.config.getOrNull(SemanticsProperties.EditableText)?.text
            ?: n.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }
            ?: n.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString("")

    /** Every text on the screen, in order: `[x]` can be tapped, `<x>` can be typed into. */
    fun screen(): List<String> = nodes().mapNotNull { n ->
        val text = textOf(n) ?: return@mapNotNull null
        when {
            SemanticsActions.SetText in n.config -> "<$text>"
            generateSequence(n) { it.parent }.any { SemanticsActions.OnClick in it.config } -> "[$text]"
            else -> text
        }
    }

    fun texts(): List<String> = nodes().mapNotNull(::textOf)

    private fun find(label: String): SemanticsNode {
        val labelled = nodes().filter { textOf(it) != null }
        return labelled.firstOrNull { textOf(it) == label }
            ?: labelled.firstOrNull { textOf(it)!!.contains(label, ignoreCase = true) }
            ?: throw NoSuchElementException("Nothing on the screen reads \"$label\"")
    }

    /** Taps the nearest tappable node holding [label], itself or an ancestor. */
    fun tap(label: String) {
        var n: SemanticsNode? = find(label)
        while (n != null && SemanticsActions.OnClick !in n.config) n = n.parent
        (n ?: throw IllegalStateException("\"$label\" cannot be tapped")).config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** Types [text] into the text field whose label or content holds [label]. */
    fun type(label: String, text: String) {
        val fields = nodes().filter { SemanticsActions.SetText in it.config }
        fun inside(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::inside)
        val field = fields.firstOrNull { f -> inside(f).any { textOf(it)?.contains(label, ignoreCase = true) == true } }
            ?: fields.firstOrNull { f -> generateSequence(f.parent) { it.parent }.any { textOf(it)?.contains(label, true) == true } }
            ?: throw NoSuchElementException("No text field reads \"$label\"")
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle()
    }

    /** Scrolls every scrollable list by [pixels]. */
    fun scroll(pixels: Float) {
        nodes().filter { SemanticsActions.ScrollBy in it.config }
            .forEach { it.config[SemanticsActions.ScrollBy].action!!.invoke(0f, pixels) }
        settle()
    }

    /** Presses Back on the topmost window. */
    fun back() {
        val top = roots.last { it.view.isAttachedToWindow }.view.rootView
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { top.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        settle()
    }

    /** Runs the main looper until the screen stops changing while the engine works in the background. */
    fun settle(quietMillis: Long = 800, maxMillis: Long = 60_000) {
        val end = System.currentTimeMillis() + maxMillis
        var last = emptyList<String>()
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val now = screen()
            if (now != last) { last = now; quietSince = System.currentTimeMillis() }
            else if (System.currentTimeMillis() - quietSince >= quietMillis) return
            Thread.sleep(50)
        }
    }

    private var notificationsSeen = 0

    /** Links opened and notifications posted since the last call. */
    fun events(): List<String> {
        val app = activity.application
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.map { "opened ${it.action} ${it.dataString}" }.toList()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val posted = shadowOf(manager).allNotifications.drop(notificationsSeen).map {
            "notification: ${it.extras.getCharSequence("android.title")} — ${it.extras.getCharSequence("android.text")}"
        }
        notificationsSeen += posted.size
        return opened + posted
    }
}

/** The interactive session: one command a line on standard input. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class DeviceStandIn {

    @Test
    fun run() {
        val servers = StandInServers.start()
        try {
            val device = Device { Robolectric.buildActivity(MainActivity::class.java).setup().get() }
            shadowOf(device.activity.application).grantPermissions("android.permission.POST_NOTIFICATIONS")
            println(HELP)
            show(device)
            val input = System.`in`.bufferedReader()
            while (true) {
                print("> ")
                System.out.flush()
                val line = input.readLine()?.trim() ?: break
                val (verb, rest) = line.split(' ', limit = 2).let { it[0] to it.getOrElse(1) { "" }.trim() }
                try {
                    when (verb) {
                        "tap" -> device.tap(rest)
                        "type" -> rest.split('=', limit = 2).let { device.type(it[0].trim(), it.getOrElse(1) { "" }.trim()) }
                        "down" -> device.scroll(600f)
                        "up" -> device.scroll(-600f)
                        "back" -> device.back()
                        "wait" -> device.settle(quietMillis = 3_000)
                        "quit" -> return
                        "" -> {}
                        else -> { println(HELP); continue }
                    }
                } catch (e: RuntimeException) {
                    println("! ${e.message}")
                }
                show(device)
            }
        } finally {
            servers.close()
        }
    }

    private fun show(device: Device) {
        println("---- screen ----")
        device.screen().forEach(::println)
        device.events().forEach { println("** $it") }
    }

    companion object {
        private const val HELP = "Commands: tap <label> | type <label> = <text> | down | up | back | wait | quit\n" +
            "On the screen, [label] can be tapped and <text> is a field to type into."

        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(DeviceStandIn::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
