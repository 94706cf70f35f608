// Stands in for ViewAnimator (com.github.florent37.viewanimator), which no registry serves.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** The animations of some views: each property call adds one animator for each view. */
public class AnimationBuilder {
    /** The default length of an animation, in ms. */
    public static final long DEFAULT_DURATION = 300;

    private final ViewAnimator viewAnimator;
    final View[] views;
    private final List<Animator> animators = new ArrayList<>();
    private long duration = DEFAULT_DURATION;
    boolean waitForHeight;

    AnimationBuilder(ViewAnimator viewAnimator, View... views) {
        this.viewAnimator = viewAnimator;
        this.views = views;
    }

    private AnimationBuilder property(String name, float... values) {
        for (View v : views) {
            animators.add(ObjectAnimator.ofFloat(v, name, values));
        }
        return this;
    }

    public AnimationBuilder alpha(float... values) {
        return property("alpha", values);
    }

    public AnimationBuilder translationY(float... values) {
        return property("translationY", values);
    }

    public AnimationBuilder translationX(float... values) {
        return property("translationX", values);
    }

    public AnimationBuilder fadeIn() {
        return alpha(0f, 0.25f, 0.5f, 0.75f, 1f);
    }

    public AnimationBuilder fadeOut() {
        return alpha(1f, 0.75f, 0.5f, 0.25f, 0f);
    }

    /** Animates the layout height, in pixels. */
    public AnimationBuilder height(float... values) {
        for (final View v : views) {
            ValueAnimator a = ValueAnimator.ofFloat(values);
            a.addUpdateListener(animation -> {
                ViewGroup.LayoutParams lp = v.getLayoutParams();
                if (lp != null) {
                    lp.height = (int) (float) (Float) animation.getAnimatedValue();
                    v.setLayoutParams(lp);
                }
            });
            animators.add(a);
        }
        return this;
    }

    public AnimationBuilder backgroundColor(int... colors) {
        for (View v : views) {
            ObjectAnimator a = ObjectAnimator.ofInt(v, "backgroundColor", colors);
            a.setEvaluator(new ArgbEvaluator());
            animators.add(a);
        }
        return this;
    }

    /** Animates the values through update, for each view. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public AnimationBuilder custom(final AnimationListener.Update update, float... values) {
        for (final View v : views) {
            ValueAnimator a = ValueAnimator.ofFloat(values);
            a.addUpdateListener(animation -> update.update(v, (Float) animation.getAnimatedValue()));
            animators.add(a);
        }
        return this;
    }

    public AnimationBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimationBuilder startDelay(long startDelay) {
        viewAnimator.setStartDelay(startDelay);
        return this;
    }

    public AnimationBuilder waitForHeight() {
        waitForHeight = true;
        return this;
    }

    public AnimationBuilder onStart(AnimationListener.Start start) {
        viewAnimator.setStartListener(start);
        return this;
    }

    /** Views that animate after these have ended. */
    public AnimationBuilder thenAnimate(View... views) {
        return viewAnimator.thenAnimate(views);
    }

    public AnimationBuilder onStop(AnimationListener.Stop stop) {
        viewAnimator.setStopListener(stop);
        return this;
    }

    /** Further views that animate together with these. */
    public AnimationBuilder andAnimate(View... views) {
        return viewAnimator.addAnimationBuilder(views);
    }

    public ViewAnimator start() {
        return viewAnimator.start();
    }

    List<Animator> createAnimators() {
        for (Animator a : animators) {
            a.setDuration(duration);
        }
        return animators;
    }
}
