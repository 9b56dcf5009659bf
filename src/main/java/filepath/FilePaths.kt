package filepath

import android.content.Context
import android.net.Uri

/**
 * The file path behind a uri: a file uri's own path, a content uri's data column or "" when the
 * provider gives none; null for any other uri.
 */
object FilePaths {
    fun resolve(context: Context, uri: Uri): String? = when (uri.scheme) {
        "file" -> uri.path
        "content" -> context.contentResolver.query(uri, arrayOf("_data"), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: ""
        else -> null
    }
}
