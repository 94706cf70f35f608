/*
 * Screen that lists the accounts a robot device is shared with, invites a new account by email or
 * phone, and removes existing shares. start() packs the device ids into the Intent, and onCreate
 * binds the layout, attaches RobotShareViewModel, wires the views, observes its LiveData and then
 * asks for the shared-user list. An invite flows from a button click through account validation to
 * viewModel.searchUser; the looked-up user arrives in onUserLoaded, which either shares a generic
 * link or registers the member, sends the invite request and optionally shares a personal invite
 * link. A delete flows from edit mode through the row's delete click and a confirm dialog to a
 * server request, after which the share is cancelled in the ViewModel and the list is reloaded.
 */
package com.quatator.robotlife.ui.device.setting.robot_share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quatator.robotlife.ui.device.setting.robot_share.AccountValidator;
import com.quatator.robotlife.ui.device.setting.robot_share.ShareConfig;
import com.quatator.robotlife.ui.device.setting.robot_share.ThemeUtil;
import com.quatator.robotlife.ui.device.setting.robot_share.ToastUtil;

import com.rich.oauth.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.quatator.library.base.BaseActivity;
import com.quatator.robotlife.bean.BaseInfoBean;
import com.quatator.robotlife.bean.InviteInfoBean;
import com.quatator.robotlife.bean.SharedUserListBean;
import com.quatator.robotlife.bean.UserBean;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.widget.TitleView;

import com.quatator.robotlife.ui.device.setting.robot_share.HttpCallback;
import com.quatator.robotlife.ui.device.setting.robot_share.ClickUtil;
import com.quatator.robotlife.ui.device.setting.robot_share.LocaleUtil;
import com.dorsarel.log.LogUtil;
import com.quatator.robotlife.ui.device.setting.robot_share.ResourceUtil;
import com.quatator.robotlife.ui.device.setting.robot_share.UserManager;

import java.util.ArrayList;
import java.util.List;

import com.quatator.robotlife.databinding.RobotShareBinding;

import okhttp3.MediaType;

import com.quatator.robotlife.ui.device.setting.robot_share.ApiUrls;
import com.quatator.robotlife.ui.device.setting.robot_share.HttpRequest;

/**
 * Also acts as the click listener for both invite buttons, which onClick tells apart by view id.
 */
public class RobotShareMainActivity extends BaseActivity implements View.OnClickListener {

    RobotShareBinding binding;
    SharedUserAdapter adapter;
    /**
     * The same list instance is handed to SharedUserAdapter, so it is refilled in place rather
     * than replaced, and a row position indexes straight into it.
     */
    private final List<SharedUserListBean.DataEntity> sharedUsers = new ArrayList<>();

    /**
     * homeId, accountId and userId come from UserManager in initData; deviceId, homeDeviceId and
     * thirdDeviceId come from the launching Intent.
     */
    private String homeId;
    private String deviceId, accountId;
    private String homeDeviceId;
    private String thirdDeviceId;
    private long userId;
    /**
     * True while rows show delete controls; flipped only by toggleEditMode.
     */
    private boolean editMode;
    private RobotShareViewModel viewModel;
    /**
     * Created on the first delete request and reused for later ones.
     */
    private NewConfimDialog confirmDialog;

    /**
     * The extra keys written here must match the ones initData reads back.
     */
    public static void start(Context context, String homeDeviceId, String deviceId, String thirdDeviceId) {
        Intent intent = new Intent(context, RobotShareMainActivity.class);
        intent.putExtra("devId", deviceId);
        intent.putExtra("mHomeDeviceId", homeDeviceId);
        intent.putExtra("thirdDeviceId", thirdDeviceId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_robotshare_main_layout);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_robotshare_main_layout);

