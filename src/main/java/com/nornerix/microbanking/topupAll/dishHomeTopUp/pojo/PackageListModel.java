/*
 * Carries one package offer parsed by Gson, which binds each boxed field to the JSON key in its
 * SerializedName. A key missing from the JSON leaves its field null.
 */
package com.nornerix.microbanking.topupAll.dishHomeTopUp.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of DisHomeHasmapResponse.packages. It is not Parcelable; the response parcels its
 * packages as Serializable.
 */
public class PackageListModel implements Serializable {

    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("price")
    @Expose
    private Double price;
    /**
     * Kept as the raw integer the server sends. Nothing here maps it to a unit of time.
     */
    @SerializedName("duration_type")
    @Expose
    private Integer durationType;
    @SerializedName("bonus")
    @Expose
    private Double bonus;
    /**
     * A boxed Boolean that is null when the key is absent, so callers must check for null before
     * using it in a condition.
     */
    @SerializedName("is_regular")
    @Expose
    private Boolean isRegular;
    /**
     * The integer the server sends under the key idx.
     */
    @SerializedName("idx")
    @Expose
    private Integer idx;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Integer getDurationType() {
        return durationType;
    }

    public void setDurationType(Integer durationType) {
        this.durationType = durationType;
    }

    public Double getBonus() {
        return bonus;
    }

    public void setBonus(Double bonus) {
        this.bonus = bonus;
    }

    public Boolean getIsRegular() {
        return isRegular;
    }

    public void setIsRegular(Boolean isRegular) {
        this.isRegular = isRegular;
    }

    public Integer getIdx() {
        return idx;
    }

    public void setIdx(Integer idx) {
        this.idx = idx;
    }

}
