/*
 * Flags uris that resolve inside the app's data directory or whose content authority starts with
 * its package name.
 */
package permission

import android.content.Context
import android.net.Uri
import java.io.File

/** Rejects shared uris that point into the app's own private files. */
class PermissionChecker {
    /**
     * The trailing separator stops a sibling path from matching: with dataDir /data/x, /data/x/f
     * is unsafe but /data/xy/f is not.
     */
    fun isUnsafe(context: Context, uri: Uri): Boolean = when (uri.scheme?.lowercase()) {
        null, "file" -> uri.path?.let {
            File(it).canonicalPath.startsWith(File(context.applicationInfo.dataDir).canonicalPath + File.separator)
        } ?: false
        "content" -> uri.authority?.startsWith(context.packageName) == true
        else -> false
    }

    fun containsUnsafe(context: Context, uris: ArrayList<Uri>): Boolean = uris.any { isUnsafe(context, it) }
}
