/*
 * Holds typed references to the sound settings layout's views: the volume card, the plus and minus
 * icons, the language container, the rounded seek bar, the title and two text views. Its static
 * methods inflate activity_sound_setting or bind a view already inflated from it. The short
 * overloads take DataBindingUtil's default component and forward to the deprecated ones, which
 * pass the layout id to the library's inflateInternal or bind.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.TitleView;
import com.quatator.robotlife.widget.round_widgts.RoundedSeekbar;

public abstract class ActivitySoundSettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cardVolume;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final LinearLayout llLanguageContainer;

  @NonNull
  public final RoundedSeekbar seekBar;

  @NonNull
  public final TitleView titleview;

  @NonNull
  public final TextView tvSoundDesc;

  @NonNull
  public final TextView tvVolumePercent;

  /**
   * Parameters of the same type, such as ivAdd and ivMinus or tvSoundDesc and tvVolumePercent, can
   * be swapped without a compile error. The caller must therefore pass views in exactly this
   * order, or the fields point at the wrong views.
   */
  public ActivitySoundSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cardVolume, ImageView ivAdd, ImageView ivMinus, LinearLayout llLanguageContainer,
      RoundedSeekbar seekBar, TitleView titleview, TextView tvSoundDesc, TextView tvVolumePercent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardVolume = cardVolume;
    this.ivAdd = ivAdd;
    this.ivMinus = ivMinus;
    this.llLanguageContainer = llLanguageContainer;
    this.seekBar = seekBar;
    this.titleview = titleview;
    this.tvSoundDesc = tvSoundDesc;
    this.tvVolumePercent = tvVolumePercent;
  }

  /**
   * Inflates under root, and attachToRoot decides whether the result is added to it.
   */
  @NonNull
  public static ActivitySoundSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySoundSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySoundSettingBinding>inflateInternal(inflater, R.layout.activity_sound_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static ActivitySoundSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySoundSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySoundSettingBinding>inflateInternal(inflater, R.layout.activity_sound_setting, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_sound_setting, using the default component. The
   * cast in the overload below assumes the binding found for that layout is this type.
   */
  public static ActivitySoundSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySoundSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySoundSettingBinding)bind(component, view, R.layout.activity_sound_setting);
  }
}
