package com.quatator.robotlife.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.quatator.robotlife.bean.SwitchVideoModel;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

/** The guide video player: a standard player that plays the first of a list of qualities. */
public class SampleVideo extends StandardGSYVideoPlayer {

    public SampleVideo(Context context) {
        super(context);
    }

    public SampleVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean setUp(List<SwitchVideoModel> list, boolean cacheWithPlay, String title) {
        return !list.isEmpty() && setUp(list.get(0).getUrl(), cacheWithPlay, title);
    }
}
