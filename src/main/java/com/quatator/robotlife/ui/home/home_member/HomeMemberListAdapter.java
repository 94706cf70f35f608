/*
 * Binds one row per home member, showing the nickname, an admin icon and a status label, and in
 * edit mode showing delete and transfer controls on rows that can be acted on. Deleting asks the
 * server to remove the member first. On server success it removes the member in the IoT SDK by
 * their third-party id and posts a member-update event. Transferring moves ownership in
 * ThingHomeSdk first, and only on SDK success tells the server, which then clears actionsEnabled.
 * setEditType flips editMode and rebinds every row. One confirm dialog is created lazily and
 * shared by both buttons.
 */
package com.quatator.robotlife.ui.home.home_member;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.quatator.library.EventBusBean;
import com.quatator.library.base.Config;
import com.quatator.library.base.recyclerview.CommonAdapter;
import com.quatator.library.base.recyclerview.base.ViewHolder;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.selectPic.ToastUtil2;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.BaseInfoBean;
import com.quatator.robotlife.bean.HomeMemberListBean;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.iot.HomeManagerUtils;

import java.util.List;

import com.quatator.robotlife.helper.EventBusHelper;

import org.greenrobot.eventbus.EventBus;

class HomeMemberListAdapter extends CommonAdapter<HomeMemberListBean.DataEntity> {
    /**
     * Server-side home id sent as home_id in the remove and transfer requests; thingHomeId below
     * is the separate SDK home id passed to transferOwner.
     */
    private String homeId;
    private long thingHomeId;

    /**
     * Null until the first delete or transfer click; both listeners then reuse the same instance.
     */
    private NewConfimDialog confirmDialog;
    /**
     * Gates listener attachment in convert; set by the constructor and cleared once an admin
     * transfer succeeds, which affects only rows bound after that point.
     */
    private boolean actionsEnabled;
    private boolean editMode;


    public HomeMemberListAdapter(Context context, int layoutId, List<HomeMemberListBean.DataEntity> datas, String homeId, long thingHomeId, boolean actionsEnabled) {
        super(context, layoutId, datas);
        this.homeId = homeId;
        this.thingHomeId = thingHomeId;
        this.actionsEnabled = actionsEnabled;
    }

    @Override
    public void convert(final ViewHolder holder, final HomeMemberListBean.DataEntity dataEntity, int position) {
        int role = dataEntity.getRole();//角色 1：管理员
        final int home_status = dataEntity.getHome_status();//状态 1：被邀请 2：是成员 3 邀请被拒
        ImageView deleteView = holder.getView(R.id.iv_delete);
        // In edit mode, admin or invited rows hide delete with INVISIBLE (keeping its layout
        // space) and show the status label; other rows swap the label for delete and transfer.
        // Outside edit mode delete is GONE and only the status shows. A non-admin row with
        // home_status 3 shows both buttons in edit mode, but the listener check below gives them
        // no action.
        if (editMode) {
            if (role == 1 || home_status == 1) {//管理员 或者 被邀请
                deleteView.setVisibility(View.INVISIBLE);
                holder.setVisible(R.id.btn_transfer, false);
                holder.setVisible(R.id.tv_status, true);
            } else {
                deleteView.setVisibility(View.VISIBLE);
                holder.setVisible(R.id.btn_transfer, true);
                holder.setVisible(R.id.tv_status, false);
            }
        } else {
            deleteView.setVisibility(View.GONE);
            holder.setVisible(R.id.btn_transfer, false);
            holder.setVisible(R.id.tv_status, true);
        }
        holder.setText(R.id.tv_name, dataEntity.getNickname());
        // Role 1 wins over home_status, so an admin always reads as admin; a non-admin with
        // home_status 2 keeps this empty string, so the label is blank.
        String status = "";
        if (role == 1) {
            holder.setVisible(R.id.iv_admin, true);
            status = UIUtils.getString(R.string.text_admin);
        } else {
            holder.setVisible(R.id.iv_admin, false);
            if (home_status == 1) {
                status = UIUtils.getString(R.string.text_member_status_invite);
            } else if (home_status == 2) {

            } else if (home_status == 3) {
                status = UIUtils.getString(R.string.text_member_status_reject);
            }
        }

        holder.setText(R.id.tv_status, status);

        // Listeners are attached only when all three conditions hold; other rows have theirs cleared here.
        if (actionsEnabled && home_status == 2 && dataEntity.getRole() != 1) {//只有已是成员状态，并且不是管理员，才可以点击删除和转让
            holder.setOnClickListener(R.id.iv_delete, v -> {
                if (confirmDialog == null) {
                    confirmDialog = new NewConfimDialog(mContext);
                    confirmDialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
                }
                confirmDialog.showDialog(R.string.text_dialog_del_home_member_content, confirm -> {
                    if (confirm) {
                        // dataEntity is the bean captured when this row was bound, so the dialog
                        // acts on that member even if the list changes before confirmation.
                        removeMember(dataEntity);
                    }
                });
            });

            holder.setOnClickListener(R.id.btn_transfer, v -> {
                if (confirmDialog == null) {
                    confirmDialog = new NewConfimDialog(mContext);
                    confirmDialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
                }
                confirmDialog.showDialog(R.string.text_dialog_transfer_admin_home_member_content, confirm -> {
                    if (confirm) {
                        transferOwner2(dataEntity);
                    }
                });
            });

        } else {
            // Holders are recycled, so a listener set while binding an actionable row would
            // otherwise stay on the row now shown.
            deleteView.setOnClickListener(null);
            holder.getView(R.id.btn_transfer).setOnClickListener(null);
        }
    }

