package jp.naver.line.androif.settings

/** The app's settings. */
class Settings private constructor() {
    val obsoleteSettings = ObsoleteSettings()

    /** Settings kept from the app's older settings screen. */
    class ObsoleteSettings {
        /** Whether videos may be attached to messages. */
        var isVideoAttach = true
    }

    companion object {
        private val instance = Settings()

        fun getInstanceDeprecated(): Settings = instance
    }
}
