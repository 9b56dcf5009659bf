/*
 * Carries one avatar image's Uri and its optional extra through a Parcel; the Uri goes first, then
 * the extra, and CREATOR reads them in that order.
 */
package aiavatar

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/** One AI avatar image and the extra data it was made with. */
data class AIAvatarItem(val uri: Uri, val extra: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        Uri.writeToParcel(dest, uri)
        dest.writeString(extra)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AIAvatarItem> {
            // The extra may come back null, matching the nullable field.
            override fun createFromParcel(p: Parcel) = AIAvatarItem(Uri.CREATOR.createFromParcel(p), p.readString())

            override fun newArray(size: Int) = arrayOfNulls<AIAvatarItem>(size)
        }
    }
}
