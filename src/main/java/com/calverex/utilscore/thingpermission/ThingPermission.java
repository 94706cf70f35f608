/*
 * Runs an Android runtime permission request for one Activity. The init methods choose the
 * AndroidX or the platform FragmentManager, and chained setters collect permissions, listeners, a
 * custom PermissionDialog and rationale settings. startRequest then either reports that everything
 * is already granted or calls permissionHandle. permissionHandle shows a rationale first when the
 * platform asks for one, then hands the list to a PermissionFragment. Results come back through
 * InnerPermissionCallbacks, which forward them to PermissionListener or
 * PermissionOriginResultListener. A permanent denial opens an app-settings dialog or the caller's
 * never-ask dialog.
 */
package com.calverex.utilscore.thingpermission;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.Size;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.calverex.smart.android.common.utils.L;
import com.calverex.utilscore.bean.RationaleBean;
import com.calverex.utilscore.callback.InnerPermissionCallbacks;
import com.calverex.utilscore.callback.InnerRationaleCallbacks;
import com.calverex.utilscore.callback.PermissionDialog;
import com.calverex.utilscore.callback.PermissionListener;
import com.calverex.utilscore.callback.PermissionOriginResultListener;
import com.calverex.utilscore.ui.AppSettingsDialog;
import com.calverex.utilscore.ui.PermissionFragment;
import com.calverex.utilscore.ui.RationaleDialogFragment;
import com.calverex.utilscore.ui.RationaleDialogFragmentCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThingPermission {
    private static final String TAG = "ThingPermission";
    /**
     * Holds the last rationale dialog obtained from permissionDialog; only permissionHandle writes
     * it.
     */
    private Dialog requestDialog;
    private PermissionListener listener;
    private PermissionOriginResultListener originResultListener;
    private PermissionDialog permissionDialog;
    /**
     * Null until addPermissions is first called. Each later call appends to it, and duplicates are
     * kept.
     */
    private List<String> permissions;
    private Activity context;
    // 如果都不传 就用默认样式 否则使用新添加的request rationale
    private RationaleBean basicRationale;
    private RationaleBean settingRationale;
    /**
     * True by default. Turning it off clears both rationale beans, so the caller's
     * PermissionDialog or listener hooks are used instead.
     */
    private boolean useThingRationale = true;
    /**
     * Read only when useThingRationale is false and a PermissionDialog has been set.
     */
    private boolean useDialogRequest = true;

    /**
     * Assigned only when no AndroidX manager was supplied; startShowRationale tries
     * fragmentManagerX first.
     */
    private android.app.FragmentManager fragmentManager;
    private FragmentManager fragmentManagerX;
    /**
     * Created on the first permissionHandle call and reused by later requests from the same
     * instance.
     */
    private PermissionFragment permissionFragment;

    // 内部回调
    private InnerPermissionCallbacks innerPermissionCallbacks;
    /**
     * Both inner callbacks are built once per instance. They read listener and permissions through
     * the outer instance when they fire, so setter changes made after the first request still take
     * effect.
     */
    private InnerRationaleCallbacks innerRationaleCallback;

    /**
     * Check if the calling context has a set of permissions.
     *
     * @param context the calling context.
     * @param perms   one ore more permissions, such as {@link Manifest.permission#CAMERA}. it can't be null or empty.
     * @return true if all permissions are already granted, false if at least one permission is not yet granted.
     * @see Manifest.permission
     */
    public static boolean hasPermissions(@NonNull Context context, @NonNull @Size(min = 1) String... perms) {
        if (context == null) {
            throw new IllegalArgumentException("Can't check permissions for null context");
        }
        // Stops at the first permission that is not granted. With no arguments the loop never runs
        // and the result is true.
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static Map<String, Boolean> checkPermissionsStatus(
            @NonNull Context context,
            @NonNull @Size(min = 1) String... perms) {
        // Keyed by permission name, so a name passed twice yields a single entry.
        Map<String, Boolean> stringBooleanMap = new HashMap<>();
        if (context == null) {
            throw new IllegalArgumentException("Can't check permissions for null context");
        }
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                stringBooleanMap.put(perm, false);
            } else {
                stringBooleanMap.put(perm, true);
            }
        }
        return stringBooleanMap;
    }

    public static boolean shouldShowRationale(@NonNull Context context, @NonNull @Size(min = 1) String... perms) {
        for (String perm : perms) {
            // The cast requires an Activity; any other Context throws ClassCastException.
            boolean rationale = ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, perm);
            if (rationale) {
                return true;
            }
        }
        return false;
    }

    public static ThingPermission init(FragmentActivity context) {
        return new ThingPermission(context, context.getSupportFragmentManager());
    }

    public static ThingPermission init(Fragment fragment) {
        // Uses the fragment's host activity but its child manager, so the rationale dialogs belong
        // to the fragment.
        return new ThingPermission(fragment.getActivity(), fragment.getChildFragmentManager());
    }

    public static ThingPermission init(Activity activity) {
        // A plain Activity passes null here, and the constructor then falls back to the platform
        // FragmentManager.
        if (activity instanceof FragmentActivity) {
            return new ThingPermission(activity, ((FragmentActivity) activity).getSupportFragmentManager());
        } else {
            return new ThingPermission(activity, null);
        }
    }

    private ThingPermission(Activity act, FragmentManager fm) {
        context = act;
        fragmentManagerX = fm;
        // The platform manager is stored only when fm is null.
        if (fm == null) {
            fragmentManager = act.getFragmentManager();
        }
    }

    private boolean shouldShowRationale(@NonNull String... perms) {
        for (String perm : perms) {
            boolean rationale = ActivityCompat.shouldShowRequestPermissionRationale(context, perm);
            if (rationale) {
                return true;
            }
        }
        return false;
    }

    private void startShowRationale(Dialog dialog, InnerRationaleCallbacks borderBack) {
        // A null dialog makes the fragment build its UI from basicRationale; otherwise it wraps
        // the given Dialog. If neither manager is set, nothing is shown and borderBack never
        // fires.
        if (fragmentManagerX != null) {
            RationaleDialogFragmentCompat dialogFragmentCompat = dialog == null ?
                    RationaleDialogFragmentCompat.newInstance(basicRationale, borderBack) :
                    RationaleDialogFragmentCompat.newInstance(dialog, borderBack);
            dialogFragmentCompat.showAllowingStateLoss(fragmentManagerX, "RationaleDialogFragmentCompat");
        } else if (fragmentManager != null) {
            RationaleDialogFragment dialogFragmentCompat = dialog == null ?
                    RationaleDialogFragment.newInstance(context, basicRationale, borderBack) :
                    RationaleDialogFragment.newInstance(context, dialog, borderBack);
            dialogFragmentCompat.showAllowingStateLoss(fragmentManager, "RationaleDialogFragmentCompat");
        }

    }

    /**
     * 添加权限方式
     */
    public ThingPermission addPermissions(List<String> permissions) {
        if (this.permissions == null) {
            this.permissions = new ArrayList<>();
        }
        this.permissions.addAll(permissions);
        return this;
    }

    /**
     * 添加权限的第二种方式
     */
    public ThingPermission addPermissions(String... permissions) {
        // Arrays.asList wraps the varargs array, and the overload above copies its elements into
        // the stored list.
        return addPermissions(Arrays.asList(permissions));
    }

    /**
     * 权限回调监听
     */
    public ThingPermission setListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 类似于onActivityResult
     */
    public ThingPermission setPermissionOriginResultListener(PermissionOriginResultListener listener) {
        this.originResultListener = listener;
        return this;
    }

    /**
     * 自定义权限弹窗
     */
    public ThingPermission setPermissionDialog(PermissionDialog dialog) {
        this.permissionDialog = dialog;
        return this;
    }

    /**
     * 配置rationale样式
     */
    public ThingPermission setRequestRationale(RationaleBean basicRationale) {
        this.basicRationale = basicRationale;
        // Disabling Thing rationale discards the bean at once, whatever order the calls come in.
        // Calling useThingRationale(true) later does not bring it back.
        if (!useThingRationale) {
            this.basicRationale = null;
            this.settingRationale = null;
        }
        return this;
    }

    /**
     * 设置AppSettingDialog的rationale
     */
    public ThingPermission setNeverAskRationale(RationaleBean settingRationale) {
        this.settingRationale = settingRationale;
        if (!useThingRationale) {
            this.basicRationale = null;
            this.settingRationale = null;
        }
        return this;
    }

    /**
     * 是否使用ThingRationale
     */
    public ThingPermission useThingRationale(boolean useThingRationale) {
        this.useThingRationale = useThingRationale;
        if (!useThingRationale) {
            this.basicRationale = null;
            this.settingRationale = null;
        }
        return this;
    }

    /**
     * 是否重写默认的dialog
     */
    public ThingPermission useThingDialogRequest(boolean use) {
        this.useDialogRequest = use;
        return this;
    }

    public void startRequest() {
        // Requires at least one addPermissions call, because permissions starts out null. If all
        // are granted, onGranted gets the full list with true and no fragment is created.
        if (hasPermissions(context, permissions.toArray(new String[0]))) {
            if (listener != null) {
                listener.onGranted(permissions, true);
            }
            return;
        }
        permissionHandle();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void permissionHandle() {
        if (permissionFragment == null) {
            permissionFragment = new PermissionFragment();
        }
        // 永久拒绝回调
        InnerRationaleCallbacks neverBorderInterface = new InnerRationaleCallbacks() {
            // When the user accepts the never-ask rationale, this opens the app's system details
            // page. Declining does nothing.
            @Override
            public void onRationaleAccepted() {
                // 这里跳转系设置
                Intent appSettingsIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", context.getPackageName(), null));
                // Request code 7534 goes to the Activity's own onActivityResult; this class does
                // not handle that result.
                context.startActivityForResult(appSettingsIntent, 7534);
            }

            @Override
            public void onRationaleDenied() {

            }
        };
        if (innerPermissionCallbacks == null) {
            innerPermissionCallbacks = new InnerPermissionCallbacks() {
                @Override
                public void onPermissionsGranted(@NonNull List<String> permissions) {
                    if (listener != null) {
                        // The all-granted flag compares list sizes. Requesting two permissions and
                        // having only one granted gives sizes 1 and 2, so the flag is false.
                        listener.onGranted(permissions, permissions.size() == ThingPermission.this.permissions.size());
                    }
                }

                @Override
                public void onPermissionsDenied(List<String> permissions) {
                    if (listener != null) {
                        listener.onDenied(permissions);
                    }
                }

                @Override
                public void onPermissionPermanentlyDenied(String permission) {
                    // With Thing rationale on, a settings dialog appears only if settingRationale
                    // was set. The method returns either way, and the listener is never notified.
                    if (useThingRationale) {
                        if (settingRationale != null) {
                            new AppSettingsDialog.Builder(context)
                                    .setRationaleBean(settingRationale).build().show();
                        }
                        // 展示thingRationale
                        return;
                    }
                    // A non-null never-ask dialog is shown through startShowRationale, and
                    // accepting it opens settings. A null dialog, or no PermissionDialog at all,
                    // falls back to listener.shouldShowNeverAskRationale.
                    if (permissionDialog != null) {
                        Dialog dialog = permissionDialog.getNeverAskRationaleDialog(neverBorderInterface, permission);
                        if (dialog != null) {
                            startShowRationale(dialog, neverBorderInterface);
                            return;
                        }
                        if (listener != null) {
                            listener.shouldShowNeverAskRationale();
                        }
                    } else if (listener != null) {
                        listener.shouldShowNeverAskRationale();
                    }
                }

                @Override
                public void onPermissionsResult(String[] permissions, int[] grantResults) {
                    if (originResultListener != null) {
                        originResultListener.onPermissionsResult(permissions, grantResults);
                    }
                }
            };
        }
        // Checked before anything is requested; it is true when any permission in the list should
        // get an explanation first.
        boolean rationale = shouldShowRationale(permissions.toArray(new String[0]));
        if (innerRationaleCallback == null) {
            innerRationaleCallback = new InnerRationaleCallbacks() {
                @Override
                public void onRationaleAccepted() {
                    L.d(TAG, "onRationaleAccepted: ");
                    // Accepting the rationale is what finally starts the system request, through
                    // the fragment attached to this activity.
                    permissionFragment.attachActivity(context);
                    permissionFragment.requestPermission(permissions, innerPermissionCallbacks);
                }

                @Override
                public void onRationaleDenied() {
                    L.d(TAG, "onRationaleDenied: ");
                    // Declining reports the whole requested list as denied, without showing the
                    // system prompt.
                    permissionFragment.detachActivity(context);
                    if (listener != null) {
                        listener.onDenied(permissions);
                    }
                }
            };
        }
        if (rationale) {
            // The Thing rationale path shows the basicRationale dialog and returns. The actual
            // request waits for innerRationaleCallback to fire.
            if (useThingRationale) {
                // 使用ThingRationale展示权限描述
                startShowRationale(null, innerRationaleCallback);
                return;
            }
            // A caller-supplied rationale dialog is shown only when useDialogRequest is also true,
            // and the request again waits for its callback.
            if (permissionDialog != null && useDialogRequest) {
                requestDialog = permissionDialog.getRationaleDialog(innerRationaleCallback);
                startShowRationale(requestDialog, innerRationaleCallback);
                return;
            } else {
                // Without a custom dialog the listener is only told a rationale is due, and the
                // system request goes ahead straight after.
                if (listener != null) {
                    listener.shouldShowRationale();
                }
            }
            permissionFragment.attachActivity(context);
            permissionFragment.requestPermission(permissions, innerPermissionCallbacks);
        } else {
            // No rationale is needed, so the system request is made directly.
            permissionFragment.attachActivity(context);
            permissionFragment.requestPermission(permissions, innerPermissionCallbacks);
        }
    }
}
