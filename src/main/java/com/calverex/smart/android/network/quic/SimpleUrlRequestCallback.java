/*
 * Collects one Cronet response into memory and hands it to a SimpleResponseCallback, sending
 * failures either to failed() or to downgradeToOkhttp(). onResponseStarted allocates a read buffer
 * and starts reading. Each onReadCompleted appends the chunk and asks for the next one, until
 * Cronet calls onSucceeded. onSucceeded passes the body on only for status 200 with a non-empty
 * body. The received bytes and the start time belong to the instance, so each request needs its
 * own callback object.
 */
package com.calverex.smart.android.network.quic;

import android.content.Context;
import android.text.TextUtils;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.NetworkUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.WritableByteChannel;

import okhttp3.HttpUrl;

import org.chromium.net.CronetException;
import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;

public class SimpleUrlRequestCallback extends UrlRequest.Callback {
    private static final String TAG = "Business QUIC SimpleUrlRequestCallback : ";
    /**
     * Grows with the whole response body. There is no size limit.
     */
    private ByteArrayOutputStream mBytesReceived = new ByteArrayOutputStream();
    /**
     * Wraps the stream so that ByteBuffer chunks can be written straight into it.
     */
    private WritableByteChannel mReceiveChannel = Channels.newChannel(this.mBytesReceived);
    private SimpleResponseCallback callback;
    /**
     * Set when the callback is constructed. The RequestTime in the success log is therefore
     * measured from construction.
     */
    private long mRequestStartTime = System.currentTimeMillis();
    private final Context context;

    public SimpleUrlRequestCallback(Context context, SimpleResponseCallback callback) {
        this.callback = callback;
        this.context = context;
    }

    private void downgradeToOkhttp(){
        callback.downgradeToOkhttp();
   }

    @Override
    public void onFailed(UrlRequest request, UrlResponseInfo info, CronetException error) {
        L.w(TAG, "onFailed, error is: " + error);
        try {
            if (info == null) {
                L.w(TAG, "urlResponseInfo is null");
                downgradeToOkhttp();
                return;
            }
            String url = info.getUrl();
            HttpUrl httpUrl = HttpUrl.parse(url);
            if (httpUrl != null) {
                url = httpUrl.host();
            }
            if (!NetworkUtil.networkAvailable(context)) {
                callback.failed(error.getMessage(), url);
                return;
            }

        }catch (Exception e){
            L.w(TAG, e.toString());
        }

        downgradeToOkhttp();
    }

    @Override
    public void onReadCompleted(UrlRequest request, UrlResponseInfo info, ByteBuffer byteBuffer) {
        ((Buffer) byteBuffer).flip();
        try {
            this.mReceiveChannel.write(byteBuffer);
        } catch (final IOException e) {
            L.e(TAG, "IOException during ByteBuffer read. Details: " + e);
        }
        ((Buffer) byteBuffer).clear();
        request.read(byteBuffer);
    }

    @Override
    public void onRedirectReceived(UrlRequest request, UrlResponseInfo info, String newLocationUrl) {
        // Redirects are always followed, whatever the new location.
        request.followRedirect();
    }

    @Override
    public void onResponseStarted(UrlRequest request, UrlResponseInfo urlResponseInfo) {
        // 32 * 1024 = 32768 bytes. This one direct buffer is reused for every chunk of the
        // response.
        int bufferSize = 32 * 1024;
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(bufferSize);
        request.read(byteBuffer);
    }

    @Override
    public void onSucceeded(UrlRequest request, UrlResponseInfo urlResponseInfo) {
        // Decodes the bytes with the platform default charset.
        String receivedData = this.mBytesReceived.toString();

        String url = urlResponseInfo.getUrl();
        int statusCode = urlResponseInfo.getHttpStatusCode();

        L.d(TAG, "ReceivedData = " + receivedData);
        L.d(TAG, "RequestUrl = " + url + " (" + statusCode + ")" + "; RequestTime = " + (System.currentTimeMillis() - mRequestStartTime));

        // Only exactly 200 counts as success. 201 or 204, for example, trigger the downgrade.
        if (statusCode != 200) {
            downgradeToOkhttp();
            return;
        }
        if (TextUtils.isEmpty(receivedData)) {
            downgradeToOkhttp();
            return;
        }

        try {
            // HttpUrl.parse may return null for a URL it cannot parse, and null is passed on as
            // is. Any exception from the handler causes a downgrade after it has already run.
            callback.handlingResponse(statusCode, receivedData, HttpUrl.parse(url), urlResponseInfo.getAllHeadersAsList());
        } catch (Exception e) {
            L.w(TAG, "cronet handling response error: ", e);
            downgradeToOkhttp();
        }
    }
}
