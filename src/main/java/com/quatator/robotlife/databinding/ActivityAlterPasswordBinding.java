/*
 * Holds typed references to one confirm Button and three EditText views from the
 * activity_alter_password layout, and offers static factories that produce this binding. Each bind
 * and inflate overload without a component argument fetches DataBindingUtil.getDefaultComponent()
 * and forwards it to its deprecated twin. That twin passes R.layout.activity_alter_password to the
 * ViewDataBinding base and casts the result to this type. A subclass supplies every view through
 * the constructor, so the final fields are set once per instance and never reassigned.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

@SuppressWarnings("unchecked")
public abstract class ActivityAlterPasswordBinding extends ViewDataBinding {
    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final EditText btnFirpwd;
    @NonNull
    public final EditText btnPwd;
    @NonNull
    public final EditText btnSecpwd;

    /**
     * Parameters follow the alphabetical field order rather than the layout order, so a subclass
     * must pass each view in this position. The base receives the component, the root and whatever
     * local field count the subclass chooses.
     */
    public ActivityAlterPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnConfirm, EditText btnFirpwd, EditText btnPwd, EditText btnSecpwd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.btnFirpwd = btnFirpwd;
        this.btnPwd = btnPwd;
        this.btnSecpwd = btnSecpwd;
    }

    public static ActivityAlterPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAlterPasswordBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast relies on the base building a binding for R.layout.activity_alter_password; a
        // result of any other type throws ClassCastException here.
        return (ActivityAlterPasswordBinding)bind(component, view, R.layout.activity_alter_password);
    }

    @NonNull
    public static ActivityAlterPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The caller's parent and attach flag pass through unchanged to inflateInternal in the
        // deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAlterPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityAlterPasswordBinding)inflateInternal(inflater, R.layout.activity_alter_password, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAlterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAlterPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false leaves the inflated root detached, so the caller
        // must add getRoot() to a hierarchy itself.
        return (ActivityAlterPasswordBinding)inflateInternal(inflater, R.layout.activity_alter_password, null, false, component);
    }
}
