/*
 * Shows a dialog where the user picks a clean count, a suction level and a water level, and
 * reports the picks as two-digit string codes. onCreate binds the views, then populateItems builds
 * three lists of DeviceDateBean from the optional CleaningCustomBean, then setupAdapters shows
 * each list in its own RecyclerView through CleaningCustomAdapter. Taps on an item pass its
 * position to getData, which turns it into a code in cleanCountValue, suctionLevelValue or
 * waterLevelValue. onClick reads those three fields when sending results to the CallBack set by
 * showDialog. Item counts depend on the suction and water level counts from TuyaDeviceHandleUtils,
 * so positions and codes line up only while the lists and getData agree.
 */
package com.quatator.robotlife.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ViewUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.CleaningCustomBean;
import com.quatator.robotlife.bean.DeviceDateBean;
import com.quatator.robotlife.ui.device.detail.CleaningCustomAdapter;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.widget.MediumButton;
import com.quatator.robotlife.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the translucent no-title style, and the full-screen background view closes the dialog when
 * tapped. Every field is public, so callers can read or replace any of them.
 */
public class CleaningCustomDialog extends AlertDialog implements View.OnClickListener {

    /**
     * Each adapter is created once in setupAdapters and is still null before onCreate runs.
     */
    public CleaningCustomAdapter cleanCountAdapter;
    public CleaningCustomAdapter suctionLevelAdapter;
    public CleaningCustomAdapter waterLevelAdapter;
    /**
     * The adapters receive these list objects, and initDialogData refills them in place instead of
     * replacing them.
     */
    public List<DeviceDateBean> cleanCountItems = new ArrayList<>();
    public List<DeviceDateBean> suctionLevelItems = new ArrayList<>();
    public List<DeviceDateBean> waterLevelItems = new ArrayList<>();
    public CallBack callBack;
    public TextView confirmView, cancelView;
    public View backgroundView;
    /**
     * Current selections as device codes. They start at "01", "02" and "02", are overwritten by
     * populateItems from the bean, and are changed by getData on each tap.
     */
    public String cleanCountValue = "01";
    public String suctionLevelValue = "02";
    public String waterLevelValue = "02";
    public MediumButton cancelButton;
    public RecyclerView suctionLevelView, waterLevelView, cleanCountView;
    public CleaningCustomBean bean;
    public Context context;
    /**
     * Copied from TuyaDeviceHandleUtils in populateItems. A value of 4 adds the extra ultra
     * suction item or the leading close water item.
     */
    public int suctionLevelCount,waterLevelCount;
    /**
     * Labels are resolved once, when the dialog is constructed, through UIUtils.getString.
     */
    public String suctionLowText=UIUtils.getString(R.string.text_clean_custom_suction_low);
    public String suctionMidText=UIUtils.getString(R.string.text_clean_custom_suction_mid);
    public String suctionHighText=UIUtils.getString(R.string.text_clean_custom_suction_high);
    public String suctionUltraText=UIUtils.getString(R.string.ultra_strong_mode);
    public String waterLowText=UIUtils.getString(R.string.text_sensitivity_low);
    public String waterMidText=UIUtils.getString(R.string.text_clean_custom_water_mid);
    public String waterHighText=UIUtils.getString(R.string.text_clean_custom_water_high);
    public TextView waterLevelLabel;

