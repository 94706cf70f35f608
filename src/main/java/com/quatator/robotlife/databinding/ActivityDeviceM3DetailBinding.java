/*
 * Holds typed references to every view of the activity_device_m3_detail layout plus one bindable
 * Device value, so screen code can reach each widget directly instead of looking it up by id. The
 * static inflate methods build the view tree from the layout resource and return its binding, and
 * the bind methods wrap a view tree that already exists. Overloads without a component argument
 * pass DataBindingUtil's default component on to the overload that takes one. A concrete subclass
 * must implement setDevice, while getDevice only reads the protected mDevice field. All view
 * fields are final and filled once by the constructor, so the references never change after
 * construction.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.library.view.TypewriterTextView;
import com.quatator.robotlife.R;
import com.quatator.robotlife.device.Device;
import com.quatator.robotlife.ui2.map.MapSurfaceView;
import com.quatator.robotlife.widget.M3DetailHeaderView;
import com.quatator.robotlife.widget.MediumTextView;

/**
 * Abstract so that a concrete subclass can supply setDevice and the binding bookkeeping; callers
 * can hold this type and still see every widget.
 */
public abstract class ActivityDeviceM3DetailBinding extends ViewDataBinding {
    @NonNull
    public final CardView addPartialAreaButton;
    @NonNull
    public final LinearLayout addPartialAreaFrame;
    @NonNull
    public final ConstraintLayout baseStationFunction;
    @NonNull
    public final ConstraintLayout clMapPrepare;
    @NonNull
    public final AppCompatImageButton cleanControl;
    @NonNull
    public final LinearLayout clearAreaFrame;
    @NonNull
    public final LinearLayout clearTimeFrame;
    @NonNull
    public final View controlDivider;
    @NonNull
    public final ConstraintLayout controlPad;
    @NonNull
    public final LinearLayout deviceFaultFrame;
    @NonNull
    public final LinearLayout electricityFrame;
    @NonNull
    public final LinearLayout forbiddenSetting;
    @NonNull
    public final ConstraintLayout infoFrame;
    @NonNull
    public final ImageView ivAddPartialArea;
    @NonNull
    public final ImageView ivBaseStationFunction;
    @NonNull
    public final ImageView ivCleanLoading;
    @NonNull
    public final ImageView ivElectricity;
    @NonNull
    public final ImageView ivMapPrepare;
    @NonNull
    public final ImageView ivScanAndDragMode;
    @NonNull
    public final ImageView ivStationLoading;
    @NonNull
    public final MapSurfaceView mapSurfaceViewOfWholeHouse;
    @NonNull
    public final LinearLayout modeSelectContainer;
    @NonNull
    public final HorizontalScrollView modeSelectScroll;
    @NonNull
    public final ConstraintLayout modeSelectScrollContent;
    @NonNull
    public final ConstraintLayout modelSelectFrame;
    @NonNull
    public final LinearLayout rlMapSaveTips;
    @NonNull
    public final RecyclerView rvDeviceFault;
    @NonNull
    public final ConstraintLayout scanAndDragMode;
    @NonNull
    public final CardView timeTask;
    @NonNull
    public final M3DetailHeaderView title;
    @NonNull
    public final TextView tvAddPartialAreaText;
    @NonNull
    public final TextView tvBaseStationFunction;
    /**
     * tvClearArea, tvClearTime and tvElectricity are typed as MediumTextView, so the constructor
     * arguments for them must be that class and not a plain TextView.
     */
    @NonNull
    public final MediumTextView tvClearArea;
    @NonNull
    public final MediumTextView tvClearTime;
    @NonNull
    public final MediumTextView tvElectricity;
    @NonNull
    public final TypewriterTextView tvMapPrepare;
    @NonNull
    public final TextView tvMapSave;
    @NonNull
    public final TextView tvModePartZone;
    @NonNull
    public final TextView tvModeSelectZone;
    @NonNull
    public final TextView tvModeWholeHouse;
    @NonNull
    public final TextView tvNotify;
    @NonNull
    public final TextView tvScanAndDragMode;
    @NonNull
    public final TextView tvTimeTaskTime;
    @NonNull
    public final View vModeIndicator;
    @NonNull
    public final ConstraintLayout wholeHouseNoMapTip;
    @NonNull
    public final ImageView whoseHouseNoMapImage;
    @NonNull
    public final TextView whoseHouseNoMapText;
    @NonNull
    public final TextView zoneCount;
    @Bindable
    protected Device mDevice;

