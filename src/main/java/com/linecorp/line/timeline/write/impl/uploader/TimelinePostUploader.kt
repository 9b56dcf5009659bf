/*
 * Keeps a queue of post uploads in memory and in persistent storage, and drives
 * TimelineWritePostUploadService by sending it start-service intents to push, retry, pause, resume
 * or delete an upload. attach must run first. It stores the context, loads the saved list and
 * delivers it on the main thread to UploadResultSubscriber, and registers a receiver for the
 * service's status broadcasts. Each broadcast finds the matching entry by request id, replaces or
 * removes it, saves the whole list again, and posts the matching observer callback to the main
 * thread. The public queue methods and the receiver are synchronized on this instance.
 */
package com.linecorp.line.timeline.write.impl.uploader

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper

import network.NetworkUtil

import uploadlist.ErrorHandlers
import uploadlist.UploadListFactory
import uploadlist.UploadResultSubscriber

import uploadstore.UploadListStore

import java.io.FileNotFoundException

import jp.naver.line.androif.R
import jp.naver.line.androif.util.UploadFilterHolder

import scheduling.Schedulers

import io.reactivex.rxjava3.core.ObservableOnSubscribe

import services.NotificationUtil
import services.UploadQueue

import uploadbridge.BaseUploadBridge
import uploadbridge.NotificationSlot

import receivers.ReceiverRegistry

import post.PostResult

import uploaderror.VideoSizeException

import media.MediaItem
import uploadmodel.PostUploadModel
import io.reactivex.rxjava3.internal.schedulers.ExecutorScheduler
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate
import io.reactivex.rxjava3.core.ObservableEmitter
import errormessage.ErrorMessages

class TimelinePostUploader : BaseUploadBridge(), UploadQueue {
    /**
     * Set only in attach; every intent sender, getErrorMessage and cancelNotification read it, so
     * calling any of them before attach throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    /**
     * Every observer callback goes through this handler, so observers always run on the main
     * thread, whether the event came from a broadcast or from a synchronized queue method.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Entries are identified by request id and kept in insertion order; index 0 is the entry peek
     * returns.
     */
    private val uploads = ArrayList<PostUploadModel>()

    /**
     * This and the other notify methods forward one event to every registered observer; callers
     * only ever invoke them inside mainHandler.post.
     */
    private fun notifyCompleted(uploadModel: PostUploadModel, resultPost: PostResult?) {
        mObservers.forEach { it.onUploadCompleted(uploadModel, resultPost) }
    }

    private fun notifyFailed(uploadModel: PostUploadModel, exception: Exception?) {
        mObservers.forEach { it.onUploadFailed(uploadModel, exception) }
    }

    private fun notifyMediaItemPending(uploadModel: PostUploadModel, mediaItem: MediaItem?) {
        mObservers.forEach { it.onMediaItemPending(uploadModel, mediaItem) }
    }

    private fun notifyMediaItemStarted(uploadModel: PostUploadModel, mediaItem: MediaItem?) {
        mObservers.forEach { it.onMediaItemStarted(uploadModel, mediaItem) }
    }

    private fun notifyMediaCompleted(uploadModel: PostUploadModel) {
        mObservers.forEach { it.onMediaCompleted(uploadModel) }
    }

    private fun notifyDeleted(uploadModel: PostUploadModel) {
        mObservers.forEach { it.onUploadDeleted(uploadModel) }
    }

    private fun notifyAdded(uploadModel: PostUploadModel) {
        mObservers.forEach { it.onUploadAdded(uploadModel) }
    }

    private fun notifyProgress(uploadModel: PostUploadModel, progress: Int) {
        mObservers.forEach { it.onUploadProgress(uploadModel, progress) }
    }

    private fun notifyStarted(uploadModel: PostUploadModel) {
        mObservers.forEach { it.onUploadStarted(uploadModel) }
    }

    override fun getLoadPriority(): Int {
        return 0
    }