    /**
     * The bean may be null, and populateItems then uses the fixed defaults.
     */
    public CleaningCustomDialog(@NonNull Context context, CleaningCustomBean bean) {
        super(context, com.quatator.library.R.style.App_Translucent_NoTitleBar);
        this.bean = bean;
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cleaning_custom);
        // Order matters: setupAdapters needs the RecyclerViews bound by initView and the lists
        // filled by populateItems.
        initView();
        populateItems();
        setupAdapters();
    }

    private void initView() {
        backgroundView = findViewById(R.id.v_bg);
        confirmView = findViewById(R.id.tv_confirm);
        cancelView = findViewById(R.id.tv_cancel);
        cancelButton = findViewById(R.id.btn_cancel);
        suctionLevelView = findViewById(R.id.rv_suction_level);
        waterLevelView = findViewById(R.id.rv_water_level);
        cleanCountView = findViewById(R.id.rv_clean_count);

        waterLevelLabel = findViewById(R.id.tv_water_level);
        // With a water level count of 0, the label stays in the layout but becomes invisible, and
        // the list is removed entirely. This check runs only here, so later calls to
        // initDialogData do not change it.
        if(TuyaDeviceHandleUtils.getInstance().getWaterLevelCount()==0){
            waterLevelLabel.setVisibility(View.INVISIBLE);
            waterLevelView.setVisibility(View.GONE);
        }

        backgroundView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }
    /**
     * Each item's second argument is "1" for the entry that matches the bean's code and "0"
     * otherwise. The selected entry gets an icon chosen from three variants by
     * ColorUtils.setImageResource, and the others get a plain "false" icon. The lists are appended
     * to, not reset, so callers must clear them first, as initDialogData does.
     */
    public final void populateItems() {
        // Counts are read again on every call, so initDialogData also picks up changes to the
        // device's level counts.
        suctionLevelCount = TuyaDeviceHandleUtils.getInstance().getSuctionLevelCount();
        waterLevelCount = TuyaDeviceHandleUtils.getInstance().getWaterLevelCount();
        // Each switch needs a non-null code, because switching on a null String throws.
        if (bean != null) {
            // Initialize clean count items
            switch (bean.getCleanCount()) {
                // Any code other than "02" falls here, so an unknown clean count shows and reports
                // one pass ("01").
                case "01":
                default:
                    cleanCountItems.add(new DeviceDateBean(UIUtils.getString(R.string.text_one_times), "1", ColorUtils.setImageResource(R.mipmap.icon_one_times_true,R.mipmap.icon_one_times_true_okp,R.mipmap.icon_one_times_true_useer)));
                    cleanCountItems.add(new DeviceDateBean(UIUtils.getString(R.string.text_two_times), "0", R.mipmap.icon_two_times_false));
                    cleanCountValue = "01";
                    break;
                case "02":
                    cleanCountItems.add(new DeviceDateBean(UIUtils.getString(R.string.text_one_times), "0", R.mipmap.icon_one_times_false));
                    cleanCountItems.add(new DeviceDateBean(UIUtils.getString(R.string.text_two_times), "1", ColorUtils.setImageResource(R.mipmap.icon_two_times_true,R.mipmap.icon_two_times_true_okp,R.mipmap.icon_two_times_true_useer)));
                    cleanCountValue = "02";
                    break;
            }

            // Initialize suction level items
            switch (bean.getSuctionLevel()) {
                case "01":
                    suctionLevelItems.add(new DeviceDateBean(suctionLowText, "1", ColorUtils.setImageResource(R.mipmap.icon_one_suction_true,R.mipmap.icon_one_suction_true_okp,R.mipmap.icon_one_suction_true_useer)));
                    suctionLevelItems.add(new DeviceDateBean(suctionMidText, "0", R.mipmap.icon_two_suction_false));
                    suctionLevelItems.add(new DeviceDateBean(suctionHighText, "0", R.mipmap.icon_three_suction_false));
                    // The ultra item is added only for four-level devices. The list then has four
                    // items, and getData maps position 3 to "04".
                    if(suctionLevelCount==4){
                        suctionLevelItems.add(new DeviceDateBean(suctionUltraText, "0", R.mipmap.icon_four_suction_false));
                    }
                    suctionLevelValue = "01";
                    break;
                // "02" is also the fallback for unknown suction codes, so medium is selected.
                case "02":
                default:
                    suctionLevelItems.add(new DeviceDateBean(suctionLowText, "0", R.mipmap.icon_one_suction_false));
                    suctionLevelItems.add(new DeviceDateBean(suctionMidText, "1", ColorUtils.setImageResource(R.mipmap.icon_two_suction_true,R.mipmap.icon_two_suction_true_okp,R.mipmap.icon_two_suction_true_useer)));
                    suctionLevelItems.add(new DeviceDateBean(suctionHighText, "0", R.mipmap.icon_three_suction_false));
                    if(suctionLevelCount==4){
                        suctionLevelItems.add(new DeviceDateBean(suctionUltraText, "0", R.mipmap.icon_four_suction_false));
                    }
                    suctionLevelValue = "02";
                    break;
                case "03":
                    suctionLevelItems.add(new DeviceDateBean(suctionLowText, "0", R.mipmap.icon_one_suction_false));
                    suctionLevelItems.add(new DeviceDateBean(suctionMidText, "0", R.mipmap.icon_two_suction_false));
                    suctionLevelItems.add(new DeviceDateBean(suctionHighText, "1", ColorUtils.setImageResource(R.mipmap.icon_three_suction_true,R.mipmap.icon_three_suction_true_okp,R.mipmap.icon_three_suction_true_useer)));
                    if(suctionLevelCount==4){
                        suctionLevelItems.add(new DeviceDateBean(suctionUltraText, "0", R.mipmap.icon_four_suction_false));
                    }
                    suctionLevelValue = "03";
                    break;
                // Code "04" always adds the ultra item, even when suctionLevelCount is not 4.
                case "04":
                    suctionLevelItems.add(new DeviceDateBean(suctionLowText, "0", R.mipmap.icon_one_suction_false));
                    suctionLevelItems.add(new DeviceDateBean(suctionMidText, "0", R.mipmap.icon_two_suction_false));
                    suctionLevelItems.add(new DeviceDateBean(suctionHighText, "0", R.mipmap.icon_three_suction_false));
                    suctionLevelItems.add(new DeviceDateBean(suctionUltraText,"1", ColorUtils.setImageResource(R.mipmap.icon_four_suction_true,R.mipmap.icon_four_suction_true_okp,R.mipmap.icon_four_suction_true_useer)));
                    suctionLevelValue = "04";
                    break;
            }

            // Initialize water level items
            switch (bean.getWaterLevel()) {
                // The close item goes first only when waterLevelCount is 4, and it shifts every
                // later position by one. Example: with a count of 4, bean code "02" gives [close,
                // low, mid*, high], so mid is at index 2, and getData(2, 2) on a four-item list
                // yields "02" again.
                case "02":
                default:
                    if(waterLevelCount==4){
                        waterLevelItems.add(new DeviceDateBean(UIUtils.getString(R.string.text_close), "0", R.mipmap.icon_zero_water_false));
                    }
                    waterLevelItems.add(new DeviceDateBean(waterLowText, "0", R.mipmap.icon_one_water_false));
                    waterLevelItems.add(new DeviceDateBean(waterMidText, "1", ColorUtils.setImageResource(R.mipmap.icon_two_water_true,R.mipmap.icon_two_water_true_okp,R.mipmap.icon_two_water_true_useer)));
                    waterLevelItems.add(new DeviceDateBean(waterHighText, "0", R.mipmap.icon_three_water_false));
                    waterLevelValue = "02";
                    break;
                case "01":
                    if(waterLevelCount==4){
                        waterLevelItems.add(new DeviceDateBean(UIUtils.getString(R.string.text_close), "0", R.mipmap.icon_zero_water_false));
                    }
                    waterLevelItems.add(new DeviceDateBean(waterLowText, "1", ColorUtils.setImageResource(R.mipmap.icon_one_water_true,R.mipmap.icon_one_water_true_okp,R.mipmap.icon_one_water_true_useer)));
                    waterLevelItems.add(new DeviceDateBean(waterMidText, "0", R.mipmap.icon_two_water_false));
                    waterLevelItems.add(new DeviceDateBean(waterHighText, "0", R.mipmap.icon_three_water_false));
                    waterLevelValue = "01";
                    break;
                // Code "00" always puts the close item first, whatever waterLevelCount is. The
                // list then has four items, so getData reads it with the shifted mapping.
                case "00":
                    waterLevelItems.add(new DeviceDateBean(UIUtils.getString(R.string.text_close), "1", ColorUtils.setImageResource(R.mipmap.icon_zero_water_true,R.mipmap.icon_zero_water_true_okp,R.mipmap.icon_zero_water_true_useer)));
                    waterLevelItems.add(new DeviceDateBean(waterLowText, "0", R.mipmap.icon_one_water_false));
                    waterLevelItems.add(new DeviceDateBean(waterMidText, "0", R.mipmap.icon_two_water_false));
                    waterLevelItems.add(new DeviceDateBean(waterHighText, "0", R.mipmap.icon_three_water_false));
                    waterLevelValue = "00";
                    break;
                case "03":
                    if(waterLevelCount==4){
                        waterLevelItems.add(new DeviceDateBean(UIUtils.getString(R.string.text_close), "0", R.mipmap.icon_zero_water_false));
                    }
                    waterLevelItems.add(new DeviceDateBean(waterLowText, "0", R.mipmap.icon_one_water_false));
                    waterLevelItems.add(new DeviceDateBean(waterMidText, "0", R.mipmap.icon_two_water_false));
                    waterLevelItems.add(new DeviceDateBean(waterHighText, "1", ColorUtils.setImageResource(R.mipmap.icon_three_water_true,R.mipmap.icon_three_water_true_okp,R.mipmap.icon_three_water_true_useer)));
                    waterLevelValue = "03";
                    break;
            }
        } else {
            // Default values when no bean is provided
            cleanCountItems.add(new DeviceDateBean(UIUtils.getString(R.string.text_one_times), "1", ColorUtils.setImageResource(R.mipmap.icon_one_times_true,R.mipmap.icon_one_times_true_okp,R.mipmap.icon_one_times_true_useer)));
            // With no bean, the defaults are the same as the switch fallbacks: one pass, medium
            // suction and medium water.
            cleanCountItems.add(new DeviceDateBean(UIUtils.getString(R.string.text_two_times), "0", R.mipmap.icon_two_times_false));
            cleanCountValue = "01";

            suctionLevelItems.add(new DeviceDateBean(suctionLowText, "0", R.mipmap.icon_one_suction_false));
            suctionLevelItems.add(new DeviceDateBean(suctionMidText, "1", ColorUtils.setImageResource(R.mipmap.icon_two_suction_true,R.mipmap.icon_two_suction_true_okp,R.mipmap.icon_two_suction_true_useer)));
            suctionLevelItems.add(new DeviceDateBean(suctionHighText, "0", R.mipmap.icon_three_suction_false));
            if(suctionLevelCount==4){
                suctionLevelItems.add(new DeviceDateBean(suctionUltraText, "0", R.mipmap.icon_four_suction_false));
            }
            suctionLevelValue = "02";

            if(waterLevelCount==4){
                waterLevelItems.add(new DeviceDateBean(UIUtils.getString(R.string.text_close), "0", R.mipmap.icon_zero_water_false));
            }
            waterLevelItems.add(new DeviceDateBean(waterLowText, "0", R.mipmap.icon_one_water_false));
            waterLevelItems.add(new DeviceDateBean(waterMidText, "1", ColorUtils.setImageResource(R.mipmap.icon_two_water_true,R.mipmap.icon_two_water_true_okp,R.mipmap.icon_two_water_true_useer)));
            waterLevelItems.add(new DeviceDateBean(waterHighText, "0", R.mipmap.icon_three_water_false));
            waterLevelValue = "02";
        }
    }

    public final void setupAdapters() {
        // 设置清洁次数RecyclerView
        StaggeredGridLayoutManager cleanCountLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        // Each list uses a four-span vertical staggered grid, so up to four options sit in one
        // row.
        cleanCountView.setLayoutManager(cleanCountLayoutManager);
        // The second argument is the list type: 0 for clean count, 1 for suction and 2 for water.
        // The same numbers are passed to getData. The adapter also receives both level counts.
        cleanCountAdapter = new CleaningCustomAdapter(cleanCountItems, 0,suctionLevelCount,waterLevelCount);
        // The decoration is added again on every call, so this method must run only once per
        // dialog (onCreate does that). The first argument repeats the span count of 4, and the two
        // dp values are converted to pixels first.
        cleanCountView.addItemDecoration(new SpaceItemDecoration(4, UIUtils.dp2Px(10), UIUtils.dp2Px(25)));
        cleanCountView.setAdapter(cleanCountAdapter);
        cleanCountAdapter.setCallBack(new CleaningCustomAdapter.CallBack() {
            @Override
            public void onCallBack(int index, String imgUrl, String name) {
                // Only the tapped index is used. The image and name given by the adapter are
                // ignored.
                getData(index, 0);
            }
        });

        // 设置吸力等级RecyclerView
        StaggeredGridLayoutManager suctionLevelLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        suctionLevelView.setLayoutManager(suctionLevelLayoutManager);
        suctionLevelAdapter = new CleaningCustomAdapter(suctionLevelItems, 1,suctionLevelCount,waterLevelCount);
        suctionLevelView.addItemDecoration(new SpaceItemDecoration(4, UIUtils.dp2Px(10), UIUtils.dp2Px(25)));
        suctionLevelView.setAdapter(suctionLevelAdapter);
        suctionLevelAdapter.setCallBack(new CleaningCustomAdapter.CallBack() {
            @Override
            public void onCallBack(int index, String imgUrl, String name) {
                getData(index, 1);
            }
        });

        // 设置水量等级RecyclerView
        StaggeredGridLayoutManager waterLevelLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        waterLevelView.setLayoutManager(waterLevelLayoutManager);
        waterLevelAdapter = new CleaningCustomAdapter(waterLevelItems, 2,suctionLevelCount,waterLevelCount);
        waterLevelView.addItemDecoration(new SpaceItemDecoration(4, UIUtils.dp2Px(10), UIUtils.dp2Px(25)));
        waterLevelView.setAdapter(waterLevelAdapter);
        waterLevelAdapter.setCallBack(new CleaningCustomAdapter.CallBack() {
            @Override
            public void onCallBack(int index, String imgUrl, String name) {
                getData(index, 2);
            }
        });
    }

    /**
     * Maps a tapped position to the value reported back; type 0 is clean count, 1 suction, 2
     * water, matching the type passed to each adapter in setupAdapters. Water positions shift by
     * one when the water list has four items, because that list then starts with the "close" item.
     */
    public void getData(int position, int type) {
        // Positions with no matching type case change nothing. For example, position 2 or 3 with
        // type 0 leaves cleanCountValue as it is, because the clean count list has only two items.
        switch (position) {
            case 0:
                switch (type) {
                    case 0:
                        cleanCountValue = "01";
                        break;
                    case 1:
                        suctionLevelValue = "01";
                        break;
                    case 2:
                        // A four-item water list starts with close, so position 0 means "00". A
                        // three-item list starts with low, which is "01".
                        if(waterLevelItems.size()==4){
                            waterLevelValue = "00";
                        }else{
                            waterLevelValue = "01";
                        }
                        break;
                }
                break;

            case 1:
                switch (type) {
                    case 0:
                        cleanCountValue = "02";
                        break;
                    case 1:
                        suctionLevelValue = "02";
                        break;
                    case 2:
                        if(waterLevelItems.size()==4){
                            waterLevelValue = "01";
                        }else{
                            waterLevelValue = "02";
                        }
                        break;
                }
                break;

            case 2:
                switch (type) {
                    case 1:
                        suctionLevelValue = "03";
                        break;
                    case 2:
                        if(waterLevelItems.size()==4){
                            waterLevelValue = "02";
                        }else{
                            waterLevelValue = "03";
                        }
                        break;
                }
                break;

            // Position 3 only exists in four-item lists, so water maps straight to "03" and
            // suction to "04" without a size check.
            case 3:
                switch (type) {
                    case 1:
                        suctionLevelValue = "04";
                        break;
                    case 2:
                        waterLevelValue = "03";
                        break;
                }
                break;
        }
    }

    /**
     * This must be called after onCreate, because it notifies adapters that are only created in
     * setupAdapters.
     */
    public void initDialogData(CleaningCustomBean bean) {
        this.bean = bean;
        // The lists are cleared first because populateItems only appends. Without this, the items
        // would repeat.
        cleanCountItems.clear();
        suctionLevelItems.clear();
        waterLevelItems.clear();
        // populateItems also overwrites the three selected codes, so any taps made before this
        // call are lost.
        populateItems();
        cleanCountAdapter.notifyDataSetChanged();
        suctionLevelAdapter.notifyDataSetChanged();
        waterLevelAdapter.notifyDataSetChanged();
    }

    /**
     * The callback is replaced on every call, even when the dialog is already showing, so the most
     * recent caller receives the result.
     */
    public void showDialog(CallBack callBack) {
        this.callBack = callBack;
        if (!isShowing()) {
            // The system-bar flag must be set for the status bar color from the next line to be
            // drawn.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(UIUtils.getColor(com.quatator.library.R.color.text_transparent_66));
            show();
        }
    }

    /**
     * Only the confirm text reports the current selections, with normal set to true. The cancel
     * button reports false with fixed values "00", "02", "02". The background and the cancel text
     * dismiss without calling back.
     */
    @Override
    public void onClick(View v) {
        // Clicks that ViewUtils.isValidClick rejects are dropped silently, so nothing is dismissed
        // or reported.
        if (ViewUtils.isValidClick(v)) {
            switch (v.getId()) {
                case R.id.btn_cancel:
                    if (callBack != null) {
                        callBack.onCallBack(false, "00", "02", "02");
                    }
                    dismiss();
                    break;
                case R.id.v_bg:
                case R.id.tv_cancel:
                    dismiss();
                    break;
                case R.id.tv_confirm:
                    // The dialog is dismissed before the callback runs. The callback receives the
                    // codes as they stand when confirm is tapped.
                    dismiss();
                    if (callBack != null) {
                        callBack.onCallBack(true, cleanCountValue, suctionLevelValue, waterLevelValue);
                    }
                    break;
            }
        }
    }

    /**
     * The body is empty, so the back key does nothing. The dialog closes only through its
     * background, cancel views or confirm.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Receives the result of the dialog: the normal flag, then the clean count, suction and water
     * codes, in the order onClick passes them.
     */
    public interface CallBack {
        void onCallBack(boolean normal, String cleanCount, String suctionLevel, String waterLevel);
    }
}
