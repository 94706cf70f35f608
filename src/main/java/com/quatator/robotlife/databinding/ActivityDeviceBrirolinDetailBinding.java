/*
 * Gives typed access to the views of layout activity_device_brirolin_detail and to one Device
 * variable, built on the AndroidX data binding library. Every static inflate and bind method ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, and the
 * overloads without a component substitute DataBindingUtil.getDefaultComponent(). Whichever path
 * creates the binding, the views arrive already located and are handed to the constructor, which
 * passes root and local field count up to ViewDataBinding and then stores each view in a final
 * field. The mDevice field is only read here, by getDevice, while assigning it is left to the
 * subclass that implements setDevice.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import com.quatator.robotlife.R;
import com.quatator.robotlife.device.Device;
import com.quatator.robotlife.ui2.map.MapSurfaceView;
import com.quatator.robotlife.widget.M3DetailHeaderView;
import com.quatator.robotlife.widget.MediumTextView;

/**
 * Holds one final reference for each view with an id in activity_device_brirolin_detail, plus the
 * bound Device. A concrete subclass supplies setDevice and the binding logic.
 */
public abstract class ActivityDeviceBrirolinDetailBinding extends ViewDataBinding {
  /**
   * Typed as a CardView rather than a button, so a click handler has to be attached through
   * View.setOnClickListener; btnFinishPose below is likewise a LinearLayout.
   */
  @NonNull
  public final CardView addPartialAreaButton;

  @NonNull
  public final LinearLayout addPartialAreaFrame;

  @NonNull
  public final ConstraintLayout baseStationFunction;

  @NonNull
  public final LinearLayout btnFinishPose;

  @NonNull
  public final ConstraintLayout clMapPrepare;

  @NonNull
  public final AppCompatImageButton cleanControl;

  @NonNull
  public final LinearLayout cleanModeEntry;

  @NonNull
  public final LinearLayout clearTimeFrame;

  /**
   * A plain View, so only generic View properties such as visibility or background can be changed
   * on it; the same holds for vLine1, vLine2, vLine3 and vModeIndicator.
   */
  @NonNull
  public final View controlDivider;

  @NonNull
  public final ConstraintLayout controlPad;

  @NonNull
  public final FrameLayout controlTopEntryFrame;

  @NonNull
  public final LinearLayout deviceFaultFrame;

  @NonNull
  public final LinearLayout electricityFrame;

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
  public final ImageView ivForbiddenSetting;

  @NonNull
  public final ImageView ivMapPrepare;

  @NonNull
  public final ImageView ivScanAndDragMode;

  @NonNull
  public final ImageView ivStationLoading;

  @NonNull
  public final ImageView ivSuctionAndWaterLevel;

  @NonNull
  public final LinearLayout llCleanArea;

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
  public final TextView noMapTypeDesc;

  @NonNull
  public final ConstraintLayout offlineMapBanner;

  @NonNull
  public final ImageView offlineMapBannerClose;

  @NonNull
  public final TextView offlineMapBannerText;

  @NonNull
  public final LinearLayout rlMapSaveTips;

  /**
   * A RecyclerView shows no rows until an adapter and a layout manager are set on it, and this
   * class sets neither.
   */
  @NonNull
  public final RecyclerView rvDeviceFault;

  @NonNull
  public final ConstraintLayout scanAndDragMode;

  @NonNull
  public final ConstraintLayout suctionAndWaterLevel;

  @NonNull
  public final ConstraintLayout brirolinOfflineNoMapContent;

  @NonNull
  public final ImageView brirolinOfflineNoMapImage;

  @NonNull
  public final TextView brirolinOfflineNoMapText;

  @NonNull
  public final TextView brirolinOfflineNoMapTitle;

  @NonNull
  public final CardView timeTask;

  @NonNull
  public final M3DetailHeaderView title;

  @NonNull
  public final TextView tvAddPartialAreaText;

  @NonNull
  public final TextView tvBaseStationFunction;

  @NonNull
  public final TextView tvCleanModeValue;

  @NonNull
  public final MediumTextView tvClearArea;

  @NonNull
  public final MediumTextView tvClearTime;

  @NonNull
  public final MediumTextView tvElectricity;

  /**
   * Despite its tv prefix this field is a LinearLayout, so TextView methods are not available on
   * it; the text sits in tvForbiddenSettingText.
   */
  @NonNull
  public final LinearLayout tvForbiddenSetting;

