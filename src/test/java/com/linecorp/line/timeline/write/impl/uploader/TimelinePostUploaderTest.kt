/*
 * Tests the post uploader, which keeps a queue of post uploads, saves it to an upload list file,
 * sends intents to the upload service and reacts to broadcasts from it. attached registers an
 * observer that records each callback as a short string in events, so most assertions compare that
 * log. It also waits for the uploader's load on the UploadFilterHolder.DEFAULT executor and drains
 * the main looper. sent pops the service intents Robolectric recorded and can feed them to a real
 * service instance, and broadcast delivers result broadcasts through the main looper.
 */
package com.linecorp.line.timeline.write.impl.uploader

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import jp.naver.line.androif.LineApplication
import jp.naver.line.androif.R
import jp.naver.line.androif.util.UploadFilterHolder
import media.MediaItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import post.PostResult
import timelineserver.TimelineServerException
import uploadbridge.UploadObserver
import uploaderror.VideoSizeException
import uploadmodel.PostUploadModel
import uploadmodel.PostUploadModel.UploadStatus
import uploadstore.UploadListStore

@RunWith(RobolectricTestRunner::class)
class TimelinePostUploaderTest {
    private val app = RuntimeEnvironment.getApplication() as LineApplication
    private val events = ArrayList<String>()
    private val service = Robolectric.buildService(TimelineWritePostUploadService::class.java).create()
    /**
     * A getter, so each use opens a new store over the same file and reads what the uploader last
     * saved.
     */
    private val store get() = UploadListStore(File(app.filesDir, "TimelinePostUploader"))

    /**
     * Robolectric holds main-looper work until idle is called, so broadcasts and anything posted
     * there run only at that point.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The app's uploader (attached at start), or, with fresh, a new one attached here. */
    private fun attached(fresh: Boolean = false) = (if (fresh) TimelinePostUploader() else app.timelinePostUploader).apply {
        addObserver(object : UploadObserver {
            override fun onUploadAdded(uploadModel: PostUploadModel) { events += "added ${uploadModel.requestId} ${uploadModel.status}" }
            override fun onUploadStarted(uploadModel: PostUploadModel) { events += "started ${uploadModel.requestId}" }
            override fun onMediaItemPending(uploadModel: PostUploadModel, mediaItem: MediaItem?) { events += "pending ${mediaItem?.path}" }
            override fun onMediaItemStarted(uploadModel: PostUploadModel, mediaItem: MediaItem?) { events += "item ${mediaItem?.path}" }
            override fun onMediaCompleted(uploadModel: PostUploadModel) { events += "media ${uploadModel.requestId}" }
            override fun onUploadProgress(uploadModel: PostUploadModel, progress: Int) { events += "progress $progress" }
            override fun onUploadCompleted(uploadModel: PostUploadModel, resultPost: PostResult?) { events += "completed ${uploadModel.requestId} ${resultPost?.text}" }
            override fun onUploadFailed(uploadModel: PostUploadModel, exception: Exception?) { events += "failed ${uploadModel.requestId} ${uploadModel.errorMessage}" }
            override fun onUploadDeleted(uploadModel: PostUploadModel) { events += "deleted ${uploadModel.requestId}" }
        })
        // Only a fresh uploader is attached here, because the application's uploader is already
        // attached at start.
        if (fresh) attach(app)
        val loaded = CountDownLatch(1) // the load runs before this on the one upload-list thread
        UploadFilterHolder.DEFAULT.execute { loaded.countDown() }
        loaded.await()
        // idle runs anything the attach posted to the main looper before the test inspects events.
        idle()
    }

    /** The intents sent to the service so far; with run, the service takes them and its work runs. */
    private fun sent(run: Boolean = false): List<String> = generateSequence { shadowOf(app).nextStartedService }.toList().map {
        // With run, each intent goes straight to the service's onStartCommand, in the order it was
        // sent.
        if (run) service.get().onStartCommand(it, 0, 0)
        "${it.action!!.substringAfterLast('.')} ${it.getStringExtra("requestId")}"
    }.also { idle() }

    private fun broadcast(action: String, model: PostUploadModel?, extras: Intent.() -> Unit = {}) {
        // The model travels under the postUploadModel extra, and extras adds anything else. The
        // action is the common prefix plus the given suffix.
        app.sendBroadcast(Intent("jp.naver.line.androif.common.$action").apply { model?.let { putExtra("postUploadModel", it) } }.apply(extras))
        idle()
    }

    private fun model(id: String, status: UploadStatus) = PostUploadModel(id, "text", emptyList()).apply { this.status = status }

