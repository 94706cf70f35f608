/*
 * Shows a device's fault history as a list. startActivity passes the device as a serialized extra.
 * onChildCreate binds the layout, and initData reads the device, picks its fault_alarm function
 * config, and calls getCoolkitWarningInfo or getTuyaWarningInfo depending on the IoT platform.
 * Both paths build FaultInfoBean items and drop codes on the config's ignore list through
 * filterIgnored. They then build the RecyclerView on the first load, or replace the adapter's data
 * on later loads, and show the empty state when nothing remains. Tapping an item whose showH5 flag
 * is set opens a web page with the fault code and device and phone details as parameters.
 */
package com.quatator.robotlife.ui.notify;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.library.base.BaseActivity;
import com.quatator.library.base.Config;
import com.quatator.library.base.recyclerview.MultiItemTypeAdapter;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.IError;
import com.quatator.library.framwork.net.callback.IFailure;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.CoolkitFaultBean;
import com.quatator.robotlife.bean.DeviceFunConfigBean;
import com.quatator.robotlife.bean.FaultInfoBean;
import com.quatator.robotlife.bean.HomeDeviceFaultInfoBean;
import com.quatator.robotlife.databinding.ActivityFaultInfoBinding;
import com.quatator.robotlife.device.base.data.DeviceFaultInfoHelper;
import com.quatator.robotlife.device.base.data.IHandelResult;
import com.quatator.robotlife.uitils.CollectionUtils;
import com.quatator.robotlife.uitils.H5PagesMapConfigsUitils;
import com.quatator.robotlife.uitils.TimeUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FaultInfoActivity extends BaseActivity {
    private ActivityFaultInfoBinding binding;
    /**
     * The last pid_func_configs entry whose func is fault_alarm. It stays null when none matches;
     * then getCoolkitWarningInfo lists nothing and filterIgnored removes nothing.
     */
    private DeviceFunConfigBean functionConfig;
    private String deviceIconUrl, deviceModel, productId;
    private FaultInfoAdapter faultInfoAdapter;
    /**
     * Counts consecutive server errors in getCoolkitWarningInfo; reset to 0 on each success.
     */
    private int retryCount;
    /**
     * Defaults to 1 until initData copies the device's platform. filterIgnored reads it to decide
     * whether values are converted to bit indexes.
     */
    private int iotPlatform = 1;
    /**
     * If either flag is true, getTuyaWarningInfo uses the new protocol. The flags also choose
     * fault_alarm_protocol_type for the web page.
     */
    private boolean p2pMap, deviceTypeOss2;



    private void initData() {
        Intent intent = getIntent();
        HomeDeviceFaultInfoBean deviceFaultInfoBean = (HomeDeviceFaultInfoBean) intent.getSerializableExtra("homeDeviceFaultInfoBean");
        List<DeviceFunConfigBean> pid_func_configs = deviceFaultInfoBean.getHomeDeviceInfoBean().getPid_func_configs();
        // The loop does not break, so when several entries are fault_alarm the last one wins.
        for (DeviceFunConfigBean pid_func_config : pid_func_configs) {
            if ("fault_alarm".equals(pid_func_config.getFunc())){
                functionConfig = pid_func_config;
            }
        }
        String deviceId = deviceFaultInfoBean.getDeviceId();
        int deviceType = deviceFaultInfoBean.getDeviceType();
        iotPlatform = deviceFaultInfoBean.getIotPlatform();
        deviceIconUrl = deviceFaultInfoBean.getDeviceIconUrl();
        productId = deviceFaultInfoBean.getDeviceProductId();
        deviceModel = deviceFaultInfoBean.getDeviceModel();
        String deviceName = deviceFaultInfoBean.getDeviceName();
        p2pMap = deviceFaultInfoBean.getHomeDeviceInfoBean().isP2pMap();
        deviceTypeOss2 = deviceFaultInfoBean.getHomeDeviceInfoBean().isDeviceTypeOss2();
        binding.tvTitle.setTitle(new StringBuilder().append(deviceName).append(UIUtils.getString(R.string.text_fault_message)).toString());
        binding.tvTitle.setTitleBold();
        if (iotPlatform == IOTConfig.IotPlatform.COOLKIT.value) {
            getCoolkitWarningInfo(deviceId);
        } else {
            // Either flag being true marks the device as using the new fault alarm protocol.
            getTuyaWarningInfo(deviceId, deviceType,  iotPlatform, p2pMap || deviceTypeOss2);
        }

    }

    public static void startActivity(Context context, HomeDeviceFaultInfoBean bean) {
        Intent intent = new Intent(context, FaultInfoActivity.class);
        intent.putExtra("homeDeviceFaultInfoBean", bean);
        context.startActivity(intent);
    }

    /**
     * Requests only the first page of up to 50 fault records; records beyond that are not shown.
     */
    public void getCoolkitWarningInfo(String deviceId) {
        RestClient.builder()
                .url(Config.URL.GET_FAULT_MESSAGE_LIST_COOLKIT_V2)
                .params("page", 1)
                .params("page_size", 50)
                .params("dev_id", deviceId)
                .params("type", "fault")
                .success(new JsonSuccess<CoolkitFaultBean>() {
                    @Override
                    public void onSuccess(CoolkitFaultBean bean) {
                        retryCount = 0;
                        if (bean == null || bean.getData() == null) {
                            binding.loadingLayout.showEmpty();
                            return;
                        }
                        ArrayList<FaultInfoBean> list = new ArrayList<>();
                        // Holds the previous record's code, so a run of identical consecutive
                        // codes yields one item. The -1 start lets the first positive code
                        // through.
                        int tempFaultCode = -1;
                        for (CoolkitFaultBean.Fault fault : bean.getData().getData()) {
                            // Starts as the previous code, so if parsing throws, the catch leaves
                            // tempFaultCode unchanged and the record is skipped.
                            int faultCode = tempFaultCode;
                            try {
                                faultCode = Integer.parseInt(fault.getValue());
                                // Codes of 0 or below are skipped but still become the previous
                                // code, so the sequence 4,0,4 gives two items while 4,4 gives one.
                                if (tempFaultCode!=faultCode&&faultCode > 0) {
                                    FaultInfoBean faultInfoBean = new FaultInfoBean();
                                    faultInfoBean.setValue(String.valueOf(faultCode));
                                    faultInfoBean.setDeviceIconUrl(deviceIconUrl);
                                    faultInfoBean.setTimeStr(TimeUtils.timestampToStr(fault.getCreatedAt(), null));
                                    if(functionConfig != null) {
                                        // Integer part of log2 of the code, which is the position
                                        // of its highest set bit: 4 gives 2 and 6 also gives 2, so
                                        // both map to the third enum entry.
                                        int index = (int) (Math.log(faultCode) / Math.log(2));
                                        // Codes whose index falls beyond the enum list produce no
                                        // item.
                                        if (index < functionConfig.getFunc_dp_value_enum_list().size()) {
                                            faultInfoBean.setFaultDesc(functionConfig.getFunc_dp_value_enum_list().get(index).getFunc_id_enum_desc());
                                            List<Integer> funcDpValueEnumSolution = functionConfig.getFunc_dp_value_enum_solution();
                                            if (funcDpValueEnumSolution != null) {
                                                // The web solution page is offered only when the
                                                // index appears in the solution list.
                                                faultInfoBean.setShowH5(funcDpValueEnumSolution.contains(index));
                                            } else {
                                                faultInfoBean.setShowH5(false);
                                            }
                                            list.add(faultInfoBean);
                                        }
                                    }

                                }
                                tempFaultCode = faultCode;
                            } catch (Exception ignore) {
                                tempFaultCode = faultCode;
                            }
                        }
                        List<FaultInfoBean> filtered = filterIgnored(list);
                        if (faultInfoAdapter == null) {
                            setupRecyclerView(filtered);
                        } else {
                            faultInfoAdapter.setNewData(filtered);
                        }
                        // The empty state is based on the list after ignored codes are filtered
                        // out.
                        if (filtered.isEmpty()) {
                            binding.loadingLayout.showEmpty();
                        }
                    }
                }).error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // Only server errors are retried. The first and second errors each
                        // schedule another request one second later on the main thread, and the
                        // third shows the empty state, so at most three requests are made in a
                        // row.
                        retryCount++;
                        if (retryCount < 3) {
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getCoolkitWarningInfo(deviceId);
                                }
                            }, 1000);
                        } else {
                            binding.loadingLayout.showEmpty();
                        }
                    }
                }).failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // A failure shows the empty state immediately, without retrying.
                        binding.loadingLayout.showEmpty();
                    }
                }).build().post();
    }

    /**
     * Model PF1 always uses funcType 23. Laser robots use 164 on the new protocol and 28
     * otherwise, and every other type uses 18.
     */
    public void getTuyaWarningInfo(String deviceId, int deviceType,  int iotPlatform, boolean isNewFaultAlarmProtocol) {
        String funcType;
        if ("PF1".equals(deviceModel)) {
            funcType = "23";
        } else if (deviceType == IOTConfig.RobotType.LASER_TYPE) {
            if (isNewFaultAlarmProtocol) {
                funcType = "164";
            } else {
                funcType = "28";
            }
        } else {
            funcType = "18";
        }
        DeviceFaultInfoHelper.Companion.getDeviceFaultInfoList(deviceId, !isNewFaultAlarmProtocol, deviceIconUrl, funcType, functionConfig, iotPlatform, 500, false, new IHandelResult<List<FaultInfoBean>>() {
            @Override
            public void onSuccess(List<FaultInfoBean> faultInfoList) {
                // A null or empty result shows the empty state without creating the adapter.
                if (CollectionUtils.isEmpty(faultInfoList)) {
                    binding.loadingLayout.showEmpty();
                } else {
                    List<FaultInfoBean> filtered = filterIgnored(faultInfoList);
                    if (faultInfoAdapter == null) {
                        setupRecyclerView(filtered);
                    } else {
                        faultInfoAdapter.setNewData(filtered);
                    }
                    if (filtered.isEmpty()) {
                        binding.loadingLayout.showEmpty();
                    }
                }
            }
        });
    }




    @Override
    public void onChildCreate() {
        super.onChildCreate();

        setContentView(R.layout.activity_fault_info);
        // binding must be assigned before initData, because initData sets the title through it and
        // the request callbacks use it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fault_info);
        initData();
    }

    /**
     * Returns a new list and leaves the input unchanged. For devices on the TUYA platform that use
     * neither p2pMap nor deviceTypeOss2, the value is converted to its log2 index before the
     * lookup (4 becomes 2); otherwise the raw value is compared. A value that is not numeric makes
     * Integer.parseInt throw.
     */
    private List<FaultInfoBean> filterIgnored(List<FaultInfoBean> list) {
        List<Object> funcDpValueEnumIgnore = functionConfig != null ? functionConfig.getFunc_dp_value_enum_ignore() : null;
        ArrayList<FaultInfoBean> arrayList = new ArrayList<>();
        for (FaultInfoBean faultInfoBean : list) {
            int faultValue = Integer.parseInt(faultInfoBean.getValue());
            if (iotPlatform == IOTConfig.IotPlatform.TUYA.value && !deviceTypeOss2 && !p2pMap) {
                faultValue = (int) (Math.log(faultValue) / Math.log(2));
            }
            // A null ignore list keeps every item.
            if (funcDpValueEnumIgnore != null && funcDpValueEnumIgnore.contains(faultValue)) {
                continue;
            }
            arrayList.add(faultInfoBean);

        }

        return arrayList;
    }

    /**
     * Runs only while faultInfoAdapter is null, that is on the first load; later loads go through
     * setNewData.
     */
    private void setupRecyclerView(List<FaultInfoBean> faultInfoList) {
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        faultInfoAdapter = new FaultInfoAdapter(this, R.layout.item_fault_info, faultInfoList);
        binding.rvList.setAdapter(faultInfoAdapter);

        // H5界面使用的参数
        String model = android.os.Build.MODEL; // 手机型号
        String systemVersion = "android " + android.os.Build.VERSION.RELEASE; // 系统版本
        String vendor = android.os.Build.BRAND; // 手机厂商
        String uid = SharedPrefs.getInstance().getThirdRegUuid();
        String site = SharedPrefs.getInstance().getHosturl();
        // Sent to the web page as a fixed string.
        String versionCode = String.valueOf(34601);
        faultInfoAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if(faultInfoList.get(position).isShowH5()) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("code", faultInfoList.get(position).getValue());
                    hashMap.put("model", deviceModel);
                    hashMap.put("product_id", productId);
                    hashMap.put("platform", model);
                    hashMap.put("systemVersion", systemVersion);
                    hashMap.put("vendor", vendor);
                    hashMap.put("uid", uid);
                    hashMap.put("site", site);
                    hashMap.put("versionCode", versionCode);
                    // p2pMap takes priority: "3" when p2pMap is set, otherwise "2" when
                    // deviceTypeOss2 is set, otherwise "1".
                    hashMap.put("fault_alarm_protocol_type", p2pMap ? "3" : deviceTypeOss2 ? "2" : "1");
                    hashMap.put("sdk_platform", String.valueOf(iotPlatform));
                    // The app type flags decide which page id opens. The first flag equal to 1
                    // wins, and if neither is 1 the tap does nothing.
                    if (1 == Config.AppType.Lefant){
                        H5PagesMapConfigsUitils.gotoActivity(mContext, 10020, hashMap); //故障码跳转
                    }else if (1 == Config.AppType.OKP){
                        H5PagesMapConfigsUitils.gotoActivity(mContext, 10019, hashMap); //故障码跳转
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }
}
