/*
 * Shows the stored list of preset home background URLs and returns the one tapped to the activity
 * that started it. The list comes from SharePrefsUtils. A tap records the position and immediately
 * calls confirmSelection, which puts the URL in the "action_select_system_picture" extra, sets
 * RESULT_OK and finishes. AddOrUpdateHomeActivity reads that extra in onActivityResult.
 */
package com.quatator.robotlife.ui.home.add_or_update_home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.library.base.BaseActivity;
import com.quatator.library.base.recyclerview.CommonAdapter;
import com.quatator.library.base.recyclerview.MultiItemTypeAdapter;
import com.quatator.library.base.recyclerview.base.ViewHolder;
import com.quatator.library.selectPic.ToastUtil2;
import com.quatator.library.utils.GlideUtils;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.databinding.ActivityHomeBgBinding;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.SharePrefsUtils;

import java.util.List;

public class HomeBgActiivty extends BaseActivity {

    public ActivityHomeBgBinding binding;
    public List<String> homeBgList;
    public MyAdapter adapter;

    /**
     * Stays -1 until an item is tapped; while it is negative, confirmSelection shows a toast
     * instead of returning.
     */
    public int selectedIndex = -1;

    private void initData() {
        homeBgList = SharePrefsUtils.getInstance().getDefaultHomeBgData();
    }

    private void initView() {
        // A null list leaves the recycler without a layout manager or adapter, so nothing can be
        // chosen, and backing out gives the caller no RESULT_OK.
        if (homeBgList == null) {
            return;
        }
        binding.clList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MyAdapter(mContext, R.layout.item_home_bg,homeBgList);
        binding.clList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                selectedIndex = position;

                confirmSelection();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Uses startActivityForResult, so the caller must be an Activity and receives the pick under
     * requestCode.
     */
    public static void startActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, HomeBgActiivty.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public final void confirmSelection() {
        if (selectedIndex < 0) {
            ToastUtil2.showToast(R.string.text_toast_please_select_pic,UIUtils.getContext(),Toast.LENGTH_SHORT);
            return;
        }
        // The tapped position indexes homeBgList directly, because the adapter was built from this
        // same list.
        String url = homeBgList.get(selectedIndex);
        setResult(Activity.RESULT_OK, new Intent().putExtra("action_select_system_picture", url));
        finish();
    }

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        setContentView(R.layout.activity_home_bg);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_bg);
        initData();
        initView();
    }

    public class MyAdapter extends CommonAdapter<String> {

        public int itemHeight;
        public int maxItems;

        public MyAdapter(Context context, int layoutId, List<String> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, String s, int position) {
            // Setting the themed placeholder first replaces whatever image a recycled row held;
            // the same placeholder is passed to GlideUtils while the URL loads.
            holder.setImageResource(R.id.iv_pic,ColorUtils.setImageResource(R.mipmap.icon_home_bg_place_holder,R.mipmap.icon_home_bg_place_holder_okp,R.mipmap.icon_home_bg_place_holder_useer));
            ImageView ivPic = holder.getView(R.id.iv_pic);
            GlideUtils.display(s, ivPic,ColorUtils.setImageResource(R.mipmap.icon_home_bg_place_holder,R.mipmap.icon_home_bg_place_holder_okp,R.mipmap.icon_home_bg_place_holder_useer));

        }
    }



}
