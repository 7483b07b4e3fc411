// Device stand-in: runs MainActivity under Robolectric with the stand-in servers, prints what the screen shows and
// takes taps and typing by label from standard input.
@file:OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.garlatec.bridgefare.stubs

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.KeyEvent
import java.time.Duration
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.platform.app.InstrumentationRegistry
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.garlatec.bridgefare.MainActivity
import kotlinx.coroutines.CancellationException
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Stops animations that never end (pulses, a popup's position polling), so the looper can idle. */
private object NoInfiniteAnimations : InfiniteAnimationPolicy {
    /**
     * Cancels every infinite animation on its first call instead of running its block, as Compose
     * does when no such policy is present.
     */
    override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = throw CancellationException("infinite")
}

/**
 * A started app: the Compose windows it shows, read through their semantics and driven as a person does, on the
 * topmost window. [quietMillis] is how long the screen must stay unchanged after an action.
 */
class Device(private val quietMillis: Long = 800, start: () -> Activity) {
    private val roots = mutableListOf<ViewRootForTest>()
    val activity: Activity

    init {
        WindowRecomposerPolicy.setFactory { it.createLifecycleAwareWindowRecomposer(NoInfiniteAnimations) }
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        val app = RuntimeEnvironment.getApplication()
        val work = Configuration.Builder().build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, work, WorkManagerTaskExecutor(work.taskExecutor)))
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        activity = start()
        settle()
    }

    private fun nodes(topOnly: Boolean = false): List<SemanticsNode> {
        val all = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { all += n; n.children.forEach(::walk) }
        val shown = roots.filter { it.view.isAttachedToWindow }
        (if (topOnly) shown.takeLast(1) else shown).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return all
    }

    private fun textOf(n: SemanticsNode): String? =
        n.config.getOrNull(SemanticsProperties.EditableText)?.text
            ?: n.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }
            ?: n.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString("")

    /** The nearest node that takes taps, [n] itself or an ancestor. */
    private fun tappable(n: SemanticsNode?) = generateSequence(n) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }

    private fun tapLabel(n: SemanticsNode) = tappable(n)?.config?.get(SemanticsActions.OnClick)?.label

    /** Every text on the screen, in order: `[x]` can be tapped (`[x] (label)` by its label too), `<x>` typed into. */
    fun screen(): List<String> = nodes().mapNotNull { n ->
        val text = textOf(n) ?: return@mapNotNull null
        when {
            SemanticsActions.SetText in n.config -> "<$text>"
            tappable(n) != null -> "[$text]" + (tapLabel(n)?.let { " ($it)" } ?: "") +
                (if (tappable(n)!!.config.getOrNull(SemanticsProperties.Selected) == true) " ✓" else "")
            else -> text
        }
    }

    fun texts(): List<String> = nodes().mapNotNull(::textOf)

    /** The node on the topmost window whose text is [label], or holds it ([loose]: in any case). */
    private fun find(label: String, loose: Boolean = false): SemanticsNode? {
        val labelled = nodes(topOnly = true).filter { textOf(it) != null }
        return labelled.firstOrNull { textOf(it) == label || tapLabel(it) == label }
            ?: labelled.firstOrNull { textOf(it)!!.contains(label, ignoreCase = loose) }
    }

    /** Whether the text [label] on the topmost window can be tapped. */
    fun canTap(label: String) = tappable(find(label, loose = true)) != null

    /**
     * The node holding [label] on the topmost window, scrolling its lists down, then up, until it shows; a text in
     * another case is taken only when none shows in this one.
     */
    private fun reveal(
        label: String, vararg wanted: (String) -> SemanticsNode? = arrayOf({ find(it) }, { find(it, loose = true) }),
    ): SemanticsNode {
        for (want in wanted) for (pixels in listOf(1200f, -1200f)) {
            while (true) {
                want(label)?.let { return it }
                val before = screen()
                scroll(pixels, quiet = 100)
                if (screen() == before) break
            }
        }
        throw NoSuchElementException("Nothing on the screen reads \"$label\"")
    }

    /** Taps the nearest tappable node holding [label], itself or an ancestor. */
    fun tap(label: String) {
        (tappable(reveal(label)) ?: throw IllegalStateException("\"$label\" cannot be tapped")).config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    private fun field(label: String): SemanticsNode? {
        val fields = nodes(topOnly = true).filter { SemanticsActions.SetText in it.config }
        fun inside(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::inside)
        return fields.firstOrNull { f -> inside(f).any { textOf(it)?.contains(label, ignoreCase = true) == true } }
            ?: fields.firstOrNull { f -> generateSequence(f.parent) { it.parent }.any { textOf(it)?.contains(label, true) == true } }
    }

    /** Types [text] into the text field whose label or content holds [label]. */
    fun type(label: String, text: String) {
        reveal(label, ::field).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle()
    }

    /** Scrolls the topmost window's lists by [pixels]. */
    fun scroll(pixels: Float, quiet: Long = quietMillis) {
        nodes(topOnly = true).filter { SemanticsActions.ScrollBy in it.config }
            .forEach { it.config[SemanticsActions.ScrollBy].action!!.invoke(0f, pixels) }
        settle(quiet)
    }

    /** Presses Back on the topmost window. */
    fun back() {
        val top = roots.last { it.view.isAttachedToWindow }.view.rootView
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { top.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        settle()
    }

    /** Runs the main looper, a frame at a time, until the screen stops changing while the engine works in the background. */
    fun settle(quiet: Long = quietMillis, maxMillis: Long = 60_000) {
        val end = System.currentTimeMillis() + maxMillis
        var last = emptyList<String>()
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            roots.filter { it.view.isAttachedToWindow }.forEach { it.measureAndLayoutForTest() }
            val now = screen()
            if (now != last) { last = now; quietSince = System.currentTimeMillis() }
            else if (System.currentTimeMillis() - quietSince >= quiet) return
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
            var app = Robolectric.buildActivity(MainActivity::class.java)
            var device = Device { app.setup().get() }
            println(HELP)
            show(device)
            val input = System.`in`.bufferedReader()
            while (true) {
                print("> ")
                System.out.flush()
                val line = input.readLine()?.replace(Regex("\\s+#\\s.*"), "")?.trim() ?: break
                val (verb, rest) = line.split(' ', limit = 2).let { it[0] to it.getOrElse(1) { "" }.trim() }
                try {
                    when (verb) {
                        "tap" -> device.tap(rest)
                        "type" -> rest.split('=', limit = 2).let { device.type(it[0].trim(), it.getOrElse(1) { "" }.trim()) }
                        "down" -> device.scroll(1200f)
                        "up" -> device.scroll(-1200f)
                        "back" -> device.back()
                        "wait" -> device.settle(quiet = 3_000)
                        "restart" -> {
                            app.pause().stop().destroy()
                            app = Robolectric.buildActivity(MainActivity::class.java)
                            device = Device { app.setup().get() }
                        }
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
        private const val HELP = "Commands: tap <label> | type <label> = <text> | down | up | back | wait | restart | quit\n" +
            "On the screen, [label] can be tapped (✓ marks a selected one) and <text> is a field to type into."

        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(DeviceStandIn::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
