/*
 * Renders fault notices grouped by home. Each outer row takes one group: its first element carries
 * the home header (name, user, role, avatar), and the remaining elements feed a nested
 * DeviceFaultListAdapter. Collapse state is kept in collapsedPositions, not in the views.
 * toggleExpand edits it on header taps, convert reads it back so recycled rows look right, and
 * resetHideStatus clears it. Tapping a device opens FaultInfoActivity. If the device had a red
 * dot, the tap clears it, stores the read time in SharedPrefs and posts EventBus events so other
 * pages refresh.
 */
package com.quatator.robotlife.ui.notify;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.library.EventBusBean;
import com.quatator.library.base.recyclerview.CommonAdapter;
import com.quatator.library.base.recyclerview.MultiItemTypeAdapter;
import com.quatator.library.base.recyclerview.base.ViewHolder;
import com.quatator.library.utils.GlideUtils;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.HomeDeviceFaultInfoBean;
import com.quatator.robotlife.dialog.StringResourceUtils;
import com.quatator.robotlife.uitils.ColorUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import com.quatator.robotlife.helper.EventBusHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 所有设备：故障信息列表
 */
public class FaultListAdapter extends CommonAdapter<List<HomeDeviceFaultInfoBean>> {
    /**
     * Holds the list given to the constructor. convert uses its size to hide the header when there
     * is at most one group, and to bounds-check a position before notifyItemChanged.
     */
    public final List<List<HomeDeviceFaultInfoBean>> groups;
    /**
     * Entries are adapter positions, not group identities. Only resetHideStatus drops them all at
     * once.
     */
    public final List<Integer> collapsedPositions = new ArrayList<>();

    public FaultListAdapter(Context context, int layoutId, List<List<HomeDeviceFaultInfoBean>> datas) {
        super(context, layoutId, datas);
        this.groups = datas;
    }

    /**
     * It will reset hide status
     */
    public void resetHideStatus() {
        collapsedPositions.clear();
    }

