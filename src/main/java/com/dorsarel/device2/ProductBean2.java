/*
 * Describes a product by key and name plus two maps of SchemaBean2 entries, and parcels them as
 * two strings followed by two maps. The Parcel constructor reads them in the write order and
 * replaces the empty HashMaps set by the field initializers with whatever ParcelUtils.readMap
 * returns.
 */
package com.dorsarel.device2;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorsarel.support.ParcelUtils;

import java.util.HashMap;
import java.util.Map;

public class ProductBean2 implements Parcelable {

    public String productKey;
    public String productName;
    /**
     * Initialized empty so that a bean built with the no-arg constructor has non-null maps to
     * fill.
     */
    public Map<String, SchemaBean2> schemas = new HashMap<>();
    public Map<String, SchemaBean2> dpSchemas = new HashMap<>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productKey);
        dest.writeString(productName);
        // Each SchemaBean2 value goes through writeValue as a Parcelable, so SchemaBean2's CREATOR
        // is needed again when the map is read back.
        dest.writeMap(schemas);
        dest.writeMap(dpSchemas);
    }

    public ProductBean2() {
    }

    public static final Creator<ProductBean2> CREATOR = new Creator<ProductBean2>() {
        @Override
        public ProductBean2 createFromParcel(Parcel source) {
            return new ProductBean2(source);
        }

        @Override
        public ProductBean2[] newArray(int size) {
            return new ProductBean2[size];
        }
    };

    public ProductBean2(Parcel in) {
        productKey = in.readString();
        productName = in.readString();
        this.schemas = ParcelUtils.readMap(in);
        this.dpSchemas = ParcelUtils.readMap(in);
    }
}
