/*
 * Hosts a single-page pager that holds a BlueToothSearchFragment, with a back button that finishes
 * the screen. The caller's product id and video URL list are copied from the launch intent into
 * static fields, and the static getters expose them to other classes. Those fields keep the last
 * launched values until the next launch overwrites them. The ViewModel is created and given this
 * context, but nothing in this class observes it.
 */
package com.quatator.robotlife.ui.device.product_list;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

import com.quatator.library.base.BaseActivity;
import com.quatator.library.base.BaseFragment;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.databinding.ActivityProductList2Binding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductListActivity2 extends BaseActivity {

    public ActivityProductList2Binding binding;
    public ProductListViewModel viewModel;

    public boolean isEz;
    public boolean isUseDirections;
    /**
     * Static, so it is shared by every instance and outlives the activity; read it through
     * getProductId after initData has run.
     */
    public static String productId;
    public static List<String> videos;

    public static String getProductId() {
        return productId;
    }

    public static List<String> getVideos() {
        return videos;
    }

    public ArrayList<BaseFragment> fragments;

    private void initData() {
        isEz = getIntent().getBooleanExtra("is_ez", false);
        isUseDirections = getIntent().getBooleanExtra("is_use_directions", false);
        productId = getIntent().getStringExtra("productId");
        // The list was stored as a Serializable extra; reading it back as a string ArrayList gives
        // null when the extra is absent.
        videos = getIntent().getStringArrayListExtra("videos");

    }


    private void initView() {
        fragments = new ArrayList<>();
        fragments.add(new BlueToothSearchFragment());
        MyAdapter pagerAdapter = new MyAdapter(getSupportFragmentManager());
        binding.viewpager.setAdapter(pagerAdapter);
        // 设置指示器颜色
        binding.tlTab.setSelectedTabIndicatorColor(UIUtils.getColor(R.color.transparent));

        binding.tlTab.setupWithViewPager(binding.viewpager);

    }


    public static void startActivity(Context context, String productId,List<String> videos, boolean isEz, boolean isUseDirections) {
        Intent intent = new Intent(context, ProductListActivity2.class);
        intent.putExtra("is_ez", isEz);
        intent.putExtra("is_use_directions", isUseDirections);
        intent.putExtra("productId", productId);
        // The cast needs a Serializable list at run time; an ArrayList qualifies.
        intent.putExtra("videos", (Serializable)videos);
        context.startActivity(intent);
    }


    @Override
    public void onChildCreate() {
        super.onChildCreate();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_list_2);
        binding.setLifecycleOwner(this);

        // Initialize ViewModel
        viewModel = new ViewModelProvider(this,
                new ViewModelProvider.NewInstanceFactory())
                .get(ProductListViewModel.class);
        viewModel.setContext(this);
        // initData fills the flags and static fields before initView adds the fragment to the
        // pager.
        initListeners();
        initData();
        initView();
    }

    private void initListeners() {
        binding.btnBack.setOnClickListener(this::onBackButtonClick);
    }

    private void onBackButtonClick(View v) {
        finish();
    }


    @Override
    public void onChildDestroy() {
        super.onChildDestroy();
        // Drops the reference on destroy, so any later use of viewModel in this instance meets
        // null.
        if (viewModel != null) {
            viewModel = null;
        }
    }

    @Override
    public void onChildResume() {
        super.onChildResume();
    }


    public class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // fragments stays null until initView runs, which gives an empty pager.
            if (fragments == null) {
                return 0;
            }
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // 获取缓存中的 Fragment 实例
            BaseFragment fragment = fragments.get(position);

            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Every position, including 0 and 1, is titled with the text_ble_conn_title string.
            if (position == 0) {
                UIUtils.getString(R.string.text_robot_connection_equipment_bluetooth);
            } else if (position == 1) {
                UIUtils.getString(R.string.text_robot_connection_equipment_bluetooth);
            }
            return UIUtils.getString(R.string.text_ble_conn_title);
        }

    }

}
