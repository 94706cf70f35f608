/*
 * Click listener for the map edit entry on DeviceN3DetailActivity. It drops rapid repeat taps,
 * creates the activity's MapFuncSettingDialog on first use and fills it with a new list of
 * rmView's map beans. The first map marked as in use supplies the name and the bitmap, and also
 * the bean handed to DeviceN3DetailActivity$29$1, which handles the dialog's choices.
 */
package com.quatator.robotlife.ui.device.detail;

import android.graphics.Bitmap;
import android.view.View;

import com.quatator.library.R;
import com.quatator.robotlife.bean.MapEditInfoBean;
import com.quatator.robotlife.device.tuya.data.LaserSweeperMapProtocolHelper;
import com.quatator.robotlife.dialog.MapFuncSettingDialog;
import com.quatator.robotlife.uitils.LogUploadUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class DeviceN3DetailActivity$29 implements View.OnClickListener {
    public final DeviceN3DetailActivity this$0;

    public DeviceN3DetailActivity$29(DeviceN3DetailActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        Long timestampFormViewTag;
        if (v.getTag(R.id.tag_timestamp) != null) {
            timestampFormViewTag = (Long) v.getTag(R.id.tag_timestamp);
        } else {
            timestampFormViewTag = (long) 0;
        }
        // Taps less than 1000 ms after the last stamp are dropped, and the stamp is refreshed even
        // then, so rapid taps keep extending the lockout. With taps at 0, 800 and 1500 ms, only
        // the tap at 0 opens the dialog, because 1500 - 800 = 700.
        if (System.currentTimeMillis() - timestampFormViewTag < 1000) {
            v.setTag(R.id.tag_timestamp, Long.valueOf(System.currentTimeMillis()));
            return;
        }
        v.setTag(R.id.tag_timestamp, Long.valueOf(System.currentTimeMillis()));
        if (this.this$0.mapFuncSettingDialog == null) {
            this.this$0.mapFuncSettingDialog = new MapFuncSettingDialog(this.this$0.mContext);
        }
        List<MapEditInfoBean> mapEditInfoBeanList = this.this$0.binding.rmView.getMapEditInfoBeanList();
        // The dialog gets a new list that holds the same bean objects as rmView's list.
        ArrayList<MapEditInfoBean> mapEditInfoBeans = new ArrayList<>();
        for (MapEditInfoBean bean : mapEditInfoBeanList) {
            mapEditInfoBeans.add(bean);
        }
        this.this$0.mapFuncSettingDialog.setMapEditInfo(mapEditInfoBeans);
        String mapName = "";
        Bitmap mapBitmap = null;
        MapEditInfoBean bean2 = null;
        // Only the first in-use map counts; with none, the name stays empty and both the bitmap
        // and bean2 stay null.
        if (mapEditInfoBeans.size() > 0) {
            Iterator<MapEditInfoBean> it = mapEditInfoBeans.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                MapEditInfoBean mapEditInfoBean = it.next();
                if (mapEditInfoBean.isUseMap()) {
                    bean2 = mapEditInfoBean;
                    mapBitmap = bean2.getMapBitmap();
                    mapName = bean2.getMapName();
                    break;
                }
            }
        }
        // Editing is offered only when the robot is not positioning, LaserSweeperMapProtocolHelper
        // reports the map version as divisional, and an in-use map was found.
        if (this.this$0.isPositioning || !LaserSweeperMapProtocolHelper.isDivisional(this.this$0.binding.rmView.getMapVersion()) || bean2 == null) {
            this.this$0.mapFuncSettingDialog.isEditFunc(false);
        } else {
            this.this$0.mapFuncSettingDialog.isEditFunc(true);
        }
        this.this$0.mapFuncSettingDialog.showDialog(mapEditInfoBeans, mapName, new DeviceN3DetailActivity$29$1(this, bean2));
        // The bitmap is set after showDialog and may be null.
        this.this$0.mapFuncSettingDialog.setMap(mapBitmap);
        LogUploadUtils.uploadTrackEventLog("btn_click", "edit_map", "btn");
    }
}
