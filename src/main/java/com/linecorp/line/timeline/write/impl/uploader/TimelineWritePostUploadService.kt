/*
 * Keeps queued models by request id in insertion order, plus a set of paused ids. onStartCommand
 * fills them, and each schedule call posts one task to the main looper that uploads the model
 * unless it is paused. onStartCommand and the posted tasks both run on the main thread, so the two
 * collections are only touched there and the upload itself runs there too.
 */
package com.linecorp.line.timeline.write.impl.uploader

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import java.io.File
import timelineserver.TimelineServer
import uploaderror.VideoSizeException
import uploadmodel.PostUploadModel
import uploadmodel.PostUploadModel.UploadStatus

/**
 * Uploads the posts TimelinePostUploader pushes to the timeline server, one main-looper turn after
 * the push, and answers with the status broadcasts the uploader listens for. A paused upload waits
 * until it is resumed; a deleted one is dropped. It stops when nothing waits.
 */
class TimelineWritePostUploadService : Service() {
    private val handler = Handler(Looper.getMainLooper())
    private val pending = LinkedHashMap<String, PostUploadModel>()
    private val paused = HashSet<String>()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // An intent without a requestId is ignored, and the service asks not to be restarted.
        val requestId = intent?.getStringExtra("requestId") ?: return START_NOT_STICKY
        when (intent.action) {
            "$PREFIX.PUSH", "$PREFIX.RETRY" -> {
                // A second PUSH or RETRY for an id that is still pending replaces its model. Its
                // extra task then finds nothing left for that id once the first task has taken it.
                pending[requestId] = intent.getSerializableExtra("postUploadModel") as PostUploadModel
                schedule(requestId)
            }
            "$PREFIX.PAUSE_POST_UPLOAD" -> paused.add(requestId)
            "$PREFIX.RESUME_POST_UPLOAD" -> if (paused.remove(requestId)) schedule(requestId)
            "$PREFIX.DELETE" -> {
                // Removing the model before its task runs leaves that task nothing to upload.
                pending.remove(requestId)
                paused.remove(requestId)
                sendBroadcast(Intent("$PREFIX.POST_UPLOAD_DELETED").setPackage(packageName).putExtra("requestId", requestId))
            }
        }
        return START_NOT_STICKY
    }

    private fun schedule(requestId: String) {
        handler.post {
            // A paused id's model stays in pending, so the check below keeps the service running
            // until it is resumed or deleted.
            if (requestId !in paused) pending.remove(requestId)?.let { upload(it) }
            // Stops only when no model waits at all, paused ones included.
            if (pending.isEmpty()) stopSelf()
        }
    }

    private fun upload(model: PostUploadModel) {
        val server = TimelineServer.instance
        report("POST_UPLOAD_STARTED", model, UploadStatus.STARTED)
        try {
            val items = model.getMediaItems()
            items.forEach { report("ACTION_POST_UPLOAD_MEDIA_ITEM_PENDING", model, UploadStatus.MEDIA_PENDING) { putExtra("postMediaItem", it) } }
            val mediaIds = items.mapIndexed { i, item ->
                report("POST_UPLOAD_MEDIA_ITEM_STARTED", model, UploadStatus.PROGRESS) { putExtra("postMediaItem", item) }
                server.uploadMedia(File(item.path).readBytes()).also {
                    // Progress is whole percent after each finished item. With three items it
                    // reports 1*100/3 = 33, then 66, then 100.
                    report("POST_UPLOAD_PROGRESS", model, UploadStatus.PROGRESS) { putExtra("uploadProgress", (i + 1) * 100 / items.size) }
                }
            }
            // A post with no media skips the media-completed broadcast and goes straight to
            // creating the post.
            if (items.isNotEmpty()) report("POST_UPLOAD_MEDIA_COMPLETED", model, UploadStatus.MEDIA_COMPLETED)
            val post = server.createPost(model.getText(), mediaIds)
            report("POST_UPLOAD_COMPLETED", model, model.getStatus()) { putExtra("resultPost", post) }
        } catch (e: Exception) {
            // Only a VideoSizeException gets the file-size status. Any other exception from
            // reading, uploading or posting reports plain FAILED.
            val status = if (e is VideoSizeException) UploadStatus.FAILED_FILE_SIZE else UploadStatus.FAILED
            report("POST_UPLOAD_FAILED", model, status) { putExtra("exception", e) }
        }
    }

    /** Sets the status and broadcasts a snapshot of the model, so later changes don't reach it. */
    private fun report(action: String, model: PostUploadModel, status: UploadStatus, extras: Intent.() -> Unit = {}) {
        model.setStatus(status)
        val intent = Intent("$PREFIX.$action").setPackage(packageName).putExtra("postUploadModel", model.clone())
        sendBroadcast(intent.apply(extras))
    }

    private companion object {
        /**
         * Every action this service receives or broadcasts starts with this prefix.
         */
        const val PREFIX = "jp.naver.line.androif.common"
    }
}
