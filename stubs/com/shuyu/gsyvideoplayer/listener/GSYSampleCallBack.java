// Stands in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: no video decoder here, so nothing plays.
package com.shuyu.gsyvideoplayer.listener;

/** A callback that ignores every event; subclasses override what they need. */
public class GSYSampleCallBack implements VideoAllCallBack {
    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }

    @Override
    public void onClickStartError(String url, Object... objects) {
    }

    @Override
    public void onPlayError(String url, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
    }
}