    @Synchronized
    override fun pause(requestId: String) {
        // The request id is not checked against the local list; the only condition is that some
        // upload is queued.
        if (hasUploads()) sendPause(requestId)
    }

    @Synchronized
    override fun peek(): PostUploadModel? {
        // Returns clone() of the head entry rather than the stored object, or null when the queue
        // is empty.
        return uploads.getOrNull(0)?.clone()
    }

    @Synchronized
    override fun isIdle(): Boolean {
        // Idle means nothing is queued at all, whatever the status of the entries.
        return uploads.size < 1
    }

    @Synchronized
    override fun resume(requestId: String) {
        if (hasUploads()) sendResume(requestId)
    }

    @Synchronized
    override fun hasUploads(): Boolean {
        return uploads.isNotEmpty()
    }

    @Synchronized
    override fun cancel(requestId: String) {
        val model = uploads.firstOrNull { it.getRequestId() == requestId }
        if (model != null) {
            // Removing the entry here first means removeUpload finds no match; its save call is
            // what persists the removal.
            uploads.remove(model)
            cancelNotification(model.getRequestId())
            removeUpload(model)
            mainHandler.post { notifyDeleted(model) }
        }
        // The delete intent and the notification cancel run even when the id is not in the local
        // list, so the service is told to drop the upload either way.
        sendDelete(requestId)
        cancelNotification(requestId)
    }

    @Synchronized
    override fun retry(requestId: String) {
        val model = uploads.firstOrNull { it.getRequestId() == requestId }
        // An unknown request id is ignored.
        if (model == null) return

        if (isServiceRunning()) {
            cancelNotification(model.getRequestId())

            sendRetry(model)
        } else {
            // When the service is not running, every queued upload is pushed again, not only the
            // one being retried. For example, queue [A, B] with retry(B) and the service stopped
            // sends PUSH A, then PUSH B.
            uploads.forEach { sendPush(it) }
        }
    }

    @Synchronized
    override fun enqueue(uploadModel: PostUploadModel) {
        // The status is reset before the push, so the model in the intent, the saved list and the
        // observers all see WAITING.
        uploadModel.setStatus(PostUploadModel.UploadStatus.WAITING)

        uploads.add(uploadModel)

        sendPush(uploadModel)

        // This finds the entry just added and stores it again, then saves the list, which persists
        // the new entry. If an entry with the same request id already exists, that earlier entry
        // is the one replaced, leaving the new model in the list twice.
        updateUpload(uploadModel)

        mainHandler.post { notifyAdded(uploadModel) }
    }

    /**
     * Set once attach's load has read the saved queue (or failed to); until then nothing is saved,
     * so an upload enqueued during the load can't overwrite the saved queue before it is read.
     */
    @Volatile
    private var savedQueueRead = false

    /**
     * Takes the uploads attach loaded into the queue; UploadResultSubscriber hands them on. They go
     * ahead of uploads enqueued during the load (an id already queued is not added again), and the
     * queue is saved when it holds such uploads.
     */
    @Synchronized
    fun onUploadsLoaded(loaded: List<PostUploadModel>) {
        val restored = loaded.filter { m -> uploads.none { it.getRequestId() == m.getRequestId() } }
        uploads.addAll(0, restored)
        restored.forEach { model -> mainHandler.post { notifyAdded(model) } }
        if (uploads.size > restored.size) uploadListHolder.value.save(uploads)
    }

