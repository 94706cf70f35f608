/*
 * Builds a confirm/cancel dialog whose setters only store values in fields, and resetDialog later
 * copies those fields onto the views. onCreate inflates the layout and looks up the views.
 * resetDialog runs from both show and onStart, so settings made before the first show are applied
 * once the views exist, and changes made between shows are applied on the next show. Button taps
 * can close the dialog and are reported to a single DialogInterface.OnClickListener. Back presses
 * can be blocked or redirected to OnBackPressedLisenter.
 */
package com.quatator.library.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.quatator.library.R;
import com.quatator.library.utils.UIUtils;

public class ConfirmDialog extends AlertDialog implements View.OnClickListener {
    public TextView confirmButton;
    public TextView cancelButton;
    public TextView titleView;
    public TextView messageView;
    public View rootLayout;

    public DialogInterface.OnClickListener clickListener;

    public boolean cancelable = true;//能否通过返回键或点击周边消失

    public String message;


    public int negativeVisibility = View.VISIBLE;

    public String title;
    /**
     * Starts at 0, which is View.VISIBLE, so the title is shown unless it is hidden explicitly.
     */
    public int titleVisibility;
    /**
     * For this and the other colour, size and gravity fields, 0 means unset: resetDialog skips
     * them and the layout's own value stays in place.
     */
    public float titleSize;
    public int titleColor;
    public int textColor;
    public float textSize;
    public String positiveText;
    /**
     * Button sizes are applied in sp, while the title and message sizes are applied in dp.
     */
    public float positiveTextSize;
    public float negativeTextSize;
    public Drawable positiveBackground=null;
    public int positiveTextColor = 0;
    public Drawable negativeBackground = null;
    public int negativeTextColor = 0;
    public String negativeText;
    public boolean clickDismiss = true;//点击是否消失
    public boolean canBackPressed = true;//能否通过返回键关闭
    public int titleGravity;
    public int textGravity;
    public OnBackPressedLisenter backPressedListener;

    public ConfirmDialog(Context context) {
        // Uses the library's translucent no-title theme; the layout and window size are set later
        // in onCreate.
        super(context, R.style.App_Translucent_NoTitleBar);
    }

