/*
 * Shows a pet water drinker's intake as a bar chart for a day, a week or a month, with an average
 * line and totals compared against the previous period. Tab clicks and the previous/next arrows
 * change cycleType and the period dates, then loadDataForCycle asks the view model for that period
 * and shows a loading state. The view model's day/week/month LiveData feed renderChart, which
 * fills both chart views. When the period shown is the current one, renderChart also stores it as
 * the summary total and requests the previous period. The summary LiveData and the previous-period
 * LiveData all funnel into updateSummaryTexts, and an error event clears the loading state and
 * shows a toast.
 */
package com.quatator.robotlife.ui.device.detail.pet_water;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.coorchice.library.SuperTextView;
import com.quatator.library.EventBusBean;
import com.quatator.library.base.BaseRxActivity;
import com.quatator.library.language.AppStrings;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ViewUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.PetWaterAnalysis;
import com.quatator.robotlife.databinding.ActivityRobotPetWaterAnalysisBinding;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.DateUtil;
import com.quatator.robotlife.uitils.TimeUtils;
import com.quatator.robotlife.uitils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for one device, opened through startActivity; initData must run before initView because
 * every request uses thirdDeviceId.
 */
public class DevicePetWaterAnalysisActivity extends BaseRxActivity<DevicePetWaterAnalysisViewModel, ActivityRobotPetWaterAnalysisBinding> implements View.OnClickListener {
    @Inject
    public String devId;//设备id

    /**
     * Read from the "third_device_id" extra and passed as the device key to every analysis request
     * in this screen.
     */
    public String thirdDeviceId;//第三方id
    /**
     * Selected period type: 0 is day, 1 is week, 2 is month; the switches in the loading, paging
     * and summary methods branch on it.
     */
    public int cycleType = 0;

    /**
     * 日历选中的日期s
     */
    public Date dayDate = new Date();

    /**
     * Anchor date of the shown week; initView and the arrow handlers replace it with a value from
     * DateUtil.getFromToDate, and the week's first and last days are derived from it on each load.
     */
    public Date weekDate = new Date();

    /**
     * Anchor of the shown month; initView moves it to day 1 and the arrows add or subtract whole
     * months, so it stays on the first day.
     */
    public Date monthDate = new Date();

    @Override
    public String getBarColor() {
        return "#F3F4F8";
    }

    @Override
    public Class<DevicePetWaterAnalysisViewModel> getViewModel() {
        return DevicePetWaterAnalysisViewModel.class;
    }

    @Override
    public View headView() {
        return mBinding.titleview;
    }

    /**
     * Writes the extras under the same keys that initData reads back.
     */
    public static void startActivity(Context context, String devId, String third_device_id, int robotType) {
        Intent intent = new Intent(context, DevicePetWaterAnalysisActivity.class);
        intent.putExtra("dev_id", devId);
        intent.putExtra("robot_type", robotType);
        intent.putExtra("third_device_id", third_device_id);
        context.startActivity(intent);
    }

    @Override
    public ActivityRobotPetWaterAnalysisBinding inflater(LayoutInflater inflater) {
        return ActivityRobotPetWaterAnalysisBinding.inflate(inflater);
    }

    @Override
    public void initBinding() {
        // The three period lists drive the chart; every later observer only refreshes the summary
        // texts, because each summary mixes values from several of these LiveData.
        baseModel.mDayData.observe(this, this::onDayDataLoaded);
        baseModel.mWeekData.observe(this, this::onWeekDataLoaded);
        baseModel.mMouthData.observe(this, this::onMonthDataLoaded);
        // Totals for the current day, week and month, seeded by renderChart only while the current
        // period is shown.
        baseModel.mDayData1.observe(this, this::onDayTotalChanged);
        baseModel.mWeekData1.observe(this, this::onWeekTotalChanged);
        baseModel.mMouthData1.observe(this, this::onMonthTotalChanged);
        // Previous-period data, loaded by renderChart with the negative cycle codes -1, -2 and -3.
        baseModel.mYesterdayData.observe(this, this::onYesterdayTotalChanged);
        baseModel.mLastWeekData.observe(this, this::onLastWeekTotalChanged);
        baseModel.mLastMouthData.observe(this, this::onLastMonthTotalChanged);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Replaces any injected devId with the value from the launching intent.
        devId = intent.getStringExtra("dev_id");
        thirdDeviceId = intent.getStringExtra("third_device_id");
    }

