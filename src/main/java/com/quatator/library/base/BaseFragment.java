/*
 * Base fragment that lets subclasses build their view inside a data-only onCreateView(Bundle)
 * hook, then returns whatever view they stored through setContentView. The framework onCreateView
 * is final: it keeps the inflater and container until onDestroyView clears them, so layout
 * inflation works only while that hook runs. A weakly held Handler routes UI messages to
 * handleUiMessage. An optional EventBus subscription, started by useEventBus and ended in
 * onDestroy, forwards non-null events to onEventBus.
 */
package com.quatator.library.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quatator.library.EventBusBean;
import com.quatator.library.utils.LogUtil;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * @describe 基类碎片
 */
public class BaseFragment extends Fragment {

    protected View contentView;

    protected final String TAG = getClass().getSimpleName();

    /**
     * Created with the fragment, so messages can be sent before any view exists; the handler holds
     * the fragment only through a weak reference.
     */
    protected Handler mUiHandler = new UiHandler(this);
    protected LayoutInflater inflater;
    protected ViewGroup container;

    public Context appContext;

    public static class UiHandler extends Handler {

        /**
         * Weak so that queued or delayed messages do not keep a finished fragment reachable; once
         * the fragment is collected, its messages are dropped.
         */
        public final WeakReference<BaseFragment> fragmentRef;

        public UiHandler(BaseFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        public WeakReference<BaseFragment> getFragmentRef() {
            return fragmentRef;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after the fragment has been garbage collected are ignored
            // instead of dispatched.
            if (getFragmentRef() != null && getFragmentRef().get() != null) {
                try {
                    getFragmentRef().get().handleUiMessage(msg);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Looks only inside contentView, so it returns null before setContentView runs and after
     * onDestroyView has cleared the view.
     */
    public <T extends View> T findViewById(@IdRes int id) {
        return contentView != null ? contentView.findViewById(id) : null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the application context rather than the activity, so holding appContext does not
        // keep the activity alive.
        appContext = getActivity().getApplicationContext();
    }


    /**
     * 创建数据
     */
    public void onCreateView(@Nullable Bundle savedInstanceState) {

    }

    public Context getApplicationContext() {
        return appContext;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();


        // Only fragments that called useEventBus are registered, so the check avoids unregistering
        // one that never subscribed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is released here while the fragment object may live on, so the next
        // onCreateView builds a fresh view.
        contentView = null;
        container = null;
        inflater = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void onEventBus(EventBusBean event) {

    }


    /**
     * Runs on the main thread, and only after useEventBus has registered this fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean event) {
        // Null events are dropped so that onEventBus overrides never receive null.
        if (event == null) {
            return;
        }
        onEventBus(event);
    }


    /**
     * 处理Ui消息
     */
    public void handleUiMessage(Message message) {

    }

    public View getContentView() {
        return contentView;
    }


    /**
     * All four senders post to mUiHandler, so delivery always passes UiHandler's weak-reference
     * check before reaching handleUiMessage.
     */
    public void sendEmptyUiMessageDelayed(int which, long delayMillis) {
        mUiHandler.sendEmptyMessageDelayed(which, delayMillis);
    }

    public void sendEmptyUiMessage(int which) {
        mUiHandler.sendEmptyMessage(which);
    }

    public void sendUiMessageDelayed(Message message, long delayMillis) {
        mUiHandler.sendMessageDelayed(message, delayMillis);
    }

    public void sendUiMessage(Message message) {
        mUiHandler.sendMessage(message);
    }


    public void setContentView(View view) {
        contentView = view;
    }



    /**
     * Needs inflater, which is set only during the final onCreateView, so call this from
     * onCreateView(Bundle); the inflated root must be a ViewGroup to pass the cast, and
     * attachToRoot is false because the fragment manager attaches the returned view itself.
     */
    public void setContentView(@LayoutRes int layoutResID) {
        setContentView((ViewGroup) inflater.inflate(layoutResID, container, false));
    }


    /**
     * 注册EventBus
     */
    public void useEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d(TAG, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(TAG, "onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.d(TAG, "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.d(TAG, "onStop");
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        onCreateView(savedInstanceState);
        // If the hook left contentView null, Fragment's default onCreateView decides what is
        // returned.
        return contentView == null ? super.onCreateView(inflater, container, savedInstanceState) : contentView;
    }

}
