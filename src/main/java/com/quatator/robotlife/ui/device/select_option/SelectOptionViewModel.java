/*
 * Builds the option list and screen title for SelectOptionActivity, chosen by the option type
 * passed to initData. Most loaders read a DeviceFunConfigBean from SharePrefsUtils and turn each
 * of its enum entries into a SelectOptionBean tagged with the config's dp id as a string. Repeat
 * and way options are built from fixed strings. Each loader posts its list once through setValue,
 * so initData must run on the main thread. A missing stored config returns before posting, which
 * leaves list without a value.
 */
package com.quatator.robotlife.ui.device.select_option;

import androidx.lifecycle.MutableLiveData;

import com.quatator.library.base.BaseViewModel;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DeviceDpValueEnumBean;
import com.quatator.robotlife.bean.DeviceFunConfigBean;
import com.quatator.robotlife.bean.SelectOptionBean;
import com.quatator.robotlife.uitils.SharePrefsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :
 * eg:
 * 吸力等级
 * 清扫方式
 * 清洁模式等
 */
public class SelectOptionViewModel extends BaseViewModel {
    /**
     * Observed by the activity's showList; receives one list per successful loader call.
     */
    public MutableLiveData<List<SelectOptionBean>> list = new MutableLiveData<>();
    public MutableLiveData<String> title = new MutableLiveData<>();
    public int robotType;
    public void initData(int type,int robotType) {
        this.robotType = robotType;
        // Unknown types, including the -1 default for a missing extra, set neither the title nor
        // the list.
        switch (type) {
            case SelectOptionActivity.TYPE_LEVEL:
                title.setValue(UIUtils.getString(R.string.text_clear_level));
                loadWindPowerOptions();
                break;
            case SelectOptionActivity.TYPE_LOOP:
                title.setValue(UIUtils.getString(R.string.text_title_clear_loop));
                loadLoopOptions();
                break;
            case SelectOptionActivity.TYPE_MODE:
                title.setValue(UIUtils.getString(R.string.text_cleaning_mode));
                loadWorkModeOptions();
                break;
            case SelectOptionActivity.TYPE_WATER_LEVEL:
                title.setValue(UIUtils.getString(R.string.text_clear_level));
                loadWaterLevelOptions();
                break;
            case SelectOptionActivity.TYPE_WAY:
                title.setValue(UIUtils.getString(R.string.text_clear_way));
                loadWayOptions();
                break;
            case SelectOptionActivity.TYPE_SENSITIVITY:
                title.setValue(UIUtils.getString(R.string.text_device_sensitivity));
                loadSensitivityOptions();
                break;
            case SelectOptionActivity.TYPE_WATER_CHOICE:
                title.setValue(UIUtils.getString(R.string.text_robot_water_choice));
                loadWaterChoiceOptions();
                break;
            case SelectOptionActivity.TYPE_BACK_WASHING:
                title.setValue(UIUtils.getString(R.string.text_robot_back_washing));
                loadBackWashingOptions();
                break;
            default:
                break;
        }
    }


    /**
     * Suction options: one entry per enum value, in stored order, with its description and enum
     * code.
     */
    public final void loadWindPowerOptions() {
        List<SelectOptionBean> selectList = new ArrayList<>();
        DeviceFunConfigBean level = SharePrefsUtils.getInstance().getWindPowerGearData();
        // With no stored config nothing is posted, so the activity keeps showing its loading
        // state.
        if(level==null){
            return;
        }
        String id = String.valueOf(level.getFunc_dp_id());
        List<DeviceDpValueEnumBean> funcDpValueEnumList = level.getFunc_dp_value_enum_list();
        // Assumes the config carries an enum list; each entry becomes one option sharing the same
        // id.
        for (int i = 0; i < funcDpValueEnumList.size(); i++) {
            DeviceDpValueEnumBean config = funcDpValueEnumList.get(i);
            selectList.add(new SelectOptionBean(id, config.getFunc_id_enum_desc(), config.getFunc_id_enum()));
        }
        list.setValue(selectList);
    }

    /**
     * Back-wash interval options, built the same way as the suction ones but from their own stored
     * config.
     */
    public final void loadBackWashingOptions() {
        List<SelectOptionBean> selectList = new ArrayList<>();
        DeviceFunConfigBean level = SharePrefsUtils.getInstance().getBackWashingIntervalTimeData();
        if(level==null){
            return;
        }
        String id = String.valueOf(level.getFunc_dp_id());
        List<DeviceDpValueEnumBean> funcDpValueEnumList = level.getFunc_dp_value_enum_list();
        for (int i = 0; i < funcDpValueEnumList.size(); i++) {
            DeviceDpValueEnumBean config = funcDpValueEnumList.get(i);
            selectList.add(new SelectOptionBean(id, config.getFunc_id_enum_desc(), config.getFunc_id_enum()));
        }
        list.setValue(selectList);
    }