    @Override
    public void initView() {
        LogUtil.e(DateUtil.getNWeekTimeInterval(1, new Date()));
        LogUtil.e(DateUtil.getNWeekTimeIntervalTwo(1, new Date()));
        // Puts weekDate on the current week before the first week load; the arrow handlers keep
        // using getFromToDate so it stays aligned.
        weekDate = DateUtil.getFromToDate(new Date(), 1, 1, 0);
        // Moves monthDate to the first of the current month, which the month label and the month
        // paging rely on.
        Calendar instance = Calendar.getInstance();
        instance.setTime(monthDate);
        instance.set(Calendar.DAY_OF_MONTH, 1);
        monthDate = instance.getTime();

        // Draws the tabs for cycleType 0 and starts the first load, so the screen opens on today's
        // chart.
        refreshCycleTabs(cycleType);
        loadDataForCycle(cycleType);
        mBinding.stvSubL.setOnClickListener(this);
        mBinding.stvSubR.setOnClickListener(this);
        mBinding.stvSubText.setOnClickListener(this);

        // Both legend markers and both charts' selected-bar colour use the same app main colour
        // resource chain.
        mBinding.stvT1.setDrawableTint(ColorUtils.getAPPColor(this, com.quatator.library.R.color.color_main, com.quatator.library.R.color.color_main_okp, com.quatator.library.R.color.color_main_useer));
        mBinding.stvT2.setDrawableTint(ColorUtils.getAPPColor(this, com.quatator.library.R.color.color_main, com.quatator.library.R.color.color_main_okp, com.quatator.library.R.color.color_main_useer));
        mBinding.barView.setSELECT_GROUND_COLOR(ColorUtils.getAPPColor(this, com.quatator.library.R.color.color_main, com.quatator.library.R.color.color_main_okp, com.quatator.library.R.color.color_main_useer));
        mBinding. barView1.setSELECT_GROUND_COLOR(ColorUtils.getAPPColor(this, com.quatator.library.R.color.color_main, com.quatator.library.R.color.color_main_okp, com.quatator.library.R.color.color_main_useer));

    }

    /**
     * The tab tag is its index, set in refreshCycleTabs, and serves as the new cycle type.
     */
    public final void onCycleTabClick(View v) {
        refreshCycleTabs((int) v.getTag());
        loadDataForCycle((int) v.getTag());
        // Fills the summary from whatever totals are already cached; the observers call it again
        // once the new period's data arrives.
        updateSummaryTexts();
    }

    /**
     * Scrolling to the chart's full width shows the newest bars; it is posted from renderChart so
     * the width is measured first.
     */
    public final void scrollBarToEnd() {
        mBinding.hsvBar.scrollTo(mBinding.barView.getWidth(), 0);
    }

    /**
     * Highlights the tab at position with the main colour and white text and gives the others
     * white fill with grey text; listeners and tags are re-set on every call.
     */
    public final void refreshCycleTabs(int position) {
        SuperTextView[] tabs = {mBinding.stvCycle1, mBinding.stvCycle2, mBinding.stvCycle3, mBinding.stvCycle4};
        for (int i = 0; i < tabs.length; i++) {
            SuperTextView tab = tabs[i];
            tab.setSolid(i == position
                    ? ColorUtils.getAPPColor(this, com.quatator.library.R.color.color_main, com.quatator.library.R.color.color_main_okp, com.quatator.library.R.color.color_main_useer)
                    : 0xFFFFFFFF);
            tabs[i].setTextColor(i == position
                    ? 0xFFFFFFFF
                    : ColorUtils.getColor(getActivity(), com.quatator.library.R.color.text_color_3));
            // The index tag is what onCycleTabClick reads, so tab order must match the cycle
            // codes.
            tabs[i].setTag(i);
            tabs[i].setOnClickListener(v -> {
                onCycleTabClick(v);
            });
        }
    }

