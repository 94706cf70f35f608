package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.device.setting.robot_share.RobotShareViewModel;
import com.quatator.robotlife.widget.TitleView;

/**
 * Base class for the device-share layout (activity_robotshare_main_layout). It holds that
 * layout's views and a single viewModel variable.
 */
public abstract class RobotShareBinding extends ViewDataBinding {

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final Button btnNearby;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final EditText etAccount;

    @NonNull
    public final RecyclerView rvSharedUsers;

    @NonNull
    public final TitleView titleView;

    @NonNull
    public final TextView tvAccountTip;

    @Bindable
    protected RobotShareViewModel mViewModel;

    public RobotShareBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnConfirm, Button btnNearby, TextView emptyView, EditText etAccount, RecyclerView rvSharedUsers, TitleView titleView, TextView tvAccountTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.btnNearby = btnNearby;
        this.emptyView = emptyView;
        this.etAccount = etAccount;
        this.rvSharedUsers = rvSharedUsers;
        this.titleView = titleView;
        this.tvAccountTip = tvAccountTip;
    }

    @NonNull
    public static RobotShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RobotShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (RobotShareBinding)inflateInternal(inflater, R.layout.activity_robotshare_main_layout, root, attachToRoot, component);
    }

    @NonNull
    public static RobotShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RobotShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (RobotShareBinding)inflateInternal(inflater, R.layout.activity_robotshare_main_layout, null, false, component);
    }

    public static RobotShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RobotShareBinding bind(@NonNull View view, @Nullable Object component) {
        return (RobotShareBinding)bind(component, view, R.layout.activity_robotshare_main_layout);
    }

    @Nullable
    public RobotShareViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable RobotShareViewModel viewModel);

}
