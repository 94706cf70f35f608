/*
 * Lists a home's members and, for an admin, lets them invite a new member by account. The intent
 * extras fix homeId, thirdHomeId, isAdmin and isExitHome. HomeMemberViewModel loads the members,
 * and every non-empty list delivery builds or refreshes the adapter and then reapplies the admin
 * layout through bindStatus. An invite runs as a chain: the account is looked up on the server,
 * the returned uuid is added through HomeManagerUtils, and the resulting member id is sent to
 * INVITE_MEMBER, after which the list reloads. The title-bar edit button and a transfer event both
 * flip editMode, which the adapter mirrors.
 */
package com.quatator.robotlife.ui.home.home_member;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calverex.smart.home.sdk.bean.MemberBean;
import com.quatator.library.EventBusBean;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.selectPic.ToastUtil2;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ViewUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.BaseInfoBean;
import com.quatator.robotlife.bean.HomeMemberListBean;
import com.quatator.robotlife.bean.UserInfoBean;
import com.quatator.robotlife.databinding.ActivityHomeMemberBinding;
import com.quatator.robotlife.ui2.settings.utils.DoubleUtils;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.iot.HomeManagerUtils;
import com.quatator.robotlife.widget.TitleView;

import java.util.List;

import com.quatator.robotlife.helper.EventBusHelper;

import org.greenrobot.eventbus.EventBus;

public class HomeMemberActivity extends BaseActivity implements View.OnClickListener {

    public ActivityHomeMemberBinding binding;
    public HomeMemberListAdapter adapter;
    public HomeMemberViewModel viewModel;
    /**
     * Passed to the adapter through setEditType; flipped by the title button, toggleEditMode and,
     * in the exit-home case, bindStatus.
     */
    public boolean editMode = false;
    public String homeId;
    public long thirdHomeId;
    public boolean isAdmin;
    public boolean isExitHome;
    /**
     * Matched against the message of an "action_update_home_member" event; a match makes this user
     * non-admin.
     */
    public static String TYPE_MEMBER_UPDATE = "transfer";

    private void initData() {
        Intent intent = getIntent();
        homeId = intent.getStringExtra("home_id");
        // A missing extra gives -1 for the third-party id and false for both flags. The
        // four-argument startActivity never sets is_exit_home, so it reads false.
        thirdHomeId = intent.getLongExtra("third_home_id", -1);
        isAdmin = intent.getBooleanExtra("is_admin", false);
        isExitHome = intent.getBooleanExtra("is_exit_home", false);
        // Also run by the error view's retry, which reads the same extras again and reloads the
        // members.
        viewModel.initData(homeId, thirdHomeId);
        useEventBus();
    }

