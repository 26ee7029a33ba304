/*
 * A remittance record that crosses screens as a Parcel. writeToParcel writes the twelve strings in
 * one fixed order, and the private constructor reads them back in that same order. A field that is
 * added or moved must change both lists in the same way, or values land in the wrong properties.
 */
package com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * A pending remittance as the bank reports it; handed to the detail screen with Parcels.wrap.
 */
class SamsaraRemitDetails(
    val refno: String? = null,
    val payoutamt: String? = null,
    val sendername: String? = null,
    val sendermobile: String? = null,
    val sendercity: String? = null,
    val sendercountry: String? = null,
    val receivername: String? = null,
    val receivermobile: String? = null,
    val receivercity: String? = null,
    val receivercountry: String? = null,
    val agentsessionid: String? = null,
    val paytokenid: String? = null
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null, so absent fields come back as null after the round trip.
        listOf(
            refno, payoutamt, sendername, sendermobile, sendercity, sendercountry,
            receivername, receivermobile, receivercity, receivercountry, agentsessionid, paytokenid
        ).forEach { dest.writeString(it) }
    }

    override fun describeContents() = 0

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
     * when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<SamsaraRemitDetails> {
        override fun createFromParcel(parcel: Parcel) = SamsaraRemitDetails(parcel)
        override fun newArray(size: Int) = arrayOfNulls<SamsaraRemitDetails>(size)
    }
}
