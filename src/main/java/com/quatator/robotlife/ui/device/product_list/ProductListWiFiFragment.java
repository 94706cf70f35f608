/*
 * Shows product categories as tabs over a ViewPager, with one ProductListFragment page per
 * category. onCreateView reads the two flags from the arguments, obtains a ProductListViewModel,
 * subscribes to its error and list LiveData, asks it to load, and then attaches the pager adapter.
 * Each list emission goes to updateProductList, which rebuilds the page fragments when the
 * category count changes. The adapter gives each page the flags and that category's model list as
 * arguments. pageGeneration is shared between the rebuild and the adapter so that pages built for
 * an old list are not handed out for the new one.
 */
package com.quatator.robotlife.ui.device.product_list;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.quatator.library.base.BaseFragment;
import com.quatator.library.base.LoadingLayout;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.ProductListBean;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.widget.MyTabLayout;
import com.quatator.robotlife.widget.TitleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductListWiFiFragment extends BaseFragment {

    TitleView titleview;
    LoadingLayout mLoadingLayout;
    public MyAdapter adapter;
    ViewPager viewpager;
    MyTabLayout tl_tab;
    public ProductListViewModel viewModel;
    public List<ProductListBean.DataEntity> productList;
    public ArrayList<BaseFragment> fragments;
    public boolean isEz;
    public boolean isUseDirections;
    /**
     * Incremented on every rebuild after the first. getItemId puts it in the high 32 bits, so each
     * rebuild yields item ids not used before.
     */
    private int pageGeneration;

    public ProductListWiFiFragment() {}

    private void initFragments() {
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
            // Old pages stay in the child FragmentManager under tags made from their item ids, so
            // changing the generation keeps them from being returned for new positions.
            pageGeneration++;
        }
        for (int i = 0; i < productList.size(); i++) {
            ProductListFragment productListWiFiFragment = new ProductListFragment();
            fragments.add(productListWiFiFragment);
        }

    }

    private void loadData() {
        viewModel.initData();
    }

    private void bindViews() {
        mLoadingLayout = findViewById(R.id.loading_layout);
        viewpager = findViewById(R.id.viewpager);
        tl_tab = findViewById(R.id.tl_tab);
        titleview = findViewById(R.id.titleview);
        // Both observers are tied to this fragment's view lifecycle.
        viewModel.isError.observe(getViewLifecycleOwner(), this::showError);

        viewModel.wifiListLiveData.observe(getViewLifecycleOwner(), this::updateProductList);
    }

    private void setupViewPager() {
        titleview.setVisibility(View.GONE);
        adapter = new MyAdapter(getChildFragmentManager());
        viewpager.setAdapter(adapter);
        tl_tab.setSelectedTabIndicatorColor(
                ColorUtils.setColor(UIUtils.getColor(com.quatator.library.R.color.color_main),
                        UIUtils.getColor(R.color.color_mian_okp),
                        UIUtils.getColor(com.quatator.library.R.color.color_main_useer)));
        tl_tab.setupWithViewPager(viewpager);
    }

    private void retryLoad(View v) {
        viewModel.initData();
    }


    private void showError(Boolean b) {
        // The Boolean is not read: any emission, true or false, shows the error view, and its
        // retry handler calls initData again.
        mLoadingLayout.showError((v) -> {
            retryLoad(v);
        });

    }

    private void updateProductList(List<ProductListBean.DataEntity> data) {
        if (data == null || data.size() == 0) {
            mLoadingLayout.showEmpty();
        } else {
            // Pages are rebuilt only when the category count changes. When the count is equal, the
            // previous list and pages stay and only the content view is shown.
            if (productList == null || productList.size() != data.size()) {
                this.productList = data;
                initFragments();
                // The adapter must already exist here, so setupViewPager has to run before the
                // first list arrives.
                adapter.notifyDataSetChanged();
                // Keeps every page alive, so pages are not re-created when swiping between tabs.
                viewpager.setOffscreenPageLimit(fragments.size());
            }
            mLoadingLayout.showContent();
        }
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        Bundle args = getArguments();
        if (args != null) {
            // The current field value is the default. A fragment built with the two-argument
            // constructor keeps its flags, and one re-created through the empty constructor gets
            // them back from the arguments.
            isEz = args.getBoolean("is_ez", isEz);
            isUseDirections = args.getBoolean("is_use_directions", isUseDirections);
        }
        (viewModel = (new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(ProductListViewModel.class))).setContext(getContext());
        bindViews();
        loadData();
        setupViewPager();
    }

    /**
     * The flags are also put into the arguments because the fields alone are lost when the system
     * re-creates the fragment with the empty constructor.
     */
    public ProductListWiFiFragment(boolean isEz, boolean isUseDirections) {
        this.isEz = isEz;
        this.isUseDirections = isUseDirections;
        Bundle args = new Bundle();
        args.putBoolean("is_ez", isEz);
        args.putBoolean("is_use_directions", isUseDirections);
        setArguments(args);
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

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes ViewPager destroy and request every page again on
            // notifyDataSetChanged.
            return POSITION_NONE;
        }

        @Override
        public long getItemId(int position) {
            // Example: generation 1 at position 2 gives (1 << 32) | 2 = 4294967298, which differs
            // from the generation-0 id 2.
            return ((long) pageGeneration << 32) | position;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            BaseFragment baseFragment = fragments.get(position);
            ProductListBean.DataEntity dataEntity = productList.get(position);
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_ez", isEz);
            bundle.putBoolean("is_use_directions", isUseDirections);
            // The cast throws if getModel_list returns a list that is not Serializable; a null
            // list passes.
            bundle.putSerializable("data", (Serializable) dataEntity.getModel_list());
            baseFragment.setArguments(bundle);

            return baseFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (productList == null) {
                return "";
            }
            ProductListBean.DataEntity entity = productList.get(position);
            return entity.getName();
        }
    }
}
