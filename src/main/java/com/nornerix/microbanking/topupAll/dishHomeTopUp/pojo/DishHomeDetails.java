/*
 * Wraps the parsed customer response and a flat string map from the same JSON, both bound by Gson.
 * It parcels them in a fixed order: the nested response first as a Parcelable, then the map as a
 * Serializable.
 */
package com.nornerix.microbanking.topupAll.dishHomeTopUp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class DishHomeDetails implements Parcelable {

    public static final Parcelable.Creator<DishHomeDetails> CREATOR = new Parcelable.Creator<DishHomeDetails>() {
        @Override
        public DishHomeDetails createFromParcel(Parcel source) {
            return new DishHomeDetails(source);
        }

        @Override
        public DishHomeDetails[] newArray(int size) {
            return new DishHomeDetails[size];
        }
    };
    @SerializedName("hashMapResponse")
    @Expose
    private DisHomeHasmapResponse hashMapResponse;
    @SerializedName("hashResponse")
    @Expose
    private HashMap<String, String> hashResponse;

    protected DishHomeDetails(Parcel in) {
        // readParcelable needs this class loader to find DisHomeHasmapResponse's CREATOR. This
        // read must come before the map read to match writeToParcel.
        hashMapResponse = in.readParcelable(DisHomeHasmapResponse.class.getClassLoader());
        // The cast to HashMap is checked at runtime, but its String key and value types are not.
        hashResponse = (HashMap<String, String>) in.readSerializable();
    }

    public DisHomeHasmapResponse getHashMapResponse() {
        return hashMapResponse;
    }

    public void setHashMapResponse(DisHomeHasmapResponse hashMapResponse) {
        this.hashMapResponse = hashMapResponse;
    }

    public HashMap<String, String> getHashResponse() {
        return hashResponse;
    }

    public void setHashResponse(HashMap<String, String> hashResponse) {
        this.hashResponse = hashResponse;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(hashMapResponse, flags);
        // HashMap is Serializable, so the whole map, including its entries, goes into the parcel
        // in one call.
        dest.writeSerializable(hashResponse);
    }
}