    /**
     * Water level options are built in stored order from the water-choice config.
     */
    public final void loadWaterLevelOptions() {
        List<SelectOptionBean> selectList = new ArrayList<>();
        DeviceFunConfigBean level = SharePrefsUtils.getInstance().getWaterChoiceData();
        if(level==null){
            return;
        }
        String id = String.valueOf(level.getFunc_dp_id());
        List<DeviceDpValueEnumBean> funcDpValueEnumList = level.getFunc_dp_value_enum_list();
        for (int i = 0; i < funcDpValueEnumList.size(); i++) {
            DeviceDpValueEnumBean config = funcDpValueEnumList.get(i);
            selectList.add(new SelectOptionBean(id, config.getFunc_id_enum_desc(), config.getFunc_id_enum()));
        }
        list.setValue(selectList);
    }

    /**
     * A single fixed way option, with the id and the last field left empty.
     */
    public final void loadWayOptions() {
        List<SelectOptionBean> selectList = new ArrayList<>();
        selectList.add(new SelectOptionBean("", UIUtils.getString(R.string.text_device_clear_way_sweep_the_floor), ""));
        list.setValue(selectList);
    }

    /**
     * Seven fixed days, Sunday first. Each carries a one-hot seven-character string with its 1 at
     * the day's index, the same order the activity uses when it reads and builds the repeat
     * string.
     */
    public final void loadLoopOptions() {
        List<SelectOptionBean> selectList = new ArrayList<>();
        selectList.add(new SelectOptionBean("", UIUtils.getString(R.string.text_device_clear_loop_Sunday), "1000000"));
        selectList.add(new SelectOptionBean("", UIUtils.getString(R.string.text_device_clear_loop_Monday), "0100000"));
        selectList.add(new SelectOptionBean("", UIUtils.getString(R.string.text_device_clear_loop_Tuesday), "0010000"));
        selectList.add(new SelectOptionBean("", UIUtils.getString(R.string.text_device_clear_loop_Wednesday), "0001000"));
        selectList.add(new SelectOptionBean("", UIUtils.getString(R.string.text_device_clear_loop_Thursday), "0000100"));
        selectList.add(new SelectOptionBean("", UIUtils.getString(R.string.text_device_clear_loop_Friday), "0000010"));
        selectList.add(new SelectOptionBean("", UIUtils.getString(R.string.text_device_clear_loop_Saturday), "0000001"));
        list.setValue(selectList);
    }

    /**
     * Only enum entries whose can_routine flag equals 1 are offered. The rest are skipped, so the
     * list can be shorter than the config's, or empty.
     */
    public final void loadWorkModeOptions() {
        List<SelectOptionBean> selectList = new ArrayList<>();
        DeviceFunConfigBean level = SharePrefsUtils.getInstance().getWorkModelData();
        if(level==null){
            return;
        }
        String id = String.valueOf(level.getFunc_dp_id());
        List<DeviceDpValueEnumBean> funcDpValueEnumList = level.getFunc_dp_value_enum_list();
        for (int i = 0; i < funcDpValueEnumList.size(); i++) {
            DeviceDpValueEnumBean config = funcDpValueEnumList.get(i);
            if(config.getFunc_id_enum_can_routine() == 1 ){
                selectList.add(new SelectOptionBean(id, config.getFunc_id_enum_desc(), config.getFunc_id_enum()));
            }
        }
        list.setValue(selectList);
    }

    public final void loadSensitivityOptions() {
        List<SelectOptionBean> selectList = new ArrayList<>();
        DeviceFunConfigBean level = SharePrefsUtils.getInstance().getSensitivityControlData();
        if(level==null){
            return;
        }
        String id = String.valueOf(level.getFunc_dp_id());
        List<DeviceDpValueEnumBean> funcDpValueEnumList = level.getFunc_dp_value_enum_list();
        // Walks the enum list backwards, so a stored order of low, mid, high, for example, appears
        // as high, mid, low.
        for (int i = funcDpValueEnumList.size() - 1; i >= 0; i--) {
                DeviceDpValueEnumBean config = funcDpValueEnumList.get(i);
                selectList.add(new SelectOptionBean(id, config.getFunc_id_enum_desc(), config.getFunc_id_enum()));
        }
        list.setValue(selectList);
    }

    /**
     * Water choice options, in stored order; the activity asks for confirmation before returning a
     * changed choice.
     */
    public final void loadWaterChoiceOptions() {
        List<SelectOptionBean> selectList = new ArrayList<>();
        DeviceFunConfigBean level = SharePrefsUtils.getInstance().getWaterChoiceData();
        if(level==null){
            return;
        }
        String id = String.valueOf(level.getFunc_dp_id());
        List<DeviceDpValueEnumBean> funcDpValueEnumList = level.getFunc_dp_value_enum_list();
        for (int i = 0; i < funcDpValueEnumList.size(); i++) {
            DeviceDpValueEnumBean config = funcDpValueEnumList.get(i);
            selectList.add(new SelectOptionBean(id, config.getFunc_id_enum_desc(), config.getFunc_id_enum()));
        }
        list.setValue(selectList);
    }

}
