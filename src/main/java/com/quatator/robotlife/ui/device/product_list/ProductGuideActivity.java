/*
 * Shows the manual entries for one device. The launching screen passes a device name and a JSON
 * array of manual entries as string extras. initData parses the array into ProductGuideBean items
 * and puts the device name into the title, and initView binds those items to a vertical list
 * through ProductItemNewAdapter. Tapping an entry opens its manual URL in the in-app web page with
 * a time parameter appended. No ViewModel class is supplied, and clicks on the activity's own
 * views do nothing.
 */
package com.quatator.robotlife.ui.device.product_list;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.quatator.library.base.BaseRxActivity;
import com.quatator.library.base.RxViewModel;
import com.quatator.library.base.recyclerview.MultiItemTypeAdapter;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.ProductGuideBean;
import com.quatator.robotlife.databinding.ActivityProductGuideBinding;
import com.quatator.robotlife.h5.AndroidH5Activity;

import java.util.ArrayList;
import java.util.List;

public class ProductGuideActivity extends BaseRxActivity<RxViewModel, ActivityProductGuideBinding> implements View.OnClickListener {



    @Override
    public ActivityProductGuideBinding inflater(LayoutInflater inflater) {
        return ActivityProductGuideBinding.inflate(inflater);
    }


    public ProductItemNewAdapter adapter;
    List<ProductGuideBean> productGuideListData = new ArrayList<>();
    String deviceName;
    String deviceModelManualConfigs;

    /**
     * Both values travel as string extras under the keys that initData reads back; the second must
     * be a JSON array whose objects map onto ProductGuideBean.
     */
    public static void startActivity(Context context, String deviceName, String deviceModelManualConfigs) {
        Intent intent = new Intent(context, ProductGuideActivity.class).putExtra("deviceName", deviceName);
        intent.putExtra("deviceModelManualConfigs", deviceModelManualConfigs);
        context.startActivity(intent);
    }

    @Override
    public Class<RxViewModel> getViewModel() {
        return null;
    }

    @Override
    public void initBinding() {
    }

    @Override
    public View headView() {
        return mBinding.title;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        deviceName = intent.getStringExtra("deviceName");
        deviceModelManualConfigs = intent.getStringExtra("deviceModelManualConfigs");
        // The parsed list replaces the empty list the field starts with, so the adapter and the
        // click handler both work on the parsed items.
        productGuideListData = JSON.parseArray(deviceModelManualConfigs, ProductGuideBean.class);
        String string = UIUtils.getString(R.string.manual, deviceName);
        mBinding.title.setTitle(string);

    }

    @Override
    public void initView() {
        RecyclerView recyclerView = findViewById(R.id.rv_product_guide);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // The adapter and the click handler share the same list object, so a position reported by
        // the list view indexes the same item in both.
        adapter = new ProductItemNewAdapter(getActivity(), R.layout.item_product_guide, productGuideListData);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ProductGuideBean productItemBean = productGuideListData.get(position);
                String device_model_manual_url = productItemBean.getDevice_model_manual_url();
                // Appends the current time in whole seconds as an extra query parameter; for
                // example, 1234567890 ms becomes &time=1234567. The leading ampersand means the
                // stored URL is expected to carry a query string already.
                device_model_manual_url += "&time=" + System.currentTimeMillis() / 1000;

                AndroidH5Activity.startActivity(getActivity(), device_model_manual_url, "", true);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }
}
