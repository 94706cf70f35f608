/*
 * Drives the permission and system-switch prompts needed before working with devices over
 * Bluetooth: location permission, the location service switch, Bluetooth permissions and the
 * Bluetooth adapter switch. Permission requests go through XXPermissions. On a full grant, the
 * flow moves on to check the location switch (isLocationOpen) or to turn on Bluetooth
 * (openBluetooth), and each switch found off is raised with a NewConfimDialog. Shared static state
 * ties the steps together. locationPermissionGranted records the last permission outcome and is
 * read by isGrantedLocationService. lastDialogTime throttles the two switch dialogs against each
 * other. bluetoothDialog keeps the last Bluetooth prompt so closeBluetoothOpenDialog can dismiss
 * it.
 */
package com.quatator.robotlife.uitils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.dialog.NewConfimDialog;

import java.util.List;

/**
 * 设备权限工具类
 */
public class DevicePermissionUtils {
    /**
     * Set only by this class's permission callbacks and setLocationPermissionGranted.
     * isGrantedLocationService reads this flag instead of asking the system again.
     */
    public static boolean locationPermissionGranted = false;
    public static NewConfimDialog bluetoothDialog;
    /**
     * Shared by LocationOpenDialog and showBluetoothOpenDialog, so a call within 1000 ms of either
     * one is dropped. Example: a Bluetooth dialog at t=5000 makes a location dialog at t=5600
     * skip, because 600 < 1000.
     */
    public static long lastDialogTime = 0;

