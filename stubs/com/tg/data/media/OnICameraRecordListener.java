// Stand-in for the camera SDK's recorded-audio callback.
package com.tg.data.media;

public interface OnICameraRecordListener {
    void onRecordData(byte[] data);
}
