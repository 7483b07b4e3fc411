/*
 * Drives ViewUpdateCollector in its two forms under runBlocking, with a frame clock that fires at
 * once. One form collects a channel, animates an Animatable and tells a listener. The other runs a
 * Loader on its own dispatcher after the system animator scale is applied, and removes a listener
 * from its owner whether or not the load succeeds.
 */
package unnamed

import android.provider.Settings
import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.snap
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class ViewUpdateCollectorTest {
    private val clock = object : MonotonicFrameClock {
        // Runs each frame callback immediately with the current time, so animations finish inside
        // runBlocking without a real frame source.
        override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R = onFrame(System.nanoTime())
    }

    @Test
    fun eachReceivedItemAnimatesToTheLatestBufferedValueAndTellsTheListener() {
        val channel = Channel<Any?>(Channel.UNLIMITED)
        val animatable = Animatable(0f)
        val finished = mutableListOf<Any?>()
        // snap ends in a single frame, so awaiting the animation does not depend on elapsed time.
        val spec = mutableStateOf<Any?>(snap<Float>())
        val listener = mutableStateOf<Any?>({ value: Any? -> finished.add(value) })
        runBlocking(clock) {
            val collector = ViewUpdateCollector(channel, animatable as Animatable<Any?, *>, spec, listener, null)
            val job = launch(block = collector as suspend CoroutineScope.() -> Unit)
            // The launched collector starts only when runBlocking's thread suspends at join, so
            // both values and the close are already buffered. It must animate straight to 2f and
            // report only 2f.
            channel.send(1f)
            channel.send(2f)
            channel.close()
            job.join()
        }
        assertEquals(2f, animatable.value)
        assertEquals(listOf<Any?>(2f), finished)
    }

    private class Owner(listener: ViewListener) : ListenerOwner {
        val list = mutableListOf(listener)
        override fun listeners() = list
    }

    @Test
    fun theLoaderRunsOnItsDispatcherWithTheDisplayScaleAppliedAndTheListenerIsAlwaysRemoved() {
        val context = RuntimeEnvironment.getApplication()
        // A scale of 0.5 in global settings is the value painter.scale must read after the run.
        Settings.Global.putFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0.5f)
        val painter = ScaleTarget()
        val ref = Ref.ObjectRef<Any?>().apply { element = painter }
        var loadedOn = ""
        var loadedClock: MonotonicFrameClock? = null
        val loader = object : Loader(Dispatchers.IO) {
            override suspend fun load(scope: CoroutineScope, clock: MonotonicFrameClock) {
                loadedOn = Thread.currentThread().name
                loadedClock = clock
            }
        }
        val listener = object : ViewListener {}
        val owner = Owner(listener)
        val view = View(context)
        runBlocking(clock) {
            launch(block = ViewUpdateCollector(ref, loader, owner, listener, view, null) as suspend CoroutineScope.() -> Unit).join()
        }
        assertEquals(0.5f, painter.scale.value)
        // Dispatchers.IO runs on the shared DefaultDispatcher worker threads, so this prefix shows
        // that the load left the runBlocking thread.
        assertTrue(loadedOn.startsWith("DefaultDispatcher"))
        assertSame(clock, loadedClock)
        assertTrue(owner.list.isEmpty())

        val failing = object : Loader(Dispatchers.IO) {
            override suspend fun load(scope: CoroutineScope, clock: MonotonicFrameClock) = throw IllegalStateException("no frames")
        }
        val failingOwner = Owner(listener)
        try {
            runBlocking(clock) {
                // The loader's exception fails the child, which cancels runBlocking, and
                // runBlocking rethrows it. The listener must still be gone afterwards.
                launch(block = ViewUpdateCollector(ref, failing, failingOwner, listener, view, null) as suspend CoroutineScope.() -> Unit)
            }
            fail()
        } catch (e: IllegalStateException) {
            assertEquals("no frames", e.message)
        }
        assertTrue(failingOwner.list.isEmpty())
    }
}
