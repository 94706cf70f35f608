/*
 * Presents a bottom panel offering to take a photo or pick one, sliding it up when shown and down
 * before closing. show() hides the panel and posts slideIn() 100 ms later. Every exit path goes
 * through slideOut(), whose end callback calls cancel(). A choice is reported to the
 * DialogInterface.OnClickListener as which 0 (take a photo) or 1 (pick one) before the panel
 * slides out. The showTip flag both toggles the tip view and stops background taps from closing
 * the dialog.
 */
package com.quatator.robotlife.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatator.library.R;

public class ChooseWayForPictureDialog extends Dialog implements View.OnClickListener {

    public LinearLayout mainLayout;
    /**
     * Both animators are built on first use and then reused, so they keep the panel height
     * measured at that moment.
     */
    public ObjectAnimator slideInAnimator;
    public ObjectAnimator slideOutAnimator;
    public DialogInterface.OnClickListener clickListener;
    public View mediaTip;
    public boolean showTip;

    public ChooseWayForPictureDialog(Context context) {
        super(context, R.style.App_Translucent_NoTitleBar);
    }

    public final void initViews() {
        View fl_show_name = findViewById(com.quatator.robotlife.R.id.fl_take_photo);
        View fl_select_photo = findViewById(com.quatator.robotlife.R.id.fl_select_photo);
        View fl_cancel = findViewById(com.quatator.robotlife.R.id.fl_cancel);
        TextView tv_repair_cause_tip = findViewById(com.quatator.robotlife.R.id.tv_repair_cause_tip);
        View ll_root = findViewById(com.quatator.robotlife.R.id.ll_root);
        mediaTip = findViewById(com.quatator.robotlife.R.id.ll_media_tip);
        mainLayout = findViewById(com.quatator.robotlife.R.id.ll_main);
        // The panel stays hidden until the slide-in's start callback, so it never appears at its
        // resting place before animating.
        mainLayout.setVisibility(View.INVISIBLE);
        if (showTip){
            mediaTip.setVisibility(View.VISIBLE);
        }else{
            mediaTip.setVisibility(View.INVISIBLE);
        }
        // Html.fromHtml renders the font tag, so part of the tip appears in a highlight colour.
        tv_repair_cause_tip.setText(Html.fromHtml("对准<font color='#ff9e05'>故障位置</font>拍照"));
        ll_root.setOnClickListener(this);
        // The panel gets a listener but has no branch in onClick, so taps on it are consumed
        // instead of falling through to ll_root and closing the dialog.
        mainLayout.setOnClickListener(this);
        fl_show_name.setOnClickListener(this);
        fl_select_photo.setOnClickListener(this);
        fl_cancel.setOnClickListener(this);
    }

    public final void slideIn() {
        if (slideInAnimator == null) {
            // Animates translationY from the measured height down to 0, so the panel rises from
            // just below its final position.
            slideInAnimator = ObjectAnimator.ofFloat(mainLayout, View.TRANSLATION_Y, mainLayout.getMeasuredHeight(), 0);
            slideInAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mainLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
        slideInAnimator.start();
    }

    public final void slideOut() {
        if (slideOutAnimator == null) {
            slideOutAnimator = ObjectAnimator.ofFloat(mainLayout, View.TRANSLATION_Y, 0, mainLayout.getMeasuredHeight());
            slideOutAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Uses cancel() rather than dismiss(), so any cancel listener also fires.
                    cancel();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        // Repeated calls during a slide-out are ignored, so cancel() runs once. A running slide-in
        // is ended first, jumping the panel to 0 so the slide-out starts from the resting
        // position.
        if (!slideOutAnimator.isRunning()) {
            if (slideInAnimator != null && slideInAnimator.isRunning()) {
                slideInAnimator.end();
            }
            slideOutAnimator.start();
        }
    }

    @Override
    public void onBackPressed() {
        slideOut();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == com.quatator.robotlife.R.id.fl_take_photo) {
            if (clickListener != null) {
                clickListener.onClick(this, 0);
            }
            slideOut();

        } else if (i == com.quatator.robotlife.R.id.fl_select_photo) {
            if (clickListener != null) {
                clickListener.onClick(this, 1);
            }
            slideOut();

        } else if (i == com.quatator.robotlife.R.id.fl_cancel) {
            slideOut();

        } else if (i == com.quatator.robotlife.R.id.ll_root) {
            // While the tip is shown, background taps are ignored and the user must choose an
            // option or cancel.
            if (!showTip){
                slideOut();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.quatator.robotlife.R.layout.dialog_choose_way_for_picture);
        initViews();
    }


    public void setIsShowTip(boolean isShow){
        // Before onCreate the view does not exist yet; initViews reads showTip instead.
        if (mediaTip!=null){
            if (isShow){
                mediaTip.setVisibility(View.VISIBLE);
            }else {
                mediaTip.setVisibility(View.INVISIBLE);
            }
        }
        showTip = isShow;
    }

    public void setOnClickListener(DialogInterface.OnClickListener onClickListener) {
        clickListener = onClickListener;
    }

    @Override
    public void show() {
        super.show();
        mainLayout.setVisibility(View.INVISIBLE);
        // The delay lets layout measure the panel first. slideIn reads getMeasuredHeight(), and a
        // height of 0 would give an animation with no distance.
        mainLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                slideIn();
            }
        }, 100L);
    }

}