    @Override
    public void convert(ViewHolder holder, List<HomeDeviceFaultInfoBean> item, final int groupPosition) {
        holder.setImageResource(R.id.iv_home_share, ColorUtils.setImageResource(R.mipmap.icon_home_share_lefant, R.mipmap.icon_home_share, R.mipmap.icon_home_share));
        // item.get(0) requires every group to hold at least one element; that first element is the
        // home header, not a device.
        GlideUtils.display(item.get(0).getUserIconUrl(), (ImageView) holder.getView(R.id.iv_flag), true);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_desc = holder.getView(R.id.tv_desc);
        ImageView iv_icon_right = holder.getView(R.id.iv_icon_right);
        ImageView iv_home_share = holder.getView(R.id.iv_home_share);
        TextView tv_line = holder.getView(R.id.tv_line);
        LinearLayout ll_device_list = holder.getView(R.id.ll_device_list);
        RecyclerView rv_list = holder.getView(R.id.rv_list);
        LinearLayout ll_home_info = holder.getView(R.id.ll_home_info);


        tv_line.setVisibility(View.VISIBLE);
        // The state is read from collapsedPositions rather than from the views, because a recycled
        // view may still show another group's visibility.
        if (collapsedPositions.contains(groupPosition)) {
            ll_device_list.setVisibility(View.GONE);
            tv_line.setVisibility(View.GONE);
            iv_icon_right.setImageResource(R.mipmap.icon_show_list);
        } else {
            iv_icon_right.setImageResource(R.mipmap.icon_close_list);
            ll_device_list.setVisibility(View.VISIBLE);
            tv_line.setVisibility(View.VISIBLE);
        }
        // With zero or one group the whole header is hidden, so no collapse toggle is reachable;
        // the device list keeps whatever the collapse check above set.
        if (null != groups && groups.size() <= 1) {
            ll_home_info.setVisibility(View.GONE);
            tv_line.setVisibility(View.GONE);
        }

        // Rebound on every convert so the lambda captures this row's views and groupPosition, not
        // those of a group the view showed before.
        ll_home_info.setOnClickListener(view -> {
            toggleExpand(this, ll_device_list, tv_line, iv_icon_right, groupPosition, view);
        });
        // section items
        final List<HomeDeviceFaultInfoBean> subList = new ArrayList<>(item.subList(1, item.size()));
        // The list copied above drops the header: a group of 3 elements gives 2 device rows. A new
        // layout manager and nested adapter are created on every bind.
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        final MultiItemTypeAdapter<HomeDeviceFaultInfoBean> mDeviceFaultListAdapter = new DeviceFaultListAdapter(mContext, R.layout.item_device_fault_list, subList);
        rv_list.setAdapter(mDeviceFaultListAdapter);
        //添加item点击事件
        mDeviceFaultListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes the copied subList, so position 0 is the group's second
                // element.
                HomeDeviceFaultInfoBean bean = subList.get(position);
                FaultInfoActivity.startActivity(FaultListAdapter.this.mContext, bean);
                if (bean.isShowRedPoint()) {
                    bean.setShowRedPoint(false);
                    // Stores the read time in seconds since the epoch, keyed by device id.
                    SharedPrefs.getInstance().setFaultTime(bean.getDeviceId(), System.currentTimeMillis() / 1000);

                    // Only the outer row is redrawn, and only when the captured position still
                    // lies inside groups.
                    if (groupPosition >= 0 && null != groups && groupPosition < groups.size())
                        notifyItemChanged(groupPosition);
                    EventBusHelper.post("action_update_fault_page", EventBus.getDefault());
                }

                // Posted on every device tap, whether or not a red dot was cleared.
                EventBus.getDefault().post(new EventBusBean("action_return_page", "true"));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning true consumes the long press without any action.
                return true;
            }
        });

        tv_name.setText(item.get(0).getHomeName());
        String userName = item.get(0).getUserName();
        String suffix = "";
        // For role 1 the suffix is " | " followed by the created-home string, so the description
        // reads "userName | text"; for any other role it is just the user name.
        if (item.get(0).getRole() == 1)
            suffix = StringResourceUtils.appendString(R.string.text_my_create_home, new StringBuilder(" | "));
        tv_desc.setText(MessageFormat.format("{0}{1}", userName, suffix));
        if (item.get(0).getRole() == 1) {
            //创建者
            iv_home_share.setVisibility(View.GONE);
        } else {
            //邀请者
            iv_home_share.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 折叠 or 展开
     */
    private static void toggleExpand(FaultListAdapter mFaultListAdapter, LinearLayout ll_device_list, TextView tv_line, ImageView iv_icon_right, final int groupPosition, View view) {
        // The device list's current visibility decides the direction, so the views and
        // collapsedPositions must change together.
        if (ll_device_list.getVisibility() == View.VISIBLE) {
            //close
            ll_device_list.setVisibility(View.GONE);
            tv_line.setVisibility(View.GONE);
            iv_icon_right.setImageResource(R.mipmap.icon_show_list);
            mFaultListAdapter.collapsedPositions.add(groupPosition);
        } else {
            //open
            iv_icon_right.setImageResource(R.mipmap.icon_close_list);
            ll_device_list.setVisibility(View.VISIBLE);
            tv_line.setVisibility(View.VISIBLE);
            // An index loop is used because collapsedPositions.remove(groupPosition) would resolve
            // to remove(int index) and drop the wrong entry. get(i) unboxes for the == test, so
            // positions compare by value; only the first match is removed.
            for (int i = 0; i < mFaultListAdapter.collapsedPositions.size(); i++) {
                if (mFaultListAdapter.collapsedPositions.get(i) == groupPosition) {
                    mFaultListAdapter.collapsedPositions.remove(i);
                    break;
                }
            }
        }
    }

}
