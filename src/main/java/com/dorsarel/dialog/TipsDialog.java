/*
 * Tip dialog with an optional title, a message and up to two buttons. Every part starts hidden,
 * and each setter reveals only what it configures. Button setup also decides the two divider lines
 * from which buttons are visible. Each button click dismisses the dialog before running the
 * caller's listener, and the setters return the dialog so calls can be chained.
 */
package com.dorsarel.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.dorsarel.dialog2.BaseDialog;
import com.dorsarel.lib.livi.ui.R;
import com.dorsarel.ui.ViewHelper;
import com.dorsarel.widget.DebouncedClickListener;

public class TipsDialog extends BaseDialog implements ViewHelper {
    public TextView titleView;
    public TextView contentView;

    public TextView firstButton;
    public TextView secondButton;

    public View divider;
    public View buttonDivider;

    public TipsDialog(Context context) {
        super(context, R.style.LiviDialogDefault, R.layout.livi_base_dialog_livi_tips_1);

        titleView = findViewById(R.id.tvTitle);
        contentView = findViewById(R.id.tvContent);
        firstButton = findViewById(R.id.btn1);
        secondButton = findViewById(R.id.btn2);
        divider = findViewById(R.id.line);
        buttonDivider = findViewById(R.id.btnLine);
        // Starts with every part hidden; the setters below reveal them one by one.
        updateVisibility();
    }

    /**
     * 标题
     *
     * @param res 标题资源id
     */
    public TipsDialog setTitleRes(@StringRes int res) {
        return setTitleText(context.getString(res));
    }

    /**
     * 标题
     *
     * @param content 标题内容
     */
    public TipsDialog setTitleText(String content) {
        setVisibleFlag(true, titleView);
        titleView.setText(content);
        return this;
    }

    /**
     * 内容
     *
     * @param content 内容
     */
    public TipsDialog setContent(String content) {
        setVisibleFlag(true, contentView);
        contentView.setText(content);
        return this;
    }

    /**
     * 第一个按钮点击
     */
    public TipsDialog setFirstButton(@StringRes int textRes, View.OnClickListener listener) {
        String text = context.getString(textRes);
        setupButton(firstButton, text, listener);
        return this;
    }

    /**
     * 第二个按钮点击
     */
    public TipsDialog setSecondButton(@StringRes int textRes, View.OnClickListener listener) {
        String text = context.getString(textRes);
        setupButton(secondButton, text, listener);
        return this;
    }

    public final void setupButton(TextView button, String text, final View.OnClickListener listener) {

        // The button is revealed first so the checks below already count it: after only
        // setSecondButton the divider shows but buttonDivider does not, and adding setFirstButton
        // then shows both.
        setVisibleFlag(true, button);
        //分割线显示
        setVisible(divider, firstButton.getVisibility() == View.VISIBLE
                || secondButton.getVisibility() == View.VISIBLE);
        //按钮中间分割线显示
        setVisible(buttonDivider, firstButton.getVisibility() == View.VISIBLE && secondButton.getVisibility() == View.VISIBLE);

        // A null text keeps the label from the layout; the two setters always pass a resolved
        // string.
        if (text != null) {
            button.setText(text);
        }
        button.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Dismissal comes first, and a null listener makes the button a plain close
                // button.
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    /**
     * Hides all six views, so calling it after setup undoes every setter.
     */
    public void updateVisibility() {
        setVisibilityAll(false, titleView, contentView, firstButton, secondButton, divider, buttonDivider);
    }
}
