/*
 * Holds one authorized third-party platform entry (client type, icon, time, name, status, widget
 * URL and platform code) and lets it be passed between Android components as a Parcelable. The
 * no-argument constructor and the setters let the business layer fill instances, while the Parcel
 * constructor and writeToParcel must agree field by field.
 */
package com.calverex.smart.speech.skill.auth.manager.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class AuthPlatFormsBean implements Parcelable {

    private String clientType;
    private String icon;
    private long time;
    private String platformName;
    private int status;
    private String widgetUrl;
    private String platformCode;

    public AuthPlatFormsBean() {
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getWidgetUrl() {
        return widgetUrl;
    }

    public void setWidgetUrl(String widgetUrl) {
        this.widgetUrl = widgetUrl;
    }


    /**
     * The read order must match writeToParcel exactly: clientType, icon, time, platformName,
     * status, widgetUrl, platformCode. A new field has to be added at the same position in both
     * methods, or every later field is read from the wrong bytes.
     */
    public AuthPlatFormsBean(Parcel in) {
        clientType = in.readString();
        icon = in.readString();
        time = in.readLong();
        platformName = in.readString();
        status = in.readInt();
        widgetUrl = in.readString();
        platformCode = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel; createFromParcel simply
     * delegates to the Parcel constructor.
     */
    public static final Creator<AuthPlatFormsBean> CREATOR = new Creator<AuthPlatFormsBean>() {
        @Override
        public AuthPlatFormsBean createFromParcel(Parcel in) {
            return new AuthPlatFormsBean(in);
        }

        @Override
        public AuthPlatFormsBean[] newArray(int size) {
            return new AuthPlatFormsBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clientType);
        dest.writeString(icon);
        dest.writeLong(time);
        dest.writeString(platformName);
        dest.writeInt(status);
        dest.writeString(widgetUrl);
        dest.writeString(platformCode);
    }
}
