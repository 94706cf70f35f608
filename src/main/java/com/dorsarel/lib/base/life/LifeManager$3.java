/*
 * Watches a lifecycle owner and, when it reaches ON_DESTROY, tells the registry's listener to
 * release the owner captured at construction. It then detaches whatever observer the registry had
 * stored for that source. All other events are ignored.
 */
package com.dorsarel.lib.base.life;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dorsarel.lifecycle2.ActivityLifecycleRegistry;

public class LifeManager$3 implements LifecycleEventObserver {
    public final ActivityLifecycleRegistry registry;
    public final LifecycleOwner owner;

    public LifeManager$3(ActivityLifecycleRegistry registry, LifecycleOwner owner) {
        this.registry = registry;
        this.owner = owner;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // The release is reported before the map check, so it happens even when the registry
            // holds no observer map.
            registry.listener.onRelease(this.owner);
            if (registry.lifecycleObservers == null) {
                return;
            }

            // The entry is taken out of the map before the observer is removed from the lifecycle,
            // so the destroyed source no longer stays a key in the registry.
            LifecycleObserver observer = registry.lifecycleObservers.remove(source);
            if (observer == null) {
                return;
            }

            source.getLifecycle().removeObserver(observer);
        }
    }
}