    /**
     * Shows the loading state, records the cycle, requests data with the cycle code and sets the
     * period label; the loading state is cleared by renderChart or by the error event.
     */
    @SuppressLint("SetTextI18n")
    public final void loadDataForCycle(int position) {
        mBinding.loadingLayout.showLoading();
        cycleType = position;
        switch (position) {
            case 0:
                baseModel.loadHourForAnalysisRx(thirdDeviceId, dayDate, 1, 0);
                mBinding.stvSubText.setText(TimeUtils.getDateToString(dayDate.getTime(), "yyyy M.d"));
                break;
            case 1:
                baseModel.loadHourForAnalysisRx(thirdDeviceId, weekDate, 7, 1);
                // The (1,0,1) and (1,1,1) forms give the first and last day of weekDate's week,
                // shown as, for example, "2024 3.4-3.10".
                Date fromToDate = DateUtil.getFromToDate(weekDate, 1, 0, 1);
                Date fromToDate1 = DateUtil.getFromToDate(weekDate, 1, 1, 1);
                mBinding.stvSubText.setText(TimeUtils.getDateToString(fromToDate.getTime(), "yyyy M.d") + "-" + TimeUtils.getDateToString(fromToDate1.getTime(), "M.d"));
                break;
            case 2:
                // A month is requested by its last day and its day count, e.g. 30 for April, and
                // labelled from the 1st to that last day.
                baseModel.loadHourForAnalysisRx(thirdDeviceId, getLastDayOfMonth(monthDate), getDaysInMonth(monthDate), 2);
                mBinding.stvSubText.setText(TimeUtils.getDateToString(monthDate.getTime(), "yyyy M.d") + "-" + TimeUtils.getDateToString(getLastDayOfMonth(monthDate).getTime(), "M.d"));
                break;
        }
    }

    /**
     * getActualMaximum gives 28 to 31 depending on month and leap year, so February 2024 ends on
     * day 29.
     */
    public final Date getLastDayOfMonth(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        // 设置为最后一天
        return c.getTime();
        // 将Calendar转换回Date
    }

