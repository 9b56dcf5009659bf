/*
 * Carries a chat id and an album id through a Parcel. writeToParcel writes the string and then the
 * long, and CREATOR reads them back in that same order, which must stay matched.
 */
package com.linecorp.line.album.data.model

import android.os.Parcel
import android.os.Parcelable

/** An album of a chat, shared to another chat. */
data class ShareAlbumContent(val chatId: String, val albumId: Long) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(chatId)
        dest.writeLong(albumId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShareAlbumContent> {
            // The !! throws when the parcel holds a null string where chatId should be.
            override fun createFromParcel(p: Parcel) = ShareAlbumContent(p.readString()!!, p.readLong())

            override fun newArray(size: Int) = arrayOfNulls<ShareAlbumContent>(size)
        }
    }
}
