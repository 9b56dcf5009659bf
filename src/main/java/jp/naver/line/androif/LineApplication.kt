package jp.naver.line.androif

import android.app.Application
import android.content.Context

/** The app's Application: holds what the app's parts read from it. */
class LineApplication : Application() {
    // ---- processors ----
    @JvmField val deferRedirects = java.util.concurrent.atomic.AtomicBoolean(false)
    @JvmField val pendingRedirectUrls: MutableList<String> = ArrayList()
    @JvmField val accountState = account.AccountState(true, false)
    lateinit var operations: operation.OperationDispatcher

    // ---- app/upgrade/task ----

    override fun onCreate() {
        super.onCreate()
        instance = this
        // ---- processors ----
        operations = operation.OperationDispatcher(listOf(
            processors.ForceSyncHandler(this),
            processors.FriendRequestHandler(this),
            processors.UrlRedirectHandler(this, alerts.Notifier(), accountState),
            processors.RegisterUserIdHandler { changes ->
                jp.naver.line.androif.db.generalkv.dao.GeneralKeyValueDao.putString(
                    jp.naver.line.androif.db.generalkv.dao.GeneralKey.PROFILE_USER_ID, changes.attributes[profiledata.ProfileAttribute.ID])
            }))

        // ---- app/addfriend/external ----

        // ---- app/ui/lazy ----

        // ---- app/upgrade/task ----

        // ---- chathistory ----

        // ---- timeline uploader ----

    }

    companion object {
        lateinit var instance: LineApplication

        fun from(context: Context): LineApplication = context.applicationContext as LineApplication
    }
}