    /**
     * 请求定位权限
     * @param context
     */
    public static void checkGPSAndLocationPermission(Context context) {
        XXPermissions.with(context)
                .permission(Permission.ACCESS_COARSE_LOCATION,
                        Permission.ACCESS_FINE_LOCATION)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // A partial grant does nothing: neither the flag nor the location-switch
                        // check runs.
                        if (all) {
                            //权限授予成功回调
                            locationPermissionGranted = true;
                            isLocationOpen(context);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        locationPermissionGranted = false;
                        // never is true when the denial is permanent, so the only way forward is
                        // the app's permission settings page.
                        if (never) {
                            ToastUtils.show(UIUtils.getString(R.string.text_location_limit_never_tip));
                            //权限永久被拒绝的回调，跳转授权引导界面
                            XXPermissions.startPermissionActivity(context, permissions);
                        } else {
                            //单次权限拒绝的回调
                            ToastUtils.show(UIUtils.getString(R.string.text_location_permission_denied_tips));
                        }
                    }
                });
    }

    /**
     * 设置是否授权定位权限
     * @param granted
     */
    public static void setLocationPermissionGranted(boolean granted) {
        // Lets code that checks permissions elsewhere keep isGrantedLocationService in step.
        locationPermissionGranted = granted;
    }

    /**
     * 判断是否允许位置权限和True
     *
     * @param context 上下文
     * @return {@code true}: 对应权限或提供者是可用的<br>
     * {@code false}: 对应权限或提供者不可用
     */
    public static boolean isGrantedLocationService(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS or the network provider is enough; both off counts as location off.
        boolean isOpen = lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Both conditions must hold: the location service must be on and this class must have
        // recorded a grant.
        return isOpen && locationPermissionGranted;
    }

    public static void isLocationOpen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isLocationOpen = lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // The dialog appears only when both providers are off; otherwise nothing happens.
        if (!isLocationOpen) {
            LocationOpenDialog(context);
        }
    }

    /**
     * 蓝牙扫描、连接权限和定位
     * @param context
     */
    public static void checkBleScanLocationPermission(Context context) {
        // The flag is reset before checking, so an earlier true value does not survive while the
        // user is asked again. It stays false until the grant callback or the already-granted
        // branch sets it.
        locationPermissionGranted = false;
        boolean granted;
        // Both branches check the same five permissions. They differ only in what is requested
        // after the user accepts: from Android S on, the Bluetooth and location permissions; below
        // S, only the two location permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            granted = XXPermissions.isGranted(context,
                    Permission.BLUETOOTH_CONNECT,
                    Permission.BLUETOOTH_SCAN,
                    Permission.BLUETOOTH_ADVERTISE,
                    Permission.ACCESS_COARSE_LOCATION,Permission.ACCESS_FINE_LOCATION);
            if (!granted) {
                NewConfimDialog privacyPolicyDialog = new NewConfimDialog(context);
                String description = ColorUtils.setStringValue(UIUtils.getString(R.string.text_dialog_not_location_permissions_tips_lefant), UIUtils.getString(R.string.text_dialog_not_location_permissions_tips_okp), UIUtils.getString(R.string.text_dialog_not_location_permissions_tips_useer));
                // Choosing reject requests nothing and leaves the flag false.
                privacyPolicyDialog.showDialog(description, UIUtils.getString(R.string.text_accept), UIUtils.getString(R.string.text_reject), aBoolean -> {
                    if (aBoolean) {
                        XXPermissions.with(context)
                                .permission(Permission.BLUETOOTH_CONNECT,
                                        Permission.BLUETOOTH_SCAN,
                                        Permission.BLUETOOTH_ADVERTISE,
                                        Permission.ACCESS_COARSE_LOCATION,
                                        Permission.ACCESS_FINE_LOCATION)
                                .request(new OnPermissionCallback() {

                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        // Only a full grant sets the flag and moves on to the
                                        // location-switch check.
                                        if (all) {
                                            //权限授予成功回调
                                            locationPermissionGranted = true;
                                            isLocationOpen(context);
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        // Unlike checkGPSAndLocationPermission, a one-time denial
                                        // here shows no toast.
                                        locationPermissionGranted = false;
                                        if (never) {
                                            //权限永久被拒绝的回调，跳转授权引导界面
                                            XXPermissions.startPermissionActivity(context, permissions);
                                        }
                                    }
                                });

                    }
                });
                // Returning here means the isLocationOpen call at the end runs only on the
                // already-granted path. The grant path calls it itself from onGranted.
                return;
            } else {
                locationPermissionGranted = true;
            }
        }else{
            granted = XXPermissions.isGranted(context,
                    Permission.BLUETOOTH_CONNECT,
                    Permission.BLUETOOTH_SCAN,
                    Permission.BLUETOOTH_ADVERTISE,
                    Permission.ACCESS_COARSE_LOCATION,Permission.ACCESS_FINE_LOCATION);
            if (!granted) {
                NewConfimDialog privacyPolicyDialog = new NewConfimDialog(context);
                String description = ColorUtils.setStringValue(UIUtils.getString(R.string.text_dialog_not_location_permissions_tips_lefant), UIUtils.getString(R.string.text_dialog_not_location_permissions_tips_okp), UIUtils.getString(R.string.text_dialog_not_location_permissions_tips_useer));
                // Same dialog text as the S branch, but the request below asks only for location.
                privacyPolicyDialog.showDialog(description, UIUtils.getString(R.string.text_accept), UIUtils.getString(R.string.text_reject), aBoolean -> {
                    if (aBoolean) {
                        XXPermissions.with(context)
                                .permission(
                                        Permission.ACCESS_COARSE_LOCATION,
                                        Permission.ACCESS_FINE_LOCATION)
                                .request(new OnPermissionCallback() {

                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        if (all) {
                                            //权限授予成功回调
                                            locationPermissionGranted = true;
                                            isLocationOpen(context);
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        locationPermissionGranted = false;
                                        if (never) {
                                            //权限永久被拒绝的回调，跳转授权引导界面
                                            XXPermissions.startPermissionActivity(context, permissions);
                                        }
                                    }
                                });

                    }
                });
                return;
            } else {
                locationPermissionGranted = true;
            }
        }
        // Reached only when every checked permission was already granted, so the flag is true and
        // only the location switch remains to check.
        isLocationOpen(context);

    }

    public static void LocationOpenDialog(Context activity) {
        try {
            // Uses the same throttle as showBluetoothOpenDialog, so the two prompts cannot appear
            // within one second of each other.
            if (System.currentTimeMillis() - lastDialogTime < 1000) {
                return;
            }
            lastDialogTime = System.currentTimeMillis();
            final NewConfimDialog privacyPolicyDialog = new NewConfimDialog(activity);
            // 自定义
            privacyPolicyDialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
            // 显示取消
            privacyPolicyDialog.showCancelBut(true);
            // Confirm opens the system location settings screen. The dialog is dismissed whichever
            // button is chosen.
            privacyPolicyDialog.showDialog(UIUtils.getString(R.string.text_location_permission_request_title), UIUtils.getString(R.string.text_location_permission_request_content),
                    UIUtils.getString(R.string.text_permission_request_confirm), UIUtils.getString(com.quatator.library.R.string.text_cancel), aBoolean -> {
                        if (aBoolean) {
                            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        }
                        privacyPolicyDialog.dismiss();
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 蓝牙权限
     *
     * @param context
     */
    public static void requestPermission(Context context) {
        // From Android S on, the adapter is turned on only after all four requested permissions
        // are granted. Below S, this goes straight to openBluetooth.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            //蓝牙扫描、连接权限和定位
            XXPermissions.with(context)
                    .permission(Permission.BLUETOOTH_CONNECT,
                            Permission.BLUETOOTH_SCAN,
                            Permission.BLUETOOTH_ADVERTISE,
                            Permission.ACCESS_FINE_LOCATION)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // A partial grant leaves Bluetooth off and shows nothing.
                            if (all) {
                                //蓝牙权限授予成功回调
                                openBluetooth(context);
                            }

                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // A permanent denial sends the user to the permission settings page; a
                            // one-time denial only shows a toast.
                            if (never) {
                                ToastUtils.show(UIUtils.getString(R.string.text_bluetooth_limit_never_tip));
                                //权限永久被拒绝的回调，跳转授权引导界面
                                XXPermissions.startPermissionActivity(context, permissions);
                            } else {
                                ToastUtils.show(UIUtils.getString(R.string.text_bluetooth_limit_tip));
                            }
                        }
                    });
        } else {
            openBluetooth(context);
        }
    }

    /**
     * 弹框提示打开蓝牙
     */
    public static void showBluetoothOpenDialog(Context context) {
        try {
            if (System.currentTimeMillis() - lastDialogTime < 1000) {
                return;
            }

            lastDialogTime = System.currentTimeMillis();
            final NewConfimDialog monitorDialog = new NewConfimDialog(context);
            // The reference is stored before showing, so closeBluetoothOpenDialog can reach it.
            // Each call replaces the previous reference.
            bluetoothDialog = monitorDialog;
            // 自定义
            monitorDialog.showCancelBut(true);
            monitorDialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);

            // Confirm goes through requestPermission, which asks for the Bluetooth permissions on
            // Android S and above and then for the system Bluetooth-enable screen. Cancel triggers
            // nothing here.
            monitorDialog.showDialog(UIUtils.getString(R.string.text_ble_permission_dialog_tips), "", UIUtils.getString(R.string.text_permission_request_confirm), UIUtils.getString(com.quatator.library.R.string.text_cancel), aBoolean -> {
                if (aBoolean) {
                    requestPermission(context);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否打开蓝牙
     * @return
     */
    public static boolean isOpenBlueTooth() {
        // The default adapter is null on a device without Bluetooth, which is reported as not
        // open.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if(bluetoothAdapter != null){
            return bluetoothAdapter.isEnabled();
        }else{
            return false;
        }
    }

    /**
     * 打开蓝牙
     * @param context
     */
    public static void openBluetooth(Context context) {
        try{
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter != null) {
                // An adapter that is already enabled needs no request.
                if (!bluetoothAdapter.isEnabled()) {
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    context.startActivity(intent);
                }
            }
        }catch (Exception e){
            // If starting the enable request throws, the flow falls back to rerunning the
            // Bluetooth and location permission check.
            checkBleScanLocationPermission(context);
        }

    }

    /**
     * 关闭蓝牙打开的弹框
     */
    public static void closeBluetoothOpenDialog(){
        // Only the most recently shown Bluetooth dialog can be closed this way.
        if(bluetoothDialog != null && bluetoothDialog.isShowing()){
            bluetoothDialog.dismiss();
        }
    }
}
