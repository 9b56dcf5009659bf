/*
 * Dispatches talk-service Operations through the app's operation dispatcher and checks what each
 * handler leaves behind. Force sync fills the WorkManager queue. Friend requests update a counter
 * and a notification. Redirects park a desktop login or open or defer other URLs. User-id
 * registration matches replies to requests and maps failures to a kind. Outcome.Success.changed is
 * the flag most assertions read. State lives in app-wide singletons such as GeneralKeyValueDao,
 * PendingDesktopLogin and TalkServiceClient.
 */
package processors

import account.AccountState
import alerts.Notifier
import android.app.NotificationManager
import android.net.Uri
import android.os.Looper
import androidx.work.OutOfQuotaPolicy
import androidx.work.impl.WorkManagerImpl
import deeplink.DeepLinkLauncher
import desktoplogin.PendingDesktopLogin
import jp.naver.line.androif.LineApplication
import jp.naver.line.androif.R
import jp.naver.line.androif.activity.friendrequest.FriendRequestsListActivity
import jp.naver.line.androif.activity.setting.fragment.SettingsProfileIDFragment
import jp.naver.line.androif.bo.task.ForceSyncTaskWorker
import jp.naver.line.androif.db.generalkv.dao.GeneralKey
import jp.naver.line.androif.db.generalkv.dao.GeneralKeyValueDao
import jp.naver.line.androif.util.AppExecutors
import kotlinx.coroutines.runBlocking
import notification.NotificationId
import operation.OperationProcessor.Outcome
import operation.ProcessContext
import org.apache.thrift.transport.TTransportException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import profiledata.ProfileAttribute
import talkclient.TalkServiceClient
import talkservice.Operation
import talkservice.OperationType
import talkservice.ServerException

@RunWith(RobolectricTestRunner::class)
class OperationHandlersTest {
    /**
     * A getter, so each use reads the Application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication() as LineApplication

    private fun op(type: OperationType, main: String?, extra: String? = null, reqSeq: Int = 0) =
        Operation(type).apply { mainParam = main; extraParam = extra; this.reqSeq = reqSeq; revision = 7 }

    private fun dispatch(operation: Operation) = runBlocking { app.operations.dispatch(operation) }

    /**
     * The cast throws for a Failure outcome, so any test using this fails if the handler reports a
     * failure.
     */
    private fun changed(outcome: Outcome?) = (outcome as Outcome.Success).changed

    private fun nextOpened(): Uri? {
        // Waits for an empty background task, then runs the main looper, and then pops the next
        // activity start Robolectric recorded. The result is null when nothing was started.
        AppExecutors.background.submit {}.get()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(app).nextStartedActivity?.data
    }

    @Test
    fun forceSyncQueuesOneExpeditedRequestPerCategoryAndAction() {
        val queue = WorkManagerImpl.getInstance(app)
        assertTrue(changed(dispatch(op(OperationType.NOTIFIED_FORCE_SYNC, "3", "1"))))
        // The unique work name is built from the worker name, the category (mainParam) and the
        // action (extraParam): "3" and "1" give "ForceSyncTaskWorker:3:1".
        val request = queue.queued["ForceSyncTaskWorker:3:1"]!!
        assertEquals(ForceSyncTaskWorker::class.java.name, request.workSpec.workerClassName)
        assertTrue(request.workSpec.expedited)
        assertEquals(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST, request.workSpec.outOfQuotaPolicy)
        // The input keeps the revision as a Long and the category and action as Ints parsed from
        // the params.
        assertEquals(mapOf<String, Any>("revision" to 7L, "category" to 3, "actionType" to 1), request.workSpec.input.keyValueMap)
        // KEEP: the same pair again leaves the queued request in place.
        assertTrue(changed(dispatch(op(OperationType.NOTIFIED_FORCE_SYNC, "3", "1").apply { revision = 8 })))
        assertSame(request, queue.queued["ForceSyncTaskWorker:3:1"])
        // Missing, non-numeric or unknown params schedule nothing.
        for ((main, extra) in listOf("x3" to "1", "3" to "9", "99" to "1", null to "1", "3" to null)) {
            assertTrue(changed(dispatch(op(OperationType.NOTIFIED_FORCE_SYNC, main, extra))))
        }
        // Only the first pair ever reached the queue.
        assertEquals(setOf("ForceSyncTaskWorker:3:1"), queue.queued.keys)
    }

