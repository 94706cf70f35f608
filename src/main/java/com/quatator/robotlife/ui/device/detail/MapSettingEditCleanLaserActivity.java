/*
 * Lets the user edit one kind of cleaning target on a robot map and send it: a single spot, clean
 * zones, or no-go zones, chosen by the edit type passed in. Callers start it with startActivity,
 * which packs the name, laser map bytes, path bytes, map bean, edit type and offset into extras.
 * onChildCreate builds the views and listeners, then initData reads those extras and loads the map
 * view rmView. The drawing and the geometry checks live in rmView. This screen sets rmView's
 * display flags, limits how many zones can be added, and on save runs the checks for the current
 * edit type before sending and closing.
 */
package com.quatator.robotlife.ui.device.detail;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.quatator.library.base.BaseActivity;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DrawSquareBean;
import com.quatator.robotlife.bean.MapDataBean;
import com.quatator.robotlife.databinding.ActivityMapSetttigEditCleanLaserBinding;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.widget.RobotMapSettingSurfaceView;
import com.quatator.robotlife.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

public class MapSettingEditCleanLaserActivity extends BaseActivity {


    public ActivityMapSetttigEditCleanLaserBinding binding;
    /**
     * 0 is spot cleaning, 1 is zone cleaning and 2 is no-go zones; any other value gets no
     * mode-specific setup, and saving then does nothing.
     */
    public int editType = 0;
    /**
     * Static, so one value is shared by every instance and is set through setCallBack rather than
     * per launch.
     */
    public static CallBack callBack;
    /**
     * Filled from the map bean in initData and handed to rmView; saving reads zones back from
     * rmView, not from this list.
     */
    public final List<DrawSquareBean> forbidSquares = new ArrayList<>();
    public final List<DrawSquareBean> planSquares = new ArrayList<>();
    public String nickName;
    /**
     * Cleared by the first addForbiddenZone call, so the default no-go zone is added at most once
     * per screen instance.
     */
    public boolean defaultForbidPending = true;

    /**
     * Must run after binding is set, and expects the extras written by startActivity, with a
     * non-null map bean and an offset array of at least two values (x, then y).
     */
    private void initData() {

        Intent intent = getIntent();
        nickName = intent.getStringExtra("nickName");
        editType = intent.getIntExtra("mEditType", 0);
        byte[] byteArrayExtra = intent.getByteArrayExtra("mLaserByte");
        byte[] pathByte = intent.getByteArrayExtra("pathByte");
        MapDataBean mapBean = intent.getParcelableExtra("mapBean");
        int[] offset = intent.getIntArrayExtra("offset");

        binding.titleView.setTitle(nickName);
        binding.rmView.setEditType(editType);
        binding.rmView.setCenterOffsetXY(offset[0], offset[1]);
        // Cleared first so the list holds just the bean's no-go zones.
        forbidSquares.clear();
        forbidSquares.addAll(mapBean.getForbidList());

        planSquares.addAll(mapBean.getPlanCleanList());
        float poseX = mapBean.getPoseX();
        float poseY = mapBean.getPoseY();
        Log.d("MainActivityD", "Map_setting:mPoseX=" + poseX + ",mPoseY:" + poseY);
        switch (editType) {
            case 0: { //定点清扫
                binding.idAddZone.setVisibility(View.GONE);
                binding.centerTip.setText(UIUtils.getString(R.string.text_changermode_tips_point));
                binding.rmView.setShowPlanSquare(false);
                binding.rmView.setShowPointSquare(true);
                binding.rmView.setShowForbidSquare(true);

            }
            break;
            case 1: { //划区清扫
                // In zone mode the add button shows only when the device supports several zones;
                // the button's click handler checks the same flag.
                if (SharedPrefs.getInstance().isSupportMorePlanZone()) {
                    binding.idAddZone.setVisibility(View.VISIBLE);
                } else {
                    binding.idAddZone.setVisibility(View.GONE);
                }
                binding.centerTip.setText(UIUtils.getString(R.string.text_changermode_tips));
                binding.idAddZone.setText(UIUtils.getString(R.string.btn_add_area));
                binding.rmView.setShowPlanSquare(true);
                binding.rmView.setShowPointSquare(false);
                binding.rmView.setShowForbidSquare(true);

            }
            break;
            case 2: { //禁区
                binding.centerTip.setText(UIUtils.getString(R.string.text_add_forbidden_area));
                binding.idAddZone.setVisibility(View.VISIBLE);
                binding.idAddZone.setText(UIUtils.getString(R.string.btn_add_area));
                // No-go mode shows all three kinds of square, so existing clean zones and the spot
                // stay visible while no-go zones are drawn.
                binding.rmView.setShowPlanSquare(true);
                binding.rmView.setShowPointSquare(true);
                binding.rmView.setShowForbidSquare(true);

            }
            break;
            default:
                break;
        }
        binding.rmView.setMapDataInfo(mapBean);
        binding.rmView.addPlanData(planSquares);
        binding.rmView.addForbidData(forbidSquares);
        binding.rmView.setPoseXY(poseX, poseY);

        binding.rmView.setPathLaserData(pathByte);

        // With no laser bytes the laser map is not set and applyEditMode is never reached from
        // here.
        if (byteArrayExtra != null) {
            binding.rmView.setLaserMapData(byteArrayExtra, new RobotMapSettingSurfaceView.CallBack() {
                @Override
                public void loadMap(boolean isSuccess) {
                    // applyEditMode runs only when loading fails; a successful load does nothing
                    // further in this callback.
                    if (!isSuccess) {
                        applyEditMode();
                    }
                }
            });
        }


    }

