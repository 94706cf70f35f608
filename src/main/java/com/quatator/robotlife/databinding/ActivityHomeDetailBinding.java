/*
 * Holds typed references to the views of the home detail layout and one nullable
 * HomeDetailViewModel, and offers static ways to get an instance. The inflate overloads without a
 * component fill in DataBindingUtil's default component and pass to the deprecated overloads.
 * Those call ViewDataBinding.inflateInternal with R.layout.activity_home_detail, and bind does the
 * same through ViewDataBinding.bind for a view that is already inflated. The concrete subclass
 * supplies the view references through the constructor and implements setViewModel.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.library.base.LoadingLayout;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.home.home_detail.HomeDetailViewModel;
import com.quatator.robotlife.widget.LabelView;
import com.quatator.robotlife.widget.RadiuImageView;
import com.quatator.robotlife.widget.TitleView;

public abstract class ActivityHomeDetailBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor, so a binding keeps pointing at the
   * views of the one layout it was created for.
   */
  @NonNull
  public final AppCompatButton btnDelHome;

  @NonNull
  public final AppCompatButton btnExitHome;

  @NonNull
  public final AppCompatButton btnInviteHome;

  @NonNull
  public final RadiuImageView ivHomeBg;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final LabelView lvHomeMember;

  @NonNull
  public final LabelView lvHomeName;

  @NonNull
  public final TitleView titleview;

  @NonNull
  public final TextView tvHintTips;

  /**
   * Written only by the subclass's setViewModel and read by getViewModel; it stays null until a
   * model is set.
   */
  @Bindable
  protected HomeDetailViewModel mViewModel;

  /**
   * The view arguments are stored as given, in the same order as the fields, while the component,
   * root and _localFieldCount go to ViewDataBinding.
   */
  public ActivityHomeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnDelHome, AppCompatButton btnExitHome, AppCompatButton btnInviteHome,
      RadiuImageView ivHomeBg, ImageView ivRight, LinearLayout llBg, LoadingLayout loadingLayout,
      LabelView lvHomeMember, LabelView lvHomeName, TitleView titleview, TextView tvHintTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelHome = btnDelHome;
    this.btnExitHome = btnExitHome;
    this.btnInviteHome = btnInviteHome;
    this.ivHomeBg = ivHomeBg;
    this.ivRight = ivRight;
    this.llBg = llBg;
    this.loadingLayout = loadingLayout;
    this.lvHomeMember = lvHomeMember;
    this.lvHomeName = lvHomeName;
    this.titleview = titleview;
    this.tvHintTips = tvHintTips;
  }

  public abstract void setViewModel(@Nullable HomeDetailViewModel viewModel);

  /**
   * Returns null before setViewModel is called, or after it is called with null.
   */
  @Nullable
  public HomeDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root to a
   * hierarchy or set it as content itself.
   */
  @NonNull
  public static ActivityHomeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeDetailBinding>inflateInternal(inflater, R.layout.activity_home_detail, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityHomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeDetailBinding>inflateInternal(inflater, R.layout.activity_home_detail, root, attachToRoot, component);
  }

  public static ActivityHomeDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHomeDetailBinding)bind(component, view, R.layout.activity_home_detail);
  }
}
