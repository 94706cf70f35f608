/*
 * Shows one shared bottom-sheet dialog that lists the permission groups an Activity still lacks
 * and requests them through ThingPermission. A Builder collects permissions, custom items, group
 * overrides, a scene limit and listeners, and create() passes them to init() on the single
 * instance, which merges them into the held state and builds or refreshes the dialog on the UI
 * thread. showPermissionUI() then checks the 48-hour scene limit and current grants before showing
 * the dialog. Taps on items or the allow button start requests, whose results reach the listener
 * and trigger refreshData(). onDestroy() records the scene time, closes the dialogs and clears all
 * per-prompt state.
 */
package com.tuya.smart.typermission.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.sec.storage.TYSecurityPreferenceGlobalUtil;
import com.tuya.smart.typermission.ui.adapter.PermissionAdapter;
import com.tuya.smart.typermission.ui.adapter.SpacesItemDecoration;
import com.tuya.smart.typermission.ui.bean.PermissionBean;
import com.tuya.smart.typermission.ui.callback.LimitTimeCallBack;
import com.tuya.smart.typermission.ui.callback.PermissionUIDismissListener;
import com.tuya.smart.typermission.ui.callback.PermissionUIListener;
import com.tuya.smart.typermission.ui.dialog.PermissionUIDialog;
import com.tuya.smart.typermission.ui.dialog.PermissionUIRecyclerView;
import com.tuya.smart.typermission.ui.utils.TYPermissionGroup;
import com.tuya.smart.typermission.ui.utils.TYPermissionType;
import com.tuya.smart.uicommonanimation.transition.TYTransition;
import com.tuya.smart.uicommonanimation.transition.enums.PopupAnimType;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ApplicationUtil;
import com.tuya.smart.utils.StringUtils;
import com.tuya.smart.utils.TyCommonUtil;
import com.tuya.smart.widget.TYTextView;
import com.tuya.smart.widget.common.button.TYCommonButton;
import com.calverex.utilscore.callback.InnerRationaleCallbacks;
import com.calverex.utilscore.callback.PermissionDialog;
import com.calverex.utilscore.callback.PermissionListener;
import com.calverex.utilscore.callback.PermissionOriginResultListener;
import com.calverex.utilscore.thingpermission.ThingPermission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于弹窗的工具类
 */

public class TYPermissionUI {

    /**
     * Hosting Activity; init() takes the builder's context only while this is null, that is on
     * first use or after onDestroy().
     */
    private Activity mContext;
    private PermissionUIListener mListener;
    private PermissionUIDismissListener dismissListener;
    private PermissionUIRecyclerView mRcList;
    private TYTextView mTVClose, mTvTitle;
    private TYCommonButton mBtnAllowAccess;

    /**
     * Permissions to request, merged across init() calls; parseData() also appends custom items'
     * permissions, so the allow button and hasPermission() cover those too.
     */
    private List<String> mPermissons = new ArrayList<>();
    private PermissionAdapter mAdapter;
    /**
     * Rows handed to the adapter; parseData() fills it only with items not fully granted at parse
     * time.
     */
    private List<PermissionBean> mPerList = new ArrayList<>();
    private PermissionUIDialog mDialog;
    /**
     * Caller-supplied rows, deduplicated with contains() and kept until onDestroy().
     */
    private List<PermissionBean> mCustomPerList = new ArrayList<>();
    //48小时内只允许出现一次
    private boolean hasLimit = false;
    private String mScene;
    private LimitTimeCallBack mCallBack;

    /**
     * Go-to-settings dialog built in getNeverAskRationaleDialog; held so onDestroy() can dismiss
     * it.
     */
    private Dialog denyDialog;

    /**
     * Built once per process from the first context's strings and never rebuilt, so each init()
     * and parseData() writes permissions, group, description and flags into these same beans, and
     * a description set by one builder stays for later prompts until replaced.
     */
    private static Map<String, PermissionBean> defaultPermissions;

    //向当前存在的item中添加新的权限
    private static Map<String, List<String>> addToExistPermissions;
    /**
     * Group name to replacement description; like addToExistPermissions it is the builder's own
     * map, held by reference and cleared in onDestroy().
     */
    private static Map<String, String> addToExistItemDescs;

    //48小时只弹一次
    private static long FORTY_EIGHT_HOUR_TIME = 48 * 60 * 60 * 1000L;

