/*
 * A panel that lets the user pick the active home from a list. showHomeList fills the list, sizes
 * it and slides the panel up from below. Tapping a home, the backdrop, the handle or the top close
 * area slides the panel down again, and the add button also opens the add-home screen. A home is
 * activated through initHomeData, which parses the home's third-party id, hands it to
 * HomeManagerUtils.initHome and only logs the outcome. setData and setFamilyData activate a home
 * without showing the panel. The show and close animators are built on first use and kept, and
 * playCloseAnimation stops a running show before it closes.
 */
package com.quatator.robotlife.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.home.sdk.bean.HomeBean;
import com.quatator.library.base.recyclerview.MultiItemTypeAdapter;
import com.quatator.library.framwork.net.LogAppender;
import com.quatator.library.utils.ScreenUtils;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ViewUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.HomeInfoBean;
import com.quatator.robotlife.databinding.ViewHomeListBinding;
import com.quatator.robotlife.ui.home.add_or_update_home.AddOrUpdateHomeActivity;
import com.quatator.robotlife.ui.home.home_list.HomeListAdapter;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.iot.HomeManagerUtils;

import java.util.List;

/*
 * 家庭选择控件
 */
public class HomeListView extends ConstraintLayout implements View.OnClickListener {

    private static final String TAG = "HomeListView";

    /**
     * Inflated once in initViews from the constructor; every view lookup goes through it.
     */
    private ViewHomeListBinding binding;
    /**
     * Null until the first showHomeList; later calls reuse it and only swap its data.
     */
    private HomeListAdapter adapter;

    /**
     * Optional listener told about a home picked in the list; it may stay null, so every use is
     * guarded.
     */
    private Callback callback;

    private Context context;

    public HomeListView(Context context) {
        this(context, null);
    }

    public HomeListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private int screenHeight;

    /**
     * Builds the vertical list once and wires item taps: the picked home is activated with isLog
     * true, reported to the callback, then the panel closes.
     */
    private void initAdapter(List<HomeInfoBean> list) {
        binding.rvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HomeListAdapter(context, R.layout.item_home_list, list, HomeListAdapter.FORM_INDEX);
        binding.rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                LogUploadUtils.uploadTrackEventLog("btn_click", "idx_home_sel", "");

                HomeInfoBean item = list.get(position);
                initHomeData(item, true);
                if (callback != null) {
                    callback.onCallback(item);
                }
                playCloseAnimation();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void initViews() {

        // The layout is inflated into this view with attach set to true, so its children become
        // this view's content.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_home_list, this, true);
        // The backdrop list area, the handle icon and the top close strip all share onClick, which
        // treats each of them as a close request.
        binding.llHomeList.setOnClickListener(this);
        binding.btnAddHome.setOnClickListener(this);
        binding.ivLineFlag.setOnClickListener(this);
        binding.llTopClose.setOnClickListener(this);
        ColorUtils.setButtonBackgroundColor(binding.btnAddHome, R.drawable.primary_button, R.drawable.primary_button_okp, R.drawable.primary_button_useer);
        screenHeight = ScreenUtils.getScreenHeight(context);
    }

    private ValueAnimator showAnimator;

    /**
     * Slides the container from 1500 px below its place up to 0. The view and list are made
     * visible only when the slide starts, so a hidden panel does not show before it moves.
     */
    private void playShowAnimation() {

        if (showAnimator == null) {
            showAnimator = ObjectAnimator.ofFloat(binding.clContainer, View.TRANSLATION_Y, 1500, 0);
            showAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    setVisibility(VISIBLE);
                    binding.llHomeList.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        showAnimator.start();
    }

    private ValueAnimator closeAnimator;

    /**
     * Activates the given home by its third-party id. The id must parse as a long, or
     * Long.parseLong throws NumberFormatException before initHome is called; success and error are
     * only logged with the id under TAG.
     */
    public void initHomeData(HomeInfoBean homeInfoBean, boolean isLog) {
        String homeId = homeInfoBean.getThird_home_id_tuya();

        HomeManagerUtils.initHome(Long.parseLong(homeId), new HomeManagerUtils.InitHomeCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                LogAppender.appendAndLog(new StringBuilder("initHome-onSuccess:"), homeId, TAG);
            }

            @Override
            public void onError(String errorMsg) {
                LogAppender.appendAndLog(new StringBuilder("initHome-onError:"), homeId, TAG);
            }
        });
    }

