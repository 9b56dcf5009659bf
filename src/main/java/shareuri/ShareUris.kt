package shareuri

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import uriutil.UriNormalizer
import java.io.File

/** Copies shared content into the app's cache, and sorts shared uris by media type. */
object ShareUris {
    /** Copies the uri's content into a new cache file named prefix...suffix and returns the copy's uri. */
    fun copyToCache(context: Context, uri: Uri, suffix: String, prefix: String?): Uri {
        val file = File.createTempFile(prefix ?: "share", suffix, context.cacheDir)
        context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        return Uri.fromFile(file)
    }

    /** Copies with the extension of the given mime type; throws when the content can't be read. */
    fun copyVideoToCache(context: Context, uri: Uri, mimeType: String?): Uri {
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        return copyToCache(context, uri, if (extension == null) ".bin" else ".$extension", null)
    }

    /** With a read grant each image is copied into the cache, otherwise its uri is normalized. */
    fun copyAll(context: Context, intent: Intent, uris: ArrayList<Uri>): List<Uri> =
        if (intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0) {
            uris.map { copyToCache(context, it, ".png", null) }
        } else {
            uris.map { UriNormalizer.normalize(it) }
        }

    /** Key 0 holds the images, 1 the videos and 2 any other uri. */
    fun groupByMediaType(context: Context, uris: ArrayList<Uri>): Map<Int, List<Uri>> = uris.groupBy {
        val type = context.contentResolver.getType(it)
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(it.toString()))
            ?: ""
        when {
            type.startsWith("image/") -> 0
            type.startsWith("video/") -> 1
            else -> 2
        }
    }
}
