/*
 * Handles app version checks and upgrade prompts. loadAppVersionData posts the client state to the
 * version endpoint, and its success callback stores the response, switches the API host when the
 * server returns a new area URL, caches H5 page configs and records the update version. It then
 * shows a blocking upgrade dialog, or posts an update-tips event and an update dialog that is
 * shown once per version. Confirming an upgrade opens Google Play for the Google channel and
 * AppUpgradeActivity otherwise.
 */
package com.quatator.robotlife.uitils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.LogAppender;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.H5PagesMapConfigsBean;
import com.quatator.robotlife.bean.VersionInfoBean;
import com.quatator.robotlife.dialog.APPUpdateDialog;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.ui.upgrade.AppUpgradeActivity;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import com.quatator.robotlife.helper.EventBusHelper;

import org.greenrobot.eventbus.EventBus;

public class AppUpgradeUtils {

    public static void showAppUpdateDialog(Context context, VersionInfoBean.DataEntity data, int versionCode) {
        showUpdateDialog(context, data, versionCode);
    }

    /**
     * 显示更新的dialog提示框
     */
    public static void showUpdateDialog(Context context, VersionInfoBean.DataEntity data, int versionCode) {
        try {
            // Any exception here, such as a null field in data, ends the method without a dialog
            // or stored flags.
            String version = UIUtils.getString(R.string.text_app_update_version) + ":" + data.getLatest_version_desc();
            // Only the text after the first colon of the description is shown; with no colon
            // indexOf gives -1 and the whole description is kept. Literal "/n" sequences become
            // real line breaks.
            String content = UIUtils.getString(R.string.text_app_update_content_desc) + ":" + data.getDescription().substring(data.getDescription().indexOf(":") + 1);
            content = content.replace("/n", "\n");
            APPUpdateDialog dialog = new APPUpdateDialog(context);
            dialog.showDialog(version, content, data);
            // loadAppVersionData reads these two values so that this dialog reappears only for a
            // newer version.
            SharedPrefs.getInstance().setUpdateApp(true);
            SharedPrefs.getInstance().setVersionCode(versionCode);

        } catch (Exception e) {
            return;
        }

    }

