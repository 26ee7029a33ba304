/*
 * Gson sets details by field from the details key, so it stays null when the key is absent.
 */
package com.nornerix.microbanking.topupAll.dishHomeTopUp.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to the DishHome subscriber lookup: the subscriber's details with their packages.
 */
public class DishHomeItemModel {

    @SerializedName("details")
    @Expose
    private DishHomeDetails details;

    public DishHomeDetails getDetails() {
        return details;
    }
}
