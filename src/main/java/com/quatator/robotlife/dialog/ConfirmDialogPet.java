/*
 * Shows a confirm/cancel dialog on top of AlertDialog, using its own layout. The constructor
 * stores the message, the two button texts and two listeners. onCreate sets the layout, and
 * initView writes those values into the views. onStart then calls resetDialog, which lays the
 * values stored through the setters over them. Setter values therefore take effect when the dialog
 * next starts, or when resetDialog is called again. Button clicks cancel the dialog and call the
 * listeners with which = 1 for confirm and 0 for cancel. Back presses can be blocked and sent to
 * an OnBackPressedLisenter instead.
 */
package com.quatator.robotlife.dialog;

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

import com.coorchice.library.SuperTextView;
import com.quatator.library.R;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.uitils.ColorUtils;

public class ConfirmDialogPet extends AlertDialog implements View.OnClickListener {


    /**
     * Consulted only when canBackPressed is false.
     */
    public OnBackPressedLisenter backPressedListener;
    public TextView titleView;
    public TextView contentView;
    public TextView cancelButton;
    public SuperTextView confirmButton;
    public View rootView;
    public String title;
    public String message;
    public String negativeText;
    public String positiveText;
    public int textGravity;
    public float textSize;
    public int textColor;
    public float titleSize;
    public int titleGravity;
    public int titleColor;
    public int titleVisibility;
    public float positiveTextSize;
    public float negativeTextSize;
    /**
     * Applied on every start; setting it to View.GONE through setNegativeButtonVisibility leaves
     * only the confirm button.
     */
    public int negativeVisibility = View.VISIBLE;
    /**
     * Holds whichever value was last passed to setCancelable or setCanceledOnTouchOutside, since
     * both write this one field.
     */
    public boolean cancelable = true;
    public Drawable positiveBackground = null;
    /**
     * Zero means no override and keeps the layout color; negativeTextColor follows the same rule.
     */
    public int positiveTextColor = 0;
    public Drawable negativeBackground = null;
    public int negativeTextColor = 0;
    /**
     * When false, the confirm button still calls confirmListener but leaves the dialog open. The
     * cancel button always closes it.
     */
    public boolean clickDismiss = true;
    /**
     * When false, back presses skip the default handling and go to backPressedListener, if one is
     * set.
     */
    public boolean canBackPressed = true;
    public String contentText;
    public String cancelText;
    public String confirmText;
    public DialogInterface.OnClickListener cancelListener;
    public DialogInterface.OnClickListener confirmListener;

    public ConfirmDialogPet(Context context, String contentText, String cancelText, String confirmText,
                            DialogInterface.OnClickListener cancelListener, DialogInterface.OnClickListener confirmListener) {
        super(context, R.style.App_Translucent_NoTitleBar);
        this.contentText = contentText;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.cancelListener = cancelListener;
        this.confirmListener = confirmListener;
    }

    /**
     * Requires setContentView to have run first. It writes the constructor's texts, which
     * resetDialog may then replace.
     */
    private void initView() {
        rootView = findViewById(com.quatator.robotlife.R.id.fl_root_pet);
        contentView = (TextView) findViewById(com.quatator.robotlife.R.id.tv_text_pet);
        confirmButton = (SuperTextView) findViewById(com.quatator.robotlife.R.id.tv_confirm_pet);
        cancelButton = (TextView) findViewById(com.quatator.robotlife.R.id.tv_cancel_pet);

        rootView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        contentView.setText(contentText);
        cancelButton.setText(cancelText);
        confirmButton.setText(confirmText);

        // The confirm button's fill color comes from ColorUtils.getAPPColor, which is given three
        // color resources.
        confirmButton.setSolid(ColorUtils.getAPPColor(getContext(), R.color.color_main, R.color.color_main_okp, R.color.color_main_useer));
    }