    private void initView() {


        // Each bottom button gets a top drawable that ColorUtils builds from three image variants.
        binding.idAddZone.setCompoundDrawables(null, ColorUtils.setDrawableTop(getDrawable(R.mipmap.icon_add_area_clean), getDrawable(R.mipmap.icon_add_area_clean_okp), getDrawable(R.mipmap.icon_add_area_clean_useer)), null, null);
        binding.btnCancel.setCompoundDrawables(null, ColorUtils.setDrawableTop(getDrawable(R.mipmap.icon_edit_mode_cancel), getDrawable(R.mipmap.icon_edit_mode_cancel_okp), getDrawable(R.mipmap.icon_edit_mode_cancel_useer)), null, null);
        binding.btnSave.setCompoundDrawables(null, ColorUtils.setDrawableTop(getDrawable(R.mipmap.icon_edit_mode_save), getDrawable(R.mipmap.icon_edit_mode_save_okp), getDrawable(R.mipmap.icon_edit_mode_save_useer)), null, null);
        binding.titleView.setClickListener(new TitleView.CallBack() {
            @Override
            public void onTitleClick() {

            }

            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightImgClick() {

            }

            @Override
            public void onRightTextClick() {

            }

            @Override
            public void onSecRightImgClick() {

            }
        });
        binding.idAddZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zone mode adds up to 5 clean zones, and only when the device supports more than
                // one; no-go mode adds up to 8. With 8 no-go zones drawn, a ninth tap shows the
                // limit toast instead of adding one. Spot mode ignores the tap.
                if (editType == 1) {
                    if (SharedPrefs.getInstance().isSupportMorePlanZone()) {
                        if (binding.rmView.getPlanSquareData().size() < 5) {
                            binding.rmView.addPlanZone();
                        } else {
                            ToastUtils.show(UIUtils.getString(R.string.text_plan_zone_clean_limit));
                        }
                    }
                } else if (editType == 2) {
                    if (binding.rmView.getForbidZoneData().size() < 8) {
                        binding.rmView.addForbidZone();
                    } else {
                        ToastUtils.showToast(String.format(UIUtils.getString(R.string.most_add_restricted_area), 8));
                    }
                }
            }
        });
    }


    private void bindListeners() {
        // Re-enables the add button once rmView reports that no no-go zones remain; a non-empty
        // report leaves the button as it is.
        binding.rmView.setRemoveForbidCallback(new RobotMapSettingSurfaceView.removeForbidCallback() {
            @Override
            public void removeForbid(boolean isEmpty) {
                if (isEmpty) {
                    binding.idAddZone.setEnabled(true);
                }
            }
        });
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveEditResult();
            }
        });
    }

    public static void setCallBack(CallBack callBack) {
        MapSettingEditCleanLaserActivity.callBack = callBack;
    }

    /**
     * initView and bindListeners both need binding, and initData runs last, after the rmView
     * remove callback and the button listeners are registered.
     */
    @Override
    public void onChildCreate() {
        super.onChildCreate();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_map_setttig_edit_clean_laser);
        initView();
        bindListeners();
        initData();
    }

    /**
     * The extra keys written here must match the ones initData reads.
     */
    public static void startActivity(Context context, String nickName, byte[] laserByte, byte[] pathByte, MapDataBean mapBean, int editType, int[] offset) {
        Intent intent = new Intent(context, MapSettingEditCleanLaserActivity.class);
        intent.putExtra("nickName", nickName);
        intent.putExtra("mLaserByte", laserByte);
        intent.putExtra("pathByte", pathByte);
        intent.putExtra("mEditType", editType);
        intent.putExtra("mapBean", mapBean);
        intent.putExtra("offset", offset);
        context.startActivity(intent);
    }


    public interface CallBack {
        void setPointClean(boolean isSuccess);

        void setCleanZone(boolean isSuccess);

        void setForbiddenZone(boolean isSuccess);
    }


    /**
     * applyEditMode calls this for edit type 0 when the map load fails.
     */
    public void addPointClean() {
        //设置是否可以缩放
        binding.rmView.setIsCanScale(true);
        //设置是否可以平移
        binding.rmView.setIsCanTranslate(true);
        //设置滑块模式的清扫区域和姿态是否可视
        binding.rmView.setShowPointSquare(true);

    }

    public void addCleanArea() {


        //设置清扫的清扫区域和姿态是否可视
        binding.rmView.setShowPlanSquare(true);

        //设置是否可以缩放
        binding.rmView.setIsCanScale(true);

        //设置是否可以平移
        binding.rmView.setIsCanTranslate(true);
    }

    /**
     * The default no-go zone is added only on the first call, guarded by defaultForbidPending;
     * display, scaling and panning are turned on every time.
     */
    public void addForbiddenZone() {
        binding.rmView.getForbidZoneData();
        if (defaultForbidPending) {
            binding.rmView.addDefaultForbidZone();
            defaultForbidPending = false;
        }

        binding.rmView.setShowForbidSquare(true);//设置禁区是否可视
        //设置是否可以缩放
        binding.rmView.setIsCanScale(true);

        //设置是否可以平移
        binding.rmView.setIsCanTranslate(true);
    }


    /**
     * Only types 0 and 1 have a setup step; type 2 and any other value fall to default and change
     * nothing.
     */
    public final void applyEditMode() {
        switch (editType) {
            case 0: {
                addPointClean();
            }
            break;
            case 1: {
                addCleanArea();
            }
            break;
            default:
                break;

        }
    }

    /**
     * Each save routine either shows a toast and keeps the screen open, or sends the result
     * through rmView and finishes.
     */
    public final void saveEditResult() {
        switch (editType) {
            case 0: {
                savePoseLaser();
            }
            break;
            case 1: {
                savePlanArea();
            }
            break;
            case 2: {
                saveForbidZone();
            }
            break;
            default:
                break;

        }
    }

    /**
     * Checks run in order, and the first failure shows its toast and returns, so nothing is sent:
     * device location (skipped when TuyaDeviceHandleUtils reports the current-point setting),
     * charger, pose, then overlap with a clean zone. Only when all of them pass are rmView's no-go
     * zones sent and the screen closed.
     */
    public final void saveForbidZone() {
        //当前点禁区新建保存不需要这个验证
        if (!TuyaDeviceHandleUtils.getInstance().getForbidCurrentPointSetting() && binding.rmView.isContainCurrentLocation()) {
            ToastUtils.show(UIUtils.getString(R.string.text_forbidden_zone_contain_device));
            return;
        }
        if (binding.rmView.isContainChargeLocation()) {
            ToastUtils.show(UIUtils.getString(R.string.text_add_forbid_charging_nearby_tips));
            return;
        }
        if (binding.rmView.isForbidContainPose()) {
            ToastUtils.show(UIUtils.getString(R.string.text_restricted_cannot_contain_pose));
            return;
        }
        if (binding.rmView.isForbidZoneContainAreaCleaning()) {
            ToastUtils.show(UIUtils.getString(R.string.text_restricted_cannot_contain_clean_zone));
            return;
        }
        List<DrawSquareBean> forbidZoneData = binding.rmView.getForbidZoneData();
        binding.rmView.sendForbiddenCleanByMorePoints(forbidZoneData);
        finish();
    }

    /**
     * Sends only when isPlanInForbidZone is false and isPlanAreaContainBlank is true; in every
     * other case a toast is shown and the screen stays open.
     */
    public final void savePlanArea() {
        if (!binding.rmView.isPlanInForbidZone()) {
            if (binding.rmView.isPlanAreaContainBlank()) {
                List<DrawSquareBean> planZoneData = binding.rmView.getPlanZoneData();
                binding.rmView.sendAreaCleanByMorePoints(planZoneData);
                finish();
            } else {
                ToastUtils.show(UIUtils.getString(R.string.text_area_cannot_set_in_blank_zone));
            }
        } else {
            ToastUtils.show(UIUtils.getString(R.string.text_pose_cannot_set_in_forbid_zone));
        }
    }

    /**
     * The pose is read before the checks, which run in order: not in a no-go zone, isNotPoseBlank
     * true, not on the charger. Only when all three pass is the point sent and the screen closed.
     */
    public final void savePoseLaser() {
        int[] poseXY = binding.rmView.getRealPoseXY();
        if (binding.rmView.isPoseInForbidZone()) {
            ToastUtils.show(UIUtils.getString(R.string.text_pose_cannot_set_in_forbid_zone));
        } else if (!binding.rmView.isNotPoseBlank()) {
            ToastUtils.show(UIUtils.getString(R.string.text_pose_cannot_blank_area));
        } else if (binding.rmView.isPoseContainCharge()) {
            ToastUtils.show(UIUtils.getString(R.string.text_pose_cannot_set_in_charge));
        } else {
            binding.rmView.sendLaserByPoint(poseXY[0], poseXY[1]);
            finish();
        }
    }


}