    /**
     * Acts only when ViewUtils.isValidClick accepts the click. The add button opens the
     * add-or-update home screen and also closes the panel.
     */
    @Override
    public void onClick(View v) {
        if (ViewUtils.isValidClick(v)) {
            if (v.getId() == R.id.ll_home_list
                    || v.getId() == R.id.iv_line_flag
                    || v.getId() == R.id.ll_top_close) {
                playCloseAnimation();
            } else if (v.getId() == R.id.btn_add_home) {
                AddOrUpdateHomeActivity.startActivity(context, 1);
                playCloseAnimation();
            }
        }
    }

    /**
     * Slides the container down by the list area's measured height, then hides both the list and
     * this view when the slide ends.
     */
    public void playCloseAnimation() {
        if (closeAnimator == null) {
            // The end offset is read when the animator is first built and is reused on every later
            // close.
            closeAnimator = ObjectAnimator.ofFloat(binding.clContainer, View.TRANSLATION_Y, 0, binding.llHomeList.getMeasuredHeight());
            closeAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {


                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    binding.llHomeList.setVisibility(GONE);
                    setVisibility(GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        // A close that is already running is left alone, so repeated taps do not restart it. A
        // running show is ended first, which jumps it to its final value, so the two animators do
        // not drive translationY at the same time.
        if (!closeAnimator.isRunning()) {
            if (showAnimator != null && showAnimator.isRunning()) {
                showAnimator.end();
            }
            closeAnimator.start();
        }

    }

    /**
     * Activates the first home without opening the panel; the list must not be empty, or get(0)
     * throws.
     */
    public void setData(List<HomeInfoBean> listGeneratedBy) {
        HomeInfoBean homeInfoBean = listGeneratedBy.get(0);
        initHomeData(homeInfoBean, false);
    }

    /**
     * Same as setData but for the home at position, which must be a valid index into the list.
     */
    public void setFamilyData(List<HomeInfoBean> allDataList, int position) {
        HomeInfoBean homeInfoBean = allDataList.get(position);
        initHomeData(homeInfoBean, false);
    }

    public void setOnCallBack(Callback callback) {
        this.callback = callback;
    }

    /**
     * Receives the home picked from the list, after it has already been passed to initHomeData.
     */
    public interface Callback {
        void onCallback(HomeInfoBean homeInfoBean);
    }


    /**
     * Works as a toggle: if the panel is already visible, this call closes it and ignores the
     * list.
     */
    public void showHomeList(List<HomeInfoBean> allDataList) {

        if (getVisibility() == VISIBLE) {
            playCloseAnimation();
            return;
        }
        // Raised above sibling views so that the panel covers them.
        bringToFront();
        if (adapter == null) {
            initAdapter(allDataList);
        } else {
            adapter.setNewData(allDataList);
        }
        // Each row counts as 57 dp, and the list may use at most three quarters of the screen
        // minus 145 dp kept for the close button area. For example, with 10 homes at a density of
        // 3 on a 2400 px screen, 570 dp is 1710 px and the cap is 1800 − 435 = 1365 px, so the
        // list is fixed at 1365 px and scrolls, and the handle switches to the close icon.
        int listHeight = UIUtils.dp2Px(allDataList.size() * 57);
        int closeButtonHeight = UIUtils.dp2Px(145);
        int maxListHeight = (int) (ScreenUtils.getScreenHeight(context) * 0.75) - closeButtonHeight;
        LinearLayout.LayoutParams params;
        if (listHeight > maxListHeight) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, maxListHeight);
            binding.ivLineFlag.setImageResource(R.mipmap.icon_home_list_close);
        } else {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            binding.ivLineFlag.setImageResource(R.mipmap.icon_line_flag);
        }
        // Fresh params replace any from an earlier call, so the margins are set again each time.
        params.leftMargin = UIUtils.dp2Px(16);
        params.bottomMargin = UIUtils.dp2Px(25);
        binding.rvList.setLayoutParams(params);

        playShowAnimation();

    }
}
