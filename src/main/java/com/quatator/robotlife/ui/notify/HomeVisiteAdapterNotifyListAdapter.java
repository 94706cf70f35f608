/*
 * Lists notification messages and shows accept and reject buttons on pending invitations.
 * acceptInvitation and rejectInvitation choose a path by the extra's type. Type 1, or a missing
 * extra, goes through processTuyaInvitation, which calls ThingHomeSdk's member API and confirms
 * with the backend only after that succeeds. Any other type goes to confirmDeviceShareInvitation,
 * which posts to the backend alone. Both paths show a loading dialog first and close it in each
 * callback. On success they post EventBus events so other screens reload. The status label comes
 * from the extra's home and share status strings.
 */
package com.quatator.robotlife.ui.notify;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.quatator.library.EventBusBean;
import com.quatator.library.base.Config;
import com.quatator.library.base.recyclerview.CommonAdapter;
import com.quatator.library.base.recyclerview.base.ViewHolder;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.IFailure;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.utils.GlideUtils;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.BaseInfoBean;
import com.quatator.robotlife.bean.NotifyInfoBean;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.TimeUtils;

import java.util.List;

import com.quatator.robotlife.helper.EventBusHelper;

import org.greenrobot.eventbus.EventBus;

class HomeVisiteAdapterNotifyListAdapter extends CommonAdapter<NotifyInfoBean> {


    public HomeVisiteAdapterNotifyListAdapter(Context context, int layoutId, List<NotifyInfoBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, final NotifyInfoBean item, final int position) {
        holder.setBackgroundRes(R.id.btn_accept, ColorUtils.setImageResource(R.drawable.primary_button, R.drawable.primary_button_okp, R.drawable.primary_button_useer));
        GlideUtils.display(item.getAvatar(), (ImageView) holder.getView(R.id.iv_flag), true);
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_content, item.getContent());
        // addtime is in seconds. The 1000L literal makes the product a long; 1,700,000,000 × 1000
        // would overflow an int.
        String date = TimeUtils.getDateToString(item.getAddtime() * 1000L, "MM-dd HH:mm");
        holder.setText(R.id.tv_date, date);
        int deal_status = item.getDeal_status();
        int type = item.getType();
        final NotifyInfoBean.ExtraEntity extras = item.getExtra();
        // Buttons appear only for deal_status 1 with type 2 or 3. Every other row hides ll_btn,
        // which must be reset because rows are recycled.
        if (deal_status == 1 && (type == 2 || type == 3)) {
            holder.setVisible(R.id.ll_btn, true);

            // A missing extra falls back to type 1, the SDK path.
            final int type1 = null == extras ? 1 : extras.getType();
            // Click listeners are rebound on each convert so they capture this row's item and
            // position.
            holder.setOnClickListener(R.id.btn_accept, v -> {
                acceptInvitation(HomeVisiteAdapterNotifyListAdapter.this, type1, item, position, v);
            });
            holder.setOnClickListener(R.id.btn_reject, v -> {
                rejectInvitation(HomeVisiteAdapterNotifyListAdapter.this, type1, item, position, v);
            });
        } else {
            holder.setVisible(R.id.ll_btn, false);
        }

