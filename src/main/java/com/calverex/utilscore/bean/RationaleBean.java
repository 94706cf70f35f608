/*
 * Holds the title, message, button labels and theme for a permission rationale dialog, or a
 * ready-made Dialog to show in its place. Three constructors fill different subsets, and anything
 * left unset keeps its default: null title and dialog, theme 0, and "yes"/"no" labels.
 */
package com.calverex.utilscore.bean;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.calverex.utilscore.thingpermission.R;

public class RationaleBean {
    private String title;
    private String rationaleText;
    /**
     * Only the six-argument constructor replaces these defaults, and it does so even when it is
     * passed null.
     */
    private String mPositiveButtonText = "yes";
    private String mNegativeButtonText = "no";
    private int mTheme;
    // 自定义Dialog
    private Dialog dialog;

    public RationaleBean(Context context, String title, String rationaleText, String mPositiveButtonText, String mNegativeButtonText, int mTheme) {
        this.title = title;
        this.rationaleText = rationaleText;
        // A null or empty message falls back to the rationale_ask resource, so a caller passing ""
        // still gets text.
        if (TextUtils.isEmpty(rationaleText)) {
            this.rationaleText = context.getString(R.string.rationale_ask);
        }
        this.mPositiveButtonText = mPositiveButtonText;
        this.mNegativeButtonText = mNegativeButtonText;
        this.mTheme = mTheme;
    }

    /**
     * Only this constructor sets dialog; the other two leave getDialog returning null.
     */
    public RationaleBean(Dialog dialog) {
        this.dialog = dialog;
    }

    public RationaleBean(Context context) {
        this.rationaleText = context.getString(R.string.rationale_ask);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public String getRationaleText() {
        return rationaleText;
    }

    public String getTitle() {
        return title;
    }

    public String getmNegativeButtonText() {
        return mNegativeButtonText;
    }

    public String getmPositiveButtonText() {
        return mPositiveButtonText;
    }

    public int getmTheme() {
        return mTheme;
    }
}
