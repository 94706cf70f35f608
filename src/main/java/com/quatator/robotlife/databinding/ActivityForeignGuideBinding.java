/*
 * Gives typed access to ten views of the activity_foreign_guide layout through AndroidX data
 * binding. They include country and language rows with their editable contents and descriptions, a
 * hint text, a title view and a next Button. The binding also carries a ForeignGuideViewModel as
 * its one bindable variable. Instances come from the inflate overloads or from bind on a tree
 * already inflated from that layout; overloads without a component forward to those that use
 * DataBindingUtil's default component. The view fields are fixed once by the constructor, while
 * the view model can be replaced through setViewModel and read back through getViewModel.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.foreign_guide.ForeignGuideViewModel;
import com.quatator.robotlife.widget.MediumTextView;
import com.quatator.robotlife.widget.TitleView;

public abstract class ActivityForeignGuideBinding extends ViewDataBinding {

    @NonNull
    public final Button btnNext;

    @NonNull
    public final RelativeLayout rlCountry;

    @NonNull
    public final RelativeLayout rlLanguage;

    @NonNull
    public final TextView textSwitchCountryHint;

    @NonNull
    public final TitleView titleview;

    @NonNull
    public final EditText tvCountryContent;

    @NonNull
    public final TextView tvCountryDesc;

    @NonNull
    public final MediumTextView tvCountryOrLanguage;

    @NonNull
    public final EditText tvLanguageContent;

    @NonNull
    public final TextView tvLanguageDesc;

    @Bindable
    protected ForeignGuideViewModel mViewModel;

    public ActivityForeignGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          Button btnNext, RelativeLayout rlCountry, RelativeLayout rlLanguage,
                                          TextView textSwitchCountryHint, TitleView titleview,
                                          EditText tvCountryContent, TextView tvCountryDesc,
                                          MediumTextView tvCountryOrLanguage, EditText tvLanguageContent,
                                          TextView tvLanguageDesc) {
        // The local field count passed up tells ViewDataBinding how many observable fields the
        // implementing subclass will watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.rlCountry = rlCountry;
        this.rlLanguage = rlLanguage;
        this.textSwitchCountryHint = textSwitchCountryHint;
        this.titleview = titleview;
        this.tvCountryContent = tvCountryContent;
        this.tvCountryDesc = tvCountryDesc;
        this.tvCountryOrLanguage = tvCountryOrLanguage;
        this.tvLanguageContent = tvLanguageContent;
        this.tvLanguageDesc = tvLanguageDesc;
    }

    @NonNull
    public static ActivityForeignGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityForeignGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityForeignGuideBinding>inflateInternal(inflater, R.layout.activity_foreign_guide, null, false, component);
    }

    @NonNull
    public static ActivityForeignGuideBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityForeignGuideBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // With attachToParent true the root joins parent during inflation; otherwise parent only
        // supplies layout params.
        return ViewDataBinding.<ActivityForeignGuideBinding>inflateInternal(inflater, R.layout.activity_foreign_guide, parent, attachToParent, component);
    }

    public static ActivityForeignGuideBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityForeignGuideBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityForeignGuideBinding)bind(component, view, R.layout.activity_foreign_guide);
    }

    @Nullable
    public ForeignGuideViewModel getViewModel() {
        // Returns null until a model has been set, since nothing in this class assigns mViewModel.
        return mViewModel;
    }

    /**
     * Abstract, so the subclass decides how a new model is stored in mViewModel and carried into
     * the views. The annotation allows null to be passed.
     */
    public abstract void setViewModel(@Nullable ForeignGuideViewModel viewModel);
}
