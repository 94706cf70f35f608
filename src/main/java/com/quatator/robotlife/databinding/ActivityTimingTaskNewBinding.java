/*
 * Holds typed, final references to the views of the activity_timing_task_new layout, so callers
 * reach them as fields instead of looking them up by id. The static inflate overloads build a new
 * view tree from that layout. The bind overloads wrap a tree that already exists. Every path ends
 * in ViewDataBinding, which builds the binding for this layout and passes the found views into the
 * constructor. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.library.base.LoadingLayout;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui2.map.MapSurfaceView;
import com.quatator.robotlife.ui2.map.TimingTaskMapView;
import com.quatator.robotlife.ui2.time_task.TimeTaskV_4_set_task;
import com.quatator.robotlife.widget.LabelView;
import com.quatator.robotlife.widget.TitleView;

/**
 * Abstract: instances come from the inflate and bind methods below, which return the subclass that
 * ViewDataBinding builds for this layout.
 */
public abstract class ActivityTimingTaskNewBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clCleaningFuncM3;

    /**
     * Typed as AppCompatTextView, not ImageView, despite the iv prefix, so text methods work on it
     * and image methods do not.
     */
    @NonNull
    public final AppCompatTextView ivCleaningCountM260;

    @NonNull
    public final ImageView ivMapImg;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final ImageView ivSuctionLevel;

    /**
     * The M260 fields form a second set of suction, water and setting views beside the unsuffixed
     * ones, and both sets are held at once.
     */
    @NonNull
    public final ImageView ivSuctionLevelM260;

    @NonNull
    public final ImageView ivWaterLevel;

    @NonNull
    public final ImageView ivWaterLevelM260;

    @NonNull
    public final LinearLayout llCleaningSetting;

    @NonNull
    public final LinearLayout llCleaningSettingM260;

    @NonNull
    public final LinearLayout llMapCard;

    @NonNull
    public final LinearLayout llMapFuncSetting;

    @NonNull
    public final LinearLayout llSave;

    @NonNull
    public final LinearLayout llStartTime;

    @NonNull
    public final LinearLayout llTaskModeCard;

    @NonNull
    public final LinearLayout llTimesCoolkit;

    @NonNull
    public final LoadingLayout loadingLayout;

    @NonNull
    public final LabelView lvCleaningFunc;

    @NonNull
    public final LabelView lvCleaningMode;

    @NonNull
    public final LabelView lvCleaningModeNew;

    @NonNull
    public final LabelView lvLoopNew;

    @NonNull
    public final LabelView lvSelectMap;

    @NonNull
    public final LabelView lvStartTime;

    @NonNull
    public final MapSurfaceView rmView;

    @NonNull
    public final TimingTaskMapView timingTaskMapView;

    @NonNull
    public final TitleView titleview;

    @NonNull
    public final TimeTaskV_4_set_task tvCleaningFuncM3;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvSelectZoneTip;

    /**
     * Each view argument is stored unchanged, and _localFieldCount tells ViewDataBinding how many
     * observable local fields to track. Many arguments share a type, so a caller that swaps two of
     * them still compiles but wires the wrong views.
     */
    public ActivityTimingTaskNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clCleaningFuncM3, AppCompatTextView ivCleaningCountM260, ImageView ivMapImg,
        ImageView ivRight, ImageView ivSuctionLevel, ImageView ivSuctionLevelM260, ImageView ivWaterLevel,
        ImageView ivWaterLevelM260, LinearLayout llCleaningSetting, LinearLayout llCleaningSettingM260,
        LinearLayout llMapCard, LinearLayout llMapFuncSetting, LinearLayout llSave, LinearLayout llStartTime,
        LinearLayout llTaskModeCard, LinearLayout llTimesCoolkit, LoadingLayout loadingLayout, LabelView lvCleaningFunc,
        LabelView lvCleaningMode, LabelView lvCleaningModeNew, LabelView lvLoopNew, LabelView lvSelectMap,
        LabelView lvStartTime, MapSurfaceView rmView, TimingTaskMapView timingTaskMapView, TitleView titleview,
        TimeTaskV_4_set_task tvCleaningFuncM3, TextView tvLabel, TextView tvSave, TextView tvSelectZoneTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clCleaningFuncM3 = clCleaningFuncM3;
        this.ivCleaningCountM260 = ivCleaningCountM260;
        this.ivMapImg = ivMapImg;
        this.ivRight = ivRight;
        this.ivSuctionLevel = ivSuctionLevel;
        this.ivSuctionLevelM260 = ivSuctionLevelM260;
        this.ivWaterLevel = ivWaterLevel;
        this.ivWaterLevelM260 = ivWaterLevelM260;
        this.llCleaningSetting = llCleaningSetting;
        this.llCleaningSettingM260 = llCleaningSettingM260;
        this.llMapCard = llMapCard;
        this.llMapFuncSetting = llMapFuncSetting;
        this.llSave = llSave;
        this.llStartTime = llStartTime;
        this.llTaskModeCard = llTaskModeCard;
        this.llTimesCoolkit = llTimesCoolkit;
        this.loadingLayout = loadingLayout;
        this.lvCleaningFunc = lvCleaningFunc;
        this.lvCleaningMode = lvCleaningMode;
        this.lvCleaningModeNew = lvCleaningModeNew;
        this.lvLoopNew = lvLoopNew;
        this.lvSelectMap = lvSelectMap;
        this.lvStartTime = lvStartTime;
        this.rmView = rmView;
        this.timingTaskMapView = timingTaskMapView;
        this.titleview = titleview;
        this.tvCleaningFuncM3 = tvCleaningFuncM3;
        this.tvLabel = tvLabel;
        this.tvSave = tvSave;
        this.tvSelectZoneTip = tvSelectZoneTip;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the returned tree is left
     * for the caller to add.
     */
    @NonNull
    public static ActivityTimingTaskNewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Builds the tree with no parent and without attaching it, through the component overload
     * below.
     */
    @NonNull
    public static ActivityTimingTaskNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.activity_timing_task_new with the given component. inflateInternal's
     * generic return type yields this type without an explicit cast.
     */
    @Deprecated
    @NonNull
    public static ActivityTimingTaskNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_timing_task_new, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityTimingTaskNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_timing_task_new, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of creating new views.
     */
    public static ActivityTimingTaskNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTimingTaskNewBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind returns a general binding, and the layout id tells it which
        // subclass to build, which is what makes this cast hold.
        return (ActivityTimingTaskNewBinding)bind(component, view, R.layout.activity_timing_task_new);
    }
}