    /**
     * The arguments are positional and follow the field order. Many share a type, with over a
     * dozen TextViews for example, so swapping two of them in a caller still compiles but wires
     * the wrong widget to a field. _localFieldCount is the number of observable fields the base
     * class tracks.
     */
    public ActivityDeviceM3DetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView addPartialAreaButton, LinearLayout addPartialAreaFrame,
        ConstraintLayout baseStationFunction, ConstraintLayout clMapPrepare,
        AppCompatImageButton cleanControl, LinearLayout clearAreaFrame,
        LinearLayout clearTimeFrame, View controlDivider, ConstraintLayout controlPad,
        LinearLayout deviceFaultFrame, LinearLayout electricityFrame,
        LinearLayout forbiddenSetting, ConstraintLayout infoFrame, ImageView ivAddPartialArea,
        ImageView ivBaseStationFunction, ImageView ivCleanLoading, ImageView ivElectricity,
        ImageView ivMapPrepare, ImageView ivScanAndDragMode, ImageView ivStationLoading,
        MapSurfaceView mapSurfaceViewOfWholeHouse, LinearLayout modeSelectContainer,
        HorizontalScrollView modeSelectScroll, ConstraintLayout modeSelectScrollContent,
        ConstraintLayout modelSelectFrame, LinearLayout rlMapSaveTips, RecyclerView rvDeviceFault,
        ConstraintLayout scanAndDragMode, CardView timeTask, M3DetailHeaderView title,
        TextView tvAddPartialAreaText, TextView tvBaseStationFunction, MediumTextView tvClearArea,
        MediumTextView tvClearTime, MediumTextView tvElectricity, TypewriterTextView tvMapPrepare,
        TextView tvMapSave, TextView tvModePartZone, TextView tvModeSelectZone,
        TextView tvModeWholeHouse, TextView tvNotify, TextView tvScanAndDragMode,
        TextView tvTimeTaskTime, View vModeIndicator, ConstraintLayout wholeHouseNoMapTip,
        ImageView whoseHouseNoMapImage, TextView whoseHouseNoMapText, TextView zoneCount) {
        // Java requires the base constructor to run first; it records the component, the root view
        // and the observable field count before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.addPartialAreaButton = addPartialAreaButton;
        this.addPartialAreaFrame = addPartialAreaFrame;
        this.baseStationFunction = baseStationFunction;
        this.clMapPrepare = clMapPrepare;
        this.cleanControl = cleanControl;
        this.clearAreaFrame = clearAreaFrame;
        this.clearTimeFrame = clearTimeFrame;
        this.controlDivider = controlDivider;
        this.controlPad = controlPad;
        this.deviceFaultFrame = deviceFaultFrame;
        this.electricityFrame = electricityFrame;
        this.forbiddenSetting = forbiddenSetting;
        this.infoFrame = infoFrame;
        this.ivAddPartialArea = ivAddPartialArea;
        this.ivBaseStationFunction = ivBaseStationFunction;
        this.ivCleanLoading = ivCleanLoading;
        this.ivElectricity = ivElectricity;
        this.ivMapPrepare = ivMapPrepare;
        this.ivScanAndDragMode = ivScanAndDragMode;
        this.ivStationLoading = ivStationLoading;
        this.mapSurfaceViewOfWholeHouse = mapSurfaceViewOfWholeHouse;
        this.modeSelectContainer = modeSelectContainer;
        this.modeSelectScroll = modeSelectScroll;
        this.modeSelectScrollContent = modeSelectScrollContent;
        this.modelSelectFrame = modelSelectFrame;
        this.rlMapSaveTips = rlMapSaveTips;
        this.rvDeviceFault = rvDeviceFault;
        this.scanAndDragMode = scanAndDragMode;
        this.timeTask = timeTask;
        this.title = title;
        this.tvAddPartialAreaText = tvAddPartialAreaText;
        this.tvBaseStationFunction = tvBaseStationFunction;
        this.tvClearArea = tvClearArea;
        this.tvClearTime = tvClearTime;
        this.tvElectricity = tvElectricity;
        this.tvMapPrepare = tvMapPrepare;
        this.tvMapSave = tvMapSave;
        this.tvModePartZone = tvModePartZone;
        this.tvModeSelectZone = tvModeSelectZone;
        this.tvModeWholeHouse = tvModeWholeHouse;
        this.tvNotify = tvNotify;
        this.tvScanAndDragMode = tvScanAndDragMode;
        this.tvTimeTaskTime = tvTimeTaskTime;
        this.vModeIndicator = vModeIndicator;
        this.wholeHouseNoMapTip = wholeHouseNoMapTip;
        this.whoseHouseNoMapImage = whoseHouseNoMapImage;
        this.whoseHouseNoMapText = whoseHouseNoMapText;
        this.zoneCount = zoneCount;
    }

    /**
     * Implemented by the subclass. Whether setting a device refreshes any view depends on that
     * implementation, not on this class.
     */
    public abstract void setDevice(@Nullable Device device);

    @Nullable
    public Device getDevice() {
        return mDevice;
    }

    @NonNull
    public static ActivityDeviceM3DetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fetches the default component at call time, so it reflects whatever component was last
        // set as the default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDeviceM3DetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must place getRoot() into a
        // window or a parent view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityDeviceM3DetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent means the root's layout parameters from the XML are not resolved against
        // any container.
        return ViewDataBinding.<ActivityDeviceM3DetailBinding>inflateInternal(inflater, R.layout.activity_device_m3_detail, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityDeviceM3DetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true and root is given, the inflated tree is added to root and the
        // binding still refers to the inflated layout's views.
        return ViewDataBinding.<ActivityDeviceM3DetailBinding>inflateInternal(inflater, R.layout.activity_device_m3_detail, root, attachToRoot, component);
    }

    public static ActivityDeviceM3DetailBinding bind(@NonNull View view) {
        // Use this when the layout was already inflated elsewhere, for example by setContentView,
        // to get a binding over those views.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDeviceM3DetailBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id tells the base class which binding to create for the view, and the result
        // is cast to this type.
        return (ActivityDeviceM3DetailBinding)bind(component, view, R.layout.activity_device_m3_detail);
    }
}
