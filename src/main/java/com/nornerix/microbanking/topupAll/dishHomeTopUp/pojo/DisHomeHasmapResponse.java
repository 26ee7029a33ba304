/*
 * Holds a DishHome customer's detail fields, which Gson parses from JSON by binding each field to
 * the key in its SerializedName. As a Parcelable, it can travel between Android components. The
 * Parcel constructor must read exactly what writeToParcel writes: fifteen scalar fields in
 * declaration order, then the package list. The four boxed numbers can be null, so each is
 * preceded by a presence byte. The getters and setters only read and write the fields.
 */
package com.nornerix.microbanking.topupAll.dishHomeTopUp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DisHomeHasmapResponse implements Parcelable {

    /**
     * Android rebuilds instances through this static CREATOR, and createFromParcel delegates to
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<DisHomeHasmapResponse> CREATOR = new Parcelable.Creator<DisHomeHasmapResponse>() {
        @Override
        public DisHomeHasmapResponse createFromParcel(Parcel source) {
            return new DisHomeHasmapResponse(source);
        }

        @Override
        public DisHomeHasmapResponse[] newArray(int size) {
            return new DisHomeHasmapResponse[size];
        }
    };
    @SerializedName("response_code")
    @Expose
    private Integer responseCode;
    /**
     * package is a reserved word in Java, so the underscore name carries the JSON key package.
     */
    @SerializedName("package")
    @Expose
    private String _package;
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    @SerializedName("expiry_date")
    @Expose
    private String expiryDate;
    @SerializedName("zone")
    @Expose
    private String zone;
    @SerializedName("district")
    @Expose
    private String district;
    @SerializedName("customer_type")
    @Expose
    private String customerType;
    @SerializedName("customer_status")
    @Expose
    private String customerStatus;
    @SerializedName("customer_id")
    @Expose
    private Integer customerId;
    @SerializedName("customer_class")
    @Expose
    private String customerClass;
    @SerializedName("isp_customer_id")
    @Expose
    private String ispCustomerId;
    /**
     * Unlike the Integer fields, this is a Double, so it is written with writeDouble and read with
     * readDouble.
     */
    @SerializedName("yearly_price")
    @Expose
    private Double yearlyPrice;
    @SerializedName("session_id")
    @Expose
    private String sessionId;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * The key contains a space and capitals, and Gson fills the field only if the server's key
     * matches it exactly.
     */
    @SerializedName("Result Message")
    @Expose
    private String resultMessage;
    @SerializedName("packages")
    @Expose
    private List<PackageListModel> packages;

    /**
     * Reads in writeToParcel's order. Moving or adding a field on only one side misaligns every
     * later read.
     */
    protected DisHomeHasmapResponse(Parcel in) {
        // Presence byte: 0 means the writer held null and no int follows. Example: quantity 3 was
        // written as byte 1 then int 3, so the reader sees 1 and then reads 3.
        if (in.readByte() == 0) {
            responseCode = null;
        } else {
            responseCode = in.readInt();
        }
        _package = in.readString();
        if (in.readByte() == 0) {
            quantity = null;
        } else {
            quantity = in.readInt();
        }
        expiryDate = in.readString();
        zone = in.readString();
        district = in.readString();
        customerType = in.readString();
        customerStatus = in.readString();
        if (in.readByte() == 0) {
            customerId = null;
        } else {
            customerId = in.readInt();
        }
        customerClass = in.readString();
        ispCustomerId = in.readString();
        if (in.readByte() == 0) {
            yearlyPrice = null;
        } else {
            yearlyPrice = in.readDouble();
        }
        sessionId = in.readString();
        status = in.readString();
        resultMessage = in.readString();
        // The class loader lets the Parcel resolve PackageListModel while reading the list. A list
        // written as null reads back as null.
        packages = in.readArrayList(PackageListModel.class.getClassLoader());
    }

    public Integer getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(Integer responseCode) {
        this.responseCode = responseCode;
    }

    public String getPackage() {
        return _package;
    }

    public void setPackage(String _package) {
        this._package = _package;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getCustomerStatus() {
        return customerStatus;
    }

    public void setCustomerStatus(String customerStatus) {
        this.customerStatus = customerStatus;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public String getCustomerClass() {
        return customerClass;
    }

    public void setCustomerClass(String customerClass) {
        this.customerClass = customerClass;
    }

    public String getIspCustomerId() {
        return ispCustomerId;
    }

    public void setIspCustomerId(String ispCustomerId) {
        this.ispCustomerId = ispCustomerId;
    }

    public Double getYearlyPrice() {
        return yearlyPrice;
    }

    public void setYearlyPrice(Double yearlyPrice) {
        this.yearlyPrice = yearlyPrice;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public List<PackageListModel> getPackages() {
        return packages;
    }

    public void setPackages(List<PackageListModel> packages) {
        this.packages = packages;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unboxing a null Integer for writeInt would throw, so null is written as a lone 0 byte
        // and the value is skipped.
        if (responseCode == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(responseCode);
        }
        dest.writeString(_package);
        if (quantity == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(quantity);
        }
        dest.writeString(expiryDate);
        dest.writeString(zone);
        dest.writeString(district);
        dest.writeString(customerType);
        dest.writeString(customerStatus);
        if (customerId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(customerId);
        }
        dest.writeString(customerClass);
        dest.writeString(ispCustomerId);
        if (yearlyPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            // A present price costs nine bytes of payload, the flag byte plus the eight-byte
            // double, while null costs one.
            dest.writeDouble(yearlyPrice);
        }
        dest.writeString(sessionId);
        dest.writeString(status);
        dest.writeString(resultMessage);
        // writeList writes each element according to its runtime type, so each PackageListModel
        // goes in as a Serializable.
        dest.writeList(packages);
    }

    @Override
    public int describeContents() {
        // The object writes no file descriptors, so no content flags are reported.
        return 0;
    }
}