    private void removeMember(HomeMemberListBean.DataEntity dataEntity) {
        // Posts home_id and home_user_id. Only a success callback is registered here.
        RestClient.builder()
                .url(Config.URL.REMOVE_MEMBER)
                .params("home_id", homeId)
                .params("home_user_id", dataEntity.getHome_user_id())
                .success(new JsonSuccess<BaseInfoBean>() {
                    @Override
                    public void onSuccess(BaseInfoBean data) {
                        ToastUtils.show(data.getMessage());
                        // The member-update event is posted right after the SDK delete starts, not
                        // after it finishes. The third-party id goes through Long.parseLong, so it
                        // must be a decimal number string or this throws.
                        deleteHomeMember(Long.parseLong(dataEntity.getThird_home_user_id_tuya()));
                        EventBusHelper.postEvent("action_update_home_member", EventBus.getDefault());
                    }
                })
                .build()
                .post();
    }


    /**
     * 删除家庭成员
     */
    private void deleteHomeMember(long uid) {
        // An SDK failure is only logged, and the server-side removal above already stands. Success
        // shows a short toast through the context from UIUtils.
        HomeManagerUtils.delHomeMember(uid, new HomeManagerUtils.DelHomeCallback() {
            @Override
            public void onError(String errorMsg) {
                LogUtil.d("homemember", errorMsg);
            }

            @Override
            public void onSuccess() {
                Context context = UIUtils.getContext();
                ToastUtil2.showToast(R.string.text_delete_success, context, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Reached only from transferOwner2's SDK success. Sends the member's server user_id, not the
     * third-party id used in the SDK step.
     */
    private void transferAdmin(HomeMemberListBean.DataEntity dataEntity) {
        RestClient.builder()
                .url(Config.URL.TRANSFER_ADMIN)
                .params("home_id", homeId)
                .params("next_admin_user_id", dataEntity.getUser_id())
                .success(new JsonSuccess<BaseInfoBean>() {
                    @Override
                    public void onSuccess(BaseInfoBean data) {
                        // Rows already on screen keep their listeners until they are bound again.
                        actionsEnabled = false;
                        ToastUtils.show(data.getMessage());
                        EventBus.getDefault().post(new EventBusBean("action_update_home_member", HomeMemberActivity.TYPE_MEMBER_UPDATE));
                    }
                })
                .build()
                .post();
    }

    /**
     * Ownership moves in ThingHomeSdk first, then the server records the new admin. An SDK error
     * ends the flow with a toast.
     */
    private void transferOwner2(final HomeMemberListBean.DataEntity dataEntity) {
        // Uses thingHomeId plus the member's third-party id parsed as a long. On error only the
        // SDK message is shown, and the server is never called.
        ThingHomeSdk.getMemberInstance().transferOwner(thingHomeId, Long.parseLong(dataEntity.getThird_home_user_id_tuya()), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                ToastUtils.show(error);
            }

            @Override
            public void onSuccess() {
                transferAdmin(dataEntity);
            }
        });
    }

    /**
     * 设置编辑状态
     */
    public void setEditType(boolean _isEdit) {
        editMode = _isEdit;
        // A full rebind is needed because convert reads editMode to decide every row's button and
        // label visibility.
        notifyDataSetChanged();
    }
}
