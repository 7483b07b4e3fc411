/*
 * Runs a periodic background fare check for one saved route and notifies when the cheapest
 * split-ticket offer found is at or under the saved EUR limit. schedulePeriodic enqueues or
 * cancels a single named 12-hour job that needs a network connection. Each run of doWork loads
 * PriceAlertPrefs, searches a date three weeks ahead, records the outcome of the check, and calls
 * postDealNotification only for a qualifying fare. postDealNotification creates the channel itself
 * before posting, so it does not depend on earlier setup.
 */
package com.garlatec.bridgefare.alerts

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.garlatec.bridgefare.MainActivity
import com.garlatec.bridgefare.R
import com.garlatec.bridgefare.engine.DateUtils
import com.garlatec.bridgefare.engine.GoogleFlightsVerifier
import com.garlatec.bridgefare.engine.KiwiMcpClient
import com.garlatec.bridgefare.engine.SplitTicketSolver
import java.time.Instant
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

class PriceAlertWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    /**
     * A disabled config returns success before any network call, so the scheduled job keeps
     * running but does nothing.
     */
    override suspend fun doWork(): Result {
        val prefs = PriceAlertPrefs(applicationContext)
        val config = prefs.load()
        if (!config.enabled) return Result.success()

        // Exceptions from the clients, the solver or the prefs writes are caught here and turned
        // into Result.failure instead of crashing the worker.
        return runCatching {
            val kiwi = KiwiMcpClient()
            val google = GoogleFlightsVerifier()
            val solver = SplitTicketSolver(kiwi, google)
            // A check run on day D always searches day D plus 21.
            val searchDate = DateUtils.addDaysIso(DateUtils.todayIso(), 21)
            // Only origin, dest, destNights and hubs come from the saved config; every other
            // argument is a fixed literal on each run.
            val result = solver.search(
                config.origin,
                config.dest,
                searchDate,
                5,
                5,
                false,
                config.destNights,
                listOf(1, 2),
                listOf(1, 2),
                config.hubs,
                "EUR",
                true,
            )
            // The first entry is taken as the best offer; an empty list still records a check,
            // with a null fare and a message.
            val best = result.results.firstOrNull()
            // ISO-8601 UTC instant string used as the check timestamp.
            val nowStamp = Instant.now().toString()
            if (best == null) {
                prefs.recordCheck(nowStamp, null, "No matching split offers found")
            } else {
                // This summary is recorded for every offer found, whether or not it meets the
                // target.
                val lastLine =
                    "Via ${best.hub} (${best.originDepDate}..${best.originArrDateEst}) · €${best.totalFareEur.roundToInt()} [${best.pricingSource.badgeLabel}]"
                prefs.recordCheck(nowStamp, best.totalFareEur, lastLine)
                // The comparison is inclusive, so a fare of 150.0 against a target of 150
                // notifies; rounding applies only to the text, so 149.6 is shown as €150.
                if (best.totalFareEur <= config.maxPriceEur) {
                    val title =
                        "BridgeFare Deal: ${config.origin} ↔ ${config.dest} €${best.totalFareEur.roundToInt()}"
                    val body = buildString {
                        append("Via ")
                        append(best.hubCity)
                        append(" (")
                        append(best.hub)
                        append(") · ")
                        append(best.originDepDate)
                        append(" → ")
                        append(best.originArrDateEst)
                        append(" (")
                        append(best.pricingSource.badgeLabel)
                        append(")")
                    }
                    postDealNotification(applicationContext, title, body)
                }
            }
            Result.success()
        }.getOrElse { Result.failure() }
    }

    companion object {
        /**
         * The same unique name ties enqueueing and cancelling to one job.
         */
        private const val WORK_NAME = "bridgefare_price_watch"
        const val CHANNEL_ID = "bridgefare_price_alerts"

        /**
         * Creating a channel with an ID that already exists does not add a second channel, so
         * calling this before every post is harmless.
         */
        fun ensureChannel(context: Context) {
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                ?: return
            val channel = NotificationChannel(
                CHANNEL_ID,
                "BridgeFare Fare Alerts",
                NotificationManager.IMPORTANCE_DEFAULT,
            ).apply {
                description = "Notifies when a watched split-ticket route drops below your EUR target."
            }
            nm.createNotificationChannel(channel)
        }

        fun postDealNotification(context: Context, title: String, text: String) {
            ensureChannel(context)
            // On Android 13 and later, without the POST_NOTIFICATIONS grant the deal is dropped
            // silently; the check was already recorded by doWork.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS,
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            val intent = Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            // A fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent, and tapping
            // it reopens MainActivity while clearing any activities above it.
            val pending = PendingIntent.getActivity(
                context,
                101,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
            val notification = NotificationCompat.Builder(context, CHANNEL_ID)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_launcher_foreground)
                .setContentTitle(title.take(5120))
                .setContentText(text.take(5120))
                .setStyle(NotificationCompat.BigTextStyle().bigText(text.take(5120)))
                .setContentIntent(pending)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .build()
            // A fixed notification ID means each new deal replaces the previous alert instead of
            // stacking.
            NotificationManagerCompat.from(context).notify(1001, notification)
        }

        fun schedulePeriodic(context: Context, enable: Boolean) {
            val workManager = WorkManager.getInstance(context)
            if (!enable) {
                workManager.cancelUniqueWork(WORK_NAME)
                return
            }
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            // Twelve hours between runs, and each run waits for a connected network.
            val request = PeriodicWorkRequestBuilder<PriceAlertWorker>(
                12,
                TimeUnit.HOURS,
            )
                .setConstraints(constraints)
                .build()
            // UPDATE changes an existing job with this name instead of enqueueing a second one.
            workManager.enqueueUniquePeriodicWork(
                WORK_NAME,
                ExistingPeriodicWorkPolicy.UPDATE,
                request,
            )
        }
    }
}
