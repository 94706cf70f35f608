/*
 * Web view fragment that shows the mall page for the home tab, loading the address held in
 * MallHelper. The address is captured while the fragment is being created. It is checked again
 * once the activity exists, and the page is reloaded if the address has changed in between.
 * setMallUrl can also be called from outside to point the builder at the current address.
 */
package com.calverex.smart.thingmall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.basic.split.ThingSplitController;
import com.calverex.smart.jsbridge.base.webview.WebViewFragment;

import java.util.Objects;

public class MallFragment extends WebViewFragment {

    private View view;

    private String preUrl = "";

    public MallFragment() {
    }

    public static MallFragment newInstance() {
        MallFragment fragment = new MallFragment();
        Bundle args = new Bundle();
        // These flags and the later "Uri" argument are read from the arguments bundle by the base
        // web view fragment.
        args.putBoolean("enablePageLoading", true);
        args.putBoolean("disableBackPressed", true);
        args.putBoolean("tab_mode", true);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // preUrl starts empty, so a URL that only became available after onCreate also counts as
        // changed here and is loaded.
        if (!TextUtils.isEmpty(MallHelper.instance.homeTabMallUrl) &&
                !Objects.equals(MallHelper.instance.homeTabMallUrl, preUrl)) {
            setMallUrl();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The "Uri" argument must be written before super.onCreate, which presumably reads the
        // arguments to set up the page. getArguments() is non-null when the fragment was built by
        // newInstance.
        if (!TextUtils.isEmpty(MallHelper.instance.homeTabMallUrl)) {
            preUrl = MallHelper.instance.homeTabMallUrl;
            this.getArguments().putString("Uri", preUrl);
        }

        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is kept so that setMallUrl can tell whether the hybrid content can be rebuilt
        // yet.
        view = super.onCreateView(inflater, container, savedInstanceState);

        return view;
    }

    @Override
    public boolean shouldSupportPadMode() {
        return !ThingSplitController.isFoldableLargeScreen();
    }

    /**
     * 设置商城url
     */
    public void setMallUrl() {
        mBuilder.setUrl(MallHelper.instance.homeTabMallUrl);
        // Before the view exists only the builder URL changes, and that URL is picked up when the
        // view is created.
        if (null != view) {
            onCreateHybrid();
        }
    }
}
