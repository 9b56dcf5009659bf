/*
 * A latitude and longitude that can be carried in a Parcel. writeToParcel writes latitude then
 * longitude, and CREATOR reads them back in that same order, so the two must change together.
 */
package geo

import android.os.Parcel
import android.os.Parcelable

/** A shared map location. */
data class Location(val latitude: Double, val longitude: Double) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Location> {
            override fun createFromParcel(p: Parcel) = Location(p.readDouble(), p.readDouble())

            override fun newArray(size: Int) = arrayOfNulls<Location>(size)
        }
    }
}
