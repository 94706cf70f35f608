// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.aistream.data;

public class StreamFile extends StreamData {
    public String filePath;
    public String fileName;
    public byte[] payload;
}
