/*
 * Shows the devices of the current home in a vertical list. On create it binds the layout and gets
 * the view model. It then subscribes to the view model's device list before asking it to load. The
 * first list that arrives builds the RecyclerView adapter, and each later list replaces the
 * adapter's data. The static starter opens this screen through the shared activity starter.
 */
package com.quatator.robotlife.ui.device.list;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.base.recyclerview.MultiItemTypeAdapter;
import com.quatator.robotlife.R;
import com.quatator.robotlife.databinding.ActivityDeviceListBinding;
import com.quatator.robotlife.h5.ActivityStarter;

import java.util.List;

public class DeviceListActivity extends BaseActivity {

    public ActivityDeviceListBinding binding;
    public DeviceListViewModel viewModel;
    public DeviceListAdapter adapter;

    private void initData() {
        viewModel.initData();
    }

    public final void initListener() {
        //设备列表监听
        viewModel.deviceList.observe(this, new Observer<List<DeviceBean>>() {
            @Override
            public void onChanged(List<DeviceBean> deviceBeans) {
                // The adapter is built only on the first emission, so the layout manager and click
                // listener are set up once; each later emission just swaps the rows' data.
                if (adapter == null) {
                    setupList(deviceBeans);
                } else {
                    adapter.setNewData(deviceBeans);
                }
            }
        });
    }

    public final void setupList(List<DeviceBean> deviceBeans) {
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeviceListAdapter(this, R.layout.item_home_list, deviceBeans, 0);
        binding.rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes the adapter's current data list, not the list that first
                // built the adapter.
                final DeviceBean bean = adapter.getDatas().get(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        setContentView(R.layout.activity_device_list);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_list);
        // NewInstanceFactory builds the view model through its no-argument constructor; scoped to
        // this activity, it is kept across configuration changes.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(DeviceListViewModel.class);
        //绑定 LifecycleOwner
        binding.setLifecycleOwner(this);

        // Subscribing before loading means the loaded list reaches the observer. Because LiveData
        // hands its latest value to a new observer, a recreated screen gets the retained list and
        // rebuilds its adapter.
        initListener();
        initData();
    }


    public static void startActivity(Context context) {
        ActivityStarter.startActivity(context, DeviceListActivity.class);
    }
    
}
