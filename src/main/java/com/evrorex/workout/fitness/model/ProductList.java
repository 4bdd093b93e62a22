/*
 * A shopping list made of strings in items plus an int count, which ShoppingListFragment
 * multiplies by 100 to key each item's checked state. It travels as a Parcelable, count first and
 * then items.
 */
package com.evrorex.workout.fitness.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ProductList implements Parcelable {
    public List<String> items;
    public int count;

    public ProductList() {
        this.items = new ArrayList<>();
        this.count = 0;
    }

    protected ProductList(Parcel in) {
        count = in.readInt();
        items = in.createStringArrayList();
    }

    public static final Creator<ProductList> CREATOR = new ProductListCreator();

    /**
     * Copies into a new ArrayList, so adding to or removing from one list leaves the other
     * unchanged; the strings themselves are shared.
     */
    public ProductList(ProductList src) {
        this.count = src.count;
        this.items = new ArrayList<>();
        this.items.addAll(src.items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        dest.writeStringList(items);
    }
}
