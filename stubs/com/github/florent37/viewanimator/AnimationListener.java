// Stands in for ViewAnimator (com.github.florent37.viewanimator), which no registry serves.
package com.github.florent37.viewanimator;

/** Callbacks of a running animation. */
public interface AnimationListener {
    /** Told when the animation has ended. */
    interface Start {
        void onStart();
    }

    interface Stop {
        void onStop();
    }

    /** Handed each value of a custom animation. */
    interface Update<V extends android.view.View> {
        void update(V view, float value);
    }
}
