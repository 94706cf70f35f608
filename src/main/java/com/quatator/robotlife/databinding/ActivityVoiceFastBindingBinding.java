/*
 * Exposes the voice fast-binding screen's two LabelView rows and its manual-binding hint text as
 * public final fields. It also provides bind and inflate factories for
 * activity_voice_fast_binding. Factories without a component argument pass DataBindingUtil's
 * default component to the deprecated overloads. Those overloads call the base class's bind or
 * inflateInternal with the fixed layout id and cast the result. Subclasses provide the views
 * through the constructor.
 */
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
import com.quatator.robotlife.widget.LabelView;

public abstract class ActivityVoiceFastBindingBinding extends ViewDataBinding {
  @NonNull
  public final LabelView lvAlexaBinding;

  @NonNull
  public final LabelView lvGoogleBinding;

  @NonNull
  public final TextView tvManualBindingHint;

  public ActivityVoiceFastBindingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LabelView lvAlexaBinding, LabelView lvGoogleBinding,
      TextView tvManualBindingHint) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is assigned once here and, being final, never changes for this binding.
    this.lvAlexaBinding = lvAlexaBinding;
    this.lvGoogleBinding = lvGoogleBinding;
    this.tvManualBindingHint = tvManualBindingHint;
  }

  /**
   * Use on a view already inflated from activity_voice_fast_binding; the layout is not inflated
   * again.
   */
  public static ActivityVoiceFastBindingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVoiceFastBindingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityVoiceFastBindingBinding)bind(component, view, R.layout.activity_voice_fast_binding);
  }

  @NonNull
  public static ActivityVoiceFastBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVoiceFastBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters and, when attachToRoot is true, becomes the inflated view's
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVoiceFastBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityVoiceFastBindingBinding)inflateInternal(inflater, R.layout.activity_voice_fast_binding, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityVoiceFastBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with no parent and no attach, so the returned binding's
    // root is not added to any container.
    return (ActivityVoiceFastBindingBinding)inflateInternal(inflater, R.layout.activity_voice_fast_binding, null, false, component);
  }
}