    public static final String TAG = "typermission-ui";

    /**
     * 满足条件则返回true
     */

    private boolean checkFortyEightHourLimit() {
        // True only when the limit is on, a scene is set, a time is recorded and less than
        // 172,800,000 ms has passed; e.g. recorded at T, checked at T+47h gives 169,200,000 <
        // 172,800,000, so true; at T+49h false.
        if (!hasLimit) {
            return false;
        }
        if (TextUtils.isEmpty(mScene)) {
            return false;
        }
        long preTime = System.currentTimeMillis();
        long recordTime = TYSecurityPreferenceGlobalUtil.getLong(mScene);
        // A stored value of 0 is treated as no earlier prompt for this scene.
        if (recordTime == 0) {
            return false;
        }
        boolean ifBefore48h = (preTime - recordTime) < FORTY_EIGHT_HOUR_TIME;
        if (ifBefore48h) {
            return true;
        }
        return false;
    }

    /**
     * Returns the coarse-only text only for an ungranted location item with exactly two
     * permissions while coarse location is held, otherwise null, so callers can assign the result
     * directly.
     */
    private String handleSpecialLocationIntro(boolean hasPermissionGroup, PermissionBean perBean) {
        if (!hasPermissionGroup && TextUtils.equals(perBean.getGroup(), TYPermissionGroup.GroupType.TY_LOCATION.getName())) {
            List<String> perList = perBean.getPermissions();
            if (perList.size() == 2) {
                if (ThingPermission.hasPermissions(mContext, TYPermissionType.PERMISSION_ACCESS_COARSE_LOCATION)) {
                    return mContext.getString(R.string.ty_permission_manager_only_coarse_allow_desc);
                }
            }
        }
        return null;
    }

    private void initDefaultData() {
        // Keyed by group name, matching the keys parseData() gets from
        // TYPermissionGroup.parsePermissions(); needs a context for the string lookups.
        if (defaultPermissions == null && mContext != null) {
            defaultPermissions = new HashMap<>();
            String title = mContext.getString(R.string.ty_permission_manager_location_title);
            String desc = mContext.getString(R.string.ty_permission_manager_location_desc);
            defaultPermissions.put(TYPermissionGroup.GroupType.TY_LOCATION.getName(), new PermissionBean(R.drawable.icon_location, title, desc));
            title = mContext.getString(R.string.ty_permission_manager_microphone_title);
            desc = mContext.getString(R.string.ty_permission_manager_microphone_desc);
            defaultPermissions.put(TYPermissionGroup.GroupType.TY_RECORD_AUDIO.getName(), new PermissionBean(R.drawable.icon_microphone, title, desc));
            title = mContext.getString(R.string.ty_permission_manager_external_title);
            desc = mContext.getString(R.string.ty_permission_manager_external_desc);
            defaultPermissions.put(TYPermissionGroup.GroupType.TY_EXTERNAL_STORAGE.getName(), new PermissionBean(R.drawable.icon_extral, title, desc));
            title = mContext.getString(R.string.ty_permission_manager_camera_title);
            desc = mContext.getString(R.string.ty_permission_manager_camera_desc);
            defaultPermissions.put(TYPermissionGroup.GroupType.TY_CAMERA.getName(), new PermissionBean(R.drawable.icon_camera, title, desc));
            title = mContext.getString(R.string.ty_permission_manager_bluetooth_title);
            desc = mContext.getString(R.string.ty_permission_manager_bluetooth_desc);
            defaultPermissions.put(TYPermissionGroup.GroupType.TY_BLUE_TOOTH.getName(), new PermissionBean(R.drawable.icon_bluetooth, title, desc));
        }
    }

