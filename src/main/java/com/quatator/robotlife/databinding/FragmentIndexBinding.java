/*
 * Declares the binding type for the fragment_index layout: it holds one final public reference to
 * each view with an id in that layout, plus a bindable view-model slot. The static inflate and
 * bind methods are the entry points, and all of them end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_index. The concrete instance they return is
 * whichever binding the data binding library maps to that layout id. The constructor receives
 * views that are already resolved and only stores them. setViewmodel is left abstract, so the
 * subclass decides whether a new model triggers a rebind.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.quatator.library.base.LoadingLayout;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.index.IndexViewModel;
import com.quatator.robotlife.widget.MediumTextView;
import com.quatator.robotlife.widget.MyRecyclerView;

/**
 * Callers reach views through these fields instead of findViewById. Every field is final and
 * assigned once in the constructor, so each reference stays fixed for the lifetime of the binding.
 */
public abstract class FragmentIndexBinding extends ViewDataBinding {
  /**
   * Two Banner fields exist, this one and shareBanner. They are filled from separate view ids, so
   * code that drives one carousel does not affect the other.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView btnAddDevice;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clDeviceContainer;

  @NonNull
  public final ConstraintLayout clLastWorkTime;

  @NonNull
  public final ConstraintLayout clOtherDevice;

  @NonNull
  public final ConstraintLayout clShareDevice;

  @NonNull
  public final ConstraintLayout clSubscribeTask;

  @NonNull
  public final ImageView ivDevicePic;

  @NonNull
  public final ImageView ivDeviceStatus;

  @NonNull
  public final ImageView ivInvitationTips;

  @NonNull
  public final ImageView ivLastWorkTimeFlag;

  @NonNull
  public final ImageView ivLefantAi;

  @NonNull
  public final ImageView ivNoDevice;

  @NonNull
  public final ImageView ivPm25Flag;

  @NonNull
  public final ImageView ivSub;

  @NonNull
  public final ImageView ivSubscribeFlag;

  @NonNull
  public final LinearLayout llCleanHouse;

  @NonNull
  public final LinearLayout llControlBg;

  @NonNull
  public final LinearLayout llDeviceControl;

  @NonNull
  public final LinearLayout llFuncShow;

  @NonNull
  public final LinearLayout llInvitationConfirm;

  @NonNull
  public final LinearLayout llNoDevice;

  @NonNull
  public final LinearLayout llPm25Info;

  @NonNull
  public final LinearLayout llReturnCharge;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final LinearLayout pbClean;

  @NonNull
  public final LinearLayout pbRecharging;

  @NonNull
  public final MyRecyclerView rvDeviceFault;

  @NonNull
  public final Banner shareBanner;

  /**
   * Despite the tv prefix this field is declared as an ImageView, so TextView methods such as
   * setText are not available on it.
   */
  @NonNull
  public final ImageView tvAddDevice;

  @NonNull
  public final MediumTextView tvCleanHouse;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDeviceDesc;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvElectricity;

  @NonNull
  public final TextView tvElectricityDesc;

  /**
   * Declared as a LinearLayout, not a TextView, so any text lives in its children and must be
   * reached through them.
   */
  @NonNull
  public final LinearLayout tvGotoSetting;

  @NonNull
  public final TextView tvHomeName;

  @NonNull
  public final TextView tvLastWorkTime;

  @NonNull
  public final TextView tvLastWorkTimeDesc;

  @NonNull
  public final MediumTextView tvOtherDevice;

  @NonNull
  public final TextView tvPm25Level;

  @NonNull
  public final TextView tvPm25Unit;

  @NonNull
  public final TextView tvPm25Value;

  @NonNull
  public final MediumTextView tvReturnCharge;

  @NonNull
  public final TextView tvReturnCharging;

  @NonNull
  public final MediumTextView tvShareDevice;

  @NonNull
  public final TextView tvStartClean;

  @NonNull
  public final TextView tvStatusDesc;

  @NonNull
  public final TextView tvSubscribeTask;

  @NonNull
  public final TextView tvSubscribeTaskDesc;

  /**
   * The field name spells Recharing as it stands here, and it is paired with vStartProgress below
   * as the two ProgressBar fields.
   */
  @NonNull
  public final ProgressBar vRecharingProgress;

  @NonNull
  public final ProgressBar vStartProgress;

  @Bindable
  protected IndexViewModel mViewmodel;

