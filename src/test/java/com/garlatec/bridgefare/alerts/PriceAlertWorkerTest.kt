/*
 * Exercises PriceAlertWorker under Robolectric, both its periodic scheduling and single runs
 * against StandInServers. Each test builds its own WorkManagerImpl and installs it as the
 * delegate, so enqueued work never carries over between tests. POST_NOTIFICATIONS is granted so
 * that posted notifications reach the shadow NotificationManager. runWorker first saves the config
 * to PriceAlertPrefs, which the worker reads, then polls until the run finishes. The assertions
 * then read back the recorded check and the notifications.
 */
package com.garlatec.bridgefare.alerts

import android.Manifest
import android.app.NotificationManager
import android.os.Looper
import androidx.work.Configuration
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.garlatec.bridgefare.engine.PriceAlertConfig
import com.garlatec.bridgefare.stubs.StandInServers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlin.math.roundToInt

@RunWith(RobolectricTestRunner::class)
class PriceAlertWorkerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PriceAlertPrefs(app)
    /**
     * This is a getter, so every read returns the shadow's current list rather than a snapshot
     * taken when the test was built.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
    private lateinit var servers: StandInServers
    private lateinit var workManager: WorkManagerImpl

    @Before
    fun setUp() {
        servers = StandInServers.start()
        // Robolectric keeps WorkManager's singleton across tests; each test gets one on its own application.
        val config = Configuration.Builder().build()
        // The task executor wraps the configuration's own executor, so work runs off the test
        // thread, and runWorker has to poll for completion.
        workManager = WorkManagerImpl(app, config, WorkManagerTaskExecutor(config.taskExecutor))
        WorkManagerImpl.setDelegate(workManager)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun tearDown() = servers.close()

    /**
     * This reads the unique work that schedulePeriodic manages. single() fails if that name has no
     * entry or more than one.
     */
    private fun watch() = workManager.getWorkInfosForUniqueWork("bridgefare_price_watch").get().single()

    private fun runWorker(config: PriceAlertConfig): WorkInfo.State {
        prefs.save(config)
        val request = OneTimeWorkRequestBuilder<PriceAlertWorker>().build()
        workManager.enqueue(request)
        // Each pass runs pending main-looper callbacks, then reads the state, and sleeps 20 ms
        // before trying again. It stops only when the state is finished.
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = workManager.getWorkInfoById(request.id).get().state
            if (state.isFinished) return state
            Thread.sleep(20)
        }
    }

    @Test
    fun enablingEnqueuesTheTwelveHourWatchOnNetwork() {
        PriceAlertWorker.schedulePeriodic(app, true)
        assertEquals(WorkInfo.State.ENQUEUED, watch().state)
        lateinit var spec: WorkSpec
        // The WorkSpec is read on a separate thread and joined, so spec is assigned before the
        // assertions below read it.
        thread { spec = workManager.workDatabase.workSpecDao().getWorkSpec(watch().id.toString())!! }.join()
        assertEquals(PriceAlertWorker::class.java.name, spec.workerClassName)
        assertEquals(TimeUnit.HOURS.toMillis(12), spec.intervalDuration)
        assertEquals(NetworkType.CONNECTED, spec.constraints.requiredNetworkType)
    }

    @Test
    fun disablingCancelsTheWatch() {
        PriceAlertWorker.schedulePeriodic(app, true)
        // Disabling after enabling leaves the unique work in the CANCELLED state rather than
        // removing it, so watch() still finds exactly one entry.
        PriceAlertWorker.schedulePeriodic(app, false)
        assertEquals(WorkInfo.State.CANCELLED, watch().state)
    }

    @Test
    fun dealAtOrUnderTheLimitIsRecordedAndNotified() {
        assertEquals(WorkInfo.State.SUCCEEDED, runWorker(PriceAlertConfig(true, "JFK", "CUN", 7, 600, listOf("IAH", "FLL", "MIA", "MCO"))))
        val checked = prefs.load()
        // Both the summary and the notification title are checked against the best price rounded
        // to whole euros. For example, 399.5 becomes €400.
        val best = checked.lastBestEur!!.roundToInt()
        assertNotNull(checked.lastCheckedUtc)
        assertTrue(checked.lastBestSummary!!.contains("€$best"))
        val deal = shadowOf(notifications.single())
        assertEquals("BridgeFare Deal: JFK ↔ CUN €$best", deal.contentTitle)
        assertTrue(deal.contentText.startsWith("Via "))
    }

    @Test
    fun nothingFoundRecordsACheckWithNoPrice() {
        // This route with a single hub yields no best price, so the check is still recorded, a
        // fixed summary text is stored and no notification is posted.
        assertEquals(WorkInfo.State.SUCCEEDED, runWorker(PriceAlertConfig(true, "SYD", "AKL", 7, 600, listOf("BNE"))))
        val checked = prefs.load()
        assertNotNull(checked.lastCheckedUtc)
        assertNull(checked.lastBestEur)
        assertEquals("No matching split offers found", checked.lastBestSummary)
        assertTrue(notifications.isEmpty())
    }

    @Test
    fun disabledDoesNothing() {
        // A disabled config saved this way equals the defaults. The run still succeeds, but it
        // records no check time and posts nothing.
        assertEquals(WorkInfo.State.SUCCEEDED, runWorker(PriceAlertConfig(enabled = false)))
        assertEquals(PriceAlertConfig(), prefs.load())
        assertTrue(notifications.isEmpty())
    }
}
