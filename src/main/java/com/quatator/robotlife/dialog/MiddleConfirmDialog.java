/*
 * Shows a full-width confirm dialog with a body text, an optional title and a confirm and a cancel
 * button, and reports a tap through DialogInterface.OnClickListener with 1 for confirm and 0 for
 * cancel. The constructor texts reach the views once, in onCreate through initView. The setters
 * only store overrides in fields, and resetDialog copies them onto the views on every onStart. The
 * back key can be redirected to a listener, and show() makes the last decision on whether the
 * cancel button is visible.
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

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AlertDialog;

import com.coorchice.library.SuperTextView;
import com.quatator.library.R;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.uitils.ColorUtils;

public class MiddleConfirmDialog extends AlertDialog implements View.OnClickListener {

    public View rootView, mainLayout;
    public TextView titleView;
    public TextView contentTextView;
    public SuperTextView confirmButton;
    public TextView cancelButton;
    public OnClickListener positiveListener;
    public OnClickListener negativeListener;
    public String message;
    public String title;
    public int titleVisibility;
    /**
     * Text sizes are in sp, and 0 means unset, so resetDialog leaves the layout's size in place.
     */
    public float positiveTextSize;
    public float negativeTextSize;
    public String bodyText;
    public String cancelText;
    public String confirmText;
    public int contentTextColor;
    public float contentTextSize;
    public boolean cancelable = true;
    public Drawable positiveBackground, negativeBackground;
    /**
     * Colors are ARGB ints, and resetDialog treats 0 as unset, so a fully transparent value of 0
     * cannot be applied through these fields.
     */
    public int positiveTextColor, negativeTextColor;
    /**
     * When true, the confirm button cancels the dialog before its listener runs; the cancel button
     * always cancels, whatever this flag holds.
     */
    public boolean clickDismiss = true;
    public ConfirmDialogPet.OnBackPressedLisenter backPressedListener;
    /**
     * When false, the back key leaves the dialog open and backPressedListener is called instead,
     * if one is set.
     */
    public boolean canBackPressed = true;
    /**
     * These override the constructor's button texts, but resetDialog applies them only when they
     * are non-empty.
     */
    public String negativeText;
    public String positiveText;
    public float titleTextSize;
    public int titleGravityValue;
    public int titleGravity;
    public int titleColor;

    /**
     * Stores the body and button texts for initView, which applies them once in onCreate; either
     * listener may be null and is then skipped on click.
     */
    public MiddleConfirmDialog(Context context, String body, String negativeTextString, String positiveTextString, OnClickListener negativeListener, OnClickListener positiveListener) {
        super(context, R.style.App_Translucent_NoTitleBar);
        this.bodyText = body;
        this.cancelText = negativeTextString;
        this.confirmText = positiveTextString;
        this.negativeListener = negativeListener;
        this.positiveListener = positiveListener;
    }

    /**
     * Must run after setContentView so findViewById can find the views; once rootView is non-null,
     * resetDialog stops returning early.
     */
    private void initView() {
        rootView = findViewById(com.quatator.robotlife.R.id.fl_root_pet);
        mainLayout = findViewById(com.quatator.robotlife.R.id.main_layout);
        titleView = findViewById(com.quatator.robotlife.R.id.tv_title);
        contentTextView = (TextView) findViewById(com.quatator.robotlife.R.id.tv_text_pet);
        confirmButton = (SuperTextView) findViewById(com.quatator.robotlife.R.id.tv_confirm_pet);
        cancelButton = findViewById(com.quatator.robotlife.R.id.tv_cancel_pet);
        // rootView gets a listener, but onClick has no branch for its id, so taps on it do
        // nothing.
        rootView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        contentTextView.setText(bodyText);
        cancelButton.setText(cancelText);
        confirmButton.setText(confirmText);
        // The confirm button's fill color comes from ColorUtils.getAPPColor, which picks among
        // three library color resources.
        confirmButton.setSolid(ColorUtils.getAPPColor(getContext(), R.color.color_main, R.color.color_main_okp, R.color.color_main_useer));
    }

    /**
     * A true argument hides the cancel button with GONE so it takes no space, and false shows it
     * again; show() passes whether cancelText is empty.
     */
    public final void setCancelVisible(boolean hidden) {
        if (hidden) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // With back disabled the dialog stays open and only the optional listener is told;
        // otherwise the default handling closes the dialog.
        if (!canBackPressed) {
            if (backPressedListener != null) {
                backPressedListener.backPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Confirm cancels only when clickDismiss is true and then passes 1 as the which argument;
        // cancel always calls cancel() first and passes 0, so its listener runs after the dialog
        // has started closing.
        if (i == com.quatator.robotlife.R.id.tv_confirm_pet) {
            if (clickDismiss) {
                cancel();
            }
            if (positiveListener != null) {
                positiveListener.onClick(this, 1);
            }
        } else if (i == com.quatator.robotlife.R.id.tv_cancel_pet) {
            cancel();
            if (negativeListener != null) {
                negativeListener.onClick(this, 0);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initView looks up views; the window is then
        // stretched to full width, with its height wrapping the content.
        setContentView(com.quatator.robotlife.R.layout.dialog_middle_confirm);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The reset runs on each start, so setters called between shows take effect the next time
        // the dialog appears.
        resetDialog();
    }

    public void resetDialog() {
        // Before onCreate the views do not exist yet, so the reset is skipped.
        if (rootView == null) {
            return;
        }
        // Empty strings count as unset, so each override replaces only what the layout or
        // constructor gave. A non-empty title also makes the title view visible.
        if (!TextUtils.isEmpty(message)) {
            contentTextView.setText(message);
        }
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(positiveText)) {
            confirmButton.setText(positiveText);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            cancelButton.setText(negativeText);
        }
        // Sizes are applied in sp, so a negativeTextSize of 14 gives the cancel button 14sp,
        // whatever unit the layout used.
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
        if (titleColor != 0) {
            titleView.setTextColor(titleColor);
        }
        if (titleTextSize != 0) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        }
        if (contentTextColor != 0) {
            contentTextView.setTextColor(contentTextColor);
        }
        if (contentTextSize != 0) {
            contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
        }
        // This runs during super.show(), but show() then calls setCancelVisible, so right after
        // show() the cancel button's visibility follows cancelText instead.
        cancelButton.setVisibility(negativeVisibility);
    }

    public void setCanBackPressed(boolean canBackPressed) {
        this.canBackPressed = canBackPressed;
    }

    /**
     * The listener is called only while canBackPressed is false.
     */
    public void setCanBackPressed(boolean canBackPressed, ConfirmDialogPet.OnBackPressedLisenter listener) {
        this.canBackPressed = canBackPressed;
        this.backPressedListener = listener;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        this.cancelable = cancelable;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        // This writes the same cancelable field as setCancelable, so whichever of the two was
        // called last decides its value.
        super.setCanceledOnTouchOutside(cancel);
        cancelable = cancel;
    }

    public void setClickDismiss(boolean dismiss) {
        this.clickDismiss = dismiss;
    }

    public void setDialogBackground(@DrawableRes int resId) {
        // Call this only after the dialog has been created, because mainLayout is looked up in
        // onCreate.
        mainLayout.setBackgroundResource(resId);
    }

    public void setNegativeButton(int resId) {
        // -1 selects the library's default cancel text; any other id is resolved at once through
        // UIUtils.getString and shown at the next reset.
        if (resId == -1) {
            resId = R.string.text_cancel;
        }

        this.negativeText = UIUtils.getString(resId);
    }

    public void setNegativeButton(String text) {
        // Null or empty text falls back to the default cancel string, so negativeText is never
        // empty after this call.
        if (TextUtils.isEmpty(text)) {
            this.negativeText = UIUtils.getString(R.string.text_cancel);
        } else {
            this.negativeText = text;
        }
    }

    public void setNegativeButtonInfo(int backgrountRes, int colorRes) {
        // If the drawable is missing, the exception is thrown before the color is read, so neither
        // field changes and the exception's message appears in a short toast.
        try {
            negativeBackground = getContext().getResources().getDrawable(backgrountRes);
            negativeTextColor = getContext().getResources().getColor(colorRes);

        } catch (Resources.NotFoundException e) {
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE, which resetDialog applies to the cancel button.
     */
    public int negativeVisibility = View.VISIBLE;

    public void setNegativeButtonVisibility(int visibility) {
        negativeVisibility = visibility;

    }

    public void setPositiveButton(int resId) {

        // -1 selects the library's default commit text; other ids are resolved right away.
        if (resId == -1) {
            resId = R.string.text_commit;
        }

        positiveText = UIUtils.getString(resId);
    }

    public void setPositiveButton(String text) {

        // Stored as given, so null or empty leaves the confirm button's current text in place when
        // resetDialog runs.
        positiveText = text;
    }

    public void setPositiveButtonInfo(int backgrountRes, int colorRes) {
        try {
            positiveBackground = getContext().getResources().getDrawable(backgrountRes);
            positiveTextColor = getContext().getResources().getColor(colorRes);

        } catch (Resources.NotFoundException e) {
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }

    public void setPositiveButton(int resId, float textSize) {
        // The size is applied in sp at the next reset, and passing 0 keeps the layout's size.
        positiveTextSize = textSize;
        setPositiveButton(resId);
    }

    public void setNegativeButton(int resId, float textSize) {
        negativeTextSize = textSize;
        setNegativeButton(resId);
    }

    public void setPositiveButton(String text, float textSize) {
        positiveText = text;
        positiveTextSize = textSize;
    }

    @Override
    public void setTitle(int resId) {
        // Only stores the title; resetDialog sets it and makes the title view visible on the next
        // start.
        title = UIUtils.getString(resId);
    }

    @Override
    public void setTitle(CharSequence text) {
        // text must not be null, because toString is called on it.
        title = text.toString();
    }

    public void setText(CharSequence text) {
        // The message replaces the constructor's body text at the next reset; text must not be
        // null.
        message = text.toString();
    }

    public void setText(int resId) {
        message = UIUtils.getString(resId);
    }

    public void setTextColor(int color) {
        this.contentTextColor = color;
    }

    public void setTextGravity(int gravity) {
        this.titleGravityValue = gravity;
    }

    public void setTextSize(float size) {
        this.contentTextSize = size;
    }

    public void setTitleColor(int color) {
        this.titleColor = color;
    }

    public void setTitleGravity(int gravity) {
        this.titleGravity = gravity;
    }

    public void setTitleSize(float size) {
        this.titleTextSize = size;
    }

    public void setTitleVisibility(int borther) {
        this.titleVisibility = borther;
    }

    @Override
    public void show() {
        // super.show() runs onCreate on first use and then onStart, so resetDialog has already
        // applied negativeVisibility. The next line then hides the cancel button whenever the
        // constructor's cancelText is empty, even if setNegativeButton supplied a text.
        super.show();
        //如果此取消的文字是空时，则不显示
        setCancelVisible(TextUtils.isEmpty(cancelText));
    }
}
