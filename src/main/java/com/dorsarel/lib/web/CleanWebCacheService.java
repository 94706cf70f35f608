/*
 * Clears the WebView cache once, when the service is created. It then waits half a second on the
 * main thread, destroys the temporary WebView, sends a completion broadcast and stops itself.
 * onBind returns null, so the service is only started, never bound.
 */
package com.dorsarel.lib.web;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.dorsarel.log.Logger2;

/**
 * 清除WebView缓存的服务
 */
public class CleanWebCacheService extends Service {


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger2.logInfo("ClearWebCacheService onCreate");
        // The throwaway WebView exists only so clearCache can be called; clearCache(true) also
        // removes disk-cached files.
        WebView webView = new WebView(this);
        webView.clearCache(true);
        // The view is destroyed only after a 500 ms delay, not right after clearCache. Posting
        // through the main looper keeps destroy and the broadcast on the UI thread.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            webView.destroy();
            finishWithBroadcast();
        },500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.logInfo("ClearWebCacheService onDestroy");
    }

    public final void finishWithBroadcast(){
        sendBroadcast(new Intent("com.dorsarel.lib.web.CleanWebCacheBroadcast"));
        // The broadcast goes out before stopSelf, so receivers hear of completion before onDestroy
        // runs.
        stopSelf();
    }
}
