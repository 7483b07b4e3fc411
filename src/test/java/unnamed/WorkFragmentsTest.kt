/*
 * Tests several WorkManager-side pieces. The runner must turn a worker's result or exception into
 * an outcome and save it in a database transaction on the caller's thread. The factory must place
 * named databases in the no-backup directory. The tests also cover the listener registry,
 * ExpeditedWorkerType's per-kind values and the cancel callback, which acts on a job or on a
 * listener handle.
 */
package unnamed

import android.os.CancellationSignal
import org.robolectric.RuntimeEnvironment
import androidx.work.ListenableWorker
import androidx.work.impl.WorkDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class WorkFragmentsTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Builds a fresh WorkDatabase and a one-thread executor named caller, then runs
     * WorkerWrapperRunner on that executor. It returns the saved outcome together with the name of
     * the thread that saved it. The database and executor are shut in finally, whatever the work
     * throws.
     */
    private fun saved(work: suspend () -> WorkOutcome?): Pair<WorkOutcome?, String> {
        val executor = Executors.newSingleThreadExecutor { Thread(it, "caller") }
        val database = WorkDatabase.create(context, executor, true)
        val task = object : WorkerTask(Dispatchers.IO, database) {
            // yield makes the worker suspend once before producing its result, so saving must
            // still come back to the caller's thread afterwards.
            override suspend fun runWorker(): WorkOutcome? { yield(); return work() }
            override fun saveOutcome(outcome: WorkOutcome?): Any? {
                // Fails the run unless the save happens inside a transaction.
                assertTrue(database.inTransaction())
                return outcome to Thread.currentThread().name
            }
        }
        try {
            val run = WorkerWrapperRunner(task, null, 1) as suspend CoroutineScope.() -> Any?
            @Suppress("UNCHECKED_CAST")
            return runBlocking { withContext(executor.asCoroutineDispatcher(), run) } as Pair<WorkOutcome?, String>
        } finally {
            database.close()
            executor.shutdown()
        }
    }

    @Test
    fun workerWrapperRunnerSavesEachOutcomeInATransactionOnTheCallersThread() {
        val success = ListenableWorker.Result.success()
        val (finished, thread) = saved { FinishedOutcome(success) }
        assertSame(success, (finished as FinishedOutcome).result)
        assertTrue(thread.startsWith("caller"))
        // A stop carries its reason, 5 here, into StoppedOutcome, while a cancellation becomes a
        // plain failure.
        assertEquals(5, (saved { throw WorkerStoppedException(5) }.first as StoppedOutcome).reason)
        assertTrue(saved { throw CancellationException() }.first is FailureOutcome)

        // Logs are cleared so that single() sees only the line from the I/O failure below.
        ShadowLog.clear()
        assertTrue(saved { throw IOException("disk") }.first is FailureOutcome)
        val line = ShadowLog.getLogsForTag("WM-WorkerWrapper").single()
        assertEquals("Unexpected error in WorkerWrapper", line.msg)
        assertEquals("disk", line.throwable.message)
    }

    @Test
    fun noBackupDatabaseFactoryOpensNamedDatabasesInTheNoBackupDirectory() {
        var created = false
        val callback = object : DatabaseCallback(1) {
            override fun onCreate(db: SupportSQLiteDatabase) { created = true }
            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        val database = NoBackupDatabaseFactory(context).create(DatabaseConfiguration("alerts.db", callback))
        // Reading writableDatabase opens the file, which is when onCreate runs for a new database.
        val path = database.writableDatabase.path!!
        database.close()
        assertTrue(created)
        assertEquals(File(context.noBackupFilesDir, "alerts.db").path, path)
        // Both a null and an empty name must be rejected with IllegalArgumentException.
        for (name in listOf(null, "")) {
            try {
                NoBackupDatabaseFactory(context).create(DatabaseConfiguration(name, callback))
                fail()
            } catch (e: IllegalArgumentException) {
                assertTrue(e.message!!.startsWith("Must set a non-null database name"))
            }
        }
    }

    @Test
    fun unregisterRemovesOnlyTheFirstEqualListener() {
        val first = Listeners.binary()
        val other = Listeners.binary()
        val handle = ListenerRegistry.register(first)
        ListenerRegistry.register(other)
        // The same listener is registered twice. Unregistering through the first handle removes
        // only its first occurrence, leaving other and then first.
        ListenerRegistry.register(first)
        val before = ListenerRegistry.listeners
        handle.unregister()
        assertEquals(listOf(other, first), ListenerRegistry.listeners)
        // The list taken before unregister still has three entries, so listeners must hand out a
        // list that the registry does not change later.
        assertEquals(3, before.size)
    }

    @Test
    fun workManagerTagsAndExpeditedWorkerTypeKinds() {
        assertEquals("WM-InputMerger", InputMergerTags.TAG)

        // The kind is chosen by the byte passed. Expected results range from false and null to
        // shared instances and a fresh object on every call.
        assertEquals(false, ExpeditedWorkerType.TYPE_5.create())
        assertNotSame(ExpeditedWorkerType.TYPE_0.create(), ExpeditedWorkerType.TYPE_0.create())
        assertTrue(ExpeditedWorkerType.TYPE_1.create() is PathMeasureWrapper)
        for (kind in listOf(2, 3, 8, 9)) assertNull(ExpeditedWorkerType(0, kind.toByte()).create())
        assertSame(UnitResult.INSTANCE, ExpeditedWorkerType.TYPE_16.create())
        assertSame(UnitValue.INSTANCE, ExpeditedWorkerType(0, 18.toByte()).create())
        assertEquals(0.0f, ExpeditedWorkerType(0, 19.toByte()).create())
        assertEquals(0, (ExpeditedWorkerType(0, 20.toByte()).invoke() as IntCounter).value)
        (ExpeditedWorkerType.TYPE_14.create() as ChangeObserver).stop()
        try {
            // Built from a null Worker, create must throw an IllegalStateException that names the
            // need for a Worker.
            ExpeditedWorkerType(null as androidx.work.Worker?).create()
            fail()
        } catch (e: IllegalStateException) {
            assertTrue(e.message!!.startsWith("Expedited WorkRequests require a Worker"))
        }
    }

    @Test
    fun cancellationCallbackCancelsAJobOrTellsTheCurrentListener() {
        val job = Job()
        val signal = CancellationSignal()
        // Kind 0 wraps a Job, so cancelling the platform signal cancels the job.
        signal.setOnCancelListener(CancellationCallback(job, 0))
        signal.cancel()
        assertTrue(job.isCancelled)

        val calls = mutableListOf<String>()
        val handle = CancelHandle()
        val second = object : StateListener {
            override fun onStateChanged(state: CancelState) { calls.add("second changed") }
            override fun onFinished(state: CancelState) { calls.add("second finished $state") }
        }
        handle.listener = object : StateListener {
            override fun onStateChanged(state: CancelState) { calls.add("first changed $state"); handle.listener = second }
            override fun onFinished(state: CancelState) { calls.add("first finished") }
        }
        // Kind 1 notifies the handle's current listener twice. The state change goes to the first
        // listener, which then swaps in the second, and the finish goes to the second, so the
        // listener is read again between the two calls.
        CancellationCallback(handle, 1).onCancel()
        assertEquals(listOf("first changed CANCELLED", "second finished CANCELLED"), calls)
        // A null handle must be ignored without throwing.
        CancellationCallback(null, 1).onCancel()
    }
}
