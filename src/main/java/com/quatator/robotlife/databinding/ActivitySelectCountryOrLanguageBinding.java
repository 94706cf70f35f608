/*
 * Declares the views of the country-or-language selection layout and holds one bindable view
 * model. Static inflate and bind overloads call the ViewDataBinding helpers with
 * R.layout.activity_select_country_or_language. They use DataBindingUtil's default component
 * unless one is given, and cast the result to this type. The constructor just stores the view
 * references passed in. The view model is read through getViewModel and written only by the
 * abstract setViewModel.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.quatator.library.base.LoadingLayout;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.select_country_or_language.SelectCountryOrLanguageViewModel;
import com.quatator.robotlife.widget.QuickLocationBar;
import com.quatator.robotlife.widget.TitleView;

public abstract class ActivitySelectCountryOrLanguageBinding extends ViewDataBinding {

    @NonNull
    public final EditText etSearchC;

    @NonNull
    public final FrameLayout flSelectCountry;

    @NonNull
    public final LinearLayoutCompat hotCountryLayout;

    @NonNull
    public final RecyclerView hotData;

    @NonNull
    public final LoadingLayout loadingLayout;

    @NonNull
    public final QuickLocationBar locationBar;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final SuperTextView stvSearch;

    @NonNull
    public final TitleView titleview;

    /**
     * Null until setViewModel is called, so getViewModel can return null.
     */
    @Bindable
    protected SelectCountryOrLanguageViewModel mViewModel;

    /**
     * Views must arrive in this parameter order; the implementation takes each one from its slot
     * in the bindings array.
     */
    public ActivitySelectCountryOrLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etSearchC, FrameLayout flSelectCountry, LinearLayoutCompat hotCountryLayout, RecyclerView hotData, LoadingLayout loadingLayout, QuickLocationBar locationBar, RecyclerView rvList, SuperTextView stvSearch, TitleView titleview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearchC = etSearchC;
        this.flSelectCountry = flSelectCountry;
        this.hotCountryLayout = hotCountryLayout;
        this.hotData = hotData;
        this.loadingLayout = loadingLayout;
        this.locationBar = locationBar;
        this.rvList = rvList;
        this.stvSearch = stvSearch;
        this.titleview = titleview;
    }

    @NonNull
    public static ActivitySelectCountryOrLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivitySelectCountryOrLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivitySelectCountryOrLanguageBinding)inflateInternal(inflater, R.layout.activity_select_country_or_language, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySelectCountryOrLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller must place the returned root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivitySelectCountryOrLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false for attaching, the same as the one-argument form above.
        return (ActivitySelectCountryOrLanguageBinding)inflateInternal(inflater, R.layout.activity_select_country_or_language, null, false, component);
    }

    public static ActivitySelectCountryOrLanguageBinding bind(@NonNull View view) {
        // The view should be the root of an activity_select_country_or_language layout, since the
        // result is cast to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySelectCountryOrLanguageBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySelectCountryOrLanguageBinding)bind(component, view, R.layout.activity_select_country_or_language);
    }

    @Nullable
    public SelectCountryOrLanguageViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * In the implementation this only stores the model and does not mark anything dirty.
     */
    public abstract void setViewModel(@Nullable SelectCountryOrLanguageViewModel viewModel);

}
