/*
 * Tracks clients and calls listener.onRelease when their host or activity ends. register picks a
 * strategy by type. A LifecycleHost gets a RegistrationCleanup child. An Activity, or a View whose
 * context is an Activity, gets Application activity callbacks. A LifecycleOwner gets a
 * LifeManager$3 observer. Any other type is only logged. Each strategy keeps a lazily created map
 * keyed by the client, so registering the same client twice adds nothing, and host and activity
 * entries are removed when their release fires.
 */
package com.dorsarel.lifecycle2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dorsarel.lib.base.life.LifeManager$3;
import com.dorsarel.log.Logger2;

import java.util.HashMap;
import java.util.Map;

public class ActivityLifecycleRegistry {

    public interface Callback2 {
        void onRelease(Object object);
    }

    /**
     * Receives the released object, either the host or the destroyed activity.
     */
    public Callback2 listener;
    public Map<LifecycleHost, LifecycleListener> childCallbacks;
    public Map<LifecycleOwner, LifecycleObserver> lifecycleObservers;
    /**
     * Holds, for each activity, the callback registered with its Application, so it can be found
     * and unregistered later.
     */
    public Map<Activity, Application.ActivityLifecycleCallbacks> activityCallbacks;

    public ActivityLifecycleRegistry(Callback2 listener) {
        this.listener = listener;
    }

    public final void registerActivity(@NonNull Activity activity) {
        if (activityCallbacks == null) {
            activityCallbacks = new HashMap<>();
        }
        // An activity that is already registered returns early, so the Application never gets two
        // callbacks for it.
        Application.ActivityLifecycleCallbacks callback = activityCallbacks.get(activity);
        if (callback != null) {
            return;
        }
        callback = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            // Application callbacks get events for every activity, so this handler ignores every
            // activity except the one it was registered for.
            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                if (activityCallbacks == null || activityCallbacks.get(activity) != this) {
                    return;
                }
                // Release is reported first, then the map entry and the Application registration
                // are removed.
                listener.onRelease(activity);
                if (activityCallbacks != null) {
                    Application.ActivityLifecycleCallbacks callback = activityCallbacks.remove(activity);
                    if (callback != null) {
                        // Unregistering stops the Application from delivering further events to
                        // this callback.
                        activity.getApplication().unregisterActivityLifecycleCallbacks(callback);
                    }
                }
            }
        };
        activity.getApplication().registerActivityLifecycleCallbacks(callback);
        activityCallbacks.put(activity, callback);
    }

    public void register(Object client) {
        // The order of the checks decides the path: an object that is both a LifecycleHost and an
        // Activity takes only the host path, and an Activity that is also a LifecycleOwner takes
        // the Activity path.
        if (client instanceof LifecycleHost) {
            LifecycleHost host = (LifecycleHost) client;
            if (childCallbacks == null) {
                childCallbacks = new HashMap<>();
            }
            LifecycleListener callback = childCallbacks.get(host);
            if (callback == null) {
                // 添加callback，在onDestroy时把自己移除
                callback = new RegistrationCleanup(this, host);
                host.addChild(callback);
                childCallbacks.put(host, callback);
            } else return;
        } else if (client instanceof Activity) {
            registerActivity((Activity) client);
        }
        else if (client instanceof LifecycleOwner) {
            LifecycleOwner owner = (LifecycleOwner) client;
            if (lifecycleObservers == null) {
                lifecycleObservers = new HashMap<>();
            }
            LifecycleObserver observer = lifecycleObservers.get(owner);
            if (observer == null) {
                // The observer is keyed by owner, so a second register of the same owner returns
                // without adding another.
                observer = new LifeManager$3(this, owner);
                owner.getLifecycle().addObserver(observer);
                lifecycleObservers.put(owner, observer);
            } else return;
        } else if (client instanceof View) {
            Context context = ((View) client).getContext();
            // A View whose context is not an Activity itself registers nothing and logs nothing.
            if (context != null && context instanceof Activity) {
                registerActivity((Activity) context);
            }
        } else {
            // Nothing is registered for other types. A null client reaches this branch and throws
            // a NullPointerException from getClass.
            Logger2.logInfo("当前类型 " + client.getClass() + " 还未处理自动生命周期管理，请在页面销毁时自己调用onDestroy(this)");
        }
    }

}