    @Test
    fun friendRequestCountsAndPostsOneNotificationUnlessSilent() {
        val manager = app.getSystemService(NotificationManager::class.java)!!
        val notifications = shadowOf(manager)
        assertTrue(changed(dispatch(op(OperationType.NOTIFIED_FRIEND_REQUEST, "u1"))))
        // Each request adds one to the new-request counter and stamps the receive time.
        assertEquals(1, GeneralKeyValueDao.getInt(GeneralKey.FRIEND_REQUESTS_NEW_FLAG))
        assertTrue(GeneralKeyValueDao.getLong(GeneralKey.FRIEND_REQUESTS_NEW_RECEIVE_TIME, 0) > 0)
        val posted = notifications.getNotification(NotificationId.NEW_FRIEND_REQUESTS.primaryId)
        assertEquals(app.getString(R.string.notified_friendRequests_user_noti_msg), shadowOf(posted).contentText)
        // Tapping the notification opens the friend request list.
        assertEquals(FriendRequestsListActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)
        assertTrue(changed(dispatch(op(OperationType.NOTIFIED_FRIEND_REQUEST, "u2"))))
        assertEquals(2, GeneralKeyValueDao.getInt(GeneralKey.FRIEND_REQUESTS_NEW_FLAG))
        // The second request reuses the same notification id, so one notification remains, while
        // the counter reaches 2.
        assertEquals(1, notifications.size())
        // PREVENT_NOTIFICATION: still counted, nothing posted.
        manager.cancelAll()
        assertTrue(changed(dispatch(op(OperationType.NOTIFIED_FRIEND_REQUEST, "u3").apply { silent = true })))
        assertEquals(3, GeneralKeyValueDao.getInt(GeneralKey.FRIEND_REQUESTS_NEW_FLAG))
        assertEquals(0, notifications.size())
    }

