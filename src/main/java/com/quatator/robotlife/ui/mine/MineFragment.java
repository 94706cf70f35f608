/*
 * Shows the user's profile screen: avatar, name, points and VIP badge, a banner of homes, an
 * optional events banner, and rows that open help, feedback, about and customer-service pages.
 * onCreateView registers the image picker, binds the layout to a MineViewModel, attaches LiveData
 * observers and then starts the first requests; each observer pushes its result into the bound
 * views. onResume and setUserVisibleHint repeat the home-list and points requests whenever the
 * page becomes visible. Which rows appear is decided once in initView from the app type, brand,
 * locale and stored country code. The contact details that updateUserInfo keeps in fields are
 * later handed to the customer-service screens.
 */
package com.quatator.robotlife.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.quatator.library.EventBusBean;
import com.quatator.library.base.BaseFragment;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.utils.BitmapUtils;
import com.quatator.library.utils.CallPhoneUtils;
import com.quatator.library.utils.GlideUtils;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.SystemLocalUtils;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ViewUtils;
import com.quatator.robotlife.MainActivity;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.AccountCountBean;
import com.quatator.robotlife.bean.FeedBackBeans;
import com.quatator.robotlife.bean.HomeInfoBean;
import com.quatator.robotlife.bean.OperationEventsBean;
import com.quatator.robotlife.bean.UpgradeInfoBean;
import com.quatator.robotlife.bean.UserInfoBean;
import com.quatator.robotlife.databinding.FragmentMineBinding;
import com.quatator.robotlife.h5.AndroidH5Activity;
import com.quatator.robotlife.helper.activity.BoundHelpGuideActivity;
import com.quatator.robotlife.helper.activity.UnBoundHelpGuideActivity;
import com.quatator.robotlife.ui.home.home_detail.HomeDetailActivity;
import com.quatator.robotlife.ui.personal_center.account_manager.AccountManagerActivity;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.H5PagesMapConfigsUitils;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.widget.MediumTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles its own row clicks through method references set in initView rather than through the
 * onClick override.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
    public FragmentMineBinding binding;
    public MineViewModel viewModel;
    /**
     * Key under which the points-shop order URL is kept in SharedPrefs; the value itself is read
     * by getPointsShopOrderUrl, and an empty value hides order management.
     */
    public static final String pointsShopOrderUrl = "points_shop_order_url";
    public HomeBannerAdapter bannerAdapter;
    /**
     * Path of the last compressed avatar written to the cache directory; it keeps the previous
     * value if a later pick fails.
     */
    public String avatarPath;
    /**
     * Set only by updateBindState from the isBindHelp LiveData; false until the first value
     * arrives.
     */
    public boolean isBoundDevice = false;
    /**
     * Latest events list, kept so the page-change listener, which is added only once per banner
     * view, logs the id of the list shown now rather than the list present when it was added.
     */
    private List<OperationEventsBean.OperationEventBean> eventsList;
    /**
     * Banner view that already has the page-change listener; comparing against the current
     * binding's banner prevents stacking listeners on repeated list updates.
     */
    private View eventsListenerView;

    /**
     * These three are filled by updateUserInfo and passed to the customer-service screens; they
     * stay null until user info has arrived.
     */
    String service_contact_phone;
    String service_contact_email;
    String service_phone_work_time;

    /**
     * Launcher whose result goes to onImagePicked; openImagePicker uses it, so it must be
     * registered before any tap on the photo.
     */
    public ActivityResultLauncher<Intent> pickImageLauncher;

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Registered first in onCreateView so the launcher exists before the view, and its photo
        // click listener, are created.
        registerImagePicker();
        setContentView(R.layout.fragment_mine);
        // bind works on contentView, so it has to follow setContentView.
        binding = (FragmentMineBinding) DataBindingUtil.bind(contentView);
        // Using the view's lifecycle owner lets bound LiveData stop updating when the view is
        // destroyed, even if the fragment survives.
        binding.setLifecycleOwner(this.getViewLifecycleOwner());

        // 初始化ViewModel
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(MineViewModel.class);
        binding.setViewmodel(viewModel);
        // The activity context is passed after creation because NewInstanceFactory only calls the
        // no-argument constructor.
        viewModel.setContext(this.getActivity());

        // Observers are attached before the first requests start, and initView runs last so it can
        // read prefs and config to set up rows.
        observeViewModel();
        loadInitialData();
        initView();
    }

    // 数值后的文字以一半大小显示
    private void setValueWithSmallSuffix(MediumTextView view, int resId, String value) {
        // An empty or null value shows as 0, so the span below still has a value of at least one
        // character.
        if (TextUtils.isEmpty(value)) {
            value = "0";
        }
        String text = UIUtils.getString(resId, value);
        SpannableString spannable = new SpannableString(text);
        // The span starts right after the value, so the formatted text has to begin with the
        // value; for value "120" and text "120 pts" characters 3 to 7 are drawn at half size.
        spannable.setSpan(new RelativeSizeSpan(0.5F), value.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannable);
    }

    private void observeViewModel() {
        // AppUpgrade
        viewModel.appUpgradeData.observe(getViewLifecycleOwner(), appUpgrade -> {
            // Any positive force-update value shows both the notify flag on the About row and the
            // separate red dot; zero or less hides both.
            if (appUpgrade.getIs_force_update() > 0) {
                binding.lvAbout.showFlagNotify(true);
                binding.vRedPoint.setVisibility(View.VISIBLE);
            } else {
                binding.lvAbout.showFlagNotify(false);
                binding.vRedPoint.setVisibility(View.GONE);
            }
        });

        // UserInfo
        viewModel.userData.observe(getViewLifecycleOwner(), this::updateUserInfo);
        viewModel.userPointsData.observe(getViewLifecycleOwner(), this::updateUserPoints);

        viewModel.homeList.observe(getViewLifecycleOwner(), result -> {
            // The home banner shows at most six homes; a list of nine becomes its first six, and
            // null is passed through unchanged.
            if (result != null && result.size() > 6) {
                result = result.subList(0, 6);
            }
            // The first list builds the adapter and click listener; later lists only replace the
            // adapter's data.
            if (bannerAdapter == null) {
                setupHomeBanner(result);
            } else {
                bannerAdapter.setDatas(result);
            }
            // Any home-list result, even null, ends the loading state shown by onResume or
            // setUserVisibleHint.
            binding.loadingLayout.showContent();
        });

        viewModel.isError.observe(getViewLifecycleOwner(), this::updateLoadingState);

        viewModel.eventsData.observe(getViewLifecycleOwner(), new Observer<List<OperationEventsBean.OperationEventBean>>() {
            @Override
            public void onChanged(List<OperationEventsBean.OperationEventBean> result) {
                // A null or empty list hides the events banner. Any other list gets a new adapter
                // each time it changes; the page listener is added once per view.
                if (result == null || result.isEmpty()) {
                    binding.bannerEvents.setVisibility(View.GONE);
                } else {
                    // 上传展示操作
                    LogUploadUtils.uploadLog("show", "", "activity_manage", result.get(0).id);
                    // 展示
                    binding.bannerEvents.setVisibility(View.VISIBLE);
                    // Stored before the adapter is built so the page listener below reads the same
                    // list the adapter shows.
                    eventsList = result;
                    EventsBannerAdapter eventsBannerAdapter = new EventsBannerAdapter(requireContext(), result);
                    eventsBannerAdapter.setOnBannerListener(new OnBannerListener<OperationEventsBean.OperationEventBean>() {
                        @Override
                        public void OnBannerClick(OperationEventsBean.OperationEventBean data, int position) {
                            String url = null;
                            // Url type opens redirectUrl and Picture type opens redirectPic; any
                            // other type leaves url null, so the click neither opens a page nor
                            // logs.
                            if (data.redirectType == OperationEventsBean.OperationEventBean.RedirectType.Url.value) {
                                url = data.redirectUrl;
                            } else if (data.redirectType == OperationEventsBean.OperationEventBean.RedirectType.Picture.value) {
                                url = data.redirectPic;
                            }

                            // The click is logged only after a page was opened for it.
                            if (url != null) {
                                // 跳转
                                AndroidH5Activity.startActivity(
                                        requireContext(),
                                        url,
                                        true,
                                        data.name,
                                        2
                                );
                                // 上传点击操作
                                LogUploadUtils.uploadLog("click", "", "activity_manage", data.id);
                            }
                        }
                    });
                    binding.bannerEvents.setAdapter(eventsBannerAdapter);
                    binding.bannerEvents.setIndicator(new CircleIndicator(getActivity()))
                            .setIndicatorSelectedColor(ColorUtils.getBrandColorMainColor(requireContext()));
                    // Adapter and indicator are refreshed above on every non-empty list; this
                    // early return skips only adding a second page listener to the same banner.
                    if (eventsListenerView == binding.bannerEvents) {
                        return;
                    }
                    eventsListenerView = binding.bannerEvents;
                    binding.bannerEvents.addOnPageChangeListener(new OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        // Logs a show event for each page the banner turns to, using the id from
                        // the current eventsList at that position.
                        @Override
                        public void onPageSelected(int position) {
                            // 上传展示操作
                            LogUploadUtils.uploadLog("show", "", "activity_manage", eventsList.get(position).id);
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                }
            }
        });

        // The owner here is the view, so this observer lasts as long as the view. isBoundDevice
        // only changes what openHelpGuide opens.
        viewModel.isBindHelp.observe(getViewLifecycleOwner(), this::updateBindState);
    }

    private void loadInitialData() {
        // User info and app-upgrade data are requested at creation; home list, points, events and
        // bind state are requested from onResume instead.
        viewModel.initData();
        viewModel.getAppUpgrade();
        useEventBus();
    }

    private void registerImagePicker() {
        // The StartActivityForResult contract hands back the raw ActivityResult, so onImagePicked
        // checks the result code itself.
        pickImageLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onImagePicked);
    }

    private void initView() {
        binding.tvUseHelp.setText(UIUtils.getString(R.string.text_use_help));
        binding.tvProblemFeedback.setText(UIUtils.getString(R.string.text_problem_feedback));
        binding.lvAppVersion.setDesc("v3.4.6");
        binding.lvAppVersion.showRight(false);

        updateUserPointsVisibility();
        updateOrderManagementVisibility();
        adjustNameWidthDeferred();

        // With the default layout the function block gets 32 dp side margins and a 34 dp top
        // margin; the first branch below may hide the block entirely.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.clFunction.getLayoutParams();
        params.setMargins(UIUtils.dp2Px(32), UIUtils.dp2Px(34), UIUtils.dp2Px(32), 0);
        binding.clFunction.setLayoutParams(params);
        // ColorUtils.setColor picks one of the three rounded drawables for each of the four
        // section backgrounds.
        binding.mineGuideBg.setBackgroundResource(ColorUtils.setColor(R.drawable.mine_radius, R.drawable.mine_radius_okp, R.drawable.mine_radius_useer));
        binding.mineOrderManagementBg.setBackgroundResource(ColorUtils.setColor(R.drawable.mine_radius, R.drawable.mine_radius_okp, R.drawable.mine_radius_useer));
        binding.mineSaleServiceBg.setBackgroundResource(ColorUtils.setColor(R.drawable.mine_radius, R.drawable.mine_radius_okp, R.drawable.mine_radius_useer));
        binding.mineServiceCenterBg.setBackgroundResource(ColorUtils.setColor(R.drawable.mine_radius, R.drawable.mine_radius_okp, R.drawable.mine_radius_useer));

        // 点击图片
        binding.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImagePicker();
            }
        });

        // 点击设置
        binding.ivSetting.setOnClickListener(this::onSettingClick);
        // 点击售后服务
        binding.llSaleService.setOnClickListener(this::onSaleServiceClick);
        // 点击订单管理
        binding.llOrderManagement.setOnClickListener(this::onOrderManagementClick);
        // Only OKP with country code 86 gets the new function list, the use-guide row and its own
        // click handlers; every other case hides the listed rows and only wires the upper
        // customer-service entry.
        if ("86".equals(SharedPrefs.getInstance().getCurrentCountryCode()) && 1 == Config.AppType.OKP) {
            binding.llSaleService.setVisibility(View.GONE);
            binding.clFunction.setVisibility(View.GONE);
            // The function block is gone in this layout, so the banner is re-anchored below the
            // settings icon.
            adjustBannerTop();
            binding.lvUseGuide.setVisibility(View.VISIBLE);
            binding.lvUseGuide.setOnClickListener(this::onUseGuideClick);

            binding.loadingLayout.setBackgroundColor(UIUtils.getColor(R.color.color_F5F5F5));

            binding.llMineFunc.setVisibility(View.GONE);
            binding.llMineFuncNew.setVisibility(View.VISIBLE);
            binding.llDeviceGuide.setOnClickListener(this::onDeviceGuideClick);
            binding.llMineAbout.setOnClickListener(this::onMineAboutClick);
            binding.llCustomerServiceCenter.setOnClickListener(this::onCustomerServiceCenterClick);


        } else {
            // Sale service is hidden in both branches, so its click listener set above never fires
            // while it stays hidden.
            binding.llSaleService.setVisibility(View.GONE);
            binding.lvSurvey.setVisibility(View.GONE);
            binding.lvUseGuide.setVisibility(View.GONE);
            binding.lvFeedback.setVisibility(View.GONE);
            binding.lvContact.setVisibility(View.GONE);
            binding.lvServicePhone.setVisibility(View.GONE);
            binding.lvVoiceGuide.setVisibility(View.GONE);
            binding.llCustomerServiceCenterUp.setOnClickListener(this::onCustomerServiceUpClick);
        }
        // The new use-guide entry is wired in both layouts and opens the bound or unbound guide
        // through openHelpGuide.
        binding.llUseGuideNew.setOnClickListener(this::onNewUseGuideClick);



        // Feedback label width: 90 in Japan with the OKP brand, 60 in Japan otherwise, 115
        // elsewhere.
        if (SystemLocalUtils.isCurJapan()) {
            if (Config.AppBrand.OKPBrand) {
                binding.lvFeedback.setLabelWidth(90);
            } else {
                binding.lvFeedback.setLabelWidth(60);
            }
        } else {
            binding.lvFeedback.setLabelWidth(115);
        }
        binding.lvContact.setLabelWidth(100);
        binding.lvServicePhone.setLabelWidth(100);
        binding.lvVoiceGuide.setLabelWidth(350);
        if (1 == Config.AppType.OKP) {
            binding.lvFeedback.setDesc(UIUtils.getString(R.string.text_feedback_hint_okp));
        } else if (1 == Config.AppType.USEER) {
            binding.lvFeedback.setDesc(UIUtils.getString(R.string.text_feedback_hint_useer));
        }
        //意见反馈
        binding.lvFeedback.setOnClickListener(this::onFeedbackClick);
        //关于
        binding.lvAbout.setOnCallback(this::onAboutCallback);
        // OKP always hides the voice guide and, under country code 86, also feedback, contact and
        // phone rows; other app types show the voice guide unless the brand is Lefant.
        if (1 == Config.AppType.OKP) {
            if ("86".equals(SharedPrefs.getInstance().getCurrentCountryCode())) {
                binding.lvFeedback.setVisibility(View.GONE);
                binding.lvContact.setVisibility(View.GONE);
                binding.lvServicePhone.setVisibility(View.GONE);
            }
            binding.lvVoiceGuide.setVisibility(View.GONE);
        } else {
            // Rows hidden here can still be hidden later by updateUserInfo when phone or email is
            // empty.
            binding.lvVoiceGuide.setVisibility(Config.AppBrand.LefantBrand ? View.GONE : View.VISIBLE);
        }
        binding.lvVoiceGuide.setOnCallback(
                view -> {
                    // Only the Lefant type outside country code 86 opens the fast voice-binding
                    // screen; every other case opens the same H5 page.
                    if (1 == Config.AppType.Lefant) {
                        if ("86".equals(SharedPrefs.getInstance().getCurrentCountryCode())) {
                            H5PagesMapConfigsUitils.gotoActivity(getActivity(), 10016);
                        } else {
                            VoiceFastBindingActivity.startActivity(getActivity());
                        }
                    } else {
                        H5PagesMapConfigsUitils.gotoActivity(getActivity(), 10016);
                    }
                });
    }

    private void retryLoad(View view) {
        // Retry repeats user info and home list; success or failure reaches the views through the
        // same observers as the first load.
        viewModel.initData();
        viewModel.getHomeList();
    }

    private void updateLoadingState(Boolean isSuccess) {
        // True shows the content, false shows the error page whose retry calls retryLoad.
        if (isSuccess) binding.loadingLayout.showContent();
        else binding.loadingLayout.showError(this::retryLoad);
    }

    private void updateBindState(Boolean isBindState) {
        LogUtil.d(TAG, "==是否已绑定设备==" + isBindState);
        // The stored flag decides in openHelpGuide which guide activity opens.
        isBoundDevice = isBindState;
    }

    private void onImagePicked(ActivityResult r) {
        // Cancelled or failed picks change nothing; avatarPath and the displayed photo stay as
        // before.
        if(r.getResultCode() == Activity.RESULT_OK){
            Intent data = r.getData();
            Uri selectedImage = null;
            try {
                if (data != null) {
                    selectedImage = data.getData();
                }

                // Rotation is read from the image so a photo stored sideways is turned upright
                // before upload; for 90 the new bitmap has width and height swapped.
                int rotation = BitmapUtils.getImageRotation(getContext(), selectedImage);
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(requireActivity().getContentResolver(), selectedImage);

                // No new bitmap is made when rotation is 0, so the decoded bitmap is used as is.
                if (rotation != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotation);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }

                // Each pick writes a new uniquely named temp file in the cache directory.
                File tempFile = File.createTempFile("avatar", ".png", requireActivity().getCacheDir());
                try (FileOutputStream fos = new FileOutputStream(tempFile)) {
                    // Compressed as JPEG at quality 20 to keep the uploaded avatar small; the
                    // stream closes when the try block ends.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 20, fos);
                }
                avatarPath = tempFile.getPath();
                viewModel.updateHeadPic(avatarPath, binding.ivPhoto);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void onSettingClick(View view) {
        if (ViewUtils.isValidClick(view)) {
            // Passes the current user info, which is null if it has not arrived yet.
            AccountManagerActivity.startActivity(getActivity(), viewModel.userData.getValue());
        }
    }

    private void onSaleServiceClick(View view) {
        H5PagesMapConfigsUitils.gotoActivity(getActivity(), 10001);
    }

    private void onOrderManagementClick(View view) {
        if (!ViewUtils.isValidClick(view)) return;
        String orderManagementUrl = getPointsShopOrderUrl();
        // Opens only when the points mall is enabled and a non-empty order URL is stored;
        // otherwise the tap does nothing.
        if (!isPointsMallShown() || TextUtils.isEmpty(orderManagementUrl)) return;
        AndroidH5Activity.startActivityHideTitle(getActivity(), orderManagementUrl, true);
    }

    private void onUseGuideClick(View view) {
        openHelpGuide();
    }

    private void onDeviceGuideClick(View view) {
        openHelpGuide();
    }

    private void onMineAboutClick(View view) {
        H5PagesMapConfigsUitils.gotoActivity(getActivity(), 10002);
    }

    private void onCustomerServiceCenterClick(View view) {
        // Contact values come from the fields filled by updateUserInfo and are null before it
        // runs.
        Intent intent = new Intent(getActivity(), CustomerCenterActivity.class);
        intent.putExtra("phone", service_contact_phone);
        intent.putExtra("email", service_contact_email);
        intent.putExtra("time", service_phone_work_time);
        startActivity(intent);
    }

    private void onCustomerServiceUpClick(View view) {
        // Same contact values, in phone, work-time, email order.
        ProblemFeedbackActivity.startActivity(getActivity(), service_contact_phone, service_phone_work_time, service_contact_email);
    }

    private void onNewUseGuideClick(View view) {
        openHelpGuide();
    }

    private void onFeedbackClick(View view) {
        if (ViewUtils.isValidClick(view))
            H5PagesMapConfigsUitils.gotoActivity(getActivity(), 10001);
    }

    private void onAboutCallback(View view) {
        H5PagesMapConfigsUitils.gotoActivity(getActivity(), 10002);
    }

    public final void onPlaceholder() {
    }

    @Override
    public void onEventBus(EventBusBean eventBus) {
        super.onEventBus(eventBus);
        // Account updates reload user info; the survey tag syncs the survey row's flag with the
        // stored survey state.
        switch (eventBus.getTag()) {
            case "action_account_info_update":
                viewModel.getUserInfo();
                break;
            case "attend_survey":
                // The flag shows only while the survey has not been taken according to
                // SharedPrefs.
                if (SharedPrefs.getInstance().isSurvey()) {
                    binding.lvSurvey.showFlagNotify(false);
                } else {
                    binding.lvSurvey.showFlagNotify(true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // viewModel is null before onCreateView, and the refresh runs only while the page is
        // marked visible to the user.
        if (viewModel != null && getUserVisibleHint()) {
            binding.loadingLayout.showLoading();
            viewModel.getHomeList();
            refreshUserPoints();
        }
        updateOrderManagementVisibility();
        // Operation events are fetched only for OKP with country code 86 or for the Lefant brand;
        // otherwise the events banner keeps its last state.
        if (viewModel != null) {
            if ("86".equals(SharedPrefs.getInstance().getCurrentCountryCode()) && 1 == Config.AppType.OKP) {
                viewModel.getOperationEventsInfo();
            } else if (Config.AppBrand.LefantBrand) {
                viewModel.getOperationEventsInfo();
            }
        }
        // Unread feedback and bind state are fetched on every resume, whatever the visibility
        // hint.
        loadUnreadFeedback();
        viewModel.getBindHelpGuide();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible paints the status bar white, and the main background too when hosted by
        // MainActivity.
        if (isVisibleToUser && getActivity() != null) {
            getActivity().getWindow().setStatusBarColor(UIUtils.getColor(R.color.white));
            FragmentActivity activity = getActivity();
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).setMainBg(UIUtils.getColor(R.color.white));
            }
        }
        // Same refresh as onResume; the null check covers calls made before onCreateView has built
        // the view model.
        if (viewModel != null && isVisibleToUser) {
            binding.loadingLayout.showLoading();
            viewModel.getHomeList();
            refreshUserPoints();
        }
        // Safe before the view exists because updateOrderManagementVisibility returns when binding
        // is null.
        updateOrderManagementVisibility();
    }


    private void loadUnreadFeedback() {
        // Posts to the unread-feedback endpoint; only the success path is handled, so a failed
        // request leaves flags unchanged.
        RestClient.builder()
                .url(Config.URL.URL_FEEDBACK_UNREAD)
                .success(new JsonSuccess<FeedBackBeans.UnreadBean>() {
                    @Override
                    public void onSuccess(FeedBackBeans.UnreadBean unreadBean) {
                        // A non-zero count shows both the feedback flag and the red dot; zero
                        // hides them.
                        if (unreadBean != null && binding != null) {
                            binding.lvFeedback.showFlagNotify(unreadBean.data.count != 0);
                            binding.ivRedPoint.setVisibility(unreadBean.data.count == 0 ? View.GONE : View.VISIBLE);
                            // Broadcasts the unread state as the string "true" or "false" under
                            // the problem_feedback tag for other screens.
                            EventBus.getDefault().post(new EventBusBean("problem_feedback", unreadBean.data.count != 0 ? "true" : "false"));
                        }
                    }
                })
                .build()
                .post();
    }

    @Override
    public void onClick(View v) {

    }

    public final void onAccountCountLoaded(AccountCountBean.DataEntity dataEntity) {}

    public final void updateUserInfo(UserInfoBean.DataEntity dataEntity) {
        // Avatar is loaded at 56 dp, and the name width is recomputed after layout.
        GlideUtils.displayWithSize(dataEntity.getAvatar(), binding.ivPhoto, UIUtils.dp2Px(56));

        adjustNameWidthDeferred();

        // Only a non-empty id is stored, so an empty one never clears a value saved earlier.
        if (!TextUtils.isEmpty(dataEntity.getThird_reg_uuid())) {
            SharedPrefs.getInstance().setThirdRegUuid(dataEntity.getThird_reg_uuid());
        }

        // 设置服务电话
        service_contact_phone = dataEntity.getService_contact_phone();
        if (!TextUtils.isEmpty(service_contact_phone)) {
            String msg;//格式化后展示电话
            // Dashes become spaces, and a plus is added outside country code 86; for example
            // 1-555-0100 becomes +1 555 0100 and that text is dialled.
            if (SharedPrefs.getInstance().getCurrentCountryCode().equals("86")) {
                msg = service_contact_phone.replaceAll("-", " ");
            } else {
                msg = "+" + service_contact_phone.replaceAll("-", " ");
            }
            binding.lvServicePhone.setDesc(msg);
            String finalMsg = msg;
            // The dialled number is the formatted text captured at this moment, not the raw field.
            binding.lvServicePhone.setOnClickListener(view -> {
                CallPhoneUtils.goDialUpInterface(getActivity(), finalMsg);
            });
        } else {
            binding.lvServicePhone.setVisibility(View.GONE);
        }
        // 设置服务时间
        service_phone_work_time = dataEntity.getService_phone_work_time();

        // 设置联系邮箱
        service_contact_email = dataEntity.getService_contact_email();
        if (!TextUtils.isEmpty(service_contact_email)) {
            // 设置联系邮箱
            binding.lvContact.setDesc(service_contact_email + ColorUtils.setStringValue("@brand-one.example", "@brand-two.example", "@brand-three.example"));
            // Tapping copies the displayed email and confirms with a toast.
            binding.lvContact.setOnClickListener(view -> {
                UIUtils.copy(binding.lvContact.getDesc());
                ToastUtils.show(R.string.text_copy_success);
            });
        } else {
            // Empty email hides the row; nothing in this class makes it visible again later.
            binding.lvContact.setVisibility(View.GONE);
        }
    }

    public final void updateUserPoints(MineViewModel.UserPointsInfo info) {
        // A hidden points block also hides the VIP badge, so the name can use the full width.
        boolean showUserPoints = SharedPrefs.getInstance().isShowUserPoints();
        binding.llUserPoints.setVisibility(showUserPoints ? View.VISIBLE : View.GONE);
        if (!showUserPoints) {
            binding.ivVipBadge.setVisibility(View.GONE);
            adjustNameWidthDeferred();
            return;
        }

        // Missing info shows 0 points, and the badge appears only when info exists and is VIP.
        int points = info == null ? 0 : info.points;
        binding.tvUserPointsValue.setText(
                UIUtils.getString(R.string.text_user_points_value, points));
        // The badge's visibility feeds adjustNameWidthDeferred, which is why the width is
        // recomputed right after.
        binding.ivVipBadge.setVisibility(info != null && info.vip ? View.VISIBLE : View.GONE);
        adjustNameWidthDeferred();
    }

    public final String getPointsShopOrderUrl() {
        // Returns an empty string when no URL is stored.
        return SharedPrefs.getInstance().getString(pointsShopOrderUrl, "");
    }

    public final void setupHomeBanner(List<HomeInfoBean> data) {
        // Called only for the first home list; later lists go through setDatas on this adapter.
        bannerAdapter = new HomeBannerAdapter(data, getActivity());
        binding.banner.setAdapter(bannerAdapter)
                .setIndicator(new CircleIndicator(getActivity()))
                .setIndicatorSelectedColor(ColorUtils.getBrandColorMainColor(requireContext()));

        bannerAdapter.setOnBannerListener(new OnBannerListener<HomeInfoBean>() {
            @Override
            public void OnBannerClick(HomeInfoBean data, int position) {
                // The third-party home id is parsed as a long before opening the detail screen.
                HomeDetailActivity.startActivity(getActivity(), data.getHome_id(), Long.parseLong(data.getThird_home_id_tuya()), data.getName());

            }
        });
    }

    public final void refreshUserInfo(UserInfoBean.DataEntity userInfo) {
        updateUserInfo(userInfo);
    }

    public final void adjustBannerTop() {
        // Places the banner below the settings icon with a 34 dp gap, used when the function block
        // is hidden.
        ConstraintLayout.LayoutParams bannerParams = (ConstraintLayout.LayoutParams) binding.banner.getLayoutParams();
        bannerParams.topToBottom = R.id.iv_setting;
        bannerParams.topMargin = UIUtils.dp2Px(34);
        binding.banner.setLayoutParams(bannerParams);
    }

    public final boolean isPointsMallShown() {
        // Both the stored show flag and a non-empty order URL are needed.
        return SharedPrefs.getInstance().isShowPointsMall() &&
                !TextUtils.isEmpty(getPointsShopOrderUrl());
    }

    public final void openImagePicker() {
        Intent intent;
        // On Android 13 and later the system photo picker is used; older versions use a generic
        // content chooser filtered to images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
        }
        intent.setType("image/*");
        pickImageLauncher.launch(intent);
    }

    public final void updateOrderManagementVisibility() {
        // Guards calls from setUserVisibleHint that can come before the view is bound.
        if (binding == null) return;
        binding.llOrderManagement.setVisibility(isPointsMallShown() ? View.VISIBLE : View.GONE);
    }

    public final void adjustNameWidthDeferred() {
        if (binding == null) return;
        // Posted so it runs after layout, when the container width is known.
        binding.llUserProfileInfo.post(() -> {
            int containerWidth = binding.llUserProfileInfo.getWidth();
            // A width of 0 means no layout yet, so the name width is left unchanged.
            if (containerWidth <= 0) return;

            int badgeWidth = 0;
            if (binding.ivVipBadge.getVisibility() == View.VISIBLE) {
                Drawable badge = binding.ivVipBadge.getDrawable();
                int badgeW = badge == null ? 0 : badge.getIntrinsicWidth();
                badgeWidth = badgeW + UIUtils.dp2Px(8);
            }

            // Name width is the container minus the badge and an 8 dp gap, but never below 60 dp;
            // at 2x density a 300 px container with a 48 px badge gives 300 − (48 + 16) = 236 px.
            int maxNameWidth = Math.max(containerWidth - badgeWidth, UIUtils.dp2Px(60));
            binding.tvName.setMaxWidth(maxNameWidth);
        });
    }

    public final void updateUserPointsVisibility() {
        // Shares the hide rule with updateUserPoints, without touching the points text.
        boolean showUserPoints = SharedPrefs.getInstance().isShowUserPoints();
        binding.llUserPoints.setVisibility(showUserPoints ? View.VISIBLE : View.GONE);
        if (!showUserPoints) {
            binding.ivVipBadge.setVisibility(View.GONE);
        }
        adjustNameWidthDeferred();
    }

    public final void openHelpGuide() {
        Intent intent;
        // The bound flag chooses the guide activity and is also passed to it as an extra.
        if (isBoundDevice) {
            intent = new Intent(requireActivity(), BoundHelpGuideActivity.class);
        } else {
            intent = new Intent(requireActivity(), UnBoundHelpGuideActivity.class);
        }
        // Passed so the opened guide can read the same bound state.
        intent.putExtra("is_bound_device", isBoundDevice);
        startActivity(intent);
    }

    public final void refreshUserPoints() {
        updateUserPointsVisibility();
        // Points are fetched only when the points block is enabled, so hidden users trigger no
        // request.
        if (SharedPrefs.getInstance().isShowUserPoints()) {
            viewModel.getUserPoints();
        }
    }
}