    private void initView() {
        // The invite button starts dimmed to 0.6 alpha. The TextWatcher below only changes alpha,
        // so the button stays clickable while the field is empty and searchUser does the real
        // check.
        binding.btnInvita.setAlpha(0.6f);
        binding.btnInvita.setTextColor(UIUtils.getColor(R.color.white));
        binding.btnInvita.setBackgroundResource(ColorUtils.setImageResource(R.drawable.primary_button, R.drawable.primary_button_okp, R.drawable.primary_button_useer));
        binding.btnInvita.setOnClickListener(this);
        binding.tvIKnow.setOnClickListener(this);
        binding.titleview.setClickListener(new TitleView.CallBack() {
            @Override
            public void onRightImgClick() {
                // Same steps as toggleEditMode. adapter.setEditType needs the adapter that the
                // first non-empty member list builds.
                editMode = !editMode;
                if (editMode) {
                    binding.titleview.setRightImg(R.mipmap.icon_ok);
                    binding.titleview.showLeftImage(false);
                } else {
                    binding.titleview.setRightImg(R.mipmap.icon_edit);
                    binding.titleview.showLeftImage(true);
                }
                adapter.setEditType(editMode);
            }

            @Override
            public void onSecRightImgClick() {

            }

            @Override
            public void onRightTextClick() {

            }

            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onTitleClick() {

            }
        });

        binding.etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null || s.length() == 0) {
                    binding.btnInvita.setAlpha(0.6f);
                } else {
                    binding.btnInvita.setAlpha(1f);
                }
            }
        });
        // ColorUtils picks one of three string variants, the same pattern used for the button
        // background above.
        String setStringValue = ColorUtils.setStringValue(UIUtils.getString(R.string.text_invite_home_member_tips), UIUtils.getString(R.string.text_invite_home_member_tips_okp), UIUtils.getString(R.string.text_invite_home_member_tips_useer));
        binding.tvTips.setText(setStringValue);
    }

    private void observeViewModel() {
        viewModel.isError.observe(this, this::onErrorStateChanged);
        viewModel.homeMemberData.observe(this, this::onMemberListChanged);
    }

    private void onMemberListChanged(List<HomeMemberListBean.DataEntity> dataEntities) {
        // A null or empty list shows the empty view and leaves the adapter and title bar
        // unchanged.
        if (dataEntities == null || dataEntities.size() == 0) {
            binding.loading.showEmpty();
        } else {
            if (adapter == null) {
                setupMemberList(dataEntities);
            } else {
                adapter.setNewData(dataEntities);
            }
            // bindStatus runs only after the adapter exists, because in the exit-home case it
            // calls toggleEditMode, which passes the mode on to the adapter.
            bindStatus();

            binding.loading.showContent();
        }
    }

    private void onErrorStateChanged(Boolean aBoolean) {
        if (!aBoolean) {
            binding.loading.showError(this::onRetry);
        }
    }

    private void onRetry(View view) {
        initData();
    }

    private void setupMemberList(List<HomeMemberListBean.DataEntity> dataEntities) {
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the home ids and the admin flag here, once, at creation.
        adapter = new HomeMemberListAdapter(this, R.layout.item_home_member_list, dataEntities, homeId, thirdHomeId, isAdmin);
        binding.rvList.setAdapter(adapter);
    }

    // Switches between edit and normal mode and updates the title bar and list accordingly
    private void toggleEditMode() {
        editMode = !editMode;
        if (editMode) {
            binding.titleview.setRightImg(R.mipmap.icon_ok);
            binding.titleview.showLeftImage(false);
        } else {
            binding.titleview.setRightImg(R.mipmap.icon_edit);
            binding.titleview.showLeftImage(true);
        }
        adapter.setEditType(editMode);
    }

    public void bindStatus() {
        if (isAdmin) {
            // With isExitHome, an admin gets no back arrow and no invite panel, and edit mode is
            // switched on if it is off.
            if (isExitHome) {
                binding.titleview.showLeftImage(false);
                binding.llAddMember.setVisibility(View.GONE);
                if (!editMode) {
                    toggleEditMode();
                }
            } else {
                // A normal admin sees the invite panel and tips, and the right icon shows ok or
                // edit to match the current mode.
                binding.llAddMember.setVisibility(View.VISIBLE);
                binding.tvTips.setVisibility(View.VISIBLE);
                if (editMode) {
                    binding.titleview.setRightImg(R.mipmap.icon_ok);
                } else {
                    binding.titleview.setRightImg(R.mipmap.icon_edit);
                }
            }
        } else {
            // Non-admins get no invite panel and no tips, and setRightImg is given 0 in place of
            // an icon resource.
            binding.llAddMember.setVisibility(View.GONE);
            binding.tvTips.setVisibility(View.GONE);
            binding.titleview.setRightImg(0);
        }
    }

    /**
     * Leaves is_exit_home unset, so the screen opens in the normal admin or member layout.
     */
    public static void startActivity(Context context, String homeId, long thirdHomeId, boolean isAdmin) {
        Intent intent = new Intent(context, HomeMemberActivity.class).putExtra("home_id", homeId);
        intent.putExtra("third_home_id", thirdHomeId);
        intent.putExtra("is_admin", isAdmin);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String homeId, long thirdHomeId, boolean isAdmin, boolean isExitHome) {
        Intent intent = new Intent(context, HomeMemberActivity.class).putExtra("home_id", homeId);
        intent.putExtra("third_home_id", thirdHomeId);
        intent.putExtra("is_admin", isAdmin);
        intent.putExtra("is_exit_home", isExitHome);
        context.startActivity(intent);
    }

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        setContentView(R.layout.activity_home_member);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_member);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(HomeMemberViewModel.class);
        viewModel.setContext(this);
        binding.setViewmodel(viewModel);
        binding.setLifecycleOwner(this);
        observeViewModel();
        initData();
        initView();
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isValidClick(v)) {
            if (v.getId() == R.id.btn_invita) {
                // DoubleUtils adds a second repeat guard on top of ViewUtils.isValidClick. This
                // matters because dispatchTouchEvent can also call performClick on this button.
                if (!DoubleUtils.isFastDoubleClick()) {
                    searchUser();
                }
            } else if (v.getId() == R.id.tv_iKnow) {
                binding.llInvitation.setVisibility(View.GONE);
            }
        }
    }

    public final void searchUser() {
        Editable editable = binding.etAccount.getText();
        // Leading and trailing spaces are trimmed, so just inner spaces are
        // rejected.
        if (TextUtils.isEmpty(editable)) {
            ToastUtil2.showToast(R.string.text_toast_input_visite_account, UIUtils.getContext(), Toast.LENGTH_SHORT);
            return;
        }
        // For example, " 12 34 " trims to "12 34" and is rejected, while " 1234 " is sent as
        // "1234".
        if (editable.toString().trim().contains(" ")) {
            ToastUtil2.showToast(R.string.text_toast_correct_phone_or_email, UIUtils.getContext(), Toast.LENGTH_SHORT);
            return;
        }
        RestClient.builder()
                .url(Config.URL.GET_USER_ID_BY_ACCOUNT)
                .params("account", editable.toString().trim())
                .success(new JsonSuccess<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean userInfoBean) {
                        UserInfoBean.DataEntity mData = userInfoBean.getData();
                        //昵称>手机号>邮箱
                        String mName = !TextUtils.isEmpty(mData.getNickname()) ? mData.getNickname() : !TextUtils.isEmpty(mData.getMobile()) ? mData.getMobile() : !TextUtils.isEmpty(mData.getEmail()) ? mData.getEmail() : "";
                        // A found account sets the tips text back to the text_color_9 resource
                        // that the error path below replaced.
                        binding.tvTips.setTextColor(UIUtils.getColor(com.quatator.library.R.color.text_color_9));
                        // The trimmed account, not the raw field text, is what later goes to
                        // invite.
                        addHomeMember(mData.getThird_reg_uuid(), editable.toString().trim(), mName);

                    }
                })
                .error((code, msg) -> {
                    ToastUtils.showToast(msg);
                    Log.e("获取用户id失败", msg);
                    // A lookup error ends the chain here, so no member is added.
                    binding.tvTips.setTextColor(UIUtils.getColor(com.quatator.robotlife.R.color.color_ff381f));
                }).build().post();
    }

    public final void addHomeMember(String third_reg_uuid, String account, String mName) {
        LogUtil.d("mThirdHomeId", "" + thirdHomeId);
        // The area code comes from the stored current country code; the empty fifth argument is
        // passed as it stands.
        String areaCode = SharedPrefs.getInstance().getCurrentCountryCode();
        HomeManagerUtils.addHomeMember(thirdHomeId, mName, third_reg_uuid, areaCode, "", new HomeManagerUtils.HomeMemberCallback() {
            @Override
            public void onSuccess(MemberBean bean) {
                // Only the member id from the SDK result is carried into the server invite,
                // together with the account typed earlier.
                invite(account, bean.getMemberId());
            }

            @Override
            public void onError(String msg) {
                Log.e("增加用户失败", msg);
                Toast.makeText(UIUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void invite(String account, long memberId) {
        RestClient.builder()
                .url(Config.URL.INVITE_MEMBER)
                .params("home_id", homeId)
                .params("invited_user", account)
                .params("third_home_user_id_tuya", memberId)
                .success(new JsonSuccess<BaseInfoBean>() {
                    @Override
                    public void onSuccess(BaseInfoBean baseInfoBean) {
                        // Once the server accepts, the list reloads, the same update tag that
                        // onEventBus handles is posted, and the invitation panel appears until
                        // tv_iKnow hides it.
                        viewModel.updateData(homeId, thirdHomeId);
                        EventBusHelper.post("action_update_home_member", EventBus.getDefault());
                        binding.llInvitation.setVisibility(View.VISIBLE);
                    }
                })
                .build().post();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Runs for every event of every gesture, before normal dispatch. Each event inside the
        // button's screen bounds calls performClick, so one tap can produce more than one click,
        // and the normal dispatch still follows.
        float x = event.getX();
        float y = event.getY();

        if (isTouchOnInviteButton(x, y)) {
            // 触发点击事件
            binding.btnInvita.performClick();
        }
        return super.dispatchTouchEvent(event);
    }

    public final boolean isTouchOnInviteButton(float x, float y) {
        // 获取按钮的位置和尺寸信息
        int[] location = new int[2];
        binding.btnInvita.getLocationOnScreen(location);
        int buttonLeft = location[0];
        int buttonTop = location[1];
        int buttonRight = buttonLeft + binding.btnInvita.getWidth();
        // Edges are inclusive: a button at left 100 with width 200 accepts x from 100 to 300.
        int buttonBottom = buttonTop + binding.btnInvita.getHeight();

        // 判断触摸点是否在按钮范围内
        return x >= buttonLeft && x <= buttonRight && y >= buttonTop && y <= buttonBottom;
    }

    @Override
    public void onEventBus(EventBusBean eventBusBean) {
        super.onEventBus(eventBusBean);
        switch (eventBusBean.getTag()) {
            case "action_update_home_member":
                if (TYPE_MEMBER_UPDATE.equals(eventBusBean.getMsg())) {//转让家庭，自己变成普通成员
                    // isAdmin is cleared first, so the bindStatus that the reload triggers hides
                    // the invite panel and tips.
                    isAdmin = false;
                    // toggleEditMode flips the mode rather than setting it, so the result depends
                    // on whether edit mode was on.
                    toggleEditMode();
                }
                // Every update on this tag reloads the members, transfer or not; invite posts this
                // same tag after a successful invite.
                viewModel.updateData(homeId, thirdHomeId);
                break;
        }
    }
}
