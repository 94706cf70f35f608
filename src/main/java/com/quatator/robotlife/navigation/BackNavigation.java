/*
 * register does the core work, and consume calls it with a no-op action. When the registered
 * callback finds itself disabled, it calls dispatchDefault. dispatchDefault disables the handler,
 * re-sends the back press so the next enabled callback or the default back action runs, then
 * restores the handler's previous enabled state.
 */
package com.quatator.robotlife.navigation;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

/**
 * 返回键回调工具。
 * <p>
 * {@link #warmUp} 与 {@link #tearDown} 为空实现。
 * {@link #consume} 注册一个空操作回调，吞掉返回事件，并返回该回调。
 * {@link #dispatchDefault} 临时禁用传入的回调，把返回事件重新分发给其它回调或默认行为。
 */
public final class BackNavigation {

    public static void warmUp() {
    }

    public static void tearDown() {
    }

    /**
     * 注册一个返回键回调，拦截返回键事件但不执行任何操作。
     *
     * @return 注册的 {@link OnBackPressedCallback}；
     * 调用 {@code handler.remove()} 可手动取消。
     */
    @MainThread
    @NonNull
    public static OnBackPressedCallback consume(@NonNull ComponentActivity activity, boolean consume) {
        // The consume flag becomes the callback's initial enabled state: false registers it but
        // leaves back presses to other handlers until setEnabled(true) is called on the returned
        // callback.
        return register(activity, consume, new EmptyRunnable(0));
    }

    /**
     * 重新分发一次返回按键事件，交给其它回调或默认行为处理。
     * 分发期间临时禁用传入的回调，防止 handler 再次触发。
     */
    @MainThread
    public static void dispatchDefault(@NonNull ComponentActivity activity, @NonNull OnBackPressedCallback handler) {
        var previousEnabled = handler.isEnabled();
        handler.setEnabled(false);
        try {
            activity.getOnBackPressedDispatcher().onBackPressed();
        } finally {
            // Restored in finally so the handler gets its old enabled state back even if a
            // downstream callback throws; otherwise it would stay disabled for good.
            handler.setEnabled(previousEnabled);
        }
    }

    /**
     * 注册一个返回键回调：启用时执行 {@code action}，未启用时把事件交给默认处理。
     * 返回的 {@link OnBackPressedCallback} 可调用 {@code remove()} 取消。
     */
    @MainThread
    @NonNull
    public static OnBackPressedCallback register(@NonNull ComponentActivity activity, boolean enabled, @NonNull Runnable action) {
        var handler = new OnBackPressedCallback(enabled) {
            @Override
            public void handleOnBackPressed() {
                if (!isEnabled()) {
                    dispatchDefault(activity, this);
                    return;
                }
                action.run();
            }
        };
        // Passing the activity as lifecycle owner makes the dispatcher honour this callback only
        // while the activity is started and drop it when the activity is destroyed.
        activity.getOnBackPressedDispatcher().addCallback(activity, handler);
        return handler;
    }
}
