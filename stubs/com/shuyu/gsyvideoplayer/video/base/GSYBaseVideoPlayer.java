// Stands in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: no video decoder here, so nothing plays.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;

/** Fullscreen and rotation settings of a player. */
public class GSYBaseVideoPlayer extends GSYVideoView {
    protected boolean mRotateViewAuto = true;
    protected boolean mShowFullAnimation = true;
    protected boolean mIsTouchWiget = true;
    protected boolean mIfCurrentIsFullscreen;

    public GSYBaseVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public boolean isRotateViewAuto() {
        return mRotateViewAuto;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /** Marks the player fullscreen; it stays in its own window here. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        mIfCurrentIsFullscreen = true;
        return this;
    }
}
