/*
 * Describes one schema entry, identified by id and code with name, mode, type and property
 * strings, and parcels it field by field. writeToParcel and the Parcel constructor follow the same
 * nine-field sequence. The SchemaBean2 values in ProductBean2's maps are rebuilt through CREATOR.
 */
package com.dorsarel.device2;

import android.os.Parcel;
import android.os.Parcelable;

public class SchemaBean2 implements Parcelable {

    public String id;
    public String code;
    public String name;
    public String mode;
    public String type;
    /**
     * A nullable Boolean that keeps three states; writeValue/readValue carry null through a parcel
     * unchanged.
     */
    public Boolean passive;
    public String property;
    /**
     * Defaults to an empty string only for beans built with the no-arg constructor; the Parcel
     * constructor overwrites it with whatever was written, including null.
     */
    public String schemaType = "";
    public String iconName;


    @Override
    public String toString() {
        return "SchemaBean{" +
                "id='" + id + '\'' +
                ", code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", mode='" + mode + '\'' +
                ", type='" + type + '\'' +
                ", passive=" + passive +
                ", property='" + property + '\'' +
                ", schemaType='" + schemaType + '\'' +
                ", iconname='" + iconName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public SchemaBean2() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(mode);
        dest.writeString(type);
        dest.writeValue(passive);
        dest.writeString(property);
        dest.writeString(schemaType);
        dest.writeString(iconName);
    }

    public SchemaBean2(Parcel in) {
        id = in.readString();
        code = in.readString();
        name = in.readString();
        mode = in.readString();
        type = in.readString();
        passive = (Boolean) in.readValue(Boolean.class.getClassLoader());
        property = in.readString();
        schemaType = in.readString();
        iconName = in.readString();
    }

    public static final Creator<SchemaBean2> CREATOR = new Creator<SchemaBean2>() {
        @Override
        public SchemaBean2 createFromParcel(Parcel in) {
            return new SchemaBean2(in);
        }

        @Override
        public SchemaBean2[] newArray(int size) {
            return new SchemaBean2[size];
        }
    };
}
