/*
 * Exposes the btnBack ImageView, the MyTabLayout and the ViewPager of the activity_product_list_2
 * layout as non-null fields, with static factories. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on. The rest inflate R.layout.activity_product_list_2
 * through ViewDataBinding.inflateInternal or, for bind, wrap an existing view through the
 * inherited bind and cast the result.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.MyTabLayout;

public abstract class ActivityProductList2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MyTabLayout tlTab;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Views come in field order: btnBack, tlTab, viewpager. ActivityProductList2BindingImpl supplies
   * slots 1, 2 and 3 of its bindings array.
   */
  public ActivityProductList2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, MyTabLayout tlTab, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.tlTab = tlTab;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityProductList2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityProductList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the tree is added to root only when attachToRoot is
    // true and root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProductList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProductList2Binding>inflateInternal(inflater, R.layout.activity_product_list_2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityProductList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and leaves attachment to the caller.
    return ViewDataBinding.<ActivityProductList2Binding>inflateInternal(inflater, R.layout.activity_product_list_2, null, false, component);
  }

  public static ActivityProductList2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductList2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from activity_product_list_2.
    return (ActivityProductList2Binding)bind(component, view, R.layout.activity_product_list_2);
  }
}