    @Test
    fun redirectParksDesktopLoginAndOpensOrQueuesOtherUrls() {
        // A desktop-login URL reports changed false. Its URL, the numeric request id from
        // extraParam and a receive time are stored in PendingDesktopLogin.
        assertFalse(changed(dispatch(op(OperationType.NOTIFIED_REDIRECT, "app://au/desktop/q1", "12"))))
        // The three fields are read together under the class lock.
        synchronized(PendingDesktopLogin::class.java) {
            assertEquals("app://au/desktop/q1", PendingDesktopLogin.url)
            assertEquals(12L, PendingDesktopLogin.requestId)
            assertTrue(PendingDesktopLogin.receivedAt > 0)
        }
        // Besides being parked, the desktop-login URL is opened.
        assertEquals(Uri.parse("app://au/desktop/q1"), nextOpened())
        // A non-numeric request id is parked as 0.
        dispatch(op(OperationType.NOTIFIED_REDIRECT, "app://au/lgn/sqp/q2", "abc"))
        assertEquals(0L, PendingDesktopLogin.requestId)
        assertEquals(Uri.parse("app://au/lgn/sqp/q2"), nextOpened())

        assertFalse(changed(dispatch(op(OperationType.NOTIFIED_REDIRECT, "https://example.org/a"))))
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Uri.parse("https://example.org/a"), opened.data)
        // Other URLs are opened with "redirect" as their origin extra.
        assertEquals("redirect", opened.getStringExtra(DeepLinkLauncher.EXTRA_ORIGIN))
        app.deferRedirects.set(true)
        dispatch(op(OperationType.NOTIFIED_REDIRECT, "https://example.org/b"))
        // While deferRedirects is set, URLs are queued on the app and nothing opens.
        assertEquals(listOf("https://example.org/b"), app.pendingRedirectUrls)
        assertNull(nextOpened())
        app.deferRedirects.set(false)
        runBlocking { UrlRedirectHandler(app, Notifier(), AccountState(false, false)).process(ProcessContext(), op(OperationType.NOTIFIED_REDIRECT, "https://example.org/c")) }
        runBlocking { UrlRedirectHandler(app, Notifier(), AccountState(true, true)).process(ProcessContext(), op(OperationType.NOTIFIED_REDIRECT, "app://au/desktop/q3", "5")) }
        // Neither AccountState built here opens the URL or parks the desktop login, since the
        // request id stays 0 and not 5.
        assertNull(nextOpened())
        assertEquals(0L, PendingDesktopLogin.requestId)
    }

    @Test
    fun aDeferredRedirectWithoutAUrlIsDropped() {
        app.deferRedirects.set(true)
        assertFalse(changed(dispatch(op(OperationType.NOTIFIED_REDIRECT, null))))
        // A null URL is dropped rather than queued, even while redirects are deferred.
        assertTrue(app.pendingRedirectUrls.isEmpty())
    }

    /**
     * Records each reported ID, counts completions and keeps the last failure passed to the
     * callback.
     */
    private class Recorder : SettingsProfileIDFragment.UserIdCallback {
        val reported = mutableListOf<String?>()
        var completed = 0
        var failure: Throwable? = null
        override fun onCompleted() { completed++ }
        override fun onFailed(error: Throwable) { failure = error }
    }

    @Test
    fun registeringAUserIdReportsItOnceInSingleShotMode() {
        val recorder = Recorder()
        val handler = RegisterUserIdHandler({ recorder.reported += it.attributes[ProfileAttribute.ID] }, "kumo.42", recorder)
        // send runs the handler and returns the request sequence its reply will carry.
        val reqSeq = runBlocking { app.operations.send(handler) }
        assertEquals(listOf("kumo.42"), recorder.reported)
        assertEquals(1, recorder.completed)
        // The operation answering the request goes back to the handler, which has reported already.
        assertTrue(changed(dispatch(op(OperationType.REGISTER_USERID, null, reqSeq = reqSeq))))
        assertEquals(listOf("kumo.42"), recorder.reported)
        assertNull(GeneralKeyValueDao.getString(GeneralKey.PROFILE_USER_ID))
        // Any other REGISTER_USERID operation goes to the app's handler, which stores the ID.
        assertTrue(changed(dispatch(op(OperationType.REGISTER_USERID, null))))
        // The ID stored is the one registered by the request above.
        assertEquals("kumo.42", GeneralKeyValueDao.getString(GeneralKey.PROFILE_USER_ID))
    }

    @Test
    fun registerUserIdFailuresReachTheCallerAndMapToTheirKind() {
        val client = TalkServiceClient.getInstance()
        val recorder = Recorder()
        val refused = ServerException("ID already taken")
        // The client throws each queued failure, one per call.
        client.failures.add(refused)
        runBlocking { app.operations.send(RegisterUserIdHandler({ recorder.reported += it.attributes[ProfileAttribute.ID] }, "taken", recorder)) }
        // The same exception object reaches onFailed. Nothing is reported and onCompleted is not
        // called.
        assertSame(refused, recorder.failure)
        assertEquals(0, recorder.completed)
        assertTrue(recorder.reported.isEmpty())

        client.failures.add(ServerException("profile unavailable"))
        val server = dispatch(op(OperationType.REGISTER_USERID, null)) as Outcome.Failure
        // A ServerException maps to SERVER.
        assertEquals(Outcome.FailureKind.SERVER, server.kind)
        val lost = TTransportException("connection reset")
        client.failures.add(lost)
        val network = dispatch(op(OperationType.REGISTER_USERID, null)) as Outcome.Failure
        assertEquals(Outcome.FailureKind.NETWORK, network.kind)
        // A TTransportException maps to NETWORK and is kept as the outcome's error.
        assertSame(lost, network.error)
        assertNull(GeneralKeyValueDao.getString(GeneralKey.PROFILE_USER_ID))
    }
}
