/*
 * Builds the app's shared objects once, when the process starts. The stores and account state are
 * created with the application and handed to the operation handlers, so every handler works on the
 * same instances. onCreate then registers services in the service locator, runs the upgrade tasks,
 * initialises the database and notifications, and last attaches the timeline uploader. The static
 * instance is set before any of this, because code such as GeneralKeyValueDao reaches the
 * application through it.
 */
package jp.naver.line.androif

import android.app.Application
import android.content.Context

/** The app's Application: holds what the app's parts read from it. */
class LineApplication : Application() {
    // ---- processors ----
    @JvmField val deferRedirects = java.util.concurrent.atomic.AtomicBoolean(false)
    /**
     * A plain list that is shared through this application object.
     */
    @JvmField val pendingRedirectUrls: MutableList<String> = ArrayList()
    /**
     * Passed to the redirect handler in onCreate.
     */
    @JvmField val accountState = account.AccountState(true, false)
    /**
     * Set only in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var operations: operation.OperationDispatcher
    /** The app's local chat store and sticker store, which the talk operations work on. */
    val chatStore = chatdata.ChatStore()
    /**
     * Read here only by the sticker-id use case given to the send-message handler.
     */
    val stickerStore = sticker.StickerStore()

    // ---- app/upgrade/task ----
    /** The upgrade tasks by the version that brought them (major * 10000 + minor * 100 + patch). */
    val upgradeTasks: java.util.SortedMap<Int, upgrade.AppUpgradeTask> = sortedMapOf(
        121300 to app.upgrade.task.AppUpgradeTaskV12_13_0(),
        140200 to app.upgrade.task.AppUpgradeTaskV14_2_0(),
        140400 to app.upgrade.task.PostUpgradeSyncTask(),
    )

    // ---- timeline uploader ----
    /** The queue of timeline post uploads; attached in onCreate so saved uploads come back at start. */
    val timelinePostUploader = com.linecorp.line.timeline.write.impl.uploader.TimelinePostUploader()

    /**
     * The steps run in this order: handlers, services, upgrade tasks, database, notifications,
     * uploader.
     */
    override fun onCreate() {
        super.onCreate()
        // Set right after super so every object built below that reads LineApplication.instance
        // finds it.
        instance = this
        // ---- processors ----
        operations = operation.OperationDispatcher(listOf(
            processors.ForceSyncHandler(this),
            processors.FriendRequestHandler(this),
            processors.UrlRedirectHandler(this, alerts.Notifier(), accountState),
            processors.RegisterUserIdHandler { changes ->
                jp.naver.line.androif.db.generalkv.dao.GeneralKeyValueDao.putString(
                    jp.naver.line.androif.db.generalkv.dao.GeneralKey.PROFILE_USER_ID, changes.attributes[profiledata.ProfileAttribute.ID])
            },
            processors.SEND_MESSAGE(chatStore, processors.RestoreCombinationStickerIdUseCase(stickerStore)),
            processors.RECEIVE_MESSAGE(chatStore),
            processors.LEAVE_ROOM(chatStore),
            processors.UPDATE_PROFILE(java.util.concurrent.ConcurrentHashMap()),
            processors.UPDATE_SERVICE_CHAT_NOTIFICATION_TEXT(this, chatStore),
            processors.NOTIFIED_ACCEPT_CHAT_INVITATION(this, chatStore),
            processors.NOTIFIED_INVITE_INTO_CHAT(chatStore),
            processors.NOTIFIED_REGISTER_USER(),
            processors.NOTIFIED_UPDATE_CHATROOMBGM(chatStore)))

        // ---- app/addfriend/external ----
        service.ServiceLocator.register(qrcode.QrCodeReader.KEY, qrcode.QrCodeReader())
        service.ServiceLocator.register(serverprofile.ServerProfileSettings.KEY, serverprofile.ServerProfileSettings())

        // ---- app/ui/lazy ----
        service.ServiceLocator.register(com.linecorp.rxeventbus.EventBus.KEY, com.linecorp.rxeventbus.EventBus())
        service.ServiceLocator.register(walletlocale.CacheDeviceLocaleDependency.KEY, walletlocale.CacheDeviceLocaleDependency(this))
        service.ServiceLocator.register(voomchannel.ChannelController.KEY, voomchannel.ChannelController())
        // Kept in a local so the tone profile lambda below reads the id from this same provider
        // each time it runs.
        val profiles = userprofile.ProfileProvider()
        service.ServiceLocator.register(userprofile.ProfileProvider.KEY, profiles)

        // ---- voip/tone ----
        service.ServiceLocator.register(voip.tone.VoIPToneModuleImpl.KEY, voip.tone.VoIPToneModuleImpl(
            toneserver.ToneServerClient(toneserver.ToneHttpExecutor()),
            tonestatus.ToneProfileProvider { tonestatus.ToneProfileProvider.Profile(profiles.profile.id) }))

        // ---- app/upgrade/task ----
        upgrade.runAppUpgradeTasks(this, upgradeTasks)

        // ---- chathistory ----
        database.DatabaseManager.init(this)
        component.NotificationUtil.init(this)

        // ---- timeline uploader ----
        timelinePostUploader.attach(this)

    }

    companion object {
        /**
         * Reading it before Application.onCreate has run throws.
         */
        lateinit var instance: LineApplication

        /**
         * Throws ClassCastException if the context's application is not a LineApplication.
         */
        fun from(context: Context): LineApplication = context.applicationContext as LineApplication
    }
}