    /**
     * 跳转到google play市场
     *
     */
    public static void gotoMarket(Context context, VersionInfoBean.DataEntity data) {
        try {
            Intent googlePlayUpdate = new Intent(Intent.ACTION_VIEW);
            String pkgName = "";
            // The app-type flag that equals 1 picks the store package id; if none matches, the
            // store link carries an empty id.
            if (1 == Config.AppType.Lefant) {
                pkgName = "com.quatator.robotlife";
            } else if (1 == Config.AppType.OKP) {
                pkgName = "com.quatator.okp";
            } else if (1 == Config.AppType.USEER) {
                pkgName = "com.lefanthome.theron";
            }
            googlePlayUpdate.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + pkgName));
            // When no installed app can handle the store link, a toast is shown instead of
            // starting an activity.
            if (googlePlayUpdate.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(googlePlayUpdate);
            } else {
                ToastUtils.show(UIUtils.getString(R.string.text_jump_google_update));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 升级跳转
     */
    public static void gotoUpgrade(Context context, VersionInfoBean.DataEntity data) {
        // Google channel builds open the store page; every other channel opens the in-app APK
        // installer screen.
        if ("google_channel".equals(PackageUtils.getSourcePackageChannelId())) {//直接跳转google升级
            gotoMarket(context, data);
        } else {//跳转apk安装包升级
            AppUpgradeActivity.startActivity(context, data);
        }
    }

    public static void loadAppVersionData(Context context) {

        String channelId = PackageUtils.getSourcePackageChannelId();

        // The H5 MD5 cache is reset before it is read, so the value sent to the server and
        // compared in the callback is the reset one rather than one from an earlier run.
        SharedPrefs.getInstance().setClientH5Md5Cache("");
        String clientH5Md5CacheFinal = SharedPrefs.getInstance().getClientH5Md5Cache();
        RestClient.builder()
                .url(Config.URL.GET_VERSION_INFO)
                .params("client_version_code", 34601)
                .params("client_h5_md5_cache", clientH5Md5CacheFinal)
                .params("channel_id", channelId)
                .success(new JsonSuccess<VersionInfoBean>() {
                    @Override
                    public void onSuccess(VersionInfoBean t) {

                        VersionInfoBean.DataEntity data = t.getData();
                        LogUtil.d("H5PagesMapConfigsBean    MainActivity", JSON.toJSONString(t));

                        data.getLatest_version_code();

                        SharePrefsUtils.getInstance().setUpdateVersionInfo(t);

                        String hostUrl = data.getArea_url();

                        String defaultHostUrl = SharedPrefs.getInstance().getHosturl();
                        // A host is saved as both host URLs and registered with RetrofitUrlManager
                        // under the "douban" domain only when it is non-empty and differs from the
                        // stored one, so later requests on that domain go to the new host.
                        if (!TextUtils.isEmpty(hostUrl) && !hostUrl.equals(defaultHostUrl)) {
                            SharedPrefs.getInstance().setHostUrl(hostUrl);
                            SharedPrefs.getInstance().setOtherHostUrl(hostUrl);
                            RetrofitUrlManager.getInstance().putDomain("douban", hostUrl);

                        }

                        LogUtil.d("H5PagesMapConfigsBean    MainActivity", "clientH5Md5Cache:  " + clientH5Md5CacheFinal);


                        String client_h5_md5_cache = data.getClient_h5_md5_cache();
                        H5PagesMapConfigsBean h5PagesMapConfigs = data.getH5_pages_map_configs();

                        LogAppender.appendAndLog(new StringBuilder().append(JSON.toJSONString(h5PagesMapConfigs))
                                .append("   ")
                                .append(client_h5_md5_cache)
                                .append("  :"), clientH5Md5CacheFinal, "H5PagesMapConfigsBean    MainActivity");
                        // H5 page configs and the server's MD5 are stored when configs are present
                        // and the local cache is empty or differs from the server's MD5.
                        if ((TextUtils.isEmpty(clientH5Md5CacheFinal)
                                || !client_h5_md5_cache.equals(clientH5Md5CacheFinal))
                                && h5PagesMapConfigs != null) {

                            SharedPrefs.getInstance().setClientH5Md5Cache(client_h5_md5_cache);
                            SharePrefsUtils.getInstance().setH5PagesMapConfigs(h5PagesMapConfigs);


                        }

                        // Any force level above 0 stores the latest version description; otherwise
                        // a fixed version string is stored.
                        if (data.getIs_force_update() > 0) {
                            SharedPrefs.getInstance().setUpdateVersion(data.getLatest_version_desc());
                        } else {
                            SharedPrefs.getInstance().setUpdateVersion("v3.4.6");
                        }
                        // 2：强制升级弹窗；1：发送更新提示事件并按需弹出更新框
                        if (data.getIs_force_update() == 2) {
                            showUpgradeVersion(context, data);
                        } else if (data.getIs_force_update() == 1) {
                            EventBusHelper.postTag("app_update_tips", EventBus.getDefault());
                            try {
                                boolean isUpdate = SharedPrefs.getInstance().isUpdateApp();
                                int versionCode = SharedPrefs.getInstance().getVersionCode();

                                // Everything up to the first "v" is dropped and dots are removed,
                                // so "v3.4.7" becomes 347. The dialog is shown if none has been
                                // shown before, or if this number is higher than the one saved by
                                // the last shown dialog. Parse errors skip the dialog silently.
                                int version = Integer.valueOf((data.getLatest_version_desc().substring(data.getLatest_version_desc().indexOf("v") + 1)).replace(".", ""));
                                if (!isUpdate || (isUpdate && version > versionCode))
                                    AppUpgradeUtils.showUpdateDialog(context, data, version);
                            } catch (Exception e) {
                            }

                        }

                    }
                })
                .build()
                .post();
    }

    /**
     * 强制升级显示
     */
    public static void showUpgradeVersion(Context context, VersionInfoBean.DataEntity data) {
        // Level 2 hides the cancel button and blocks back navigation, so the dialog can only be
        // left by confirming; confirming runs gotoUpgrade, while cancelling does nothing further.
        NewConfimDialog enCodeDialog = new NewConfimDialog(context);
        enCodeDialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
        int is_force_update = data.getIs_force_update();
        if (is_force_update == 2) {
            enCodeDialog.showCancelBut(false);
            enCodeDialog.setCanback(false);
        } else {
            enCodeDialog.showCancelBut(true);
            enCodeDialog.setCanback(true);
        }

        String title = UIUtils.getString(R.string.text_dialog_upgrade_version_title);
        String confirm = UIUtils.getString(R.string.text_dialog_upgrade_version_confirm);
        String cancle = UIUtils.getString(com.quatator.library.R.string.text_cancel);

        {
            StringBuilder msg = new StringBuilder(UIUtils.getString(R.string.text_upgrade_hint)
                    + "\n\n").append(data.getDescription());
            enCodeDialog.showDialog(title, msg.toString(), confirm, cancle, new NewConfimDialog.CallBack() {

                @Override
                public void onCallBack(boolean istrue) {
                    if (istrue) {

                        AppUpgradeUtils.gotoUpgrade(context, data);

                    }
                }
            });
        }
        if (is_force_update == 1) {
            enCodeDialog.showCancelBut(false);
        } else {
            enCodeDialog.showCancelBut(true);
        }
    }
}
