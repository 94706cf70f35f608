/*
 * Holds a direct reference to every view in the fragment_mine layout that has an id or bound data,
 * plus a bindable MineViewModel, so fragment code can use the views without looking them up. The
 * static inflate methods inflate R.layout.fragment_mine through ViewDataBinding.inflateInternal,
 * and bind attaches to a view tree that has already been inflated. The short overloads pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads that take an explicit
 * component, so every path ends in one of two runtime calls. The view model is written by the
 * subclass's setViewmodel and read back through getViewmodel.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youth.banner.Banner;
import com.quatator.library.base.LoadingLayout;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.mine.MineViewModel;
import com.quatator.robotlife.widget.CircleImageView;
import com.quatator.robotlife.widget.LabelView;
import com.quatator.robotlife.widget.MediumTextView;

/**
 * Abstract, because setViewmodel and the flag handling behind it live in the concrete subclass
 * that the runtime creates for this layout.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final Banner bannerEvents;

  @NonNull
  public final ConstraintLayout clFunction;

  @NonNull
  public final CircleImageView ivPhoto;

  @NonNull
  public final ImageView ivRedPoint;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivUserPointsCoin;

  @NonNull
  public final ImageView ivVipBadge;

  @NonNull
  public final LinearLayout llCustomerServiceCenter;

  @NonNull
  public final LinearLayout llCustomerServiceCenterUp;

  @NonNull
  public final LinearLayout llDeviceGuide;

  @NonNull
  public final LinearLayout llMineAbout;

  @NonNull
  public final LinearLayout llMineFunc;

  @NonNull
  public final LinearLayout llMineFuncNew;

  @NonNull
  public final LinearLayout llOrderManagement;

  @NonNull
  public final LinearLayout llSaleService;

  @NonNull
  public final LinearLayout llUseGuideNew;

  @NonNull
  public final LinearLayout llUserNameRow;

  @NonNull
  public final LinearLayout llUserPoints;

  @NonNull
  public final LinearLayout llUserProfileInfo;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final LabelView lvAbout;

  @NonNull
  public final LabelView lvAppVersion;

  @NonNull
  public final LabelView lvContact;

  @NonNull
  public final LabelView lvFeedback;

  @NonNull
  public final LabelView lvServicePhone;

  @NonNull
  public final LabelView lvSurvey;

  @NonNull
  public final LabelView lvUseGuide;

  @NonNull
  public final LabelView lvVoiceGuide;

  @NonNull
  public final LinearLayout mineGuideBg;

  @NonNull
  public final LinearLayout mineOrderManagementBg;

  @NonNull
  public final LinearLayout mineSaleServiceBg;

  @NonNull
  public final LinearLayout mineServiceCenterBg;

  @NonNull
  public final TextView tvAboutDesc;

  @NonNull
  public final MediumTextView tvName;

  @NonNull
  public final TextView tvOrderManagement;

  @NonNull
  public final TextView tvProblemFeedback;

  @NonNull
  public final TextView tvUseHelp;

  @NonNull
  public final TextView tvUserPointsLabel;

  @NonNull
  public final TextView tvUserPointsValue;

  @NonNull
  public final View vRedPoint;

  /**
   * Marked bindable so getViewmodel is an observable property; the subclass assigns it and then
   * calls notifyPropertyChanged.
   */
  @Bindable
  protected MineViewModel mViewmodel;

  /**
   * Each view argument is stored unchanged in the final field of the same name, so the order of
   * parameters must match the order in which the subclass passes its cast array slots.
   * _localFieldCount is the number of observable fields the binding can watch;
   * FragmentMineBindingImpl passes 1, for viewmodel.userData.
   */
  public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, Banner bannerEvents, ConstraintLayout clFunction, CircleImageView ivPhoto,
      ImageView ivRedPoint, ImageView ivSetting, ImageView ivUserPointsCoin, ImageView ivVipBadge,
      LinearLayout llCustomerServiceCenter, LinearLayout llCustomerServiceCenterUp,
      LinearLayout llDeviceGuide, LinearLayout llMineAbout, LinearLayout llMineFunc,
      LinearLayout llMineFuncNew, LinearLayout llOrderManagement, LinearLayout llSaleService,
      LinearLayout llUseGuideNew, LinearLayout llUserNameRow, LinearLayout llUserPoints,
      LinearLayout llUserProfileInfo, LoadingLayout loadingLayout, LabelView lvAbout,
      LabelView lvAppVersion, LabelView lvContact, LabelView lvFeedback, LabelView lvServicePhone,
      LabelView lvSurvey, LabelView lvUseGuide, LabelView lvVoiceGuide, LinearLayout mineGuideBg,
      LinearLayout mineOrderManagementBg, LinearLayout mineSaleServiceBg,
      LinearLayout mineServiceCenterBg, TextView tvAboutDesc, MediumTextView tvName,
      TextView tvOrderManagement, TextView tvProblemFeedback, TextView tvUseHelp,
      TextView tvUserPointsLabel, TextView tvUserPointsValue, View vRedPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.bannerEvents = bannerEvents;
    this.clFunction = clFunction;
    this.ivPhoto = ivPhoto;
    this.ivRedPoint = ivRedPoint;
    this.ivSetting = ivSetting;
    this.ivUserPointsCoin = ivUserPointsCoin;
    this.ivVipBadge = ivVipBadge;
    this.llCustomerServiceCenter = llCustomerServiceCenter;
    this.llCustomerServiceCenterUp = llCustomerServiceCenterUp;
    this.llDeviceGuide = llDeviceGuide;
    this.llMineAbout = llMineAbout;
    this.llMineFunc = llMineFunc;
    this.llMineFuncNew = llMineFuncNew;
    this.llOrderManagement = llOrderManagement;
    this.llSaleService = llSaleService;
    this.llUseGuideNew = llUseGuideNew;
    this.llUserNameRow = llUserNameRow;
    this.llUserPoints = llUserPoints;
    this.llUserProfileInfo = llUserProfileInfo;
    this.loadingLayout = loadingLayout;
    this.lvAbout = lvAbout;
    this.lvAppVersion = lvAppVersion;
    this.lvContact = lvContact;
    this.lvFeedback = lvFeedback;
    this.lvServicePhone = lvServicePhone;
    this.lvSurvey = lvSurvey;
    this.lvUseGuide = lvUseGuide;
    this.lvVoiceGuide = lvVoiceGuide;
    this.mineGuideBg = mineGuideBg;
    this.mineOrderManagementBg = mineOrderManagementBg;
    this.mineSaleServiceBg = mineSaleServiceBg;
    this.mineServiceCenterBg = mineServiceCenterBg;
    this.tvAboutDesc = tvAboutDesc;
    this.tvName = tvName;
    this.tvOrderManagement = tvOrderManagement;
    this.tvProblemFeedback = tvProblemFeedback;
    this.tvUseHelp = tvUseHelp;
    this.tvUserPointsLabel = tvUserPointsLabel;
    this.tvUserPointsValue = tvUserPointsValue;
    this.vRedPoint = vRedPoint;
  }

  /**
   * Implemented by the subclass, which also marks the binding dirty and schedules a rebind; null
   * is accepted and leads to a null nickname being written to tvName.
   */
  public abstract void setViewmodel(@Nullable MineViewModel viewmodel);

  /**
   * Returns null until setViewmodel has been called, and returns null again after
   * setViewmodel(null).
   */
  @Nullable
  public MineViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * When attachToRoot is true, the inflated tree is added to root; when it is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, which is the same as the four-argument form with a
   * null root and false.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id together with the caller's component, which is how this binding is tied
   * to R.layout.fragment_mine.
   */
  @Deprecated
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_mine layout; the runtime uses the layout id
   * to choose which binding to build.
   */
  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds because the layout id given here resolves to a subclass of this type.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
