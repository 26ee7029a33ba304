/*
 * Carries one service's display name, routing identifier, icon file name and field label, and
 * passes between screens as a Parcelable. The Parcel constructor reads the four strings in the
 * order writeToParcel writes them, and CREATOR exposes that constructor to the platform.
 * MainActivity routes on uniqueIdentifier and shows service as both the button text and the
 * back-stack title.
 */
package com.nornerix.microbanking.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A payable service shown on the home screen. icon is a file name under
 * BASE_URL + "mbank/serviceIcon/"; labelName is the hint of the customer-id field.
 */
public class ServiceDetail implements Parcelable {

    public static final Creator<ServiceDetail> CREATOR = new Creator<ServiceDetail>() {
        @Override
        public ServiceDetail createFromParcel(Parcel in) {
            return new ServiceDetail(in);
        }

        @Override
        public ServiceDetail[] newArray(int size) {
            return new ServiceDetail[size];
        }
    };

    private String service;
    /**
     * Matched by exact string in MainActivity's switch; a value that matches no case opens the
     * remittance screen.
     */
    private String uniqueIdentifier;
    private String icon;
    /**
     * Null for entries without a customer-id field, such as the cable car entry; writeString and
     * readString carry the null across.
     */
    private String labelName;

    public ServiceDetail(String service, String uniqueIdentifier, String icon, String labelName) {
        this.service = service;
        this.uniqueIdentifier = uniqueIdentifier;
        this.icon = icon;
        this.labelName = labelName;
    }

    protected ServiceDetail(Parcel in) {
        // The order must match writeToParcel: service, uniqueIdentifier, icon, labelName.
        service = in.readString();
        uniqueIdentifier = in.readString();
        icon = in.readString();
        labelName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(service);
        dest.writeString(uniqueIdentifier);
        dest.writeString(icon);
        dest.writeString(labelName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getUniqueIdentifier() {
        return uniqueIdentifier;
    }

    public void setUniqueIdentifier(String uniqueIdentifier) {
        this.uniqueIdentifier = uniqueIdentifier;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }
}