    private void initView() {
        rootLayout = findViewById(R.id.fl_root);
        titleView = (TextView) findViewById(R.id.tv_title);
        messageView = findViewById(R.id.tv_text);
        confirmButton = findViewById(R.id.tv_confirm);
        cancelButton = findViewById(R.id.tv_cancel);
        // The root view gets this listener too, but onClick has no branch for its id, so tapping
        // it does nothing there.
        rootLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // When back is allowed, the platform handling still closes the dialog only if it is
        // cancelable, so setCancelable(false) keeps it open. When back is not allowed, the dialog
        // stays open and the optional listener is told instead.
        if (canBackPressed) {
            super.onBackPressed();
        } else {
            if (backPressedListener != null) {
                backPressedListener.backPressed();
            }
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_confirm) {
            // Confirm closes the dialog only when clickDismiss is set, so with it off the dialog
            // stays open unless the listener closes it; the listener runs after the optional
            // cancel.
            if (clickDismiss) {
                cancel();
            }
            if (clickListener != null) {
                // 1 表示确认按钮
                clickListener.onClick(this, 1);
            }
        } else if (id == R.id.tv_cancel) {
            // Cancel always closes the dialog, ignoring clickDismiss, before the listener runs.
            cancel();
            if (clickListener != null) {
                // 0 表示取消按钮
                clickListener.onClick(this, 0);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.quatator.library.R.layout.dialog_confirm);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Must follow setContentView, since findViewById only finds views in the inflated layout.
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // On the first show, show calls resetDialog before onCreate has found the views, so that
        // call does nothing; this call, made after onCreate, is the one that applies the settings.
        resetDialog();
    }

    public void resetDialog() {
        // rootLayout stays null until initView runs, so calls made before onCreate do nothing; the
        // fields keep their values and are applied on a later call.
        if (rootLayout != null) {
            titleView.setVisibility(titleVisibility);
            if (titleVisibility == View.VISIBLE) {
                titleView.setText(title);
                if (titleColor != 0) {
                    titleView.setTextColor(titleColor);
                }
                if (titleSize != 0) {
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize);
                }
                if (titleGravity != 0) {
                    titleView.setGravity(titleGravity);
                }
            }

            // An empty or null message leaves the view's current text and styling untouched
            // instead of clearing it.
            if (!TextUtils.isEmpty(message)) {
                messageView.setText(message);
                if (textColor != 0) {
                    messageView.setTextColor(textColor);
                }
                if (textSize != 0) {
                    messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                }
                if (textGravity != 0) {
                    messageView.setGravity(textGravity);
                }
            }
            // Button texts are set without any check, unlike the guarded settings around them.
            confirmButton.setText(positiveText);
            cancelButton.setText(negativeText);
            if (negativeTextSize != 0) {
                cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, negativeTextSize);
            }
            if (positiveTextSize != 0) {
                confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, positiveTextSize);
            }
            if (positiveBackground != null) {
                confirmButton.setBackgroundDrawable(positiveBackground);
            }
            if (negativeBackground != null) {
                cancelButton.setBackgroundDrawable(negativeBackground);
            }
            if (positiveTextColor != 0) {
                confirmButton.setTextColor(positiveTextColor);
            }
            if (negativeTextColor != 0) {
                cancelButton.setTextColor(negativeTextColor);
            }
            cancelButton.setVisibility(negativeVisibility);
        }
    }


    public void setCanBackPressed(boolean canback) {
        canBackPressed = canback;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        this.cancelable = cancelable;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancelable) {
        super.setCanceledOnTouchOutside(cancelable);
        this.cancelable = cancelable;
    }

    public void setClickDismiss(boolean clickdismiss) {
        clickDismiss = clickdismiss;
    }

    public void setNegativeButton(int rid) {
        // -1 selects the library's default cancel string; any other value is used as a string
        // resource id.
        if (rid == -1) {
            rid = R.string.text_cancel;
        }
        negativeText = UIUtils.getString(rid);
    }

    /**
     * 设置按钮的图片资源ID
     *
     * @param drawable 图片资源
     * @param colorId  颜色资源
     */
    public void setNegativeButtonInfo(int drawable, int colorId) {
        // If the drawable lookup fails, the colour is never read and both fields keep their old
        // values. If only the colour fails, the new background is kept with the old colour. In
        // either case the error message is shown as a toast instead of being thrown.
        try {
            negativeBackground = getContext().getResources().getDrawable(drawable);
            negativeTextColor = getContext().getResources().getColor(colorId);
        } catch (Resources.NotFoundException e) {
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void setNegativeButtonVisibility(int visibility) {
        this.negativeVisibility = visibility;
    }

    public void setOnClickListener(DialogInterface.OnClickListener clicklistener) {
        clickListener = clicklistener;
    }

    public void setPositiveButton(int rid) {
        // -1 falls back to the library's default commit string.
        if (rid == -1) {
            rid = R.string.text_commit;
        }
        positiveText = UIUtils.getString(rid);
    }

    /**
     * 设置按钮的图片资源ID
     *
     * @param drawable 图片资源
     * @param colorId  颜色资源
     */
    public void setPositiveButtonInfo(int drawable, int colorId) {
        try {
            positiveBackground = getContext().getResources().getDrawable(drawable);
            positiveTextColor = getContext().getResources().getColor(colorId);
        } catch (Resources.NotFoundException e) {
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void setText(CharSequence message) {
        // toString is called at once, so a null message throws here; the text is shown on the next
        // resetDialog.
        this.message = message.toString();
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTextGravity(int gravity) {
        textGravity = gravity;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Does not call the platform setTitle, so the window title is left as is and the text goes
        // to titleView on the next resetDialog; a null title throws on toString.
        this.title = title.toString();
    }

    public void setTitleColor(int color) {
        titleColor = color;
    }

    public void setTitleGravity(int gravity) {
        titleGravity = gravity;
    }

    public void setTitleSize(float titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleVisibility(int visibility) {
        titleVisibility = visibility;
    }

    @Override
    public void show() {
        resetDialog();
        super.show();
    }

    public void setCanBackPressed(boolean canback, OnBackPressedLisenter backPressedListener) {
        this.canBackPressed = canback;
        this.backPressedListener = backPressedListener;
    }


    public void setText(int rid) {
        message = UIUtils.getString(rid);
    }

    @Override
    public void setTitle(int rid) {
        title = UIUtils.getString(rid);
    }

    public void setNegativeButton(String negativeText) {
        // Empty or null text falls back to the default cancel string, while
        // setPositiveButton(String) has no such fallback.
        if (TextUtils.isEmpty(negativeText)) {
            negativeText = UIUtils.getString(R.string.text_cancel);
        }
        this.negativeText = negativeText;
    }

    public void setPositiveButton(String positiveText) {
        this.positiveText = positiveText;
    }

    public void setPositiveButton(int rid, float sp) {
        // The size is stored before the text is resolved, and -1 still picks the default text.
        this.positiveTextSize = sp;
        setPositiveButton(rid);
    }

    public void setNegativeButton(int rid, float sp) {
        this.negativeTextSize = sp;
        setNegativeButton(rid);
    }

    public void setPositiveButton(String positiveText, float sp) {
        this.positiveText = positiveText;
        this.positiveTextSize = sp;
    }


    public interface OnBackPressedLisenter {
        void backPressed();
    }
}
