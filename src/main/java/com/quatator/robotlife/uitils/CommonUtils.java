package com.quatator.robotlife.uitils;

import android.content.Context;

import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.ui.register.RegisterActivity;

public class CommonUtils {

    /**
     * Values for the type argument of showUnregisteredDialog.
     */
    public static final int ACCOUNT_LOGIN = 10001;
    public static final int RETRIEVE_PASSWORD = 10002;

    /**
     * Accepts exactly eleven ASCII digits, with no '+', spaces or dashes. A null text throws
     * NullPointerException.
     */
    public static boolean isValidPhone(String text) {
        return text.length() == 11 && text.matches("\\d{11}");
    }

    /**
     * ft is a format string that receives the email. A type other than the two constants leaves
     * both texts empty. Confirming opens registration prefilled with the email.
     */
    public static void showUnregisteredDialog(Context mContext, String email, int type) {

        String ft = "";
        String lt = "";
        if (type == ACCOUNT_LOGIN) {
            ft = UIUtils.getString(R.string.text_account_not_registered_tips);
            lt = UIUtils.getString(R.string.text_check_account_login);
        } else if (type == RETRIEVE_PASSWORD) {
            ft = UIUtils.getString(R.string.text_unregistered_goto_registered_tips);
            lt = UIUtils.getString(R.string.text_check_account);
        }

        NewConfimDialog dialog = new NewConfimDialog(mContext);
        dialog.showCancelImg(true);
        dialog.setCancelBgAndTextColor(R.color.transparent,ColorUtils.setColor(UIUtils.getColor(R.color.color_mian),UIUtils.getColor(R.color.color_mian_okp),UIUtils.getColor(com.quatator.library.R.color.color_main_useer)));
        dialog.showDialog("", String.format(ft, email), UIUtils.getString(R.string.text_goto_registered),lt, result -> {
            // Only a true result (confirm) navigates; cancel just closes.
            if (result) {
                RegisterActivity.startActivity(mContext, email);
            }
        });
    }

    /**
     * 将 boolean 转换为 int
     *
     * @param value boolean 值。
     * @return 如果 boolean 为 true，返回 1；如果为 false，返回 0。
     */
    public static int booleanToInt(boolean value) {
        //逻辑 ? 表达式1 : 表达式2
        //逻辑 : 结果为true或false 如果为ture执行 “表达式1”如果为false执行 “表达式2”
        return value ? 1 : 0;
    }

    /**
     * 将 int 转换为 boolean
     *
     * @param value int 值
     * @return 如果 int 不为 0， 返回 true；如果为 0，返回 false。
     */
    public static boolean intToBoolean(int value) {
        return value != 0;
    }
}
