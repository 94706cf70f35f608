// Stands in for ViewAnimator (com.github.florent37.viewanimator), which no registry serves: runs property animations of one or more views together.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/** Plays the animations that its builders hold at once, after the start delay. */
public class ViewAnimator {
    private final List<AnimationBuilder> builders = new ArrayList<>();
    private long startDelay;
    private AnimationListener.Start startListener;
    private AnimationListener.Stop stopListener;
    private AnimatorSet animatorSet;
    private ViewAnimator prev;
    private ViewAnimator next;

    public static AnimationBuilder animate(View... views) {
        return new ViewAnimator().addAnimationBuilder(views);
    }

    AnimationBuilder addAnimationBuilder(View... views) {
        AnimationBuilder builder = new AnimationBuilder(this, views);
        builders.add(builder);
        return builder;
    }

    void setStartDelay(long startDelay) {
        this.startDelay = startDelay;
    }

    void setStartListener(AnimationListener.Start startListener) {
        this.startListener = startListener;
    }

    void setStopListener(AnimationListener.Stop stopListener) {
        this.stopListener = stopListener;
    }

    /** Views whose animations play after this one's have ended. */
    AnimationBuilder thenAnimate(View... views) {
        ViewAnimator then = new ViewAnimator();
        then.prev = this;
        this.next = then;
        return then.addAnimationBuilder(views);
    }

    /** Starts now, or, when a builder waits for height, once its first view has been laid out. */
    public ViewAnimator start() {
        if (prev != null) {
            prev.start();
            return this;
        }
        for (AnimationBuilder b : builders) {
            if (b.waitForHeight && b.views.length > 0 && b.views[0].getHeight() == 0) {
                final View v = b.views[0];
                v.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        v.getViewTreeObserver().removeOnPreDrawListener(this);
                        play();
                        return true;
                    }
                });
                return this;
            }
        }
        play();
        return this;
    }

    private void play() {
        List<Animator> all = new ArrayList<>();
        for (AnimationBuilder b : builders) {
            all.addAll(b.createAnimators());
        }
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(all);
        animatorSet.setStartDelay(startDelay);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (startListener != null) {
                    startListener.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (stopListener != null) {
                    stopListener.onStop();
                }
                if (next != null) {
                    next.play();
                }
            }
        });
        animatorSet.start();
    }

    public void cancel() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }
}
