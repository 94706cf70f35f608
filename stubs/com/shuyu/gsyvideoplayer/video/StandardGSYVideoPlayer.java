// Stands in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: no video decoder here, so nothing plays.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/** The standard controls: a title, a back button and a fullscreen button over the video area. */
public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {
    protected final TextView mTitleTextView;
    protected final ImageView mBackButton;
    protected final ImageView mFullscreenButton;
    protected int mEnlargeImageRes;
    protected int mShrinkImageRes;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitleTextView = new TextView(context);
        mBackButton = new ImageView(context);
        mFullscreenButton = new ImageView(context);
        addView(mBackButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        addView(mTitleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        addView(mFullscreenButton, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mTitleTextView.setText(title);
        return super.setUp(url, cacheWithPlay, title);
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public void setEnlargeImageRes(int res) {
        mEnlargeImageRes = res;
        if (!mIfCurrentIsFullscreen && res != 0) {
            mFullscreenButton.setImageResource(res);
        }
    }

    public void setShrinkImageRes(int res) {
        mShrinkImageRes = res;
        if (mIfCurrentIsFullscreen && res != 0) {
            mFullscreenButton.setImageResource(res);
        }
    }

    /** Redraws the controls for the current state. */
    public void resolveTypeUI() {
        int res = mIfCurrentIsFullscreen ? mShrinkImageRes : mEnlargeImageRes;
        if (res != 0) {
            mFullscreenButton.setImageResource(res);
        }
    }
}
