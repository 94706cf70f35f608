/*
 * Opens a permission-management screen for the running app, choosing a manufacturer-specific
 * settings activity by Build.MANUFACTURER and otherwise using the general system settings.
 * gotoPermission and the confirm listener in openPermissionSetting run the same three-way,
 * case-insensitive manufacturer match. Each vendor method catches any launch failure and calls
 * gotoDefaultPermission, so a missing vendor screen still ends on a settings page.
 * openPermissionSetting first explains the missing permission in a dialog. For one manufacturer it
 * shows a WarnDialog with manual steps and launches nothing. The dialog is shown only while the
 * context, cast to Activity, is not finishing.
 */
package com.quatator.library.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;

import com.quatator.library.R;
import com.quatator.library.dialog.ConfirmDialog;
import com.quatator.library.dialog.WarnDialog;

public class PermissionUtils {

    /**
     * 跳转到权限设置界面
     */
    public static void gotoDefaultPermission(Context context){
        // The exception is only printed, so if even the general settings screen cannot start, the
        // call ends silently with no further fallback.
        try {
            LogUtil.i("permission","default");
            // Settings.ACTION_SETTINGS opens the top-level settings list, not a page for this app,
            // so the user must find the permission from there.
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 华为
     */

    public static void gotoHuaweiPermission(Context context) {

        LogUtil.i("permission","huawei");

        try {

            Intent intent = new Intent();

            // FLAG_ACTIVITY_NEW_TASK lets this launch work from a non-Activity context; the other
            // vendor methods and the default method do not set it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // An explicit component pins the launch to one package and activity; if it is absent
            // on the device, startActivity throws ActivityNotFoundException and the catch falls
            // back to the default screen.
            ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");//华为权限管理

            intent.setComponent(comp);

            context.startActivity(intent);

        } catch (Exception e) {

            e.printStackTrace();

            gotoDefaultPermission(context);

        }

    }

    /**

     * 跳转到魅族的权限管理系统

     */

    public static void gotoMeizuPermission(Context context) {

        LogUtil.i("permission","meizu");

        // The vendor action is resolved implicitly with the default category, and the packageName
        // extra tells the target screen which app's permissions to show.
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");

        intent.addCategory(Intent.CATEGORY_DEFAULT);

        intent.putExtra("packageName", context.getPackageName());

        try {

            context.startActivity(intent);

        } catch (Exception e) {

            e.printStackTrace();

            gotoDefaultPermission(context);

        }

    }

    /**

     * 跳转到miui的权限管理页面

     */

    public static void gotoMiuiPermission(Context context) {
        LogUtil.i("permission","xiaomi");
        // Both an action and an explicit component are set; the component decides which activity
        // starts, and extra_pkgname passes this app's package name.
        Intent i = new Intent("miui.intent.action.APP_PERM_EDITOR");

        ComponentName componentName = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");

        i.setComponent(componentName);

        i.putExtra("extra_pkgname", context.getPackageName());

        try {

            context.startActivity(i);

        } catch (Exception e) {

            e.printStackTrace();

            gotoDefaultPermission(context);

        }

    }

    /**
     * Matching ignores letter case, so a manufacturer reported in upper or lower case picks the
     * same branch; any manufacturer not matched goes to the general settings.
     */
    public static void gotoPermission(Context context){
        String manufacturer = Build.MANUFACTURER;
        if(manufacturer.equalsIgnoreCase("xiaomi")){
            gotoMiuiPermission(context);
        }else if(manufacturer.equalsIgnoreCase("meizu")){
            gotoMeizuPermission(context);
        }else if(manufacturer.equalsIgnoreCase("HUAWEI")){
            gotoHuaweiPermission(context);
        }else{
            gotoDefaultPermission(context);
        }
    }

    public static void openPermissionSetting(final Context context, String permission, String info){
        final String manufacturer = Build.MANUFACTURER;
        // The ConfirmDialog is titled first and, in the special-manufacturer branch, replaced by a
        // WarnDialog; the assignment compiles only because WarnDialog is a ConfirmDialog subtype.
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTitle("权限设置提示");
        if(manufacturer.equalsIgnoreCase("vivo")) {
            dialog = new WarnDialog(context);
            dialog.setTitle("权限设置提示");
            // This branch sets no click listener and no negative button, so confirming cannot open
            // any settings screen from this method.
            dialog.setText("由于您没有" + info + "权限，是否现在去设置？\n"+"1.请在桌面打开i管家\n2.选择软件管理\n3.再选择软件权限管理\n4.最后选择相应权限打开即可\n5.选择示例应用师傅版打开权限");
            dialog.setTextGravity(Gravity.LEFT);
            dialog.setPositiveButton(UIUtils.getString(R.string.text_confirm));
            // The dialog is skipped while the activity is finishing, so nothing is attached to a
            // window that is going away.
            if (!((Activity) context).isFinishing()) {
                dialog.show();
            }
        }else{
            dialog.setText("由于您没有授予"+info+"权限，是否现在去设置？");
            dialog.setTextGravity(Gravity.LEFT);
            dialog.setNegativeButton(UIUtils.getString(R.string.text_cancel));
            dialog.setPositiveButton(UIUtils.getString(R.string.text_confirm));
            dialog.setOnClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only which == 1 leads to navigation; any other button value falls through
                    // with no action.
                    if (which == 1) {
                        // The manufacturer is logged before the same match used by gotoPermission
                        // picks the screen.
                        LogUtil.i("carrier",manufacturer);
                        if (manufacturer.equalsIgnoreCase("xiaomi")) {
                            gotoMiuiPermission(context);
                        } else if (manufacturer.equalsIgnoreCase("meizu")) {
                            gotoMeizuPermission(context);
                        } else if (manufacturer.equalsIgnoreCase("HUAWEI")) {
                            gotoHuaweiPermission(context);
                        } else {
                            gotoDefaultPermission(context);
                        }
                    }
                }
            });
            if (!((Activity) context).isFinishing()) {
                dialog.show();
            }
        }
    }
}
