/*
 * Gives an activity typed, final references to the 33 views that carry ids in the
 * activity_device_video_play layout, so code can reach each control without findViewById. The
 * inflate overloads build the view tree from that layout, and the bind overloads wrap a tree that
 * is already inflated. Each path ends in the data binding runtime, which builds the concrete
 * subclass for this layout id and passes every view to the constructor. Several controls appear
 * under two ids, such as ivControlTop and ivControlTopFull or tvVideo and tvVideoL. Each of these
 * is a separate view and must be handled on its own.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.RockerView;
import com.quatator.robotlife.widget.TitleView;

public abstract class ActivityDeviceVideoPlayBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clControlDirection;
    @NonNull
    public final RelativeLayout clFull;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivControlBottom;
    @NonNull
    public final ImageView ivControlBottomFull;
    @NonNull
    public final ImageView ivControlCenter;
    @NonNull
    public final ImageView ivControlCenterFull;
    @NonNull
    public final ImageView ivControlLeft;
    @NonNull
    public final ImageView ivControlLeftFull;
    @NonNull
    public final ImageView ivControlRight;
    @NonNull
    public final ImageView ivControlRightFull;
    @NonNull
    public final ImageView ivControlTop;
    @NonNull
    public final ImageView ivControlTopFull;
    @NonNull
    public final ImageView ivSmallScreen;
    @NonNull
    public final LinearLayout llControl;
    @NonNull
    public final LinearLayout llIpcController;
    @NonNull
    public final LinearLayout llTitle;
    @NonNull
    public final RockerView rockerview;
    @NonNull
    public final RockerView rockerviewL;
    @NonNull
    public final HorizontalScrollView svContent;
    @NonNull
    public final ScrollView svView;
    @NonNull
    public final TitleView title;
    @NonNull
    public final TextView tvFullScreen;
    @NonNull
    public final TextView tvIntercom;
    @NonNull
    public final TextView tvIntercomL;
    @NonNull
    public final TextView tvOpenLight;
    @NonNull
    public final TextView tvOpenLightL;
    @NonNull
    public final TextView tvScreenshot;
    @NonNull
    public final TextView tvScreenshotL;
    @NonNull
    public final TextView tvVideo;
    @NonNull
    public final TextView tvVideoL;
    @NonNull
    public final ProgressBar vStartProgress;
    @NonNull
    public final ThingCameraView videoView;

    /**
     * Stores each argument in the field of the same name. The parameter order is the contract with
     * the subclass, which passes views out of its slot array. Many neighbouring parameters share a
     * type, so swapping two ImageView arguments would still compile but leave a field pointing at
     * the wrong view. _localFieldCount goes straight to ViewDataBinding and tells it how many
     * observable fields it tracks.
     */
    public ActivityDeviceVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clControlDirection, RelativeLayout clFull, ImageView ivBack, ImageView ivControlBottom, ImageView ivControlBottomFull, ImageView ivControlCenter, ImageView ivControlCenterFull, ImageView ivControlLeft, ImageView ivControlLeftFull, ImageView ivControlRight, ImageView ivControlRightFull, ImageView ivControlTop, ImageView ivControlTopFull, ImageView ivSmallScreen, LinearLayout llControl, LinearLayout llIpcController, LinearLayout llTitle, RockerView rockerview, RockerView rockerviewL, HorizontalScrollView svContent, ScrollView svView, TitleView title, TextView tvFullScreen, TextView tvIntercom, TextView tvIntercomL, TextView tvOpenLight, TextView tvOpenLightL, TextView tvScreenshot, TextView tvScreenshotL, TextView tvVideo, TextView tvVideoL, ProgressBar vStartProgress, ThingCameraView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clControlDirection = clControlDirection;
        this.clFull = clFull;
        this.ivBack = ivBack;
        this.ivControlBottom = ivControlBottom;
        this.ivControlBottomFull = ivControlBottomFull;
        this.ivControlCenter = ivControlCenter;
        this.ivControlCenterFull = ivControlCenterFull;
        this.ivControlLeft = ivControlLeft;
        this.ivControlLeftFull = ivControlLeftFull;
        this.ivControlRight = ivControlRight;
        this.ivControlRightFull = ivControlRightFull;
        this.ivControlTop = ivControlTop;
        this.ivControlTopFull = ivControlTopFull;
        this.ivSmallScreen = ivSmallScreen;
        this.llControl = llControl;
        this.llIpcController = llIpcController;
        this.llTitle = llTitle;
        this.rockerview = rockerview;
        this.rockerviewL = rockerviewL;
        this.svContent = svContent;
        this.svView = svView;
        this.title = title;
        this.tvFullScreen = tvFullScreen;
        this.tvIntercom = tvIntercom;
        this.tvIntercomL = tvIntercomL;
        this.tvOpenLight = tvOpenLight;
        this.tvOpenLightL = tvOpenLightL;
        this.tvScreenshot = tvScreenshot;
        this.tvScreenshotL = tvScreenshotL;
        this.tvVideo = tvVideo;
        this.tvVideoL = tvVideoL;
        this.vStartProgress = vStartProgress;
        this.videoView = videoView;
    }

    /**
     * Gets the component from DataBindingUtil.getDefaultComponent, so any component registered as
     * the app default is used.
     */
    @NonNull
    public static ActivityDeviceVideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the new tree is added to root. With false, root only supplies layout
     * parameters for the top view, and with a null root none are applied, following the usual
     * LayoutInflater rules.
     */
    @NonNull
    @Deprecated
    public static ActivityDeviceVideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityDeviceVideoPlayBinding>inflateInternal(inflater, R.layout.activity_device_video_play, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the caller must place binding.getRoot() itself, for example with
     * setContentView.
     */
    @NonNull
    public static ActivityDeviceVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDeviceVideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and false, which matches the behaviour of the single-argument
        // overload.
        return ViewDataBinding.<ActivityDeviceVideoPlayBinding>inflateInternal(inflater, R.layout.activity_device_video_play, null, false, component);
    }

    /**
     * The view must be the root of a tree inflated from activity_device_video_play.
     */
    public static ActivityDeviceVideoPlayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDeviceVideoPlayBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the runtime which binding class to build for the view, and the
        // result is cast to this type.
        return (ActivityDeviceVideoPlayBinding)bind(component, view, R.layout.activity_device_video_play);
    }
}
