/*
 * Carries a set of avatar items and its title through a Parcel, writing the items and then the
 * title, and reading them back in the same order.
 */
package aiavatar

import android.os.Parcel
import android.os.Parcelable

/** A set of AI avatar images shared under one title. */
data class AIAvatarContent(val items: List<AIAvatarItem>, val title: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each item is written by its own writeToParcel, so reading rebuilds them with
        // AIAvatarItem.CREATOR.
        dest.writeTypedList(items)
        dest.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AIAvatarContent> {
            override fun createFromParcel(p: Parcel) =
                AIAvatarContent(p.createTypedArrayList(AIAvatarItem.CREATOR)!!, p.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<AIAvatarContent>(size)
        }
    }
}