        // home_status takes precedence over share_deal_status. "2" shows the joined text, "3" the
        // rejected text, and anything else an empty string. For example, home_status "1" with
        // share_deal_status "3" shows the rejected text. Every branch sets the text, even to "",
        // so recycled rows never keep a stale status.
        if (null != extras) {
            String home_status = extras.getHome_status();
            String share_deal_status = extras.getShare_deal_status();
            if ("2".equals(home_status)) {
                holder.setText(R.id.tv_status, UIUtils.getString(R.string.text_member_status_join));
            } else if ("3".equals(home_status)) {
                holder.setText(R.id.tv_status, UIUtils.getString(R.string.text_member_status_reject));
            } else {
                if (!TextUtils.isEmpty(share_deal_status)) {
                    if ("2".equals(share_deal_status)) {
                        holder.setText(R.id.tv_status, UIUtils.getString(R.string.text_member_status_join));
                    } else if ("3".equals(share_deal_status)) {
                        holder.setText(R.id.tv_status, UIUtils.getString(R.string.text_member_status_reject));
                    } else {
                        holder.setText(R.id.tv_status, "");
                    }
                } else {
                    holder.setText(R.id.tv_status, "");
                }
            }
        } else {
            holder.setText(R.id.tv_status, "");
        }


    }

    private static void rejectInvitation(HomeVisiteAdapterNotifyListAdapter mHomeVisiteAdapterNotifyListAdapter, int type1, NotifyInfoBean item, int position, View v) {
        // Type 1 uses the SDK-then-backend path; any other value uses the backend-only
        // device-share path.
        if (type1 == 1) {
            //涂鸭
            mHomeVisiteAdapterNotifyListAdapter.processTuyaInvitation(false, item, position);
        } else {
            //设备共享
            mHomeVisiteAdapterNotifyListAdapter.confirmDeviceShareInvitation(false, item);
        }
    }

    private static void acceptInvitation(HomeVisiteAdapterNotifyListAdapter mHomeVisiteAdapterNotifyListAdapter, int type1, NotifyInfoBean item, int position, View v) {
        if (type1 == 1) {
            //涂鸭
            mHomeVisiteAdapterNotifyListAdapter.processTuyaInvitation(true, item, position);
        } else {
            //设备共享
            mHomeVisiteAdapterNotifyListAdapter.confirmDeviceShareInvitation(true, item);
        }
    }

    /**
     * 接受或拒绝邀请：涂鸭
     * 加入家庭后，刷新列表
     */
    public void processTuyaInvitation(final boolean isAgree, final NotifyInfoBean item, int position) {
        // The dialog is shown before the null check, so the early return must close it again.
        showLoadingDialog();
        NotifyInfoBean.ExtraEntity extras = item.getExtra();
        if (null == extras) {
            closeLoadingDialog();
            return;
        }

        final String homeId = extras.getHome_id();
        // The third-party home id arrives as a string and is parsed to the long the SDK expects.
        final long thirdHomeId = Long.parseLong(extras.getThird_home_id_tuya());
        final int messageId = item.getMessage_id();
        // The backend confirmation is sent only from onSuccess. If the SDK reports an error, the
        // dialog closes, the error is logged and nothing reaches the backend.
        ThingHomeSdk.getMemberInstance().processInvitation(thirdHomeId, isAgree, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                closeLoadingDialog();
                LogUploadUtils.e("tuya invitation code = " + code + "; error = " + error);
            }

            @Override
            public void onSuccess() {
                LogUploadUtils.d("tuya invitation params : third_home_id = " + thirdHomeId + "; isAgree = " + isAgree);
                // action is 2 for accept and 3 for reject, the same mapping the device-share
                // request uses.
                RestClient.builder()
                        .url(Config.URL.JOIN_INVITATION_CONFIRM_V3)
                        .params("home_id", homeId)
                        .params("action", isAgree ? 2 : 3)
                        .params("message_id", messageId)
                        .success(new JsonSuccess<BaseInfoBean>() {
                            @Override
                            public void onSuccess(BaseInfoBean response) {
                                closeLoadingDialog();
                                // The notify list and home data reload after any answer;
                                // agree_invitation is posted only when the user accepted.
                                EventBus.getDefault().post(new EventBusBean("action_update_notify"));
                                EventBusHelper.post("action_update_home", EventBus.getDefault());
                                if (isAgree)
                                    EventBusHelper.post("agree_invitation", EventBus.getDefault());

                                LogUploadUtils.d("invitation params : home_id = " + homeId + "; message_id = " + messageId + "; isAgree = " + isAgree + "\n" + JSON.toJSONString(response));
                            }
                        })
                        .error((httpCode, message) -> {
                            closeLoadingDialog();
                            LogUploadUtils.e("invitation code = " + httpCode + "; message = " + message);
                        })
                        .failure(() -> {
                            closeLoadingDialog();
                            LogUploadUtils.e("invitation    failure");
                        })
                        .build()
                        .post();
            }
        });
    }


    /**
     * 接受或拒绝邀请：设备共享
     *
     * @param isAgree 是否同意
     * @param item    消息bean
     */
    public void confirmDeviceShareInvitation(final boolean isAgree, final NotifyInfoBean item) {

        // The loading dialog opened here is closed by each of the success, error and failure
        // callbacks.
        showLoadingDialog();
        NotifyInfoBean.ExtraEntity extras = item.getExtra();
        String homeId = extras.getHome_id();
        int messageId = item.getMessage_id();
        // Device-share invitations skip the Tuya SDK and go straight to the backend. The error
        // and failure callbacks are set besides success.
        RestClient.builder()
                .url(Config.URL.DEVICE_SHARE_INVITATION_CONFIRM)
                .params("home_id", homeId)
                .params("action", isAgree ? 2 : 3)
                .params("message_id", messageId)
                .success(new JsonSuccess<BaseInfoBean>() {
                    @Override
                    public void onSuccess(BaseInfoBean response) {
                        closeLoadingDialog();
                        // action_update_notify is posted after accepting or rejecting, matching
                        // the home-invitation path.
                        EventBus.getDefault().post(new EventBusBean("action_update_notify"));
                        //-------------设备共享更新
                        EventBusHelper.post("action_share_device_update_success", EventBus.getDefault());
                    }
                })
                .error((httpCode, message) -> {
                    closeLoadingDialog();
                    LogUploadUtils.e("device share invitation code = " + httpCode + "; message = " + message);
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Closes the dialog without logging, unlike the error callback above.
                        closeLoadingDialog();
                    }
                })
                .build()
                .post();
    }

    public HomeVisiteAdapterNotifyListAdapter(Context context, int layoutId, List datas, int extra) {
        super(context, layoutId, datas);
    }
}
