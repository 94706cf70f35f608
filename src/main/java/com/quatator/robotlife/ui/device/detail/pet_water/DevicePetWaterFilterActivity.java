/*
 * Shows either the filter-replacement page or the cleaning-reminder page for one pet water device,
 * chosen by the isFilterPage extra. startActivity packs the DeviceDetail and the flag. initData
 * unpacks them and requests a fresh detail, which it posts to the view model's deviceDetailInfo.
 * The observer set in initBinding then fills the parallel picture and tip lists that feed the
 * banner and its caption. The reset button and, on the cleaning page, the interval button both end
 * in performReset, which calls the matching reset endpoint, broadcasts an update event and closes
 * the screen.
 */
package com.quatator.robotlife.ui.device.detail.pet_water;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.youth.banner.adapter.BannerImageAdapter;
import com.quatator.library.base.BaseRxActivity;
import com.quatator.library.bean.DataBase;
import com.quatator.library.framwork.net.callback.SimpleSubscriber;
import com.quatator.library.utils.GlideUtils;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DeviceDetail;
import com.quatator.robotlife.bean.PetWaterStatusBean;
import com.quatator.robotlife.databinding.ActivityDevicePetWaterFilterBinding;
import com.quatator.robotlife.dialog.ConfirmDialogPet;
import com.quatator.robotlife.dialog.WaterPetSelectDialog;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.quatator.robotlife.helper.EventBusHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DevicePetWaterFilterActivity extends BaseRxActivity<DevicePetWaterDetailViewModel, ActivityDevicePetWaterFilterBinding> {

    /**
     * Both dialog fields hold the last instance so the show methods can dismiss one still on
     * screen before creating another.
     */
    public WaterPetSelectDialog timeSelectDialog;
    public ConfirmDialogPet confirmDialog;
    /**
     * Server-side id taken from the intent bean; it is the id passed to every REST call on this
     * screen.
     */
    public String deviceId;
    public String thirdDeviceId;
    /**
     * The intent copy, read for the numbers in initView and for the time dialog's start value. The
     * freshly fetched detail goes only to the view model's LiveData and never replaces this field.
     */
    public DeviceDetail deviceDetail;
    public boolean filterPage;
    /**
     * Filled together from the same config items, so tipTexts at index i is the caption for banner
     * picture i.
     */
    public List<String> tipTexts = new ArrayList<>();
    public List<String> picUrls = new ArrayList<>();
    public BannerImageAdapter<String> bannerAdapter;
    public PetWaterStatusBean petWaterStatus;
    public DeviceDetail cachedDeviceDetail;

    /**
     * Static accessors to the fields; the detail observer reads filterPage through
     * accessFilterPage.
     */
    public static List accessPicUrls(DevicePetWaterFilterActivity activity) {
        return activity.picUrls;
    }

    public static boolean accessFilterPage(DevicePetWaterFilterActivity activity) {
        return activity.filterPage;
    }

    public static List accessTipTexts(DevicePetWaterFilterActivity activity) {
        return activity.tipTexts;
    }

    /**
     * A null detail returns without launching anything. The bean travels as a Serializable extra
     * under "bean", which initData reads back with getSerializableExtra.
     */
    public static void startActivity(Context ctx, DeviceDetail deviceDetail, boolean filterPage) {
        if (deviceDetail == null) {
            return;
        }
        Intent intent = new Intent(ctx, DevicePetWaterFilterActivity.class);
        intent.putExtra("bean", deviceDetail);
        intent.putExtra("isFilterPage", filterPage);
        ctx.startActivity(intent);
    }

    private static void ignoreClick(View v) {
    }

    private void onSetRestClick(View v) {
        showConfirmDialog();
    }

    private void onSetTimeClick(View v) {
        showTimeSelectDialog();
    }

    /**
     * Dismisses a still-visible previous dialog first so only one is on screen, and texts come
     * from the filter or cleaning string set. Cancel goes to the empty onDialogCancel; confirm
     * goes to onConfirmReset.
     */
    public final void showConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        confirmDialog = new ConfirmDialogPet(this, UIUtils.getString(filterPage ?
                R.string.pet_filter_tip1 : R.string.pet_clean_tip1),
                UIUtils.getString(filterPage ? R.string.pet_filter_tip2 : R.string.pet_clean_tip2),
                UIUtils.getString(filterPage ? R.string.pet_filter_tip3 : R.string.pet_clean_tip3)
                , (dialog, which) -> onDialogCancel(dialog, which), this::onConfirmReset);
        confirmDialog.show();
    }

    /**
     * Starts from the filter days or the cleaning rest value, passing 90 on the filter page and 31
     * otherwise. It reads deviceDetail, so initData must have stored the bean first. stvSet1 is
     * hidden on the filter page, so this dialog is reached from the cleaning page.
     */
    public final void showTimeSelectDialog() {
        if (timeSelectDialog != null && timeSelectDialog.isShowing()) {
            timeSelectDialog.dismiss();
        }
        timeSelectDialog = new WaterPetSelectDialog(this, UIUtils.getString(filterPage ?
                R.string.pet_filter_time : R.string.pet_clean_time), filterPage ?
                deviceDetail.getFilterDay() : deviceDetail.getCleanRest(),
                filterPage ? 90 : 31, filterPage, this::onTimeSelected);
        timeSelectDialog.show();
    }

    /**
     * Only the cleaning page acts on a picked value, sending it as a non-manual reset
     * ("cleaning_remind_set"). On the filter page the selection is dropped.
     */
    public final void onTimeSelected(int value) {
        if (!filterPage) {
            performReset(false, value);
        }
    }

    /**
     * Manual reset with value 0. On the cleaning page this becomes a "cleaning_reset" request; on
     * the filter page the flag and value are not used.
     */
    public final void onConfirmReset(DialogInterface dialog, int id) {
        performReset(true, 0);
    }

    public static void onDialogCancel(DialogInterface dialog, int id) {
    }

    public static void onDialogClickIgnored(DialogInterface dialog, int id) {
    }

    /**
     * Shows the loading dialog, then picks the filter or cleaning endpoint by filterPage; isManual
     * and value matter only for cleaning. Both outcomes close the loading dialog. Success also
     * posts "ACTION_DEVICE_Pet_Update" and finishes the screen, while failure shows the message
     * and keeps the screen open.
     */
    public final void performReset(boolean isManual, int value) {
        showLoadingDialog();
        SimpleSubscriber<DataBase<Object>, Object> simpleSubscriber =
                new SimpleSubscriber<DataBase<Object>, Object>() {
            @Override
            public void onCallFail(String msg) {
                closeLoadingDialog();
                ToastUtils.show(msg);
            }

            @Override
            public void onCallSuccess(Object result) {
                EventBusHelper.post("ACTION_DEVICE_Pet_Update", EventBus.getDefault());
                closeLoadingDialog();
                finish();
            }
        };
        if (filterPage) {
            baseModel.filterElementReset(deviceId, simpleSubscriber);
            return;
        }
        baseModel.cleanElementReset(deviceId, isManual, value, simpleSubscriber);
    }

    @Override
    public Class<DevicePetWaterDetailViewModel> getViewModel() {
        return DevicePetWaterDetailViewModel.class;
    }

    @Override
    public View headView() {
        return mBinding.titleview;
    }

    @Override
    public ActivityDevicePetWaterFilterBinding inflater(LayoutInflater layoutInflater) {
        return ActivityDevicePetWaterFilterBinding.inflate(layoutInflater);
    }

    @Override
    public void initBinding() {
        baseModel.mPetWaterStatusBeanMutableLiveData.observe(this, new Observer<PetWaterStatusBean>() {
            @Override
            public void onChanged(PetWaterStatusBean petWaterStatusBean) {
                // status updates are not shown on this page
            }
        });

        // Each fetched detail replaces the banner contents. The filter or cleaning item array is
        // chosen by filterPage, and both lists are cleared first so repeated emissions do not
        // append duplicates. The caption starts at the first tip when at least one exists. With no
        // items the banner gets an empty list and the caption keeps its previous text.
        baseModel.deviceDetailInfo.observe(this, new Observer<DeviceDetail>() {
            @Override
            public void onChanged(DeviceDetail deviceDetail) {
                DeviceDetail.PetWaterConfig.ItemCon[] itemCons;
                if (accessFilterPage(DevicePetWaterFilterActivity.this)) {
                    itemCons = deviceDetail.getPetWaterConfig().getItemConsFilter();
                } else {
                    itemCons = deviceDetail.getPetWaterConfig().getItemConsClean();
                }
                picUrls.clear();
                tipTexts.clear();
                for (DeviceDetail.PetWaterConfig.ItemCon itemCon : itemCons) {
                    picUrls.add(itemCon.getPic());
                    tipTexts.add(itemCon.getTipsStr());
                }
                mBinding.adBanner.setData(picUrls, null);

                if (tipTexts.size() > 0) {
                    mBinding.tvInfo.setText(tipTexts.get(0));
                }
            }
        });
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, which LiveData.setValue requires. The status
     * observer in initBinding takes no action on the value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PetWaterStatusBean object) {
        baseModel.mPetWaterStatusBeanMutableLiveData.setValue(object);
    }

    @Override
    public void initData() {
        // With no bean the screen finishes at once and nothing else is loaded. If the extra is
        // missing, filterPage falls back to its current value, which is false for a new instance.
        DeviceDetail bean = (DeviceDetail) getIntent().getSerializableExtra("bean");
        if (bean == null) {
            finish();
            return;
        }
        deviceDetail = bean;
        filterPage = getIntent().getBooleanExtra("isFilterPage", filterPage);
        deviceId = bean.getId();
        thirdDeviceId = bean.getThird_dev_id();
        // A failure only shows a toast, so the banner and caption are not filled from this
        // request.
        baseModel.getDeviceDetailInfo(deviceId, new SimpleSubscriber<DataBase<DeviceDetail>, DeviceDetail>() {
            @Override
            public void onCallSuccess(DeviceDetail result) {
                baseModel.deviceDetailInfo.setValue(result);
            }

            @Override
            public void onCallFail(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    public void initView() {
        // Used hours are (filterDay − filterRest) × 24, and the remaining share is filterRest /
        // filterDay × 100, truncated. For example, 30 days with 20 left shows "240h" and "66%".
        // The float cast keeps 20/30 from dropping to 0 before it is scaled.
        if (filterPage) {
            mBinding.titleview.setTitle(UIUtils.getString(R.string.pet_filter_change));
            mBinding.llFilter.setVisibility(View.VISIBLE);
            mBinding.stvSet1.setVisibility(View.GONE);
            mBinding.tvRestDay.setText(String.format(Locale.CHINA, "%sh",
                    (deviceDetail.getFilterDay() - deviceDetail.getFilterRest()) * 24));
            mBinding.tvRest.setText((int) ((float)
                    deviceDetail.getFilterRest() / deviceDetail.getFilterDay() * 100) + "%");
            mBinding.stvSet2.setText(UIUtils.getString(R.string.pet_filter_rest));
        } else {
            mBinding.titleview.setTitle(UIUtils.getString(R.string.pet_clean_reset));
            mBinding.llFilter.setVisibility(View.GONE);
            mBinding.stvSet1.setVisibility(View.VISIBLE);
            mBinding.stvSet2.setText(UIUtils.getString(R.string.pet_clean_rest));
        }
        // The button colour and the banner dot drawable come from ColorUtils, which picks among
        // three resource variants.
        mBinding.stvSet2.setSolid(ColorUtils.getAPPColor(this, com.quatator.library.R.color.color_main,
                com.quatator.library.R.color.color_main_okp, com.quatator.library.R.color.color_main_useer));
        mBinding.tvInfo.setOnClickListener(v -> onInfoClick(v));
        mBinding.stvSet1.setOnClickListener(this::onSetTimeClick);
        mBinding.stvSet2.setOnClickListener(this::onSetRestClick);
        mBinding.adBanner.setAutoPlayAble(true);
        mBinding.adBanner.setBannerPointDrawable(ColorUtils.setImageResource(
                cn.bingoogolapple.bgabanner.R.drawable.bga_banner_selector_point_solid,
                cn.bingoogolapple.bgabanner.R.drawable.bga_banner_selector_point_solid_okp,
                cn.bingoogolapple.bgabanner.R.drawable.bga_banner_selector_point_solid_useer));
        // Two separate MyImageAdapter instances serve as item filler and click delegate; the class
        // keeps no state, so sharing is not needed.
        mBinding.adBanner.setAdapter(new MyImageAdapter());
        mBinding.adBanner.setDelegate(new MyImageAdapter());
        mBinding.adBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int myPosition, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int myPosition) {
                // The guard skips caption updates once the binding is gone. myPosition indexes
                // tipTexts, which follows the same order as the pictures set by the detail
                // observer.
                if (mBinding == null) {
                    return;
                }
                mBinding.tvInfo.setText(tipTexts.get(myPosition));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onDestroy() {
        // Posts "ACTION_UPDATE_DEVICE" on every destroy, after super, whether or not a reset
        // succeeded.
        super.onDestroy();
        EventBusHelper.post("ACTION_UPDATE_DEVICE", EventBus.getDefault());
    }

    /**
     * Empty handler, reached from the caption click and from TvInfoClickListener.
     */
    public static void onInfoClick(View ignoredV) {

    }

    /**
     * Stateless banner adapter and delegate; the parameterized constructors ignore their argument.
     */
    public static class MyImageAdapter implements BGABanner.Adapter<ImageView, String>, BGABanner.Delegate {
        public MyImageAdapter() {
        }

        public MyImageAdapter(DefaultConstructorMarker2 marker) {
        }

        public MyImageAdapter(int flags) {
        }

        @Override
        public void fillBannerItem(BGABanner banner, ImageView itemView, @Nullable String model, int position) {
            // Loads the picture URL into the item view through GlideUtils.display, using the
            // placeholder variant that ColorUtils selects.
            GlideUtils.display(model, itemView, ColorUtils.setImageResource(
                    R.mipmap.icon_home_bg_place_holder,
                    R.mipmap.icon_home_bg_place_holder_okp,
                    R.mipmap.icon_home_bg_place_holder_useer));
        }

        public void onItemClick(BGABanner banner, ImageView itemView, @Nullable String model, int position) {

        }

        /**
         * Banner item clicks do nothing.
         */
        @Override
        public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {

        }
    }

}