    /**
     * With canBackPressed false and no listener set, the back press is consumed and nothing
     * happens.
     */
    @Override
    public void onBackPressed() {
        if (canBackPressed) {
            super.onBackPressed();
        } else if (backPressedListener != null) {
            backPressedListener.backPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // cancel runs before the listener, so the listener sees a dialog that is already being
        // cancelled. which = 1 marks confirm.
        if (id == com.quatator.robotlife.R.id.tv_confirm_pet) {
            if (clickDismiss) {
                this.cancel();
            }
            if (confirmListener != null) {
                confirmListener.onClick(this, 1);
            }
        } else if (id == com.quatator.robotlife.R.id.tv_cancel_pet) {
            this.cancel();
            if (cancelListener != null) {
                cancelListener.onClick(this, 0);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.quatator.robotlife.R.layout.dialog_confirm_pet);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
    }

    /**
     * onStart runs on each show, so setter changes made while the dialog is hidden are applied the
     * next time it appears.
     */
    @Override
    public void onStart() {
        super.onStart();
        resetDialog();
    }

    /**
     * Does nothing before onCreate, because rootView is still null. The message is applied only
     * when non-empty and button texts only when non-null. Sizes (in sp), backgrounds and colors
     * are applied only when non-zero or non-null, so unset values keep the constructor's or
     * layout's values. Visibility is always applied.
     */
    public void resetDialog() {
        if (rootView != null) {
            if (!TextUtils.isEmpty(message)) contentView.setText(message);
            if (positiveText != null) confirmButton.setText(positiveText);
            if (negativeText != null) cancelButton.setText(negativeText);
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

    public void setCanBackPressed(boolean canBackPressed) {
        this.canBackPressed = canBackPressed;
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        this.cancelable = flag;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        this.cancelable = cancel;
    }

    public void setClickDismiss(boolean clickDismiss) {
        this.clickDismiss = clickDismiss;
    }

    /**
     * -1 selects the default cancel string; any other value is read as a string resource id.
     */
    public void setNegativeButton(int resourceId) {
        this.negativeText = resourceId == -1 ? UIUtils.getString(R.string.text_cancel) : UIUtils.getString(resourceId);
    }

    /**
     * Resources are looked up now and applied on the next start. If the drawable loads but the
     * color lookup throws, the new background is kept, the previous text color stays, and the
     * exception message appears as a toast.
     */
    public void setNegativeButtonInfo(int drawableId, int textColorId) {
        try {
            this.negativeBackground = getContext().getResources().getDrawable(drawableId);
            this.negativeTextColor = getContext().getResources().getColor(textColorId);
        } catch (Resources.NotFoundException e) {
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void setNegativeButtonVisibility(int negativeVisibility) {
        this.negativeVisibility = negativeVisibility;
    }

    public void setPositiveButton(int resourceId) {
        this.positiveText = resourceId == -1 ? UIUtils.getString(R.string.text_commit) : UIUtils.getString(resourceId);
    }

    public void setPositiveButtonInfo(int drawableId, int textColorId) {
        try {
            this.positiveBackground = getContext().getResources().getDrawable(drawableId);
            this.positiveTextColor = getContext().getResources().getColor(textColorId);
        } catch (Resources.NotFoundException e) {
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * text must not be null, because toString is called on it.
     */
    public void setText(CharSequence text) {
        this.message = text.toString();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextGravity(int textGravity) {
        this.textGravity = textGravity;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * Only stores the text in the title field; the superclass title is not set.
     */
    @Override
    public void setTitle(CharSequence title) {
        this.title = title.toString();
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitleGravity(int titleGravity) {
        this.titleGravity = titleGravity;
    }

    public void setTitleSize(float titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleVisibility(int titleVisibility) {
        this.titleVisibility = titleVisibility;
    }


    public void setCanBackPressed(boolean canBackPressed, OnBackPressedLisenter backPressedListener) {
        this.canBackPressed = canBackPressed;
        this.backPressedListener = backPressedListener;
    }

    public void setText(int text) {
        this.message = UIUtils.getString(text);
    }

    @Override
    public void setTitle(int titleId) {
        this.title = UIUtils.getString(titleId);
    }

    /**
     * Null or empty text falls back to the default cancel string. setPositiveButton(String) stores
     * null as it is, which leaves the current confirm text.
     */
    public void setNegativeButton(String text) {
        if (TextUtils.isEmpty(text)) {
            this.negativeText = UIUtils.getString(R.string.text_cancel);
        } else {
            this.negativeText = text;
        }
    }

    public void setPositiveButton(String text) {
        this.positiveText = text;
    }

    /**
     * The size is in sp, and 0 keeps the layout size. An id of -1 gives the default commit string.
     */
    public void setPositiveButton(int text, float size) {
        positiveTextSize = size;
        setPositiveButton(text);
    }

    public void setNegativeButton(int text, float size) {
        this.negativeTextSize = size;
        setNegativeButton(text);
    }

    /**
     * Sets text and size directly, without the -1 default lookup used by the int forms.
     */
    public void setPositiveButton(String text, float size) {
        this.positiveText = text;
        positiveTextSize = size;
    }

    public interface OnBackPressedLisenter {
        void backPressed();
    }

}
