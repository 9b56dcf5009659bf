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
        service.ServiceLocator.register(qrcode.QrCodeReader.KEY, qrcode.QrCodeReader())
        service.ServiceLocator.register(serverprofile.ServerProfileSettings.KEY, serverprofile.ServerProfileSettings())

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