    @Test
    fun attachRestoresTheSavedQueueMarkingActiveEntriesInterrupted() {
        // The entries are saved as PROGRESS, WAITING and FAILED_FILE_SIZE. On attach only the
        // WAITING entry keeps its status, and the other two come back INTERRUPTED.
        store.save(arrayListOf(model("a1", UploadStatus.PROGRESS), model("a2", UploadStatus.WAITING), model("a3", UploadStatus.FAILED_FILE_SIZE)))
        val uploader = attached(fresh = true)
        assertEquals(listOf("added a1 INTERRUPTED", "added a2 WAITING", "added a3 INTERRUPTED"), events)
        // The head entry a1 carries the common background failure message.
        assertEquals(app.getString(R.string.timeline_write_background_fail_common), uploader.peek()!!.errorMessage)
    }

    @Test
    fun savedUploadsStayAheadOfOneQueuedWhileTheyLoad() {
        store.save(arrayListOf(model("k1", UploadStatus.WAITING), model("k2", UploadStatus.WAITING)))
        val gate = CountDownLatch(1)
        // The gate occupies the executor, so the attach below has its load wait behind it, and n1
        // is enqueued before the saved entries arrive.
        UploadFilterHolder.DEFAULT.execute { gate.await() } // holds the load back
        val uploader = TimelinePostUploader().apply { attach(app) }
        uploader.enqueue(model("n1", UploadStatus.WAITING))
        gate.countDown()
        // attached() is used for its wait on the same executor and its looper drain. The saved k1
        // and k2 still end up ahead of n1, both in the store and at the head of the queue.
        attached()
        assertEquals(listOf("k1", "k2", "n1"), store.load()!!.map { it.requestId })
        assertEquals("k1", uploader.peek()!!.requestId)
    }

    @Test
    fun enqueuedPostGoesUpAndOneWithAMissingFileFails() {
        val uploader = attached()
        val photo = File(app.filesDir, "photo.jpg").apply { writeBytes(ByteArray(8)) }
        // Enqueueing a FAILED model resets it to WAITING, as the saved store shows.
        uploader.enqueue(PostUploadModel("e1", "hello", listOf(MediaItem(photo.path))).apply { status = UploadStatus.FAILED })
        assertEquals(UploadStatus.WAITING, store.load()!!.single().status)
        // Enqueue sends a PUSH intent. Running it lets the service take the single photo through
        // each stage, and every stage is reported back to the observer.
        assertEquals(listOf("PUSH e1"), sent(run = true))
        assertEquals(listOf("added e1 WAITING", "started e1", "pending ${photo.path}", "item ${photo.path}", "progress 100", "media e1", "completed e1 hello"), events)
        // After completion the entry leaves both the queue and the store.
        assertTrue(uploader.isIdle() && store.load()!!.isEmpty())

        // gone.jpg is never written, so the service fails e2 with the file failure message, and
        // the entry stays at the head and in the store as FAILED.
        uploader.enqueue(PostUploadModel("e2", "bye", listOf(MediaItem(File(app.filesDir, "gone.jpg").path))))
        sent(run = true)
        assertEquals("failed e2 ${app.getString(R.string.timeline_write_background_fail_file)}", events.last())
        assertEquals(UploadStatus.FAILED, uploader.peek()!!.status)
        assertEquals(UploadStatus.FAILED, store.load()!!.single().status)
    }

