/*
 * Lets a web page offer actions on a phone number. handlePhoneNumber reads the number from a JSON
 * argument and, on the UI thread, shows a bottom choice dialog whose option indexes map to the
 * MAKE_CALL, COPY and ADD_CONTRACT constants. The chosen index then opens the dialer, copies the
 * number to the clipboard, or starts an insert activity with the number as an extra.
 */
package com.calverex.smart.jsbridge.jscomponent.origin;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.jsbridge.R;
import com.calverex.smart.jsbridge.base.component.JSComponent;
import com.tuya.smart.jsbridge.jscomponent.util.ClipboardUtil;
import com.calverex.smart.jsbridge.runtime.HybridContext;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

public class PhoneJSComponent extends JSComponent {
    /**
     * These values must match the positions of the three option strings passed to the dialog
     * below. Reordering either side would run the wrong action; for example, index 1 copies.
     */
    public static final int MAKE_CALL = 0;
    public static final int COPY = 1;
    public static final int ADD_CONTRACT = 2;

    public PhoneJSComponent(HybridContext hybridContext) {
        super(hybridContext);
    }

    @Override
    public String getName() {
        return "phone";
    }

    /**
     * Returns nothing to the page. With no context, or with an empty or missing "phoneNumber", no
     * dialog is shown.
     */
    @JavascriptInterface
    public void handlePhoneNumber(Object params) {
        final String phoneNumber = JSON.parseObject(params.toString()).getString("phoneNumber");
        if (mContext != null && !TextUtils.isEmpty(phoneNumber)) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Title and message are empty strings, so the dialog shows only the three
                    // options and the cancel label.
                    FamilyDialogUtils.showBottomChooseDialog(
                            mContext.getCurrentActivity(),
                            "",
                            "",
                            new String[]{mContext.getString(R.string.thing_make_call), mContext.getString(R.string.thing_copy), mContext.getString(R.string.thing_add_new_contact)},
                            mContext.getResources().getString(R.string.thing_cancel),
                            new FamilyDialogUtils.SingleChooseListener() {
                                @Override
                                public void onChoose(int chosenIndex) {
                                    switch (chosenIndex) {
                                        case MAKE_CALL:
                                            // ACTION_DIAL opens the dialer with the number filled
                                            // in and leaves placing the call to the user.
                                            Uri uri = Uri.parse("tel:" + phoneNumber);
                                            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                                            mContext.startActivity(intent);
                                            break;
                                        case COPY:
                                            ClipboardUtil.writeToClipboard(mContext, phoneNumber);
                                            break;
                                        case ADD_CONTRACT:
                                            Intent contactIntent = new Intent(Intent.ACTION_INSERT);
                                            contactIntent.setType("vnd.android.cursor.dir/person");
                                            contactIntent.setType("vnd.android.cursor.dir/contact");
                                            contactIntent.setType("vnd.android.cursor.dir/raw_contact");
                                            // The number travels to the insert activity as the
                                            // "phone" extra.
                                            contactIntent.putExtra("phone", phoneNumber);
                                            mContext.startActivity(contactIntent);
                                            break;
                                    }
                                }

                                // Cancel does nothing further and sends no reply to the page.
                                @Override
                                public void onCancelClick() {

                                }
                            });
                }
            });
        }
    }
}
