package uriutil

import android.net.Uri

/** Brings a shared uri to its normal form (lower-case scheme). */
object UriNormalizer {
    fun normalize(uri: Uri): Uri = uri.normalizeScheme()
}