    @Test
    fun pauseResumeRetryAndCancelSendTheirIntents() {
        val uploader = attached()
        // Pause and resume for an id that is not queued send nothing.
        uploader.pause("c1")
        uploader.resume("c1")
        assertEquals(emptyList<String>(), sent())
        uploader.enqueue(model("c1", UploadStatus.WAITING))
        uploader.pause("c1")
        // Intents go out in call order, and the paused upload reports only its addition.
        assertEquals(listOf("PUSH c1", "PAUSE_POST_UPLOAD c1"), sent(run = true))
        assertEquals(listOf("added c1 WAITING"), events)
        uploader.resume("c1")
        assertEquals(listOf("RESUME_POST_UPLOAD c1"), sent(run = true))
        // Resuming lets the upload run through to completion.
        assertEquals("completed c1 text", events.last())

        uploader.enqueue(model("r1", UploadStatus.WAITING))
        uploader.enqueue(model("r2", UploadStatus.WAITING))
        // sent() without run consumes the PUSH intents so later checks see only new ones.
        sent()
        uploader.retry("unknown")
        uploader.retry("r2")
        // With the service not listed as running, these retries yield PUSH intents for r1 and r2
        // and no RETRY.
        assertEquals(listOf("PUSH r1", "PUSH r2"), sent())
        // Listing the service as running in the shadow ActivityManager makes retry send RETRY for
        // the given id.
        val running = ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, TimelineWritePostUploadService::class.java) }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(running))
        uploader.retry("r1")
        assertEquals(listOf("RETRY r1"), sent())
        uploader.cancel("r1")
        uploader.cancel("unknown")
        // Cancel sends DELETE even for an unknown id, but only r1's deletion reaches the observer,
        // and r2 stays saved.
        assertEquals(listOf("DELETE r1", "DELETE unknown"), sent(run = true))
        assertEquals("deleted r1", events.last())
        assertEquals(listOf("r2"), store.load()!!.map { it.requestId })
    }

    @Test
    fun aBroadcastWaitsWhileAQueueMethodHoldsTheQueue() {
        val uploader = attached()
        uploader.enqueue(model("w1", UploadStatus.WAITING))
        sent()
        val locked = CountDownLatch(1)
        val delivered = CountDownLatch(1)
        var headSeenUnderLock: String? = null
        // The other thread takes the uploader's monitor and then waits for delivered, for at most
        // 500 ms, before peeking at the head.
        val other = Thread {
            synchronized(uploader) { locked.countDown(); delivered.await(500, TimeUnit.MILLISECONDS); headSeenUnderLock = uploader.peek()?.requestId }
        }.apply { start() }
        // Waiting on locked ensures the monitor is held before the broadcast goes out.
        locked.await()
        broadcast("POST_UPLOAD_DELETED", null) { putExtra("requestId", "w1") }
        delivered.countDown()
        other.join()
        // The thread still saw w1 at the head, so the delete broadcast blocked until the 500 ms
        // wait ran out and released the monitor, and only then emptied the queue.
        assertEquals("w1", headSeenUnderLock)
        assertTrue(uploader.isIdle())
    }

    @Test
    fun failureMessagesAndTheOtherBroadcasts() {
        val uploader = attached()
        uploader.enqueue(model("b1", UploadStatus.WAITING))
        sent()
        // Each failure maps to a message: a video size error to the video size text, a server
        // exception to its own message, and any other exception to the common failure text.
        val failures = listOf(VideoSizeException("big"), TimelineServerException("Server says no."), IllegalStateException())
        val messages = failures.map { e -> broadcast("POST_UPLOAD_FAILED", model("b1", UploadStatus.FAILED)) { putExtra("exception", e) }; events.last() }
        val string = { id: Int -> "failed b1 " + app.getString(id) }
        val expected = listOf(string(R.string.timeline_write_popupdesc_videosizeerror), "failed b1 Server says no.", string(R.string.timeline_write_background_fail_common))
        assertEquals(expected, messages)
        // With no active network, the FileNotFoundException yields the network failure message.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        broadcast("POST_UPLOAD_FAILED", model("b1", UploadStatus.FAILED)) { putExtra("exception", FileNotFoundException()) }
        assertEquals(string(R.string.timeline_write_background_fail_network), events.last())
        events.clear()

        broadcast("POST_UPLOAD_FAILED", model("b1", UploadStatus.STARTED)) // no exception: entry kept as it was
        // Broadcasts that lack what a callback needs produce no event: this one has no model, the
        // first pending one has no media item, and the item-started one carries a string instead
        // of a MediaItem. Progress without a value reports 0.
        broadcast("POST_UPLOAD_STARTED", null)
        broadcast("ACTION_POST_UPLOAD_MEDIA_ITEM_PENDING", model("b1", UploadStatus.MEDIA_PENDING))
        broadcast("ACTION_POST_UPLOAD_MEDIA_ITEM_PENDING", model("b1", UploadStatus.MEDIA_PENDING)) { putExtra("postMediaItem", MediaItem("v.mp4")) }
        broadcast("POST_UPLOAD_MEDIA_ITEM_STARTED", model("b1", UploadStatus.PROGRESS)) { putExtra("postMediaItem", "v.mp4") }
        broadcast("POST_UPLOAD_PROGRESS", model("b1", UploadStatus.PROGRESS))
        // The pending broadcasts set the head to MEDIA_PENDING, and the later PROGRESS models
        // leave it there.
        assertEquals(UploadStatus.MEDIA_PENDING, uploader.peek()!!.status)
        broadcast("POST_UPLOAD_DELETED", null) { putExtra("requestId", "unknown") }
        // A resultPost that is not a post is passed on as null, and completion still empties the
        // queue.
        broadcast("POST_UPLOAD_COMPLETED", model("b1", UploadStatus.PROGRESS)) { putExtra("resultPost", "not a post") }
        assertEquals(listOf("pending v.mp4", "progress 0", "completed b1 null"), events)
        assertTrue(uploader.isIdle())
    }
}
