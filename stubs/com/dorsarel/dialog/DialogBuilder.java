// Stand-in for the robot SDK's confirm dialog builder: the SDK's tips dialog with a message and a cancel and a confirm button.
package com.dorsarel.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

public class DialogBuilder extends TipsDialog {

    public final TextView cancelButton;
    public final TextView confirmButton;

    public DialogBuilder(Context context) {
        super(context);
        cancelButton = firstButton;
        confirmButton = secondButton;
    }

    public DialogBuilder setMessage(@StringRes int messageRes) {
        setContent(context.getString(messageRes));
        return this;
    }

    /** Shows the button; a null text keeps the layout's text. The dialog closes before the listener runs. */
    public DialogBuilder setButton(TextView button, String text, View.OnClickListener listener) {
        setupButton(button, text, listener);
        return this;
    }
}
