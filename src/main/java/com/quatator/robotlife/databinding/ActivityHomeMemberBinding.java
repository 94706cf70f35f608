/*
 * Holds typed references to the nine views of the home member layout and one nullable
 * HomeMemberViewModel. Callers obtain an instance through inflate or bind. The overloads without a
 * component fill in DataBindingUtil's default component and forward to the deprecated ones, which
 * call ViewDataBinding with R.layout.activity_home_member. The subclass passes in the mapped views
 * and implements setViewmodel, whose value getViewmodel returns.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.library.base.LoadingLayout;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.home.home_member.HomeMemberViewModel;
import com.quatator.robotlife.widget.TitleView;

public abstract class ActivityHomeMemberBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnInvita;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final LinearLayout llAddMember;

  @NonNull
  public final LinearLayout llInvitation;

  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TitleView titleview;

  @NonNull
  public final TextView tvIKnow;

  @NonNull
  public final TextView tvTips;

  /**
   * Set only through the subclass's setViewmodel, and remains null until then.
   */
  @Bindable
  protected HomeMemberViewModel mViewmodel;

  /**
   * View arguments are stored in the order they are declared; llAddMember and llInvitation share a
   * type and are easy to swap, and the subclass passes slot 4 and slot 8 for them respectively.
   */
  public ActivityHomeMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnInvita, EditText etAccount, LinearLayout llAddMember,
      LinearLayout llInvitation, LoadingLayout loading, RecyclerView rvList, TitleView titleview,
      TextView tvIKnow, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnInvita = btnInvita;
    this.etAccount = etAccount;
    this.llAddMember = llAddMember;
    this.llInvitation = llInvitation;
    this.loading = loading;
    this.rvList = rvList;
    this.titleview = titleview;
    this.tvIKnow = tvIKnow;
    this.tvTips = tvTips;
  }

  public abstract void setViewmodel(@Nullable HomeMemberViewModel viewmodel);

  /**
   * May return null, so callers must check before use.
   */
  @Nullable
  public HomeMemberViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the returned binding's root
   * view is not yet inside root.
   */
  @NonNull
  public static ActivityHomeMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHomeMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeMemberBinding>inflateInternal(inflater, R.layout.activity_home_member, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityHomeMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeMemberBinding>inflateInternal(inflater, R.layout.activity_home_member, root, attachToRoot, component);
  }

  /**
   * Casts the result of ViewDataBinding.bind, so the view must have been inflated from
   * activity_home_member.
   */
  public static ActivityHomeMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeMemberBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHomeMemberBinding)bind(component, view, R.layout.activity_home_member);
  }
}
