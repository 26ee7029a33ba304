/*
 * Carries one provider's name, label and identifier between screens. The private parcel
 * constructor reads the three strings in the order writeToParcel writes them, so reordering only
 * one side swaps the fields.
 */
package com.nornerix.microbanking.remittance.remittanceServiceProvider.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A remittance provider as the home screen offers it: its name, the label of its control number
 * and the identifier that picks the request path. Parcelable, so Parcels.wrap carries it as it is.
 */
class RemittanceServiceDetail(
    val service: String?,
    val labelName: String?,
    val uniqueIdentifier: String?
) : Parcelable {

    private constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(service)
        dest.writeString(labelName)
        dest.writeString(uniqueIdentifier)
    }

    override fun describeContents() = 0

    /**
     * Named CREATOR so that it appears as the static CREATOR field that Parcelable unmarshalling
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<RemittanceServiceDetail> {
        override fun createFromParcel(parcel: Parcel) = RemittanceServiceDetail(parcel)
        override fun newArray(size: Int) = arrayOfNulls<RemittanceServiceDetail>(size)
    }
}
