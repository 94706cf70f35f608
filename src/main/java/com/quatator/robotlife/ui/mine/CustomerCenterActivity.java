package com.quatator.robotlife.ui.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.quatator.library.base.BaseActivity;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.databinding.ActivityCustomerCenterBinding;
import com.quatator.robotlife.uitils.ToastUtils;

/**
 * 客服中心
 * Customer service center: the service phone with its working time, the service email and the
 * enterprise WeChat entry. The extras "phone", "email" and "time" come from the caller; a row
 * whose value is empty is hidden.
 */
public class CustomerCenterActivity extends BaseActivity {

    public ActivityCustomerCenterBinding binding;
    public String phone;
    public String email;

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_customer_center);
        phone = getIntent().getStringExtra("phone");
        email = getIntent().getStringExtra("email");
        String time = getIntent().getStringExtra("time");

        binding.titleview.setTitle(UIUtils.getString(R.string.customer_service_phone));
        binding.tel.setVisibility(TextUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
        binding.telText.setText(phone);
        binding.tvTelDesc.setText(time);
        binding.email.setVisibility(TextUtils.isEmpty(email) ? View.GONE : View.VISIBLE);
        binding.emailText.setText(email);

        binding.tel.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone))));
        binding.tvCopy.setOnClickListener(v -> copyEmail());
        binding.wechatService.setOnClickListener(v -> startActivity(new Intent(this, EnterpriceWechatActivity.class)));
    }

    private void copyEmail() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("email", email));
        ToastUtils.show(UIUtils.getString(R.string.text_copy_success));
    }
}