    private void initDialog() {
        // Views and dialog are built only once per instance life; later init() calls skip to
        // parseData() and reuse the dialog already on screen.
        if (mDialog == null && mContext != null) {
            mDialog = new PermissionUIDialog(mContext);
            View rootView = LayoutInflater.from(mContext).inflate(R.layout.permission_dialog_view, null);
            mTvTitle = rootView.findViewById(R.id.tv_title);
            mRcList = rootView.findViewById(R.id.rc_per_list);
            mTVClose = rootView.findViewById(R.id.tv_close);
            mBtnAllowAccess = rootView.findViewById(R.id.btn_allow_access);
            mAdapter = new PermissionAdapter();
            mRcList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            mRcList.addItemDecoration(new SpacesItemDecoration(0, TyCommonUtil.dip2px(mContext, 16)));
            mRcList.setAdapter(mAdapter);
            // Must run after the views, adapter and mDialog exist, because it registers listeners
            // on all of them.
            initListener();
            // Title includes the application name looked up from the host's package.
            mTvTitle.setText(StringUtils.format(mContext, R.string.ty_permission_manager_def_title, ApplicationUtil.getApplicationName(mContext, mContext.getPackageName())));
            mDialog.setContentView(rootView);
            // Outside touches do nothing, so the dialog ends only through close, back, an empty
            // list or a full grant.
            mDialog.setCanceledOnTouchOutside(false);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
                window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            }
            //底部弹出显示动画
            TYTransition.Companion.getInstance().showDialogAnimation(mDialog, PopupAnimType.B2T);
        }
        // Runs on every init(), so a second builder's permissions refresh the list even when the
        // dialog already exists.
        parseData();
    }

    private void initListener() {
        // Close and back both notify dismissListener before onDestroy(); other teardown paths call
        // onDestroy() without that notice.
        mTVClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
                onDestroy();
            }
        });

        mBtnAllowAccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Converted at click time, so permissions parseData() added from custom items are
                // requested too.
                requestPermission(mPermissons.toArray(new String[0]));
            }
        });

        mAdapter.setOnPerClickListener(new PermissionAdapter.OnPerItemClickListener() {
            @Override
            public void onItemClick(PermissionBean perBean, int pos) {
                // An item click asks only for that row's permissions, not the whole set.
                requestPermission(perBean.getPermissions().toArray(new String[0]));
            }
        });

        if (mDialog != null) {
            mDialog.setOnWindowFocusChangedListener(new PermissionUIDialog.onWindowFocusChangedListener() {
                // Re-reads grants whenever the dialog reports onRefresh, so changes made in the
                // system prompt or settings update the list.
                @Override
                public void onRefresh() {
                    refreshData();
                }
            });

            mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Repeat count 0 makes a held key fire once; returning false leaves the key
                    // unconsumed, so the dialog still handles back itself.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        if (dismissListener != null) {
                            dismissListener.onDismiss();
                        }
                        onDestroy();
                    }
                    return false;
                }
            });
        }
    }

    private void parseData() {
        // Rebuilt from scratch, so rows granted since the last parse drop out.
        mPerList.clear();
        if (mPermissons != null) {
            //解析需要申请的权限
            Map<String, List<String>> perMap = TYPermissionGroup.parsePermissions(mPermissons);
            for (Map.Entry<String, List<String>> entry : perMap.entrySet()) {
                String group = entry.getKey();
                List<String> value = entry.getValue();
                if (defaultPermissions.containsKey(group)) {
                    PermissionBean perBean = defaultPermissions.get(group);
                    // Replaces the shared bean's permission list with the permissions requested
                    // for this group.
                    perBean.setPermissions(value);
                    perBean.setGroup(group);
                    //解析当前权限组中的权限是否都已经赋权了
                    boolean hasPermissionGroup = ThingPermission.hasPermissions(mContext, value.toArray(new String[0]));
                    perBean.setHasPermission(hasPermissionGroup);
                    //申请定位权限特殊处理
                    if (!hasPermissionGroup && TextUtils.equals(TYPermissionGroup.GroupType.TY_LOCATION.getName(), group)) {
                        //当前定位已获取到了COARSE
                        if (value.size() == 2 && ThingPermission.hasPermissions(mContext, TYPermissionType.PERMISSION_ACCESS_COARSE_LOCATION)) {
                            perBean.setSpecialIntro(mContext.getString(R.string.ty_permission_manager_only_coarse_allow_desc));
                        } else {
                            perBean.setSpecialIntro(null);
                        }
                    }
                    //特殊的情况需要做处理
                    String specialIntro = handleSpecialLocationIntro(hasPermissionGroup, perBean);
                    perBean.setSpecialIntro(specialIntro);
                    if (!hasPermissionGroup) {
                        mPerList.add(perBean);
                    }
                }
            }
        }

        //解析Custom的权限
        if (mCustomPerList != null && mCustomPerList.size() != 0) {
            List<PermissionBean> tempList = new ArrayList<>();
            for (PermissionBean item : mCustomPerList) {
                boolean hasPermissionGroup = ThingPermission.hasPermissions(mContext, item.getPermissions().toArray(new String[0]));
                item.setHasPermission(hasPermissionGroup);
                if (!hasPermissionGroup) {
                    tempList.add(item);
                }
            }
            mPerList.addAll(tempList);
            //自定义的权限也要在mPermissions中的 避免遗漏 添加权限进行申请 全部申请
            for (PermissionBean item : mCustomPerList) {
                for (String per : item.getPermissions()) {
                    if (!mPermissons.contains(per)) {
                        mPermissons.add(per);
                    }
                }
            }

        }
        // mAdapter is null before initDialog() and after onDestroy(); an empty list means nothing
        // is left to ask, so the prompt is torn down instead.
        if (mAdapter != null) {
            if (mPerList != null && mPerList.isEmpty()) {
                dismissPermissionUI();
                return;
            }
            mAdapter.setPermissionList(mPerList);

        }
    }

    private void refreshData() {
        if (mContext == null) {
            return;
        }
        // Also reached from permission callbacks, so the work is moved to the UI thread before
        // touching views and the adapter.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When every requested permission is held the prompt closes through onDestroy()
                // without notifying dismissListener.
                if (hasPermission()) {
                    L.d(TAG, "PermissionUI: refreshData all hasPermission");
                    onDestroy();
                    return;
                }
                if (mPerList == null || mPerList.size() == 0) {
                    return;
                }
                // Rows stay in the list even once granted; only their flag and intro change, and
                // the remove/add at the same index keeps order and size.
                for (int i = 0; i < mPerList.size(); i++) {
                    PermissionBean perBean = mPerList.get(i);
                    boolean hasPermissionGroup = ThingPermission.hasPermissions(mContext, perBean.getPermissions().toArray(new String[0]));
                    perBean.setHasPermission(hasPermissionGroup);
                    String specialIntro = handleSpecialLocationIntro(hasPermissionGroup, perBean);
                    perBean.setSpecialIntro(specialIntro);
                    //更新权限
                    mPerList.remove(i);
                    mPerList.add(i, perBean);
                }
                if (mAdapter != null) {
                    if (mPerList != null && mPerList.isEmpty()) {
                        dismissPermissionUI();
                        return;
                    }
                    // A full rebind picks up the changed flags and intros.
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void requestPermission(String... permissions) {
        if (mContext == null) {
            L.d(TAG, "PermissionUI: requestPermission mContext is null");
            return;
        }
        // Rationale and in-app request dialogs are turned off, so only the never-ask case produces
        // a dialog from this class.
        ThingPermission.init(mContext)
                .addPermissions(permissions)
                .useThingRationale(false)//暂不支持非暴力拒绝
                .useThingDialogRequest(false)//暂不支持拦截系统弹窗申请权限
                .setPermissionOriginResultListener(new PermissionOriginResultListener() {
                    @Override
                    public void onPermissionsResult(String[] permissions, int[] grantResults) {
                        // Raw arrays are forwarded unchanged alongside the grouped
                        // onGranted/onDenied callbacks.
                        if (mListener != null) {
                            mListener.onPermissionOriginResult(permissions, grantResults);
                        }
                    }
                })
                .setPermissionDialog(new PermissionDialog() {
                    @Override
                    public Dialog getRationaleDialog(InnerRationaleCallbacks innerRationaleCallbacks) {
                        //暂不支持非暴力拒绝
                        return null;
                    }

                    @Override
                    public Dialog getNeverAskRationaleDialog(final InnerRationaleCallbacks innerRationaleCallbacks, String perName) {
                        if (mContext == null) {
                            return null;
                        }
                        // Display name comes from the group first; if that is empty, the title of
                        // the first custom row containing the permission is used.
                        String permanentDenyPer = TYPermissionGroup.getPermanentDenyPerm(mContext, perName);
                        if (TextUtils.isEmpty(permanentDenyPer)) {
                            if (mCustomPerList != null) {
                                for (PermissionBean bean : mCustomPerList) {
                                    if (bean != null && bean.getPermissions().contains(perName)) {
                                        permanentDenyPer = bean.getTitle();
                                        break;
                                    }
                                }
                            }
                        }
                        // Stored in denyDialog so onDestroy() can close it if the prompt ends
                        // while it is open.
                        denyDialog = FamilyDialogUtils.showConfirmAndCancelDialog(mContext, "", StringUtils.format(mContext, R.string.ty_permission_manager_deny_guide_desc, permanentDenyPer),
                                mContext.getString(R.string.ty_permission_manager_go_settings), mContext.getString(R.string.cancel), new FamilyDialogUtils.ConfirmAndCancelListener() {
                                    @Override
                                    public void onConfirmClick() {
                                        // The library callback runs before the caller is told, for
                                        // both the confirm and cancel buttons.
                                        innerRationaleCallbacks.onRationaleAccepted();
                                        if (dismissListener != null) {
                                            dismissListener.onDenyConfirmClick();
                                        }
                                    }

                                    @Override
                                    public void onCancelClick() {
                                        innerRationaleCallbacks.onRationaleDenied();
                                        if (dismissListener != null) {
                                            dismissListener.onDenyCancelClick();
                                        }
                                    }
                                });
                        return denyDialog;
                    }
                })
                .setListener(new PermissionListener() {
                    @Override
                    public void onDenied(List<String> deniedPermissionList) {
                        if (mListener != null) {
                            mListener.onDenied(deniedPermissionList);
                        }
                        //更新权限
                        refreshData();
                    }

                    @Override
                    public void onGranted(List<String> permissionList, boolean allGranted) {
                        if (mListener != null) {
                            mListener.onGranted(permissionList, allGranted);
                        }
                        //更新权限
                        refreshData();
                    }

                    @Override
                    public void shouldShowRationale() {
                        //暂不支持非暴力拒绝
                    }

                    @Override
                    public void shouldShowNeverAskRationale() {
                    }

                }).startRequest();
    }

    /**
     * Holds the single shared TYPermissionUI, created when this holder class is first loaded;
     * every create() returns it, so all builders feed the same state.
     */
    public static class TYPermissionUIInstance {
        private static final TYPermissionUI instance = new TYPermissionUI();

        private TYPermissionUIInstance() {
        }
    }

    /**
     * Collects settings only; nothing reaches the shared instance until create().
     */
    public static class Builder {

        private Activity context;
        private List<String> permissions;
        private PermissionUIListener listener;
        private PermissionUIDismissListener dismissListener;
        private List<PermissionBean> perBeanList;

        /**
         * Group name to a replacement permission list, applied to the shared default beans in
         * init().
         */
        private Map<String, List<String>> perMap;
        private Map<String, String> perItemDescMap;
        private boolean enableLimit;
        private String scene;
        private LimitTimeCallBack callBack;

        public Builder(Activity mContext) {
            context = mContext;
        }

        /**
         * 添加权限
         */
        public Builder addPermissions(String... permissions) {
            // Goes through the list overload, so repeated calls accumulate rather than replace.
            return this.addPermissions(Arrays.asList(permissions));
        }

        /**
         * 场景，方便归类 统计限制使用
         *
         * @param enableLimit true-开启48小时内只显示一次 false-不开启（每次回调都进行判断）
         */
        public Builder addLimitForScene(String scene, boolean enableLimit) {
            // The scene string is the preference key under which onDestroy() stores the last
            // prompt time.
            this.scene = scene;
            this.enableLimit = enableLimit;
            return this;
        }

        public Builder addPermissionItemDescToExistGroup(TYPermissionGroup.GroupType groupType, String desc) {
            if (perItemDescMap == null) {
                perItemDescMap = new HashMap<>();
            }
            // A later call for the same group replaces the earlier description.
            perItemDescMap.put(groupType.getName(), desc);
            return this;
        }

        /**
         * 向当前权限组添加条目
         */
        public Builder addPermissionToExistGroup(TYPermissionGroup.GroupType groupType, String... permissions) {
            if (perMap == null) {
                perMap = new HashMap<>();
            }
            List<String> pers = new ArrayList<>();
            for (String per : permissions) {
                pers.add(per);
            }
            // Replaces any earlier list for this group instead of merging.
            perMap.put(groupType.getName(), pers);
            return this;
        }

        /**
         * 自定义添加权限提示条目
         * 请注意：其中的permission会用于申请权限和显示
         *
         * @param perList 具体看 {@link PermissionBean}
         */
        public Builder addPermissionUI(List<PermissionBean> perList) {
            // Replaces this builder's earlier custom rows; init() still keeps rows from earlier
            // builders until onDestroy().
            if (perBeanList == null) {
                perBeanList = new ArrayList<>();
            } else {
                perBeanList.clear();
            }
            perBeanList.addAll(perList);
            return this;
        }

        public TYPermissionUI create() {
            TYPermissionUI perUI = TYPermissionUIInstance.instance;
            // init() and showPermissionUI() both go through runOnUiThread, so calling create()
            // then showPermissionUI() from one thread builds the dialog before showing it.
            perUI.init(this);
            return perUI;
        }

        /**
         * 添加权限
         */
        public Builder addPermissions(List<String> permissions) {
            // Kept as a list, so duplicates passed here reach init() and are only filtered there
            // when permissions are already held.
            if (this.permissions == null) {
                this.permissions = new ArrayList<>();
            }
            this.permissions.addAll(permissions);
            return this;
        }

        public Builder setDismissListener(PermissionUIDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        /**
         * 权限申请结果回调
         */
        public Builder setListener(PermissionUIListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setLimitTimeCallBack(LimitTimeCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

    }

    public void init(Builder builder) {
        //刷新context 当前已经弹出的Dialog
        //非同一个context 例如切换界面
        //界面前台不需要重置
        if (mContext != null && !mContext.getClass().equals(builder.context.getClass())) {
            L.d(TAG, "PermissionUI: init context change invoke onDestroy");
            // While the current dialog's Activity is in front, this builder is ignored entirely
            // and the held state is left unchanged.
            if (mDialog != null && mDialog.isActivityFront()) {
                L.d(TAG, "PermissionUI: init context change but isActivity front");
                return;
            }
            onDestroy();
        }
        // A finishing or destroyed host is dropped so the builder's context is taken below.
        if (mContext != null && !checkActivityActivated(mContext)) {
            onDestroy();
        }
        // The context is taken from the builder only when none is held, which after the branches
        // above means first use or after onDestroy.
        if (mContext == null) {
            mContext = builder.context;
        }
        // These fields are overwritten on every init(), including with nulls the builder never
        // set.
        hasLimit = builder.enableLimit;
        mScene = builder.scene;
        mListener = builder.listener;
        dismissListener = builder.dismissListener;
        mCallBack = builder.callBack;

        // Custom items not already held are appended on every init and cleared only in onDestroy.
        if (builder.perBeanList != null) {
            for (PermissionBean bean : builder.perBeanList) {
                if (!mCustomPerList.contains(bean)) {
                    mCustomPerList.add(bean);
                }
            }
        }

        // Example: held [camera] and builder [camera, mic] gives [camera, mic]; an empty held list
        // takes the builder list as is, duplicates included.
        if (mPermissons.size() == 0) {
            if (builder.permissions != null) {
                mPermissons.addAll(builder.permissions);
            }
        } else if (builder.permissions != null) {
            for (String permission: builder.permissions) {
                if (!mPermissons.contains(permission)) {
                    mPermissons.add(permission);
                }
            }
        }

        // Replaced by the builder's maps even when those are null, so overrides from a previous
        // builder are dropped here.
        addToExistPermissions = builder.perMap;
        addToExistItemDescs = builder.perItemDescMap;

        // Must run before the overrides below, which look up beans in defaultPermissions.
        initDefaultData();
        if (addToExistPermissions != null) {
            for (Map.Entry<String, List<String>> entry : addToExistPermissions.entrySet()) {
                String group = entry.getKey();
                List<String> value = entry.getValue();
                if (defaultPermissions.containsKey(group)) {
                    PermissionBean perBean = defaultPermissions.get(group);
                    // Writes into the shared static bean, so the new list lasts beyond this
                    // prompt.
                    perBean.setPermissions(value);
                }
            }
        }

        if (addToExistItemDescs != null) {
            for (Map.Entry<String, String> entry : addToExistItemDescs.entrySet()) {
                String group = entry.getKey();
                String value = entry.getValue();
                if (defaultPermissions.containsKey(group)) {
                    PermissionBean perBean = defaultPermissions.get(group);
                    // Stays on the shared bean for later prompts until another override for the
                    // group.
                    perBean.setDesc(value);
                }
            }
        }

        // Dialog creation touches views, so it must run on the UI thread.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initDialog();
            }
        });
    }

    /**
     * 销毁方法
     */
    public void onDestroy() {
        // The limit window is stamped here, so it starts when the prompt ends by any path,
        // including init() replacing a context.
        if (hasLimit && !TextUtils.isEmpty(mScene)) {
            TYSecurityPreferenceGlobalUtil.set(mScene, System.currentTimeMillis());
        }
        // Closed on the calling thread before the main dialog's teardown is queued.
        if (denyDialog != null) {
            if (denyDialog.isShowing()) {
                denyDialog.dismiss();
            }
            denyDialog = null;
        }
        if (mContext != null && !mContext.isDestroyed()) {
            // Captured because mContext is nulled below before the queued work may run; the other
            // state is cleared at once while the dialog is dismissed only when the runnable runs.
            final Activity context = mContext;
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Any exception from removeObserver() or dismiss() still drops the dialog
                    // reference, so the next initDialog() builds a fresh one.
                    try {
                        if (mDialog != null) {
                            //Activity或者Fragment被销毁
                            if (context.isDestroyed()) {
                                mDialog = null;
                            } else {
                                L.d(TAG, "PermissionUI: onDestroy removeObserver");
                                mDialog.removeObserver();
                                if (mDialog.isShowing()) {
                                    mDialog.dismiss();
                                }
                                mDialog = null;
                            }
                        }
                    } catch (Exception e) {
                        L.d(TAG, "PermissionUI: onDestroy exception mDialog");
                        mDialog = null;
                    }
                }
            });

        } else {
            // With no live Activity the reference is just dropped without dismissing.
            mDialog = null;
        }
        if (mPermissons != null) {
            mPermissons.clear();
        }
        if (mPerList != null) {
            mPerList.clear();
        }
        if (mCustomPerList != null) {
            mCustomPerList.clear();
        }
        // These are the builders' own maps, so clearing them empties the builders' maps as well.
        if (addToExistPermissions != null) {
            addToExistPermissions.clear();
        }
        if (addToExistItemDescs != null) {
            addToExistItemDescs.clear();
        }
        // From here showPermissionUI() returns early until init() runs again; defaultPermissions
        // is not reset.
        dismissListener = null;
        mListener = null;
        mContext = null;
        mCallBack = null;
        hasLimit = false;
        mScene = null;
        mTvTitle = null;
        mRcList = null;
        mTVClose = null;
        mBtnAllowAccess = null;
        mAdapter = null;
    }

    @SuppressLint("ResourceAsColor")
    public void showPermissionUI() {
        // Nothing to show before init() or after onDestroy().
        if (mContext == null) {
            L.d(TAG, "PermissionUI:mContext is null");
            return;
        }
        boolean ifHitLimit = checkFortyEightHourLimit();
        // The callback gets the limit result before the grant check, so it hears it even when
        // everything is already granted.
        if (mCallBack != null) {
            mCallBack.ifHitTimeLimit(ifHitLimit);
        }
        //没权限并且没有达到触发条件 才会显示弹窗
        if (hasPermission() || ifHitLimit) {
            L.d(TAG, "PermissionUI: refreshData all hasPermission: " + hasPermission() + "ifHitLimit: " + ifHitLimit);
            return;
        }
        if (checkActivityActivated(mContext)) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Activity state is checked again at run time because it can finish between
                    // posting and running.
                    if (mDialog != null && !mDialog.isShowing()) {
                        if (checkActivityActivated(mContext)) {
                            mDialog.show();
                        }
                    }
                }
            });
        }
    }

    /**
     * 检查activity是否存在
     *
     * @return true activity存在， false activity不存在
     */
    private boolean checkActivityActivated(Activity context) {
        // False for null, finishing or destroyed Activities.
        return !(null == context || context.isFinishing() || context.isDestroyed());
    }

    /**
     * 判断所需权限是否已经赋予
     *
     * @return 是否已赋予权限
     */
    private boolean hasPermission() {
        // Covers every permission in mPermissons, including those parseData() merged in from
        // custom rows.
        return ThingPermission.hasPermissions(mContext, mPermissons.toArray(new String[0]));
    }

    public void dismissPermissionUI() {
        L.d(TAG, "PermissionUI: dismissPermissionUI");
        // Unlike close and back, this does not notify dismissListener.
        onDestroy();
    }
}