    override fun attach(context: Context) {
        this.context = context

        // The saved list is read by InterruptingUploadSource, observed on the main thread, and
        // handed to UploadResultSubscriber, with errors going to ErrorHandlers.INSTANCE. context
        // is assigned above because this source's getErrorMessage call reads it.
        ObservableCreate(InterruptingUploadSource())
            .subscribeOn(ExecutorScheduler(UploadFilterHolder.DEFAULT, false, false))
            .observeOn(Schedulers.mainThread())
            .subscribe(UploadResultSubscriber(this), ErrorHandlers.INSTANCE)

        // These eight actions match the branches in UploadStatusReceiver; an action handled there
        // but missing here would never be delivered.
        val actionFilter = IntentFilter()
        actionFilter.addAction("jp.naver.line.androif.common.POST_UPLOAD_STARTED")
        actionFilter.addAction("jp.naver.line.androif.common.POST_UPLOAD_FAILED")
        actionFilter.addAction("jp.naver.line.androif.common.POST_UPLOAD_COMPLETED")
        actionFilter.addAction("jp.naver.line.androif.common.POST_UPLOAD_MEDIA_ITEM_STARTED")
        actionFilter.addAction("jp.naver.line.androif.common.ACTION_POST_UPLOAD_MEDIA_ITEM_PENDING")
        actionFilter.addAction("jp.naver.line.androif.common.POST_UPLOAD_PROGRESS")
        actionFilter.addAction("jp.naver.line.androif.common.POST_UPLOAD_MEDIA_COMPLETED")
        actionFilter.addAction("jp.naver.line.androif.common.POST_UPLOAD_DELETED")

        ReceiverRegistry.register(context, UploadStatusReceiver(), actionFilter, null, Context.RECEIVER_NOT_EXPORTED)
    }

    private fun updateUpload(uploadModel: PostUploadModel) {
        // This is an alias of the live list, not a copy, so the replacement changes the queue
        // itself.
        val updatedUploads = uploads

        val index = updatedUploads.indexOfFirst { it.getRequestId() == uploadModel.getRequestId() }
        // The stored object is replaced by the caller's model, which is often a copy deserialized
        // from a broadcast. When no entry matches, the list is unchanged but is still saved.
        if (index >= 0) updatedUploads[index] = uploadModel

        if (savedQueueRead) uploadListHolder.value.save(updatedUploads)
    }
    /**
     * The store is created from UploadListFactory on the first access to value, which first
     * happens when attach subscribes to the stored-list source.
     */
    private val uploadListHolder: Lazy<UploadListStore> = lazy(UploadListFactory(this))

    // Marks stored uploads that were left in an active or failed state as interrupted.
    private inner class InterruptingUploadSource : ObservableOnSubscribe<List<PostUploadModel>> {
        override fun subscribe(emitter: ObservableEmitter<List<PostUploadModel>>) {
            // A null load is treated as an empty list, and an empty list is still emitted.
            val list = try { uploadListHolder.value.load() ?: ArrayList() } finally { savedQueueRead = true }
            for (uploadModel in list) {
                // Statuses not listed, such as WAITING, keep their stored value.
                if (uploadModel.getStatus() == PostUploadModel.UploadStatus.STARTED ||
                    uploadModel.getStatus() == PostUploadModel.UploadStatus.MEDIA_PENDING ||
                    uploadModel.getStatus() == PostUploadModel.UploadStatus.PROGRESS ||
                    uploadModel.getStatus() == PostUploadModel.UploadStatus.FAILED ||
                    uploadModel.getStatus() == PostUploadModel.UploadStatus.FAILED_FILE_SIZE ||
                    uploadModel.getStatus() == PostUploadModel.UploadStatus.MEDIA_COMPLETED) {
                    uploadModel.setStatus(PostUploadModel.UploadStatus.INTERRUPTED)
                    // With a null exception, the message is the network-failure string when
                    // offline, and otherwise the ErrorMessages text or the common failure string.
                    uploadModel.setErrorMessage(getErrorMessage(null))
                }
            }
            // The list is emitted once and then completed; the rewritten statuses are not saved
            // back to the store here.
            emitter.onNext(list)
            emitter.onComplete()
        }
    }

