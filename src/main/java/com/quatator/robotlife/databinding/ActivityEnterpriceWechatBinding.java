/*
 * Gives typed access to three views of the activity_enterprice_wechat layout through AndroidX data
 * binding: a QR-code ImageView, a RoundedTextView named save and a TitleView. An instance comes
 * from one of the inflate overloads, which create the layout, or from bind, which attaches to a
 * view tree already inflated from that layout. Each overload without a component argument forwards
 * to its sibling with DataBindingUtil's default component, so only the component-taking overloads
 * call into the library. The view fields are final and set once by the constructor.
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

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.TitleView;
import com.quatator.robotlife.widget.round_widgts.RoundedTextView;

public abstract class ActivityEnterpriceWechatBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivQrcode;

    @NonNull
    public final RoundedTextView save;

    @NonNull
    public final TitleView titleView;

    public ActivityEnterpriceWechatBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              ImageView ivQrcode, RoundedTextView save, TitleView titleView) {
        // The local field count tells ViewDataBinding how many observable fields to track; the
        // subclass passes 0 because this layout observes none.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivQrcode = ivQrcode;
        this.save = save;
        this.titleView = titleView;
    }

    @NonNull
    public static ActivityEnterpriceWechatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityEnterpriceWechatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToParent false yields a detached root, which the caller must
        // place itself, for example with setContentView(binding.getRoot()).
        return ViewDataBinding.<ActivityEnterpriceWechatBinding>inflateInternal(inflater, R.layout.activity_enterprice_wechat, null, false, component);
    }

    @NonNull
    public static ActivityEnterpriceWechatBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityEnterpriceWechatBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<ActivityEnterpriceWechatBinding>inflateInternal(inflater, R.layout.activity_enterprice_wechat, parent, attachToParent, component);
    }

    public static ActivityEnterpriceWechatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEnterpriceWechatBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only when the view was inflated from activity_enterprice_wechat, since
        // the library picks the binding class from this layout id.
        return (ActivityEnterpriceWechatBinding)bind(component, view, R.layout.activity_enterprice_wechat);
    }
}
