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
        util.NotificationUtil.register(com.linecorp.rxeventbus.EventBus.KEY, com.linecorp.rxeventbus.EventBus())
        util.NotificationUtil.register(walletlocale.CacheDeviceLocaleDependency.KEY, walletlocale.CacheDeviceLocaleDependency(this))
        util.NotificationUtil.register(voomchannel.ChannelController.KEY, voomchannel.ChannelController())
        util.NotificationUtil.register(userprofile.ProfileProvider.KEY, userprofile.ProfileProvider())

        // ---- app/upgrade/task ----

        // ---- chathistory ----

        // ---- timeline uploader ----

    }

    companion object {
        lateinit var instance: LineApplication

        fun from(context: Context): LineApplication = context.applicationContext as LineApplication
    }
}
