/*
 * Fare row that writes itself to a Parcel and is rebuilt by CREATOR, so it can be passed between
 * Android components.
 */
package com.nornerix.microbanking.cablecar.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * One fare of a trip type. count is how many travellers of this type the user picked.
 */
class ListOfTicket(
    var count: Int = 0,
    val price: Double = 0.0,
    val passengerTypeDesc: String? = null,
    val passengerType: String? = null,
    val tripType: String? = null
) : Parcelable {

    /**
     * Reads in the same order writeToParcel writes: an int, a double, then three strings. Changing
     * either order alone corrupts the rebuilt object.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(), parcel.readDouble(), parcel.readString(), parcel.readString(), parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(count)
        dest.writeDouble(price)
        dest.writeString(passengerTypeDesc)
        dest.writeString(passengerType)
        dest.writeString(tripType)
    }

    override fun describeContents() = 0

    /**
     * Named CREATOR so that the class exposes the static CREATOR field that Parcel looks up to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<ListOfTicket> {
        override fun createFromParcel(parcel: Parcel) = ListOfTicket(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ListOfTicket>(size)
    }
}
