package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

/**
 * Base binding for activity_invite_email_show: the invitation texts and addresses. It declares no
 * variables.
 */
public abstract class ActivityInviteEmailShowBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvEmail1;

  @NonNull
  public final TextView tvEmail2;

  @NonNull
  public final TextView tvEmailMsg1;

  @NonNull
  public final TextView tvEmailMsg2;

  @NonNull
  public final TextView tvMsg1;

  @NonNull
  public final TextView tvMsg4;

  @NonNull
  public final TextView tvMsg5;

  /**
   * Parameters follow the field order, alphabetical by name. An implementation must pass its slots
   * in the same order.
   */
  public ActivityInviteEmailShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvEmail1, TextView tvEmail2, TextView tvEmailMsg1, TextView tvEmailMsg2, TextView
      tvMsg1, TextView tvMsg4, TextView tvMsg5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEmail1 = tvEmail1;
    this.tvEmail2 = tvEmail2;
    this.tvEmailMsg1 = tvEmailMsg1;
    this.tvEmailMsg2 = tvEmailMsg2;
    this.tvMsg1 = tvMsg1;
    this.tvMsg4 = tvMsg4;
    this.tvMsg5 = tvMsg5;
  }

  @NonNull
  public static ActivityInviteEmailShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInviteEmailShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInviteEmailShowBinding>inflateInternal(inflater, R.layout.activity_invite_email_show, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInviteEmailShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInviteEmailShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInviteEmailShowBinding>inflateInternal(inflater, R.layout.activity_invite_email_show, null, false, component);
  }

  public static ActivityInviteEmailShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInviteEmailShowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_invite_email_show, or the cast fails.
    return (ActivityInviteEmailShowBinding)bind(component, view, R.layout.activity_invite_email_show);
  }
}
