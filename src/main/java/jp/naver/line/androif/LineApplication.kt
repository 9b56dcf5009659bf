package jp.naver.line.androif

import android.app.Application
import android.content.Context

/** The app's Application: holds what the app's parts read from it. */
class LineApplication : Application() {
    // ---- processors ----

    // ---- app/upgrade/task ----

    override fun onCreate() {
        super.onCreate()
        instance = this
        // ---- processors ----

        // ---- app/addfriend/external ----

        // ---- app/ui/lazy ----

        // ---- app/upgrade/task ----

        // ---- chathistory ----
        database.DatabaseManager.init(this)
        component.NotificationUtil.init(this)

        // ---- timeline uploader ----

    }

    companion object {
        lateinit var instance: LineApplication

        fun from(context: Context): LineApplication = context.applicationContext as LineApplication
    }
}
