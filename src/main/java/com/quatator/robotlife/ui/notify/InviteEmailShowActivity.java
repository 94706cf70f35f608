/*
 * Shows an invitation email preview built from the Serializable "invite" extra. startActivity
 * packs the data into the intent. onChildCreate inflates the data-binding layout, then initData
 * reads the extra and initView fills the text views from template entries 0 to 4 and the
 * configured service and support emails. initData must run before initView, since initView only
 * reads the inviteData field.
 */
package com.quatator.robotlife.ui.notify;

import android.content.Context;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;

import com.quatator.library.base.BaseActivity;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.InviteSendEmailBean;
import com.quatator.robotlife.databinding.ActivityInviteEmailShowBinding;

public class InviteEmailShowActivity extends BaseActivity {

    public ActivityInviteEmailShowBinding binding;
    public InviteSendEmailBean.EntityData inviteData;

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_invite_email_show);
        initData();
        initView();
    }

    private void initData() {
        // Null when the intent has no "invite" extra; initView then leaves every field at its
        // layout default.
        inviteData = (InviteSendEmailBean.EntityData) getIntent().getSerializableExtra("invite");
    }

    private void initView() {
        if (inviteData != null) {
            // Any out-of-range template index or null config email stops the remaining fields
            // from being set. Fields already set keep their text.
            try {
                // Entries 0, 3 and 4 are shown in full. Entries 1 and 2 are cut before their brace
                // and paired with the two config emails.
                binding.tvMsg1.setText(inviteData.getTemplate().get(0));
                binding.tvMsg4.setText(inviteData.getTemplate().get(3));
                binding.tvMsg5.setText(inviteData.getTemplate().get(4));
                // Keeps the text before the first "{": "Contact us at {email}" becomes "Contact us
                // at ". Without "{", the whole entry is shown.
                binding.tvEmailMsg1.setText(textBeforeBrace(inviteData.getTemplate().get(1)));
                binding.tvEmailMsg2.setText(textBeforeBrace(inviteData.getTemplate().get(2)));
                binding.tvEmail1.setText(inviteData.getConfig_email().getSevice_email());
                binding.tvEmail2.setText(inviteData.getConfig_email().getSupport_email());
            } catch (Exception e) {
            }
        }
    }

    /**
     * text must not be null. A string starting with "{" yields an empty string.
     */
    private static String textBeforeBrace(String text) {
        int braceIndex = text.indexOf("{");
        return braceIndex >= 0 ? text.substring(0, braceIndex) : text;
    }

    public static void startActivity(Context context, InviteSendEmailBean.EntityData data) {
        Intent intent = new Intent(context, InviteEmailShowActivity.class);
        // The key must match the one read in initData; the data travels in the intent as a
        // Serializable.
        intent.putExtra("invite", data);
        context.startActivity(intent);
    }
}
