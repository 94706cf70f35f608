/*
 * Sets up a SampleVideo for one URL: two switchable sources, fullscreen icons, hidden title and
 * back button, touch gestures off, and looping. It also creates an OrientationUtils that is kept
 * in a field, so releaseOrientationListener can free it. releaseOrientationListener does nothing
 * before initVideo has run.
 */
package com.quatator.robotlife.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.SwitchVideoModel;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayer {
    OrientationUtils orientationUtils;

    /**
     * The context must be an Activity because OrientationUtils is built from a cast.
     */
    public void initVideo(String url, SampleVideo video, Bitmap bitmap, int imgResId, Context context) {
        // Both entries point at the same url, so switching between them replays the same stream.
        SwitchVideoModel switchVideoModel = new SwitchVideoModel("普通", url);
        SwitchVideoModel switchVideoModel2 = new SwitchVideoModel("清晰", url);
        List<SwitchVideoModel> list = new ArrayList<SwitchVideoModel>();
        list.add(switchVideoModel);
        list.add(switchVideoModel2);
        video.setEnlargeImageRes(R.mipmap.icon_ipc_screen_switch);
        video.setShrinkImageRes(R.mipmap.icon_ipc_screen_switch_land);
        video.setUp(list, true, "");

        video.getTitleTextView().setVisibility(View.GONE);

        video.getBackButton().setVisibility(View.GONE);

        //是否自动旋转，关掉则设置成true，全屏旋转
        video.setRotateViewAuto(false);

        //是否显示全屏动画
        video.setShowFullAnimation(false);
        video.setIsTouchWiget(false);

        //循环
        video.setLooping(true);
        orientationUtils = new OrientationUtils((Activity) context, video);
        // Rotation tracking starts disabled. onPrepared re-enables it only when isRotateViewAuto
        // is true, which setRotateViewAuto(false) above rules out unless it is changed later.
        orientationUtils.setEnable(false);

        //设置全屏按键功能
        video.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Orientation is resolved before the fullscreen window opens, with both boolean
                // flags passed as true.
                orientationUtils.resolveByClick();
                video.startWindowFullscreen(context, true, true);
            }
        });

        video.setVideoAllCallBack(new GSYSampleCallBack() {
            // The retried flag belongs to this one callback instance. onPrepared resets it, so
            // each successful prepare allows one more retry.
            private boolean retried;

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                super.onClickStartError(url, objects);
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                super.onPlayError(url, objects);
                // Restarts playback once after a play error; a repeated error before the next prepare stops here.
                if (!retried) {
                    retried = true;
                    video.startPlayLogic();
                }
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                video.resolveTypeUI();
                retried = false;
                orientationUtils.setEnable(video.isRotateViewAuto());
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                // This guard keeps quitting fullscreen from failing if the field was never set.
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }
        });
    }

    public void releaseOrientationListener() {
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }
}
