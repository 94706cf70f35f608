/*
 * Holds typed references to the twelve views of the activity_base_station_func layout and offers
 * static factories that return this binding. There is one LinearLayout, one TextView and ten
 * SuperTextViews, the status views each paired with a matching Desc view. Overloads without a
 * component look up DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads.
 * Those pass R.layout.activity_base_station_func to the ViewDataBinding base and cast the result
 * to this type. Views are supplied once by a subclass through the constructor and held in final
 * fields.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.quatator.robotlife.R;

@SuppressWarnings("unchecked")
public abstract class ActivityBaseStationFuncBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llBaseStationSetting;
    @NonNull
    public final SuperTextView stvDustBagStatus;
    @NonNull
    public final SuperTextView stvDustBagStatusDesc;
    @NonNull
    public final SuperTextView stvDustCollection;
    @NonNull
    public final SuperTextView stvFoulWaterStatus;
    @NonNull
    public final SuperTextView stvFoulWaterStatusDesc;
    @NonNull
    public final SuperTextView stvMopTrayStatus;
    @NonNull
    public final SuperTextView stvMopTrayStatusDesc;
    @NonNull
    public final SuperTextView stvWashingMop;
    @NonNull
    public final SuperTextView stvWaterBoxStatus;
    @NonNull
    public final SuperTextView stvWaterBoxStatusDesc;
    @NonNull
    public final TextView tvFuncOperation;

    /**
     * Twelve parameters in alphabetical field order; a subclass must place each view at its
     * position, and because ten share the SuperTextView type, a swapped pair would still compile
     * yet bind the wrong views.
     */
    public ActivityBaseStationFuncBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout llBaseStationSetting,
            SuperTextView stvDustBagStatus, SuperTextView stvDustBagStatusDesc,
            SuperTextView stvDustCollection, SuperTextView stvFoulWaterStatus,
            SuperTextView stvFoulWaterStatusDesc, SuperTextView stvMopTrayStatus,
            SuperTextView stvMopTrayStatusDesc, SuperTextView stvWashingMop,
            SuperTextView stvWaterBoxStatus, SuperTextView stvWaterBoxStatusDesc,
            TextView tvFuncOperation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llBaseStationSetting = llBaseStationSetting;
        this.stvDustBagStatus = stvDustBagStatus;
        this.stvDustBagStatusDesc = stvDustBagStatusDesc;
        this.stvDustCollection = stvDustCollection;
        this.stvFoulWaterStatus = stvFoulWaterStatus;
        this.stvFoulWaterStatusDesc = stvFoulWaterStatusDesc;
        this.stvMopTrayStatus = stvMopTrayStatus;
        this.stvMopTrayStatusDesc = stvMopTrayStatusDesc;
        this.stvWashingMop = stvWashingMop;
        this.stvWaterBoxStatus = stvWaterBoxStatus;
        this.stvWaterBoxStatusDesc = stvWaterBoxStatusDesc;
        this.tvFuncOperation = tvFuncOperation;
    }

    public static ActivityBaseStationFuncBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBaseStationFuncBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast depends on the base building a binding for R.layout.activity_base_station_func;
        // any other type throws ClassCastException.
        return (ActivityBaseStationFuncBinding)bind(component, view, R.layout.activity_base_station_func);
    }

    @NonNull
    public static ActivityBaseStationFuncBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The caller's parent and attach flag reach inflateInternal unchanged through the
        // deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBaseStationFuncBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityBaseStationFuncBinding)inflateInternal(inflater, R.layout.activity_base_station_func, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBaseStationFuncBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBaseStationFuncBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and attachToRoot false return a detached root, which the caller must add
        // to a hierarchy.
        return (ActivityBaseStationFuncBinding)inflateInternal(inflater, R.layout.activity_base_station_func, null, false, component);
    }
}
