/*
 * Shows one category's product models in a two-column grid and sends a tap either to a manual or
 * to the binding flow. The model list and the is_ez and is_use_directions flags come from the
 * fragment arguments that ProductListActivity fills. With directions on, a tap opens the model's
 * guide list or its manual web page. Otherwise the tap stores the product's picture, name, type,
 * SDK source and pairing capabilities in SharedPrefs, picks a bind type and step configuration,
 * and starts OpenPowerActivity. A missing or empty list shows the empty state, and no adapter is
 * created.
 */
package com.quatator.robotlife.ui.device.product_list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.library.base.BaseFragment;
import com.quatator.library.base.LoadingLayout;
import com.quatator.library.base.recyclerview.CommonAdapter;
import com.quatator.library.base.recyclerview.MultiItemTypeAdapter;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.ProductConfigBean;
import com.quatator.robotlife.bean.ProductListBean;
import com.quatator.robotlife.h5.AndroidH5Activity;
import com.quatator.robotlife.ui.device.bind_process.OpenPowerActivity;
import com.quatator.robotlife.uitils.iot.IOTConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductListFragment extends BaseFragment {

    public CommonAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Set from the arguments and shared with the adapter, so click positions index this same list.
     */
    public List<ProductListBean.DataEntity.ModelListEntity> modelList;
    public LoadingLayout loadingLayout;

    public boolean isEz;
    public boolean isUseDirections = false;
    /**
     * Starts as AP and is reset to AP at each click before the click handler changes it. When no
     * pairing branch matches, it stays AP.
     */
    public int bindType = IOTConfig.BindType.TYPE_AP;


    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);

        setContentView(R.layout.fragment_product_list);
        // Arguments are read before the views because initViews chooses between the empty and
        // content states from modelList.
        readArguments();
        initViews();
    }

    private void initRecyclerView() {
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new ProductItemAdapter(getActivity(), R.layout.item_product_list, modelList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            // Kept by the listener across clicks and cleared at the start of each binding tap, so
            // earlier taps leave no URLs behind.
            ArrayList<String> videoUrls = new ArrayList<>();
            List<ProductConfigBean.ConfigEntity> configEntities;

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ProductListBean.DataEntity.ModelListEntity productItemBean = modelList.get(position);

                if (isUseDirections) {
                    String device_model_manual_configs_new = productItemBean.getDevice_model_manual_configs_new();
                    String device_model_manual_url = productItemBean.getDevice_model_manual_configs();
                    device_model_manual_url += "&time=" + System.currentTimeMillis()/1000;
                    // A non-empty JSON string of guide entries wins; otherwise the single manual
                    // URL opens in the web page with a seconds timestamp appended.
                    if (!TextUtils.isEmpty(device_model_manual_configs_new)) {
                        ProductGuideActivity.startActivity(getActivity(),
                                productItemBean.getName_for_show(),
                                device_model_manual_configs_new);
                    } else {
                        AndroidH5Activity.startActivity(getActivity(), device_model_manual_url, "", true);
                    }
                } else {

                    SharedPrefs.getInstance().setBindDevicePic(productItemBean.getPic());
                    videoUrls.clear();
                    bindType = IOTConfig.BindType.TYPE_AP;
                    String paired_type_list = productItemBean.getPaired_type_list();

                    ProductConfigBean deviceNetworkConfigStepConfigs
                            = productItemBean.getDevice_network_config_step_configs();
                    // AP steps and videos are the baseline; the EZ branch below replaces the step
                    // list and appends the EZ videos after the AP ones.
                    if (deviceNetworkConfigStepConfigs != null) {
                        configEntities = deviceNetworkConfigStepConfigs.getAp();
                        videoUrls.addAll(deviceNetworkConfigStepConfigs.getAp_step_videos());
                    }

                    if (!TextUtils.isEmpty(paired_type_list)) {
                        // 用逗号将字符串分割成数组
                        List<String> stringList = Arrays.asList(paired_type_list.split(","));
                        // Tokens are compared as exact strings: "2,3,4" sets has_ap, has_ez and
                        // has_ble, while "2, 3" misses "3" because of the space.
                        boolean has_ble = stringList.contains("4");
                        boolean has_ez = stringList.contains("3");
                        boolean has_ap = stringList.contains("2");

                        // These two flags are written only when a pairing list is present; with an
                        // empty list they keep their previous values.
                        if (has_ble) {
                            SharedPrefs.getInstance().setBluetoothConnect(true);
                        } else {
                            SharedPrefs.getInstance().setBluetoothConnect(false);
                        }

                        if (has_ez) {
                            SharedPrefs.getInstance().setApConnect(true);
                        }else {
                            SharedPrefs.getInstance().setApConnect(false);
                        }

                        // Branches are checked in order and the first match sets bindType. If none
                        // matches, bindType stays AP.
                        if (has_ez && !isEz) {
                            // For "2,3" with isEz false, the first branch gives AP. With isEz true
                            // it falls through to has_ap, gives EZ and appends the EZ videos. For
                            // "3" alone with isEz true, the last branch sets AP.
                            bindType = IOTConfig.BindType.TYPE_AP;
                        } else if (has_ap){
                            bindType = IOTConfig.BindType.TYPE_EZ;
                            //如果支持EZ配网  则取EZ配网步骤版本
                            if (deviceNetworkConfigStepConfigs != null) {
                                configEntities = deviceNetworkConfigStepConfigs.getEz();
                                videoUrls.addAll(deviceNetworkConfigStepConfigs.getEz_step_videos());
                            }
                        } else if (isEz) {
                            bindType = IOTConfig.BindType.TYPE_AP;
                        }
                        // The stored EZ-support flag follows has_ap, which is token "2", and is
                        // false when no pairing list is given.
                        SharedPrefs.getInstance().setBindProductSupperEZ(has_ap);
                    } else {
                        SharedPrefs.getInstance().setBindProductSupperEZ(false);
                    }

                    SharedPrefs.getInstance().setBindProductName(productItemBean.getName_for_show());

                    SharedPrefs.getInstance().setBindProductType(productItemBean.getProductType());

                    String hmHardwareSdkSource = productItemBean.getHardware_sdk_source();
                    SharedPrefs.getInstance().setHardware_sdk_source(hmHardwareSdkSource);

                    // Receives the model id, the chosen bind type, the whole step configuration
                    // (possibly null) and the listener's URL list.
                    OpenPowerActivity.startActivity(getActivity(),
                            productItemBean.getId(),
                            bindType,
                            deviceNetworkConfigStepConfigs,
                            videoUrls);
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Without arguments, the fields keep their defaults and modelList stays null, which initViews
     * shows as empty; missing boolean keys read as false.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            isEz = arguments.getBoolean("is_ez");
            isUseDirections = arguments.getBoolean("is_use_directions");
            List serializable = (List) arguments.getSerializable("data");
            modelList = serializable;
        }
    }


    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        // No adapter is created for an empty list, so the click listener is never set up for it.
        if (modelList == null || modelList.size() == 0) {
            loadingLayout.showEmpty();
        } else {
            loadingLayout.showContent();
            // When the view is recreated, the existing adapter is reattached to the new list view
            // and handed the current list instead of being rebuilt.
            if (adapter == null) {
                initRecyclerView();
            } else {
                // A fresh layout manager is needed because one instance can be attached to only
                // one RecyclerView.
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                recyclerView.setAdapter(adapter);
                adapter.setNewData(modelList);
            }
        }
    }


}
