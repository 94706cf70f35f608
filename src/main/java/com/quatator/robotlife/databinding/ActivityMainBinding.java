/*
 * Declares the typed view fields for the main activity layout: a background container, a bottom
 * navigation bar, a home list view and a view pager. Static inflate and bind helpers create or
 * attach a binding for R.layout.activity_main, using the default binding component unless one is
 * passed in.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.quatator.library.view.viewpager.SViewPager;
import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.HomeListView;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout mainBg;

  @NonNull
  public final BottomNavigationBar nav;

  @NonNull
  public final HomeListView vHomelist;

  @NonNull
  public final SViewPager viewpager;

  /**
   * The subclass passes in the views it has already found. This class only stores them, so each
   * field holds whatever was passed at that position.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout mainBg, BottomNavigationBar nav, HomeListView vHomelist,
      SViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainBg = mainBg;
    this.nav = nav;
    this.vHomelist = vHomelist;
    this.viewpager = viewpager;
  }

  /**
   * Inflates without a parent, using the default component, through the deprecated overload below.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root and attachToRoot behave as in LayoutInflater. A null root still inflates the layout but
   * leaves it unattached.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the next overload, with inflateInternal choosing the
   * binding class for activity_main.
   */
  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * Attaches a binding to a view that is already inflated, for example one set by setContentView.
   * The view must come from activity_main for the cast to hold.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
