/*
 * Runs an attachment download as a foreground service with a status notification. Launcher.start
 * puts an id and a target Uri into the intent. onStartCommand builds the notification, enters the
 * foreground and launches DownloadAttachmentCoroutine on the IO dispatcher with its startId.
 * showCompleted and showError change the stored builder and call updateNotificationAndStop, so
 * they depend on onStartCommand having set that builder first. Every launched coroutine shares one
 * Job, which onDestroy cancels.
 */
package com.prilatix.mvvm.features.ticket

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.webkit.MimeTypeMap
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import app.remote.ComputerMonitorClient as MobileClient
import com.prilatix.R
import files.FileUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class DownloadService : Service(), CoroutineScope {

    /**
     * Holds the builder from the latest start; the completion and error paths edit it and post it
     * again.
     */
    private lateinit var builder: NotificationCompat.Builder
    /**
     * Parent Job of every launched download; cancelling it in onDestroy stops downloads still
     * running.
     */
    private var coroutineScope = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + coroutineScope

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        coroutineScope.cancel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent carries no extras, so the service stops at once.
        if (intent == null) {
            stopSelf()
            return super.onStartCommand(intent, flags, startId)
        }

        // Both extras are required; a missing one throws here.
        val id = intent.getStringExtra(EXTRA_ID)!!
        val uri = intent.getParcelableExtra<Uri>(EXTRA_URI)!!
        val fileName = FileUtils.getFileName(applicationContext, uri)

        val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "Download attachment"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(DOWNLOAD_CHANNEL_ID, name, importance)
            channel.lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
            notificationManager.createNotificationChannel(channel)
        }
        val builder = NotificationCompat.Builder(this, DOWNLOAD_CHANNEL_ID)

        builder.setSmallIcon(R.drawable.notification)
        builder.setContentTitle(getString(R.string.file_downloading, fileName))
        builder.setOngoing(true)
        this.builder = builder
        // Called before the work starts, because a service started with startForegroundService
        // must enter the foreground promptly.
        startForegroundNotification()

        val mobileClient = MobileClient(applicationContext)
        // Runs in this service's scope, on IO under the shared Job; startId is passed on so the
        // end path stops only this start.
        launch { DownloadAttachmentCoroutine<CoroutineScope>(uri, this@DownloadService, id, mobileClient, startId).run(this) }

        return super.onStartCommand(intent, flags, startId)
    }

    private fun startForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            startForeground(101, builder.build(),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            startForeground(101, builder.build())
        }
    }

    // Leaves the final notification visible after the service stops.
    private fun updateNotificationAndStop(startId: Int) {
        // On API 24 and up, the finished builder is posted again as notification 101 and then
        // detached, so it stays after the service leaves the foreground. Below that, it is posted
        // under a separate id 102, and the foreground notification 101 is removed.
        val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            startForegroundNotification()
            ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_DETACH)
        } else {
            nm.notify(102, builder.build())
            ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
        }
        // stopSelf(startId) is ignored if a newer start has arrived, which keeps the service alive
        // for that start.
        stopSelf(startId)
    }

    companion object {
        private const val EXTRA_ID = "extra_id"
        private const val EXTRA_URI = "extra_uri"
        private const val DOWNLOAD_CHANNEL_ID = "attachment_downloading_channel"

        @JvmStatic
        public fun showCompleted(s: DownloadService, downloadUri: Uri, startId: Int) {
            val notificationIntent = Intent(Intent.ACTION_VIEW)
            val context = s.applicationContext
            // Content URIs ask the resolver for the type, and file URIs map the extension, so
            // report.pdf gives pdf to the MIME map. Any other scheme, or an unknown type, falls
            // back to application/octet-stream.
            val mimeType = when (downloadUri.scheme) {
                "content" -> context.contentResolver.getType(downloadUri)
                "file" -> MimeTypeMap.getFileExtensionFromUrl(downloadUri.toString())?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) }
                else -> null
            }
            notificationIntent.setDataAndType(downloadUri, mimeType ?: "application/octet-stream")

            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            notificationIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

            val pITap = PendingIntent.getActivity(s, 1, notificationIntent, flags)
            // Turns the ongoing notification into a dismissable one that opens the downloaded file
            // on tap.
            s.builder.setContentTitle(s.getString(R.string.downloading_completed))
                    .setContentText(FileUtils.getFileName(s.applicationContext, downloadUri))
                    .setOngoing(false)
                    .setAutoCancel(true)
                    .setContentIntent(pITap)
            s.updateNotificationAndStop(startId)
        }

        @JvmStatic
        public fun showError(s: DownloadService, msg: String, startId: Int) {
            // Uses the same builder with no tap action: it shows the failure title and the given
            // message, then stops.
            s.builder.setContentTitle(s.getString(R.string.error_downloading_failed))
                    .setContentText(msg)
                    .setOngoing(false)
                    .setAutoCancel(true)
            s.updateNotificationAndStop(startId)
        }
    }

    object Launcher {
        fun start(uri: Uri, context: Context, id: String) {
            val intent = Intent(context, DownloadService::class.java)
            intent.putExtra(EXTRA_ID, id)
            intent.putExtra(EXTRA_URI, uri)
            // Before API 26 a plain start is enough; from 26 the caller uses
            // startForegroundService, which onStartCommand honours by calling startForeground.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                context.startService(intent)
            } else {
                context.startForegroundService(intent)
            }
        }
    }
}
