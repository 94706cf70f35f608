/*
 * Lifecycle-aware task execution: submit wraps a callback in a Task2 and registers it as running,
 * but sets no action. The action must be set before the task is passed to execute, since run does
 * nothing without one. cancel and cancelAll detach tasks by owner. Results are posted to the
 * owner's handler, or to the main handler when there is no owner.
 */
package com.dorsarel.api;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.dorsarel.app.AppContext;
import com.dorsarel.lib.common.callback.ResultCallback;
import com.dorsarel.lib.livi.base.R;
import com.dorsarel.lifecycle2.LifecycleHost;
import com.dorsarel.toast.Toaster;
import com.dorsarel.util.MainHandler;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public interface TaskRunner extends Logger2, Toaster {

    @NonNull
    ThreadPoolExecutor getExecutor();

    List<Task2> getRunning();

    default <T> Task2<T> submit(LifecycleHost owner, ResultCallback<T> callback) {
        Task2 task = new Task2<T>() {
            @Override
            public void callback(int code, String msg, T response) {

                // Removal from the running list is posted to the main thread, so it happens there
                // whatever thread calls back.
                MainHandler.mainHandler.post(this::removeFromRunning);
                logValues(tag, " 任务回调");
                // Only code -2 with exactly this message, ignoring case, is replaced by the
                // localized string; other messages pass through.
                if (code == -2 && "Network error, please retry.".equalsIgnoreCase(msg)) {
                    msg = AppContext.context.getString(R.string.livi_network_error_please_retry);
                }
                String finalMsg = msg;
                // The callback is read once here, so a cancel after this point clears the field
                // but the delivery posted below still uses this copy.
                ResultCallback<T> callback1 = this.callback;
                if (callback1 == null) {
                    logValues(tag, " 任务已被取消，无需回调");
                    return;
                }
                LifecycleHost lifecycleHost = this.owner;
                Handler handler = (lifecycleHost != null) ? lifecycleHost.getHandler() : MainHandler.mainHandler;
                // When the owner's getHandler returns null, the result is dropped.
                if (handler == null) {
                    logValues(tag, " handler == null");
                    return;
                }
                handler.post(() -> deliverResult(code, finalMsg, callback1, response));
            }

            private void removeFromRunning() {
                getRunning().remove(this);
            }

            private void deliverResult(int code, String msg, ResultCallback callback1, Object response) {
                if (reportError && code == -2) {
                    logDebug(msg);
                }
                callback1.callback(code, msg, response);
            }

            @Override
            public void run() {
                // A task cancelled before the executor reaches it skips its action.
                if (callback == null) {
                    logValues(tag, " 任务已被取消，无需执行");
                    return;
                }
                logValues(tag, " 任务开始");
                super.run();
                logValues(tag, " 任务结束");
            }
        };
        // With a non-null callback, attach only stores owner and callback; nothing runs until the
        // task is executed.
        task.attach(owner, callback);
        getRunning().add(task);
        return task;
    }

    default void cancel(Runnable runnable, LifecycleHost owner) {
        if (runnable != null) {
            if (runnable instanceof Task2) {
                Task2 task = (Task2) runnable;
                // Owners are compared by reference, so only the owner a task was submitted with
                // can cancel it; null matches tasks submitted without one.
                if (task.owner == owner) {
                    task.attach(null, null);
                }
            }
        }
    }

    default void execute(Runnable runnable) {
        getExecutor().execute(runnable);
    }

    default void cancelAll(LifecycleHost owner) {
        List<Task2> runs = getRunning();
        if (runs != null && runs.size() > 0) {
            Iterator<Task2> it = runs.iterator();
            while (it.hasNext()) {
                Task2 item = it.next();
                cancel(item, owner);
                // Every task is removed from the list, even tasks of other owners that were not
                // cancelled.
                it.remove();
            }
        }
        logValues("destory runs.size():", runs.size(), " ", owner);
    }
}