  @NonNull
  public final TextView tvForbiddenSettingText;

  @NonNull
  public final TextView tvMapPrepare;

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
  public final TextView tvSuctionAndWaterLevel;

  @NonNull
  public final TextView tvTimeTaskTime;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vLine3;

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
   * Parameters follow the field order exactly and callers pass views by position, so swapping two
   * arguments of the same type, such as two TextViews, still compiles but ties each field to the
   * wrong view.
   */
  public ActivityDeviceBrirolinDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView addPartialAreaButton, LinearLayout addPartialAreaFrame,
      ConstraintLayout baseStationFunction, LinearLayout btnFinishPose,
      ConstraintLayout clMapPrepare, AppCompatImageButton cleanControl,
      LinearLayout cleanModeEntry, LinearLayout clearTimeFrame, View controlDivider,
      ConstraintLayout controlPad, FrameLayout controlTopEntryFrame,
      LinearLayout deviceFaultFrame, LinearLayout electricityFrame, ConstraintLayout infoFrame,
      ImageView ivAddPartialArea, ImageView ivBaseStationFunction, ImageView ivCleanLoading,
      ImageView ivElectricity, ImageView ivForbiddenSetting, ImageView ivMapPrepare,
      ImageView ivScanAndDragMode, ImageView ivStationLoading, ImageView ivSuctionAndWaterLevel,
      LinearLayout llCleanArea, MapSurfaceView mapSurfaceViewOfWholeHouse,
      LinearLayout modeSelectContainer, HorizontalScrollView modeSelectScroll,
      ConstraintLayout modeSelectScrollContent, ConstraintLayout modelSelectFrame,
      TextView noMapTypeDesc, ConstraintLayout offlineMapBanner, ImageView offlineMapBannerClose,
      TextView offlineMapBannerText, LinearLayout rlMapSaveTips, RecyclerView rvDeviceFault,
      ConstraintLayout scanAndDragMode, ConstraintLayout suctionAndWaterLevel,
      ConstraintLayout brirolinOfflineNoMapContent, ImageView brirolinOfflineNoMapImage,
      TextView brirolinOfflineNoMapText, TextView brirolinOfflineNoMapTitle, CardView timeTask,
      M3DetailHeaderView title, TextView tvAddPartialAreaText, TextView tvBaseStationFunction,
      TextView tvCleanModeValue, MediumTextView tvClearArea, MediumTextView tvClearTime,
      MediumTextView tvElectricity, LinearLayout tvForbiddenSetting,
      TextView tvForbiddenSettingText, TextView tvMapPrepare, TextView tvMapSave,
      TextView tvModePartZone, TextView tvModeSelectZone, TextView tvModeWholeHouse,
      TextView tvNotify, TextView tvScanAndDragMode, TextView tvSuctionAndWaterLevel,
      TextView tvTimeTaskTime, View vLine1, View vLine2, View vLine3, View vModeIndicator,
      ConstraintLayout wholeHouseNoMapTip, ImageView whoseHouseNoMapImage,
      TextView whoseHouseNoMapText, TextView zoneCount) {
    // The ViewDataBinding constructor has to run before any field is set; _localFieldCount sizes
    // the slots it keeps for observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment only copies the reference and none checks for null, so the @NonNull promise
    // on every field depends on the caller supplying each view.
    this.addPartialAreaButton = addPartialAreaButton;
    this.addPartialAreaFrame = addPartialAreaFrame;
    this.baseStationFunction = baseStationFunction;
    this.btnFinishPose = btnFinishPose;
    this.clMapPrepare = clMapPrepare;
    this.cleanControl = cleanControl;
    this.cleanModeEntry = cleanModeEntry;
    this.clearTimeFrame = clearTimeFrame;
    this.controlDivider = controlDivider;
    this.controlPad = controlPad;
    this.controlTopEntryFrame = controlTopEntryFrame;
    this.deviceFaultFrame = deviceFaultFrame;
    this.electricityFrame = electricityFrame;
    this.infoFrame = infoFrame;
    this.ivAddPartialArea = ivAddPartialArea;
    this.ivBaseStationFunction = ivBaseStationFunction;
    this.ivCleanLoading = ivCleanLoading;
    this.ivElectricity = ivElectricity;
    this.ivForbiddenSetting = ivForbiddenSetting;
    this.ivMapPrepare = ivMapPrepare;
    this.ivScanAndDragMode = ivScanAndDragMode;
    this.ivStationLoading = ivStationLoading;
    this.ivSuctionAndWaterLevel = ivSuctionAndWaterLevel;
    this.llCleanArea = llCleanArea;
    this.mapSurfaceViewOfWholeHouse = mapSurfaceViewOfWholeHouse;
    this.modeSelectContainer = modeSelectContainer;
    this.modeSelectScroll = modeSelectScroll;
    this.modeSelectScrollContent = modeSelectScrollContent;
    this.modelSelectFrame = modelSelectFrame;
    this.noMapTypeDesc = noMapTypeDesc;
    this.offlineMapBanner = offlineMapBanner;
    this.offlineMapBannerClose = offlineMapBannerClose;
    this.offlineMapBannerText = offlineMapBannerText;
    this.rlMapSaveTips = rlMapSaveTips;
    this.rvDeviceFault = rvDeviceFault;
    this.scanAndDragMode = scanAndDragMode;
    this.suctionAndWaterLevel = suctionAndWaterLevel;
    this.brirolinOfflineNoMapContent = brirolinOfflineNoMapContent;
    this.brirolinOfflineNoMapImage = brirolinOfflineNoMapImage;
    this.brirolinOfflineNoMapText = brirolinOfflineNoMapText;
    this.brirolinOfflineNoMapTitle = brirolinOfflineNoMapTitle;
    this.timeTask = timeTask;
    this.title = title;
    this.tvAddPartialAreaText = tvAddPartialAreaText;
    this.tvBaseStationFunction = tvBaseStationFunction;
    this.tvCleanModeValue = tvCleanModeValue;
    this.tvClearArea = tvClearArea;
    this.tvClearTime = tvClearTime;
    this.tvElectricity = tvElectricity;
    this.tvForbiddenSetting = tvForbiddenSetting;
    this.tvForbiddenSettingText = tvForbiddenSettingText;
    this.tvMapPrepare = tvMapPrepare;
    this.tvMapSave = tvMapSave;
    this.tvModePartZone = tvModePartZone;
    this.tvModeSelectZone = tvModeSelectZone;
    this.tvModeWholeHouse = tvModeWholeHouse;
    this.tvNotify = tvNotify;
    this.tvScanAndDragMode = tvScanAndDragMode;
    this.tvSuctionAndWaterLevel = tvSuctionAndWaterLevel;
    this.tvTimeTaskTime = tvTimeTaskTime;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
    this.vModeIndicator = vModeIndicator;
    this.wholeHouseNoMapTip = wholeHouseNoMapTip;
    this.whoseHouseNoMapImage = whoseHouseNoMapImage;
    this.whoseHouseNoMapText = whoseHouseNoMapText;
    this.zoneCount = zoneCount;
  }

  /**
   * Accepts null; how the value reaches mDevice and the views is decided by the subclass.
   */
  public abstract void setDevice(@Nullable Device device);

  @Nullable
  public Device getDevice() {
    // Returns mDevice unchanged, which is null until a subclass assigns it.
    return mDevice;
  }

  @NonNull
  public static ActivityDeviceBrirolinDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default component, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent, on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceBrirolinDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is false, root only supplies layout parameters for
    // the inflated view; when attachToRoot is true the inflated view is also added to root.
    return ViewDataBinding.<ActivityDeviceBrirolinDetailBinding>inflateInternal(inflater, R.layout.activity_device_brirolin_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceBrirolinDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the component overload below, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceBrirolinDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the binding's root view is detached and has no
    // parent layout parameters, so the caller must add it, for example with
    // setContentView(binding.getRoot()).
    return ViewDataBinding.<ActivityDeviceBrirolinDetailBinding>inflateInternal(inflater, R.layout.activity_device_brirolin_detail, null, false, component);
  }

  /**
   * The view must be the root of a view inflated from activity_device_brirolin_detail.
   */
  public static ActivityDeviceBrirolinDetailBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceBrirolinDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind builds the binding for an already inflated view from the layout id; the
    // cast assumes the result for that layout is this class or a subclass.
    return (ActivityDeviceBrirolinDetailBinding)bind(component, view, R.layout.activity_device_brirolin_detail);
  }
}
