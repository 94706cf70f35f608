package com.quatator.robotlife.ui.mine;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;

import androidx.databinding.DataBindingUtil;

import com.quatator.library.base.BaseActivity;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.utils.GlideUtils;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.UserInfoBean;
import com.quatator.robotlife.databinding.ActivityEnterpriceWechatBinding;
import com.quatator.robotlife.uitils.ToastUtils;

/**
 * 企业微信客服
 * Shows the enterprise WeChat service QR code from the user info (service_qrcode_url) and saves
 * it to the gallery. Request errors and failures go to onRequestError and onRequestFailure through
 * EnterpriceWechatErrorHandler and EnterpriceWechatFailureHandler.
 */
public class EnterpriceWechatActivity extends BaseActivity {

    public ActivityEnterpriceWechatBinding binding;

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_enterprice_wechat);
        binding.save.setOnClickListener(v -> saveQrcode());
        requestQrcode();
    }

    private void requestQrcode() {
        RestClient.builder()
                .url(Config.URL.GET_USER_INFO_V4)
                .success(new JsonSuccess<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean entity) {
                        if (entity.getData() != null && !isFinishing()) {
                            GlideUtils.display(entity.getData().getService_qrcode_url(), binding.ivQrcode);
                        }
                    }
                })
                .error(new EnterpriceWechatErrorHandler())
                .failure(new EnterpriceWechatFailureHandler())
                .build()
                .get();
    }

    /**
     * Nothing is saved before the picture has loaded. A refused write shows the permission hint.
     */
    private void saveQrcode() {
        Drawable drawable = binding.ivQrcode.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        String uri = null;
        try {
            uri = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "wechat_service", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ToastUtils.show(UIUtils.getString(uri == null
                ? R.string.wechat_enterprice_msg_save_fail_no_permission : R.string.text_save_successfully));
    }

    public static void onRequestError(int code, String msg) {
        ToastUtils.show(msg);
    }

    public static void onRequestFailure() {
        ToastUtils.show(UIUtils.getString(R.string.text_not_net));
    }
}
