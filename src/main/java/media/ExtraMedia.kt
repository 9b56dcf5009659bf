package media

import android.content.Intent

/** Media already kept on the server, named by its object id, that a share may carry instead of a file. */
data class ExtraMedia(val objectId: String) {
    companion object {
        const val EXTRA_OBJECT_ID = "extraMediaObjectId"

        fun fromIntent(intent: Intent): ExtraMedia? = intent.getStringExtra(EXTRA_OBJECT_ID)?.let(::ExtraMedia)
    }
}
