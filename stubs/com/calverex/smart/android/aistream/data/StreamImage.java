// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.aistream.data;

/** An image: a file to send, or its bytes with size and format (1 is JPEG). */
public class StreamImage extends StreamData {
    public String filePath;
    public byte[] payload;
    public int width;
    public int height;
    public int format;
}
