/*
 * Base screen for one device: initViews picks the device from the intent or DeviceManager, closing
 * the screen when none is available, then calls onDeviceReady and subscribes to device and message
 * changes. finishOnDeviceNull and finishOnMessage stay registered from initViews to onDestroy,
 * while deviceObserver is registered only between onStart and onStop, so updates that arrive while
 * stopped are not applied.
 */
package com.dorsarel.device;

import com.dorsarel.cache.TypedObserver;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.log.Logger2;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.ui2.BaseActivity2;

import java.util.Observable;

public abstract class DeviceActivity extends BaseActivity2 {
    public DeviceBean2 device;

    @Override
    public void initViews() {
        // Without initialized manager state the screen cannot resolve a device, so it closes
        // before anything else.
        if (!DeviceManager.getInstance().initialized) {
            Logger2.logObjects("程序可能崩溃了，关闭清扫页返回首页重新获取家庭信息:", this);
            finish();
            return;
        }
        // With no token the intent extra is the only source; it is not consulted when a token
        // exists.
        if (DeviceManager.getInstance().token == null) {
            this.device = getIntent().getParcelableExtra("LiviDeviceBean");
            if (this.device == null) {
                Logger2.logObjects("进程被杀，数据被清，关闭次级页面:", this);
                finish();
                return;
            }
        }
        if (this.device == null) {
            this.device = DeviceManager.getInstance().getCurrentDevice();
        }
        if (this.device == null) {
            Logger2.logInfo("mDeviceBean == null");
            finish();
            return;
        }
        // Runs only with a non-null device and before the observers are registered.
        onDeviceReady();
        DeviceManager.getInstance().observeDevice(finishOnDeviceNull);
        DeviceManager.getInstance().stringData.addObserver(finishOnMessage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DeviceManager.getInstance().deviceData.deleteObserver(finishOnDeviceNull);
        DeviceManager.getInstance().stringData.deleteObserver(finishOnMessage);
    }

    @Override
    public void onStart() {
        super.onStart();
        DeviceManager.getInstance().observeDevice(deviceObserver);
    }

    @Override
    public void onStop() {
        super.onStop();
        DeviceManager.getInstance().deviceData.deleteObserver(deviceObserver);
    }

    public abstract void onDeviceReady();

    public void onDeviceUpdated() {

    }

    /**
     * Any string posted to stringData closes the screen, whatever its content.
     */
    public TypedObserver<String> finishOnMessage = new TypedObserver<String>() {
        @Override
        public void onDataChanged(Observable o, String arg) {
            finish();
        }
    };

    public TypedObserver<DeviceBean2> finishOnDeviceNull = new TypedObserver<DeviceBean2>() {
        @Override
        public void onDataChanged(Observable o, DeviceBean2 arg) {
            // A null device closes the screen; isFinishing stops a second finish call.
            if (arg == null) {
                if (!isFinishing()) {
                    finish();
                }
            }
        }
    };

    public TypedObserver<DeviceBean2> deviceObserver = new TypedObserver<DeviceBean2>() {
        @Override
        public void onDataChanged(Observable o, DeviceBean2 arg) {
            // Null updates are ignored here; a non-null device replaces the current one, then
            // subclasses are told through onDeviceUpdated.
            if (arg != null && device != null) {
                device = arg;
                onDeviceUpdated();
            }
        }
    };
}
