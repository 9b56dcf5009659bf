package jp.naver.line.androif

import android.app.Application
import android.content.Context

/** The app's Application: holds what the app's parts read from it. */
class LineApplication : Application() {
    // ---- processors ----

    // ---- app/upgrade/task ----

    // ---- timeline uploader ----
    /** The queue of timeline post uploads; attached in onCreate so saved uploads come back at start. */
    val timelinePostUploader = com.linecorp.line.timeline.write.impl.uploader.TimelinePostUploader()

    override fun onCreate() {
        super.onCreate()
        instance = this
        // ---- processors ----

        // ---- app/addfriend/external ----

        // ---- app/ui/lazy ----

        // ---- app/upgrade/task ----

        // ---- chathistory ----

        // ---- timeline uploader ----
        timelinePostUploader.attach(this)

    }

    companion object {
        lateinit var instance: LineApplication

        fun from(context: Context): LineApplication = context.applicationContext as LineApplication
    }
}
