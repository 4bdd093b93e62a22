/*
 * Rebuilds ProductList instances from a Parcel through ProductList's Parcel constructor and
 * allocates ProductList arrays.
 */
package com.evrorex.workout.fitness.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ProductListCreator implements Parcelable.Creator<ProductList> {
    @Override
    public ProductList createFromParcel(Parcel in) {
        return new ProductList(in);
    }

    @Override
    public ProductList[] newArray(int size) {
        return new ProductList[size];
    }
}
