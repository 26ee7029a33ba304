/*
 * Carries the customer's full name. Parceler reads the package-private field and rebuilds the
 * object through the annotated constructor.
 */
package com.nornerix.microbanking.profile.model;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * The customer's profile as the profile screen passes it on (Parceler).
 */
@Parcel
public class Details {
    String fullName;

    @ParcelConstructor
    public Details(String fullName) {
        this.fullName = fullName;
    }

    public String getFullName() {
        return fullName;
    }
}
