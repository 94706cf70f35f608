package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.device.bind_process.DeviceConnetViewModel;
import com.quatator.robotlife.widget.MediumButton;
import com.quatator.robotlife.widget.MediumTextView;

/**
 * Base binding for fragment_connect_wifi: the Wi-Fi name and password fields and the commit
 * button, bound to a DeviceConnetViewModel.
 */
public abstract class FragmentConnectWifiBinding extends ViewDataBinding {
  @NonNull
  public final MediumButton btnCommit;

  @NonNull
  public final Button btnProblem;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final EditText etWifi;

  @NonNull
  public final EditText etWifiPsd;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivPsdStatus;

  @NonNull
  public final TextView tvConnectTips;

  @NonNull
  public final MediumTextView tvStep;

  /**
   * Written only through setViewModel in a subclass. It stays null until that is called.
   */
  @Bindable
  protected DeviceConnetViewModel mViewModel;

  /**
   * Parameters follow the field order, alphabetical by name. An implementation must pass its slots
   * in the same order.
   */
  public FragmentConnectWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MediumButton btnCommit, Button btnProblem, ConstraintLayout clContent, EditText etWifi,
      EditText etWifiPsd, ImageView ivPic, ImageView ivPsdStatus, TextView tvConnectTips,
      MediumTextView tvStep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.btnProblem = btnProblem;
    this.clContent = clContent;
    this.etWifi = etWifi;
    this.etWifiPsd = etWifiPsd;
    this.ivPic = ivPic;
    this.ivPsdStatus = ivPsdStatus;
    this.tvConnectTips = tvConnectTips;
    this.tvStep = tvStep;
  }

  /**
   * Returns null until setViewModel has been called.
   */
  @Nullable
  public DeviceConnetViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The subclass decides whether setting it marks bindings dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable DeviceConnetViewModel viewModel);

  @NonNull
  public static FragmentConnectWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentConnectWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentConnectWifiBinding>inflateInternal(inflater, R.layout.fragment_connect_wifi, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConnectWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentConnectWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentConnectWifiBinding>inflateInternal(inflater, R.layout.fragment_connect_wifi, null, false, component);
  }

  public static FragmentConnectWifiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConnectWifiBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_connect_wifi, or the cast fails.
    return (FragmentConnectWifiBinding)bind(component, view, R.layout.fragment_connect_wifi);
  }
}
