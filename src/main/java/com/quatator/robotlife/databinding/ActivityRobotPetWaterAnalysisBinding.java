/*
 * Holds typed references to the views of the pet water analysis screen, with no bound variable, no
 * view model field and no setViewModel. The constructor stores the views it receives, in parameter
 * order and already cast. The static inflate and bind methods all use
 * R.layout.activity_robot_pet_water_analysis; the overloads without a component forward with
 * DataBindingUtil.getDefaultComponent().
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.quatator.library.base.LoadingLayout;
import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.BarView;
import com.quatator.robotlife.widget.BarView1;
import com.quatator.robotlife.widget.TitleView;

/**
 * Abstract, so instances come from inflate or bind, which return a layout-specific subclass
 * through ViewDataBinding.
 */
public abstract class ActivityRobotPetWaterAnalysisBinding extends ViewDataBinding {

    @NonNull
    public final BarView barView;

    @NonNull
    public final BarView1 barView1;

    @NonNull
    public final HorizontalScrollView hsvBar;

    @NonNull
    public final LoadingLayout loadingLayout;

    @NonNull
    public final FrameLayout rlWeekly;

    @NonNull
    public final SuperTextView stvAvg;

    @NonNull
    public final SuperTextView stvCycle1;

    @NonNull
    public final SuperTextView stvCycle2;

    @NonNull
    public final SuperTextView stvCycle3;

    @NonNull
    public final SuperTextView stvCycle4;

    @NonNull
    public final SuperTextView stvSubL;

    @NonNull
    public final SuperTextView stvSubR;

    @NonNull
    public final SuperTextView stvSubText;

    @NonNull
    public final SuperTextView stvT1;

    @NonNull
    public final SuperTextView stvT2;

    @NonNull
    public final SuperTextView stvTitle;

    @NonNull
    public final TitleView titleview;

    @NonNull
    public final TextView tvText1;

    @NonNull
    public final TextView tvText2;

    public ActivityRobotPetWaterAnalysisBinding(Object _bindingComponent, View _root, int _localFieldCount
            , BarView barView
            , BarView1 barView1
            , HorizontalScrollView hsvBar
            , LoadingLayout loadingLayout
            , FrameLayout rlWeekly
            , SuperTextView stvAvg
            , SuperTextView stvCycle1
            , SuperTextView stvCycle2
            , SuperTextView stvCycle3
            , SuperTextView stvCycle4
            , SuperTextView stvSubL
            , SuperTextView stvSubR
            , SuperTextView stvSubText
            , SuperTextView stvT1
            , SuperTextView stvT2
            , SuperTextView stvTitle
            , TitleView titleview
            , TextView tvText1
            , TextView tvText2
    ) {
        // Passes _localFieldCount straight to the superclass; this class declares no variables of
        // its own to observe.
        super(_bindingComponent, _root, _localFieldCount);
        this.barView = barView;
        this.barView1 = barView1;
        this.hsvBar = hsvBar;
        this.loadingLayout = loadingLayout;
        this.rlWeekly = rlWeekly;
        this.stvAvg = stvAvg;
        this.stvCycle1 = stvCycle1;
        this.stvCycle2 = stvCycle2;
        this.stvCycle3 = stvCycle3;
        this.stvCycle4 = stvCycle4;
        this.stvSubL = stvSubL;
        this.stvSubR = stvSubR;
        this.stvSubText = stvSubText;
        this.stvT1 = stvT1;
        this.stvT2 = stvT2;
        this.stvTitle = stvTitle;
        this.titleview = titleview;
        this.tvText1 = tvText1;
        this.tvText2 = tvText2;
    }


    @NonNull
    public static ActivityRobotPetWaterAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and forwards to the four-argument overload, so both
        // inflate this same layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRobotPetWaterAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates with root as the parent, attaching the new tree only when attachToRoot is true.
        return ViewDataBinding.<ActivityRobotPetWaterAnalysisBinding>inflateInternal(inflater, R.layout.activity_robot_pet_water_analysis, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRobotPetWaterAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
        // The no-parent form; forwards with the default component to the overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRobotPetWaterAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false give a detached tree that the caller must place in the
        // hierarchy.
        return ViewDataBinding.<ActivityRobotPetWaterAnalysisBinding>inflateInternal(inflater, R.layout.activity_robot_pet_water_analysis, null, false, component);
    }

    public static ActivityRobotPetWaterAnalysisBinding bind(@NonNull View view) {
        // Binds views that already exist from this layout instead of inflating new ones.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRobotPetWaterAnalysisBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for a view inflated from activity_robot_pet_water_analysis, whose
        // layout id is passed so the matching binding is used.
        return (ActivityRobotPetWaterAnalysisBinding)bind(component, view, R.layout.activity_robot_pet_water_analysis);
    }
}
