/*
 * Carries one ICE server entry (user, password, address, port and a turn flag) and passes it
 * between Android components as a Parcelable; it is also Serializable.
 */
package com.welveto.custom.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.brirolin.base.toolkit.NotProguard;

import java.io.Serializable;

@NotProguard
public class RtcIceServer implements Parcelable, Serializable {

    public String user;
    public String pass;
    public String ip;
    public int port;
    public int is_turn;


    @Override
    public String toString() {
        return "RtcIceServer{" +
                "user='" + user + '\'' +
                ", pass='" + pass + '\'' +
                ", ip='" + ip + '\'' +
                ", port=" + port +
                ", is_turn=" + is_turn +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order user, pass, ip, port, is_turn must match the read order in the Parcel
        // constructor; changing one side alone shifts every later field.
        dest.writeString(this.user);
        dest.writeString(this.pass);
        dest.writeString(this.ip);
        dest.writeInt(this.port);
        dest.writeInt(this.is_turn);
    }

    /**
     * Leaves the strings null and the ints 0 until the public fields are set.
     */
    public RtcIceServer() {
    }

    /**
     * Called through CREATOR and reads fields in exactly the order writeToParcel writes them.
     */
    public RtcIceServer(Parcel in) {
        this.user = in.readString();
        this.pass = in.readString();
        this.ip = in.readString();
        this.port = in.readInt();
        this.is_turn = in.readInt();
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances, and newArray only
     * allocates an array of nulls.
     */
    public static final Parcelable.Creator<RtcIceServer> CREATOR = new Parcelable.Creator<RtcIceServer>() {
        @Override
        public RtcIceServer createFromParcel(Parcel source) {
            return new RtcIceServer(source);
        }

        @Override
        public RtcIceServer[] newArray(int size) {
            return new RtcIceServer[size];
        }
    };
}