    private inner class UploadStatusReceiver : BroadcastReceiver() {
        // Runs under the uploader's lock, as the queue methods do, since it changes and saves the same list.
        override fun onReceive(context: Context, intent: Intent): Unit = synchronized(this@TimelinePostUploader) {
            val handler = mainHandler
            val action = intent.action
            // Only the DELETED branch reads this id; the other branches rely on the serialized
            // model carried by the intent.
            val requestId = intent.getStringExtra("requestId")
            // A missing extra, or one of another type, gives null; each branch then leaves
            // onReceive or skips its update.
            val uploadModel = intent.getSerializableExtra("postUploadModel") as? PostUploadModel

            when (action) {
                "jp.naver.line.androif.common.POST_UPLOAD_STARTED" -> {
                    if (uploadModel == null) return

                    cancelNotification(uploadModel.getRequestId())
                    // The broadcast copy replaces the queued entry, so its new status is what gets
                    // saved.
                    updateUpload(uploadModel)

                    handler.post { notifyStarted(uploadModel) }
                }
                "jp.naver.line.androif.common.POST_UPLOAD_COMPLETED" -> {
                    val exception = intent.getSerializableExtra("resultPost")
                    // Any value that is not a PostResult becomes null; completion is still
                    // reported, just with no result post.
                    val resultPost: PostResult? = if (exception is PostResult) exception else null

                    if (uploadModel != null) {
                        // A completed upload leaves both the in-memory queue and the store.
                        removeUpload(uploadModel)

                        handler.post { notifyCompleted(uploadModel, resultPost) }
                    }
                }
                "jp.naver.line.androif.common.POST_UPLOAD_FAILED" -> {
                    val exception = intent.getSerializableExtra("exception")
                    val exception2: Exception? = if (exception is Exception) exception else null
                    // The message is set on the broadcast copy even without an exception, but the
                    // list is updated and observers are told only when both the model and an
                    // Exception are present.
                    uploadModel?.setErrorMessage(getErrorMessage(exception2))
                    if (uploadModel != null && exception2 != null) {
                        updateUpload(uploadModel)

                        handler.post { notifyFailed(uploadModel, exception2) }
                    }
                }
                "jp.naver.line.androif.common.ACTION_POST_UPLOAD_MEDIA_ITEM_PENDING" -> {
                    val exception = intent.getSerializableExtra("postMediaItem") as MediaItem?
                    if (exception == null || uploadModel == null) return

                    // The media item is only passed to observers; the saved entry is just the
                    // broadcast model.
                    updateUpload(uploadModel)

                    handler.post { notifyMediaItemPending(uploadModel, exception) }
                }
                "jp.naver.line.androif.common.POST_UPLOAD_MEDIA_ITEM_STARTED" -> {
                    val exception = intent.getSerializableExtra("postMediaItem")
                    // The type check turns a wrong extra into null, which makes the branch return
                    // below.
                    val mediaItem: Any? = if (exception is MediaItem) {
                        exception
                    } else {
                        null
                    }

                    if (mediaItem == null || uploadModel == null) return

                    updateUpload(uploadModel)

                    handler.post { notifyMediaItemStarted(uploadModel, mediaItem as? MediaItem) }
                }
                "jp.naver.line.androif.common.POST_UPLOAD_MEDIA_COMPLETED" -> {
                    if (uploadModel == null) return

                    updateUpload(uploadModel)

                    handler.post { notifyMediaCompleted(uploadModel) }
                }
                "jp.naver.line.androif.common.POST_UPLOAD_PROGRESS" -> {
                    // Defaults to 0 when the extra is missing. Progress only reaches observers;
                    // the list is neither updated nor saved.
                    val progress = intent.getIntExtra("uploadProgress", 0)
                    if (uploadModel != null) {
                        handler.post { notifyProgress(uploadModel, progress) }
                    }
                }
                "jp.naver.line.androif.common.POST_UPLOAD_DELETED" -> {
                    val updatedUploads = uploads
                    // The entry is matched by the requestId extra, not by a model in the intent;
                    // an unknown id changes nothing.
                    val uploadModel2 = updatedUploads.firstOrNull { it.getRequestId() == requestId }
                    if (uploadModel2 != null) {
                        cancelNotification(uploadModel2.getRequestId())
                        removeUpload(uploadModel2)

                        handler.post { notifyDeleted(uploadModel2) }
                    }
                }
            }
        }
    }

