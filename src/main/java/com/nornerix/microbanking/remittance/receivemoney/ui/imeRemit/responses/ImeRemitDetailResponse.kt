/*
 * Holds the lookup reply, whose details field defaults to null when absent, and the remittance it
 * carries as nine nullable strings. ImeRemitDetails implements Parcelable by hand: writeToParcel
 * writes the nine fields in declaration order, and the private constructor reads them back in that
 * same order.
 */
package com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses

import android.os.Parcel
import android.os.Parcelable

/**
 * Reply to an IME control-number lookup.
 */
class ImeRemitDetailResponse(val details: ImeRemitDetails? = null)

/**
 * A pending IME remittance; handed to the detail screen with Parcels.wrap.
 */
class ImeRemitDetails(
    val controlNo: String? = null,
    val senderName: String? = null,
    val senderMobile: String? = null,
    val senderAddress: String? = null,
    val receiverName: String? = null,
    val receiverMobile: String? = null,
    val receiverAddress: String? = null,
    val payoutAmount: String? = null,
    val currency: String? = null
) : Parcelable {

    /**
     * The read order must match the list in writeToParcel exactly; swapping two entries would move
     * one field's value into another, such as senderMobile into senderName.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readString()
    )

    /**
     * writeString accepts null, so absent fields come back as null after the round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        listOf(
            controlNo, senderName, senderMobile, senderAddress, receiverName, receiverMobile,
            receiverAddress, payoutAmount, currency
        ).forEach { dest.writeString(it) }
    }

    override fun describeContents() = 0

    /**
     * Named CREATOR so that Android finds the static creator field the Parcelable contract
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<ImeRemitDetails> {
        override fun createFromParcel(parcel: Parcel) = ImeRemitDetails(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ImeRemitDetails>(size)
    }
}