  /**
   * The view arguments are positional and must arrive in exactly this order. Swapping two
   * arguments of the same type, such as the two Banners or any two TextViews, still compiles but
   * wires each field to the wrong view. _localFieldCount is passed straight to ViewDataBinding and
   * sizes its table of observed local fields.
   */
  public FragmentIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, ImageView btnAddDevice, ConstraintLayout clContent,
      ConstraintLayout clDeviceContainer, ConstraintLayout clLastWorkTime,
      ConstraintLayout clOtherDevice, ConstraintLayout clShareDevice,
      ConstraintLayout clSubscribeTask, ImageView ivDevicePic, ImageView ivDeviceStatus,
      ImageView ivInvitationTips, ImageView ivLastWorkTimeFlag, ImageView ivLefantAi,
      ImageView ivNoDevice, ImageView ivPm25Flag, ImageView ivSub, ImageView ivSubscribeFlag,
      LinearLayout llCleanHouse, LinearLayout llControlBg, LinearLayout llDeviceControl,
      LinearLayout llFuncShow, LinearLayout llInvitationConfirm, LinearLayout llNoDevice,
      LinearLayout llPm25Info, LinearLayout llReturnCharge, RelativeLayout llTop,
      LoadingLayout loadingLayout, SmartRefreshLayout mRefreshLayout, LinearLayout pbClean,
      LinearLayout pbRecharging, MyRecyclerView rvDeviceFault, Banner shareBanner,
      ImageView tvAddDevice, MediumTextView tvCleanHouse, TextView tvConfirm, TextView tvDeviceDesc,
      TextView tvDeviceName, TextView tvElectricity, TextView tvElectricityDesc,
      LinearLayout tvGotoSetting, TextView tvHomeName, TextView tvLastWorkTime,
      TextView tvLastWorkTimeDesc, MediumTextView tvOtherDevice, TextView tvPm25Level,
      TextView tvPm25Unit, TextView tvPm25Value, MediumTextView tvReturnCharge,
      TextView tvReturnCharging, MediumTextView tvShareDevice, TextView tvStartClean,
      TextView tvStatusDesc, TextView tvSubscribeTask, TextView tvSubscribeTaskDesc,
      ProgressBar vRecharingProgress, ProgressBar vStartProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.btnAddDevice = btnAddDevice;
    this.clContent = clContent;
    this.clDeviceContainer = clDeviceContainer;
    this.clLastWorkTime = clLastWorkTime;
    this.clOtherDevice = clOtherDevice;
    this.clShareDevice = clShareDevice;
    this.clSubscribeTask = clSubscribeTask;
    this.ivDevicePic = ivDevicePic;
    this.ivDeviceStatus = ivDeviceStatus;
    this.ivInvitationTips = ivInvitationTips;
    this.ivLastWorkTimeFlag = ivLastWorkTimeFlag;
    this.ivLefantAi = ivLefantAi;
    this.ivNoDevice = ivNoDevice;
    this.ivPm25Flag = ivPm25Flag;
    this.ivSub = ivSub;
    this.ivSubscribeFlag = ivSubscribeFlag;
    this.llCleanHouse = llCleanHouse;
    this.llControlBg = llControlBg;
    this.llDeviceControl = llDeviceControl;
    this.llFuncShow = llFuncShow;
    this.llInvitationConfirm = llInvitationConfirm;
    this.llNoDevice = llNoDevice;
    this.llPm25Info = llPm25Info;
    this.llReturnCharge = llReturnCharge;
    this.llTop = llTop;
    this.loadingLayout = loadingLayout;
    this.mRefreshLayout = mRefreshLayout;
    this.pbClean = pbClean;
    this.pbRecharging = pbRecharging;
    this.rvDeviceFault = rvDeviceFault;
    this.shareBanner = shareBanner;
    this.tvAddDevice = tvAddDevice;
    this.tvCleanHouse = tvCleanHouse;
    this.tvConfirm = tvConfirm;
    this.tvDeviceDesc = tvDeviceDesc;
    this.tvDeviceName = tvDeviceName;
    this.tvElectricity = tvElectricity;
    this.tvElectricityDesc = tvElectricityDesc;
    this.tvGotoSetting = tvGotoSetting;
    this.tvHomeName = tvHomeName;
    this.tvLastWorkTime = tvLastWorkTime;
    this.tvLastWorkTimeDesc = tvLastWorkTimeDesc;
    this.tvOtherDevice = tvOtherDevice;
    this.tvPm25Level = tvPm25Level;
    this.tvPm25Unit = tvPm25Unit;
    this.tvPm25Value = tvPm25Value;
    this.tvReturnCharge = tvReturnCharge;
    this.tvReturnCharging = tvReturnCharging;
    this.tvShareDevice = tvShareDevice;
    this.tvStartClean = tvStartClean;
    this.tvStatusDesc = tvStatusDesc;
    this.tvSubscribeTask = tvSubscribeTask;
    this.tvSubscribeTaskDesc = tvSubscribeTaskDesc;
    this.vRecharingProgress = vRecharingProgress;
    this.vStartProgress = vStartProgress;
  }

  /**
   * Abstract so the concrete binding controls what storing a model does. A null argument is
   * allowed by the annotation and clears the model.
   */
  public abstract void setViewmodel(@Nullable IndexViewModel viewmodel);

  @Nullable
  public IndexViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Uses DataBindingUtil's default binding component. As with LayoutInflater, when attachToRoot is
   * true the new view is added to root. When it is false, root only supplies layout parameters and
   * the caller adds the view.
   */
  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that was already inflated from fragment_index, rather than inflating a new one,
   * using the default component.
   */
  public static FragmentIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that supply their own binding component. The layout id is fixed to
   * R.layout.fragment_index, so this overload can only produce this binding.
   */
  @Deprecated
  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentIndexBinding>inflateInternal(inflater, R.layout.fragment_index, root, attachToRoot, component);
  }

  /**
   * The cast relies on the binding that the library maps to R.layout.fragment_index being a
   * FragmentIndexBinding. A view from any other layout is outside what this method handles.
   */
  @Deprecated
  public static FragmentIndexBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentIndexBinding)bind(component, view, R.layout.fragment_index);
  }

  /**
   * Parentless convenience form: it forwards the default component to the overload below, which
   * inflates with no root and attachToRoot false.
   */
  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null for root and false for attachToRoot means the caller must place the returned
    // root view itself, for example by returning it from a fragment's onCreateView.
    return ViewDataBinding.<FragmentIndexBinding>inflateInternal(inflater, R.layout.fragment_index, null, false, component);
  }
}