    private fun removeUpload(uploadModel: PostUploadModel) {
        val updatedUploads = uploads
        // Matches by request id, not by object identity, so a deserialized copy removes the queued
        // entry.
        val index = updatedUploads.indexOfFirst { it.getRequestId() == uploadModel.getRequestId() }
        if (index >= 0) updatedUploads.removeAt(index)

        // The save runs even when no entry matched; cancel relies on this to persist its own
        // removal.
        if (savedQueueRead) uploadListHolder.value.save(updatedUploads)
    }

    private fun getErrorMessage(exception: Exception?): String {
        // Network state is checked first, so an offline device gets the network message even for a
        // FileNotFoundException. An empty text from ErrorMessages falls back to the common failure
        // string.
        return when {
            !NetworkUtil.isNetworkAvailable() -> context.getString(R.string.timeline_write_background_fail_network)
            exception is FileNotFoundException -> context.getString(R.string.timeline_write_background_fail_file)
            exception is VideoSizeException -> context.getString(R.string.timeline_write_popupdesc_videosizeerror)
            else -> {
                val errorMessage = ErrorMessages.getMessage(context, exception)
                if (errorMessage.isEmpty()) context.getString(R.string.timeline_write_background_fail_common) else errorMessage
            }
        }
    }

    private fun cancelNotification(id: String) {
        // The notification id is the request id's hashCode, so the same request id always maps to
        // the same notification, cancelled under the service's tag.
        val notificationId = id.hashCode()
        val notificationUtil = NotificationUtil.get(context, NotificationSlot.KEY)
        notificationUtil.cancel(notificationId, "TimelineWritePostUploadService")
    }

    private fun sendDelete(requestId: String) {
        val intent = Intent(context, TimelineWritePostUploadService::class.java).setAction("jp.naver.line.androif.common.DELETE").putExtra("requestId", requestId)
        context.startService(intent)
    }

    private fun isServiceRunning(): Boolean {
        // "activity" is the ActivityManager system-service name; Int.MAX_VALUE asks for the full
        // list of running services, which is searched by the service's class name.
        val activityManager = context.getSystemService("activity") as ActivityManager
        return activityManager.getRunningServices(Int.MAX_VALUE).firstOrNull {
            it.service.className == TimelineWritePostUploadService::class.java.name
        } != null
    }

    private fun sendPause(requestId: String) {
        // Pause and resume carry only the request id; the service resolves the upload itself.
        val intent = Intent(context, TimelineWritePostUploadService::class.java).setAction("jp.naver.line.androif.common.PAUSE_POST_UPLOAD").putExtra("requestId", requestId)
        context.startService(intent)
    }

    private fun sendResume(requestId: String) {
        val intent = Intent(context, TimelineWritePostUploadService::class.java).setAction("jp.naver.line.androif.common.RESUME_POST_UPLOAD").putExtra("requestId", requestId)
        context.startService(intent)
    }

    private fun sendRetry(uploadModel: PostUploadModel) {
        val context = context
        // The retry intent carries the model as a serialized snapshot, so the service does not
        // share this queued object.
        val intent = Intent(context, TimelineWritePostUploadService::class.java)
            .setAction("jp.naver.line.androif.common.RETRY")
            .putExtra("requestId", uploadModel.getRequestId())
            .putExtra("postUploadModel", uploadModel)
        context.startService(intent)
    }

    private fun sendPush(uploadModel: PostUploadModel) {
        val context = context
        // The push intent carries the model as it is at this moment, including the WAITING status
        // that enqueue sets.
        val intent = Intent(context, TimelineWritePostUploadService::class.java)
            .setAction("jp.naver.line.androif.common.PUSH")
            .putExtra("requestId", uploadModel.getRequestId())
            .putExtra("postUploadModel", uploadModel)
        context.startService(intent)
    }
}
