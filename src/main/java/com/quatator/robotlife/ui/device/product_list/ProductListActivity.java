/*
 * Shows product categories as swipeable tabs, with one ProductListFragment per category. The
 * ViewModel loads the categories and reports through two LiveData values. Its error value puts the
 * loading layout into an error state whose retry reloads the data. Its list value either shows the
 * empty state or rebuilds the pages and tab titles. The launch flags is_ez and is_use_directions
 * choose the title here and are copied into every page's arguments, where they decide what tapping
 * a product does.
 */
package com.quatator.robotlife.ui.device.product_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.quatator.robotlife.bean.ProductListBean;
import com.quatator.robotlife.databinding.ActivityProductListBinding;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.widget.TitleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductListActivity extends BaseActivity {

    public static final String PRODUCT_ID = "Product_id";

    public ActivityProductListBinding binding;
    public ProductListViewModel viewModel;

    public ArrayList<BaseFragment> fragments;
    public MyAdapter pagerAdapter;

    /**
     * Holds the categories currently shown; its size decides whether the pages are rebuilt when
     * new data arrives.
     */
    public List<ProductListBean.DataEntity> dataEntities;

    public boolean isEz;
    public boolean isUseDirections;

    private void initData() {
        viewModel.initData();

        isEz = getIntent().getBooleanExtra("is_ez", false);
        isUseDirections = getIntent().getBooleanExtra("is_use_directions", false);

        // Here the directions flag only switches the title; the pages read the same flag from
        // their arguments.
        if (isUseDirections) {
            binding.titleview.setTitle(UIUtils.getString(R.string.text_select_device_instructions));
        } else {
            binding.titleview.setTitle(UIUtils.getString(R.string.text_select_bind_device));
        }
    }

    private void initView() {

        pagerAdapter = new MyAdapter(getSupportFragmentManager());
        binding.viewpager.setAdapter(pagerAdapter);
        // 设置指示器颜色
        binding.tlTab.setSelectedTabIndicatorColor(ColorUtils.setColor(UIUtils.getColor(com.quatator.library.R.color.color_main),
                UIUtils.getColor(com.quatator.library.R.color.color_main_okp),
                UIUtils.getColor(com.quatator.library.R.color.color_main_useer)));

        // Tab labels come from getPageTitle, so they follow dataEntities after each
        // notifyDataSetChanged.
        binding.tlTab.setupWithViewPager(binding.viewpager);


        binding.titleview.setClickListener(new TitleView.CallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onTitleClick() {

            }

            @Override
            public void onRightImgClick() {

            }

            @Override
            public void onRightTextClick() {

            }

            @Override
            public void onSecRightImgClick() {

            }
        });
    }

    public static void startActivity(Context context, boolean isEz, boolean isUseDirections) {
        Intent intent = new Intent(context, ProductListActivity.class);
        intent.putExtra("is_ez", isEz);
        intent.putExtra("is_use_directions", isUseDirections);
        context.startActivity(intent);
    }


    @Override
    public void onChildCreate() {
        super.onChildCreate();
        setContentView(R.layout.activity_product_list);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_list);
        binding.setLifecycleOwner(this);

        // NewInstanceFactory builds the ViewModel through its no-argument constructor, and the
        // provider returns the same instance for this activity while it lives.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(ProductListViewModel.class);

        viewModel.setContext(this);
        // Observers are registered before initData starts the load, so the first result reaches
        // them.
        observeViewModel();
        initData();
        initView();
    }

    @Override
    public void onChildDestroy() {
        super.onChildDestroy();
    }

    @Override
    public void onChildResume() {
        super.onChildResume();
    }

    private void observeViewModel() {
        viewModel.isError.observe(this, this::onErrorChanged);
        viewModel.wifiListLiveData.observe(this, this::onWifiListChanged);
    }

    private void retryInit(View v) {
        viewModel.initData();
    }

    /**
     * Any emitted value, true or false, switches to the error view; its retry button calls
     * viewModel.initData again.
     */
    private void onErrorChanged(Boolean error){
        binding.loadingLayout.showError(this::retryInit);
    }

    private void onWifiListChanged(List dataEntities){
        if (dataEntities == null || dataEntities.size() == 0) {
            binding.loadingLayout.showEmpty();
        } else {

            // Pages are rebuilt only when the category count changes. Going from 3 categories to 3
            // keeps the existing fragments and the old list reference. Going from 3 to 4 stores
            // the new list, makes four fresh fragments and refreshes the pager.
            if (this.dataEntities == null || this.dataEntities.size() != dataEntities.size()) {
                this.dataEntities = dataEntities;
                initFragments();
                pagerAdapter.notifyDataSetChanged();
                // The limit equals the page count, so the pager keeps every page alive instead of
                // destroying distant ones.
                binding.viewpager.setOffscreenPageLimit(fragments.size());
            }
            binding.loadingLayout.showContent();
        }
    }
    private void initFragments() {
        // The list object is reused across rebuilds; each category gets a new, empty
        // ProductListFragment whose arguments are filled later in getItem.
        if ( fragments == null) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }
        for (int i = 0; i < dataEntities.size(); i++) {
            fragments.add(new ProductListFragment());
        }
    }



    public class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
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

            // 创建新的 Bundle 对象并传递数据
            ProductListBean.DataEntity currentData = dataEntities.get(position);

            // The pager asks for an item when it needs to create that page. The fragment receives
            // both flags and its category's model list, which must be Serializable at run time or
            // the cast throws ClassCastException.
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_ez", isEz);
            bundle.putBoolean("is_use_directions", isUseDirections);
            bundle.putSerializable("data", (Serializable) currentData.getModel_list());

            // 设置参数
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // No title is shown before the first data arrives; after that, each page is titled
            // with the name of the category at the same index.
            if (dataEntities == null) {
                return "";
            }
            return dataEntities.get(position).getName();
        }

    }

}