    /**
     * Same rule as getLastDayOfMonth, returning only the count, e.g. 31 for January.
     */
    public final int getDaysInMonth(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void onClick(View v) {
        // isValidClick guards all three targets, so rapid repeat taps are filtered before paging.
        if (ViewUtils.isValidClick(v)) {
            if (v.getId() == R.id.stv_sub_l) {
                moveToPrevious();
            } else if (v.getId() == R.id.stv_sub_r) {
                moveToNext();
            } else if (v.getId() == R.id.stv_sub_text) {
                // Switches between the scrollable chart inside hsvBar and the full-width barView1;
                // renderChart fills both with the same data, so no reload is needed.
                if (mBinding.hsvBar.getVisibility() == View.VISIBLE) {
                    mBinding.hsvBar.setVisibility(View.GONE);
                    mBinding.barView1.setVisibility(View.VISIBLE);
                    mBinding.barView1.requestLayout();
                } else {
                    mBinding. barView1.setVisibility(View.GONE);
                    mBinding.hsvBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * The three loaders differ only in the type code they pass to renderChart.
     */
    public final void onDayDataLoaded(List<PetWaterAnalysis.Item> items) {
        renderChart(items, 0);
    }

    public final void onWeekDataLoaded(List<PetWaterAnalysis.Item> items) {
        renderChart(items, 1);
    }

    public final void onMonthDataLoaded(List<PetWaterAnalysis.Item> items) {
        renderChart(items, 2);
    }

    /**
     * Steps the shown period back one unit and reloads; the forward arrow is hidden by renderChart
     * on the current period, so only this side is always available.
     */
    public final void moveToPrevious() {
        Calendar c = Calendar.getInstance();
        switch (cycleType) {
            case 0:
                c.setTime(dayDate);
                c.add(Calendar.DATE, -1);
                dayDate = c.getTime();
                loadDataForCycle(cycleType);
                break;
            case 1:
                // Stepping one day back from weekDate lands in the previous week, and
                // getFromToDate(...,1,1,1) then sets weekDate to that week's last day.
                c.setTime(weekDate);
                c.add(Calendar.DATE, -1);
                weekDate = c.getTime();
                LogUtil.e(DateUtil.getNWeekTimeInterval(1, weekDate));
                LogUtil.e(DateUtil.getNWeekTimeIntervalTwo(1, weekDate));
                LogUtil.e("---load1:" + TimeUtils.getDateToString(weekDate.getTime()));
                weekDate = DateUtil.getFromToDate(weekDate, 1, 1, 1);
                LogUtil.e("---load2:" + TimeUtils.getDateToString(weekDate.getTime()));
                loadDataForCycle(cycleType);
                break;
            case 2:
                // Because monthDate stays on day 1, subtracting a month never clips the day, e.g.
                // March 1 becomes February 1.
                c.setTime(monthDate);
                c.add(Calendar.MONTH, -1);
                monthDate = c.getTime();
                LogUtil.e("---load1:" + TimeUtils.getDateToString(monthDate.getTime()));
                loadDataForCycle(cycleType);
                break;
        }
    }

    /**
     * Mirrors moveToPrevious, moving forward one unit and reloading.
     */
    public final void moveToNext() {
        Calendar c = Calendar.getInstance();
        switch (cycleType) {
            case 0:
                c.setTime(dayDate);
                c.add(Calendar.DATE, 1);
                dayDate = c.getTime();
                loadDataForCycle(cycleType);
                break;
            case 1:
                LogUtil.e(DateUtil.getNWeekTimeInterval(1, weekDate));
                LogUtil.e(DateUtil.getNWeekTimeIntervalTwo(1, weekDate));
                // One day past weekDate falls in the following week, which is then normalised with
                // the same getFromToDate form that initView uses.
                c.setTime(weekDate);
                c.add(Calendar.DATE, 1);
                weekDate = DateUtil.getFromToDate(c.getTime(), 1, 1, 0);
                loadDataForCycle(cycleType);
                break;
            case 2:
                c.setTime(monthDate);
                c.add(Calendar.MONTH, 1);
                monthDate = c.getTime();
                LogUtil.e("---load1:" + TimeUtils.getDateToString(monthDate.getTime()));
                loadDataForCycle(cycleType);
                break;
        }
    }

    /**
     * Fills both chart views from the items, computes the average line and the axis top, and, for
     * the current period, seeds the summary and requests the previous period.
     */
    public final void renderChart(List<PetWaterAnalysis.Item> hours, int type) {
        mBinding.loadingLayout.showContent();

        ArrayList<String> list = new ArrayList();
        ArrayList<Integer> datas = new ArrayList();
        float average = 0;
        float count = 0;
        int max = 0;
        float temp = 0;
        int currentAxisMax = 0;
        int realSize = 100;
        // realSize is the divisor for the average, so the current week or month is averaged only
        // over the days that have passed.
        if (type == 0) {
            realSize = hours.size();
        } else if (type == 1) {
            Calendar start = Calendar.getInstance();
            start.setTime(DateUtil.getFromToDate(weekDate, 1, 0, 1));
            Calendar today = Calendar.getInstance();
            realSize = 1;
            while (realSize < 7 && (start.get(Calendar.YEAR) != today.get(Calendar.YEAR)
                    || start.get(Calendar.DAY_OF_YEAR) != today.get(Calendar.DAY_OF_YEAR))) {
                start.add(Calendar.DATE, 1);
                realSize++;
            }
        } else if (type == 2) {
            // For the current month this is today's day number, e.g. 12 on the 12th; for other
            // months it is the full day count.
            realSize = DateUtil.isThisMonth(monthDate)
                    ? Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                    : getDaysInMonth(monthDate);
        }
        // Labels and values stay index-aligned, and max tracks the largest single bar for the
        // axis.
        for (PetWaterAnalysis.Item t : hours) {
            list.add(t.getText());
            datas.add(t.getNumber());
            count += t.getNumber();
            max = Math.max(t.getNumber(), max);
        }
        LogUtil.e("----max=" + max + "---count=" + count);
        // Averages to two decimals: a total of 1234 ml over a realSize of 7 gives 176.2857,
        // rounded as 17629 / 100 = 176.29. realSize is the number of items for a day, the days
        // of the shown week up to today (at most 7) for a week, and the days of the shown month
        // up to today for a month.
        temp = Math.round((count / realSize) * 100) / (float) 100;
        average = temp;
        switch (type) {
            case 0:
                // Today has no later day, so the forward arrow is hidden.
                if (DateUtil.isToday(dayDate)) {
                    mBinding.stvSubR.setVisibility(View.INVISIBLE);
                    // Only the first list seen is stored, so reloading today keeps the earlier
                    // total in the summary.
                    if (baseModel.mDayData1.getValue() == null) {
                        baseModel.mDayData1.setValue(hours);
                    }
                    Calendar c = Calendar.getInstance();
                    c.setTime(dayDate);
                    c.add(Calendar.DATE, -1);
                    // Loads the day before dayDate under code -1, which feeds the yesterday
                    // comparison.
                    baseModel.loadHourForAnalysisRx(thirdDeviceId, c.getTime(), 1, -1);
                    // Only the scrollable chart needs scrolling, and posting waits for layout so
                    // barView has its width.
                    if (mBinding.hsvBar.getVisibility() == View.VISIBLE) {
                        mBinding.hsvBar.post(this::scrollBarToEnd);
                    }
                } else {
                    mBinding.stvSubR.setVisibility(View.VISIBLE);
                }
                mBinding.barView.setShowBottomTextNum(3);
                mBinding.barView1.setShowBottomTextNum(3);
                currentAxisMax = 105;
                break;
            case 1:
                // The week counts as current when its first day falls in this week.
                if (DateUtil.isThisWeek(DateUtil.getFromToDate(weekDate, 1, 0, 1))) {
                    mBinding.stvSubR.setVisibility(View.INVISIBLE);
                    if (baseModel.mWeekData1.getValue() == null) {
                        baseModel.mWeekData1.setValue(hours);
                    }
                    Calendar c = Calendar.getInstance();
                    c.setTime(weekDate);
                    c.add(Calendar.DATE, -1);
                    // The last day of the previous week, requested as seven days under code -2.
                    Date fromToDate = DateUtil.getFromToDate(c.getTime(), 1, 1, 1);
                    baseModel.loadHourForAnalysisRx(thirdDeviceId, fromToDate, 7, -2);
                } else {
                    mBinding.stvSubR.setVisibility(View.VISIBLE);
                }
                mBinding.barView.setShowBottomTextNum(2);
                mBinding.barView1.setShowBottomTextNum(2);
                currentAxisMax = 735;
                break;
            case 2:
                // Loads the previous month by its last day and day count under code -3.
                if (DateUtil.isThisMonth(monthDate)) {
                    mBinding.stvSubR.setVisibility(View.INVISIBLE);
                    if (baseModel.mMouthData1.getValue() == null) {
                        baseModel.mMouthData1.setValue(hours);
                    }
                    Calendar c = Calendar.getInstance();
                    c.setTime(monthDate);
                    c.add(Calendar.MONTH, -1);
                    baseModel.loadHourForAnalysisRx(thirdDeviceId, getLastDayOfMonth(c.getTime()), getDaysInMonth(c.getTime()), -3);
                } else {
                    mBinding.stvSubR.setVisibility(View.VISIBLE);
                }
                mBinding.barView.setShowBottomTextNum(5);
                mBinding.barView1.setShowBottomTextNum(5);
                currentAxisMax = 3255;
                break;
            case 3:
                currentAxisMax = 39060;
                break;
        }

        // Small data keeps a fixed axis of twice the floor, e.g. a day's max of 80 below 105 gives
        // 210; larger data gets a third of headroom, e.g. 300 gives 400.
        if (max < currentAxisMax) {
            max = currentAxisMax * 2;
        } else {
            max = max + max / 3;
        }
        // 用户饮水（维度）
        String showAverage = UIUtils.getString(R.string.pet_anas_avg) + ":" + average + "ml";
        mBinding.stvAvg.setText(showAverage);
        mBinding.barView.setAverage(average);
        mBinding.barView.setShowBarDg(false);
        mBinding.barView.setShowAvgLine(true);
        mBinding.barView.setEndText("ml");
        // Labels must be set before setDataList so each bar has its bottom text.
        mBinding.barView.setBottomTextList(list);
        mBinding.barView.setDataList(datas, max);

        // barView1 gets the same settings so toggling views shows identical data.
        mBinding.barView1.setAverage(average);
        mBinding.barView1.setShowBarDg(false);
        mBinding.barView1.setShowAvgLine(true);
        mBinding.barView1.setEndText("ml");
        mBinding.barView1.setBottomTextList(list);
        mBinding.barView1.setDataList(datas, max);
    }

    /**
     * Writes the current total to tvText1 and a comparison to tvText2 from cached LiveData; a null
     * value leaves the old text in place.
     */
    @SuppressLint("SetTextI18n")
    public final void updateSummaryTexts() {
        List<PetWaterAnalysis.Item> hours;
        switch (cycleType) {
            case 0:
                // Day mode shows raw sums for both today and yesterday.
                hours = baseModel.mDayData1.getValue();
                if (hours != null) {
                    int count = 0;
                    for (PetWaterAnalysis.Item t : hours) {
                        count += t.getNumber();
                    }
                    mBinding.tvText1.setText(count + "ml");
                }

                // Day titles and legend texts are set only once yesterday's data exists.
                List<PetWaterAnalysis.Item> hours2 = baseModel.mYesterdayData.getValue();
                if (hours2 != null) {
                    int count = 0;
                    for (PetWaterAnalysis.Item t : hours2) {
                        count += t.getNumber();
                    }
                    mBinding.tvText2.setText(count + "ml");
                    mBinding.stvTitle.setText(AppStrings.getText(R.string.pet_day_a));
                    mBinding.stvT1.setText(AppStrings.getText(R.string.pet_day_2));
                    mBinding.stvT2.setText(AppStrings.getText(R.string.pet_day3));
                }
                break;
            case 1:
                // The week total is a raw sum, and the titles are set with it.
                hours2 = baseModel.mWeekData1.getValue();
                if (hours2 != null) {
                    int count = 0;
                    for (PetWaterAnalysis.Item t : hours2) {
                        count += t.getNumber();
                    }
                    mBinding.tvText1.setText(count + "ml");
                    mBinding.stvTitle.setText(AppStrings.getText(R.string.pet_week_a));
                    mBinding.stvT1.setText(AppStrings.getText(R.string.pet_week_2));
                    mBinding.stvT2.setText(AppStrings.getText(R.string.pet_week_3));
                }

                // Last week's figure is a per-item integer average, e.g. 1400 ml over 7 items
                // shows 200ml.
                hours2 = baseModel.mLastWeekData.getValue();
                if (hours2 != null) {
                    int count = 0;
                    for (PetWaterAnalysis.Item t : hours2) {
                        count += t.getNumber();
                    }
                    mBinding.tvText2.setText(count / hours2.size() + "ml");
                }
                break;
            case 2:
                hours2 = baseModel.mMouthData1.getValue();
                if (hours2 != null) {
                    int count = 0;
                    for (PetWaterAnalysis.Item t : hours2) {
                        count += t.getNumber();
                    }
                    mBinding.tvText1.setText(count + "ml");
                }

                // The month comparison uses the same integer average, and the month titles are set
                // only once it exists.
                hours2 = baseModel.mLastMouthData.getValue();
                if (hours2 != null) {
                    int count = 0;
                    for (PetWaterAnalysis.Item t : hours2) {
                        count += t.getNumber();
                    }
                    mBinding.tvText2.setText(count / hours2.size() + "ml");
                    mBinding.stvTitle.setText(AppStrings.getText(R.string.pet_month_a));
                    mBinding.stvT1.setText(AppStrings.getText(R.string.pet_month_2));
                    mBinding.stvT2.setText(AppStrings.getText(R.string.pet_month_3));
                }
                break;
        }
    }

    /**
     * Each of the six summary observers ignores its argument and recomputes from cached values.
     */
    public final void onDayTotalChanged(List<PetWaterAnalysis.Item> items) {
        updateSummaryTexts();
    }

    public final void onWeekTotalChanged(List<PetWaterAnalysis.Item> items) {
        updateSummaryTexts();
    }

    public final void onMonthTotalChanged(List<PetWaterAnalysis.Item> items) {
        updateSummaryTexts();
    }

    public final void onYesterdayTotalChanged(List<PetWaterAnalysis.Item> items) {
        updateSummaryTexts();
    }

    public final void onLastWeekTotalChanged(List<PetWaterAnalysis.Item> items) {
        updateSummaryTexts();
    }

    public final void onLastMonthTotalChanged(List<PetWaterAnalysis.Item> items) {
        updateSummaryTexts();
    }

    /**
     * Handles EventBus posts on the main thread; the error tag clears the loading state so the
     * spinner does not stay after a failed request.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean bean) {
        switch (bean.getTag()) {
            case "pet_water_errorMessage":
                mBinding.loadingLayout.showContent();
                ToastUtils.show(bean.getMsg());
                break;
        }
    }
}