        // NewInstanceFactory builds the ViewModel through its no-argument constructor; attach
        // hands it this activity.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(RobotShareViewModel.class);
        viewModel.attach(this);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        // initViews runs first because it creates the adapter that updateSharedUsers uses, and
        // initData runs last because it starts the list load whose result the observers consume.
        initViews();
        observeViewModel();
        initData();
    }

    private void initData() {
        final Intent intent = getIntent();
        deviceId = intent.getStringExtra("devId");
        thirdDeviceId = intent.getStringExtra("thirdDeviceId");
        // homeDeviceId takes the mHomeDeviceId extra passed by start().
        homeDeviceId = intent.getStringExtra("mHomeDeviceId");
        homeId = UserManager.getInstance().getHomeId();
        accountId = UserManager.getInstance().getAccountId();
        userId = UserManager.getInstance().getUserId();
        UserManager.getInstance().getWorkRegion();
        // The list result comes back through sharedUsersData and lands in updateSharedUsers.
        viewModel.loadSharedUsers(homeId, homeDeviceId);
        useEventBus();
    }

    private void observeViewModel() {
        viewModel.resultData.observe(this, RobotShareMainActivity::consumeResult);
        viewModel.sharedUsersData.observe(this, this::updateSharedUsers);

        // Each searchUser result is delivered here, so one lookup leads to one onUserLoaded call.
        viewModel.userData.observe(this, this::onUserLoaded);
    }

    private static void consumeResult(Boolean aBoolean) {
    }

    /**
     * Replaces the whole displayed list with the received one; for example, three entries hide the
     * empty view, show the list and refresh the title icon, while zero entries show the empty view
     * and return early.
     */
    private void updateSharedUsers(List sharedUsers) {
        this.sharedUsers.clear();
        this.sharedUsers.addAll(sharedUsers);
        if (this.sharedUsers.size() == 0) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.rvSharedUsers.setVisibility(View.GONE);
            adapter.setData(this.sharedUsers);
            return;
        }
        binding.emptyView.setVisibility(View.GONE);
        binding.rvSharedUsers.setVisibility(View.VISIBLE);
        adapter.setData(this.sharedUsers);
        refreshEditIcon();
    }

    /**
     * 根据编辑状态显示标题栏右侧图标
     */
    public void refreshEditIcon() {
        // review_complete marks edit mode and ic_tail_add marks normal mode, the same pairing
        // toggleEditMode uses.
        if (editMode) {
            binding.titleView.setRightImg(R.drawable.review_complete);
        } else {
            binding.titleView.setRightImg(R.drawable.ic_tail_add);
        }
    }

    private void initViews() {
        binding.btnConfirm.setOnClickListener(this);

        // The right image of the title bar is the edit-mode toggle; the left click closes the
        // screen.
        binding.titleView.setClickListener(new TitleView.CallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightImgClick() {
                LogUtil.debug("切换编辑状态");
                toggleEditMode();
            }

            @Override
            public void onSecRightImgClick() {
            }

            @Override
            public void onRightTextClick() {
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
                // An empty field gives the confirm button the gray look, and any text switches it
                // to the theme's main-color background with white text and enables it.
                if (s == null || s.length() == 0) {
                    binding.btnConfirm.setBackgroundResource(R.drawable.bg_blue_2_gray);
                    binding.btnConfirm.setTextColor(ResourceUtil.getColor(R.color.color_text_778399));
                } else {
                    binding.btnConfirm.setBackgroundResource(ThemeUtil.getThemeRes(R.drawable.bg_dark_main_color_2, R.drawable.bg_main_color_2));
                    binding.btnConfirm.setTextColor(ResourceUtil.getColor(R.color.white));
                    binding.btnConfirm.setEnabled(true);
                }
            }
        });

        binding.btnNearby.setOnClickListener(this);

        binding.rvSharedUsers.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds sharedUsers directly, so adapter.setData and the in-place refill keep
        // both views of the data identical.
        adapter = new SharedUserAdapter(this, R.layout.item_user_layout, sharedUsers);
        binding.rvSharedUsers.setAdapter(adapter);
        adapter.setOnItemClickListener(new SharedUserAdapter.OnItemClickListener() {
            @Override
            public void onDeleteClick(int position) {
                showDeleteDialog(position);
            }
        });
    }

    /**
     * 显示删除弹窗
     */
    private void showDeleteDialog(final int position) {
        // Lazily built on first use so repeated deletes share one dialog.
        if (confirmDialog == null) {
            confirmDialog = new NewConfimDialog(mContext);
        }

        confirmDialog.showDialog(R.string.delete, (confirm) -> {
            if (confirm) {
                // The position is resolved against sharedUsers only when the user confirms, using
                // the list contents at that moment.
                deleteSharedUser(sharedUsers.get(position));
            }
        });
    }

    /**
     * Flips edit mode, swaps the title icon, hides the title's right text while editing and shows
     * it again afterwards.
     */
    private void toggleEditMode() {
        editMode = !editMode;
        if (editMode) {
            binding.titleView.setRightImg(R.drawable.review_complete);
            binding.titleView.showRightText(false);
        } else {
            binding.titleView.setRightImg(R.drawable.ic_tail_add);
            binding.titleView.showRightText(true);
        }

        adapter.setEditMode(editMode);
        // A full rebind is needed because every visible row changes its delete control, not a
        // single item.
        adapter.notifyDataSetChanged();
    }

    /**
     * type is 0 for btn_confirm and 1 for btn_nearby and is passed on to searchUser; input that is
     * neither an email nor a phone number only shows a toast and sends nothing.
     */
    private void submitInvite(int type) {
        String account = binding.etAccount.getText().toString().trim();

        if (!AccountValidator.isEmail(account) && !AccountValidator.isPhone(account)) {
            ToastUtil.show(getString(R.string.account_notify));
        } else {
            viewModel.searchUser(account, type);
        }
    }

    /**
     * A user id of 0 marks an unknown account: with share type 0 the user gets an error toast and
     * a red tip, otherwise a generic invite link is shared. A known account is registered as a
     * member for this device's thirdDeviceId.
     */
    private void onUserLoaded(UserBean.Data userBean) {
        long sharedUserId = userBean.getUser_id();
        int countryId = userBean.getCountry_id();
        String userEmail = userBean.getEmail();
        String userPhone = userBean.getMobile();
        int shareType = userBean.getShareType();
        String uuid = userBean.getThird_reg_uuid();

        String account = TextUtils.isEmpty(userPhone) ? userEmail : uuid;

        if (sharedUserId == 0) {//该用户不存在
            if (shareType == 0) {
                ToastUtil.show("该用户不存在");
                binding.tvAccountTip.setTextColor(ResourceUtil.getColor(R.color.color_error_ff2e2e));
            } else {//用户不在时生成无用户分享连接
                shareDefaultLink(ApiUrls.SHARE_DEFAULT_URL, countryId);
            }
        } else {
            // Account type is 1 when the user has a mobile number and 2 when the mobile field is
            // empty; for example, mobile "" gives 2.
            int mAccountType = TextUtils.isEmpty(userPhone) ? 2 : 1;//用于分享时生成账号类型（1为手机，2为邮箱）
            List<String> devIds = new ArrayList<>();
            devIds.add(thirdDeviceId);
            inviteUser(userId, String.valueOf(countryId), account, sharedUserId, devIds, mAccountType, shareType);
        }
    }


    /**
     * The userId parameter is the current user's id passed in from the field; memberId returned by
     * addSharedUser is what ties the following invite request to the new member.
     */
    private void inviteUser(long userId, String countryId, String sharedAccount, long shareToUserId, List<String> devIds, int accountType, int shareLinkType) {
        viewModel.addSharedUser(userId, accountId, sharedAccount, devIds, new RobotShareViewModel.InviteCallback() {
            @Override
            public void onError(String errorMessage) {
                ToastUtil.show(errorMessage);
                LogUtil.error("MainActivityS", "errorMessage:" + errorMessage);
            }

            @Override
            public void onSuccess(long memberId) {
                // Only runs after the member has been added, because the invite request needs the
                // memberId.
                sendInvite(homeId, homeDeviceId, thirdDeviceId, shareToUserId, deviceId, memberId, countryId, accountType, shareLinkType);
            }
        });
    }

    private void sendInvite(final String homeId, final String homeDeviceId, String thirdDevId, long shareToUserId, String shareId, long memberId, String countryId, int accountType, int shareLinkType) {
        // Sends the invite as a JSON request; on success the list is reloaded, and the personal
        // link is shared only when shareLinkType is 1.
        HttpRequest.getInstance().url(ApiUrls.SEND_SHARE_INVITE)
                .addParam("home_id", homeId)
                .addParam("home_device_id", homeDeviceId)
                .addParam("third_dev_id", thirdDevId)
                .addParam("share_to_user_id", shareToUserId)
                .addParam("share_id", shareId)
                .addParam("member_id", memberId)
                .mediaType(MediaType.parse("application/json"))
                .callback(new HttpCallback<InviteInfoBean>() {

                    @Override
                    public void onSuccess(InviteInfoBean data) {
                        viewModel.reloadSharedUsers(homeId, homeDeviceId);
                        if (shareLinkType == 1) {
                            shareInviteLink(data, countryId, accountType);
                        }
                    }
                }).build().execute();
    }

    /**
     * Builds the share language from the stored app language, falling back to the device locale
     * when none is set, then shares the server-provided link, title and description.
     */
    private void shareInviteLink(InviteInfoBean bean, String countryId, int accountType) {
        String thumbUrl = ShareConfig.getInstance().getThumbUrl();
        InviteInfoBean.DataEntity dataBean = bean.getData();

        String lang = UserManager.getInstance().getLanguage();
        String shareLanguage;

        if (TextUtils.isEmpty(lang)) {
            //判断是中文还是英文
            boolean isZh = LocaleUtil.isChinese();
            shareLanguage = isZh ? "zh-CN" : "en-US";
        } else {
            // For example, "zh" or "zh-TW" maps to zh-CN, while "en-GB" and any other language
            // such as "fr" map to en-US.
            if (lang.equals("zh") || lang.contains("zh-")) {
                shareLanguage = "zh-CN";
            } else if (lang.equals("en") || lang.contains("en-")) {
                shareLanguage = "en-US";
            } else {
                shareLanguage = "en-US";
            }
        }

        // For example, countryId "86", accountType 1 and zh-CN append country_id=86,
        // account_type=1 and lang=zh-CN plus the server's share code to the jump URL.
        String url = dataBean.getWxShareJumpUrl() + "?country_id=" + countryId + "&account_type=" + accountType + "&&lang=" + shareLanguage + "&share_code=" + dataBean.getWxShareCode();
        UMWeb web = new UMWeb(url);
        web.setTitle(dataBean.getWxShareTitle());//标题
        //网页描述
        web.setDescription(dataBean.getWxShareDescription());

        // Uses the configured thumbnail URL when ShareConfig has one, otherwise the bundled
        // umeng_thumb image.
        if (!TextUtils.isEmpty(thumbUrl)) {
            web.setThumb(new UMImage(mContext, thumbUrl));
        } else {
            web.setThumb(new UMImage(mContext, R.mipmap.umeng_thumb));
        }

        // Opens the Umeng share flow for the WEIXIN platform; its outcome is reported through
        // shareListener.
        new ShareAction(this)
                .withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Shares the fixed default URL for an account that is not registered; unlike shareInviteLink
     * it takes the title and text from string resources and sends no share code.
     */
    private void shareDefaultLink(String defaultDefaultUrl, int countryId) {
        String thumbUrl = ShareConfig.getInstance().getThumbUrl();
        String lang = UserManager.getInstance().getLanguage();
        String shareLanguage;

        if (TextUtils.isEmpty(lang)) {
            //判断是中文还是英文
            boolean isZh = LocaleUtil.isChinese();
            shareLanguage = isZh ? "zh-CN" : "en-US";
        } else {
            if (lang.equals("zh") || lang.contains("zh-")) {
                shareLanguage = "zh-CN";
            } else if (lang.equals("en") || lang.contains("en-")) {
                shareLanguage = "en-US";
            } else {
                shareLanguage = "en-US";
            }
        }

        // Re-derived from the typed text rather than from server data: 2 for email, 1 for phone,
        // and 0 when neither matches, which stops the share and shows a toast.
        int accountType = 0;
        final String account = binding.etAccount.getText().toString().trim();
        if (AccountValidator.isEmail(account)) {
            accountType = 2;
        } else if (AccountValidator.isPhone(account)) {
            accountType = 1;
        }

        if (accountType != 0) {
            // The share_code parameter is left without a value because no invite record exists for
            // an unknown account.
            String url = defaultDefaultUrl + "?country_id=" + countryId + "&account_type=" + accountType + "&&lang=" + shareLanguage + "&share_code=";
            UMWeb web = new UMWeb(url);
            web.setTitle(getString(R.string.invite_title));//标题
            //网页描述
            web.setDescription(getString(R.string.invite_content));

            if (!TextUtils.isEmpty(thumbUrl)) {
                web.setThumb(new UMImage(mContext, thumbUrl));
            } else {
                web.setThumb(new UMImage(mContext, R.mipmap.umeng_thumb));
            }

            new ShareAction(this)
                    .withMedia(web)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(shareListener)
                    .share();
        } else {
            ToastUtil.show(getString(R.string.account_notify));
        }
    }

    /**
     * Each share outcome is reported only as a toast, and an error is also logged.
     */
    private final UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.show("共享成功啦");

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show("共享失败啦");
            LogUtil.error("MainActivityS", "Throwable:" + t.toString());
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.show("共享取消了");
        }
    };

    /**
     * Sends the entity's own home, device and member ids to the delete endpoint; on success it
     * shows the server message, cancels the share in the ViewModel and reloads the list.
     */
    private void deleteSharedUser(SharedUserListBean.DataEntity dataEntity) {
        HttpRequest.getInstance().url(ApiUrls.DELETE_SHARE_MEMBER)
                .addParam("home_id", dataEntity.getHomeId())//家庭id
                .addParam("home_device_id", dataEntity.getHomeDeviceId())//家庭设备 id
                .addParam("member_id", dataEntity.getMemberId())//成员id
                .addParam("third_dev_id", dataEntity.getThirdDevId())//设备id
                .callback(new HttpCallback<BaseInfoBean>() {
                    @Override
                    public void onSuccess(BaseInfoBean data) {
                        ToastUtil.show(data.getMessage());
                        cancelSharedUser(dataEntity.getMemberId());
                        // Reloading refreshes sharedUsers so that row positions match the server
                        // state again.
                        viewModel.loadSharedUsers(homeId, homeDeviceId);//重新加载用户列表
                    }
                }).build().execute();
    }

    /**
     * Cancels the share for the given member through the ViewModel and reports the result as a
     * toast.
     */
    private void cancelSharedUser(long memberId) {
        viewModel.cancelShare(memberId, new RobotShareViewModel.DeleteCallback() {
            @Override
            public void onSuccess() {
                ToastUtil.show(ResourceUtil.getString(R.string.cancel_share_successful));
            }

            @Override
            public void onError(String message) {
                ToastUtil.show(message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A click that ClickUtil.isValidClick rejects is ignored before any invite starts.
        if (!ClickUtil.isValidClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_confirm:
                submitInvite(0);
                break;
            case R.id.btn_nearby:
                submitInvite(1);
                break;
            default:
                break;
        }
    }
}
