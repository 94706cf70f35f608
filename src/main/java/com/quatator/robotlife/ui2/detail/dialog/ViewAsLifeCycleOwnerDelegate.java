/*
 * Gives a view its own Lifecycle: the registry moves to STARTED when the view is attached to a
 * window and to DESTROYED on the first detach, after which the listener removes itself. Observers
 * bound to this owner therefore stop when the view is detached.
 */
package com.quatator.robotlife.ui2.detail.dialog;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * 将View作为当前的LifecycleOwner ，直至被移除
 */
public class ViewAsLifeCycleOwnerDelegate implements LifecycleOwner {
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    public ViewAsLifeCycleOwnerDelegate(View view) {
        // Until the first attach, the registry stays at its initial INITIALIZED state.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

            @Override
            public void onViewAttachedToWindow(@NonNull View v) {
                lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
            }

            @Override
            public void onViewDetachedFromWindow(@NonNull View v) {
                // DESTROYED is final, and with the listener removed a later re-attach is not
                // reported.
                lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
                view.removeOnAttachStateChangeListener(this);
            }

        });

    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }
}
