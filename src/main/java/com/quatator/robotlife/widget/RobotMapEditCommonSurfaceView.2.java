package com.quatator.robotlife.widget;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import com.alibaba.fastjson.JSONObject;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DrawSquareBean;
import com.quatator.robotlife.bean.HouseBean;
import com.quatator.robotlife.bean.TranslateBean;
import com.quatator.robotlife.dialog.CleaningCustomDialog;
import com.quatator.robotlife.helper.MapAuxiliaryData;
import com.quatator.robotlife.helper.MapScaleConversionHelper;
import com.quatator.robotlife.helper.SelectZoneHelper;
import com.quatator.robotlife.helper.ZoneMaxMinXY;
import com.quatator.robotlife.observable.BaseObserver;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RobotMapEditCommonSurfaceView extends SurfaceView {
    public int lastTouchX;
    public int lastTouchY;
    public int centerY;
    public int centerX;
    public byte[] pathData;
    public int selectedIndex;
    public Paint fillPaint;
    public float zoomScale;
    public Paint strokePaint;
    public boolean isMoving;
    public Paint linePaint;
    public Paint dotPaint;
    public int mapBackgroundColor;
    public CleaningCustomDialog cleaningDialog;
    public Paint arrowPaint;
    public int mapHeight2;
    public int mapWidth2;
    public SurfaceHolder surfaceHolder;
    public int drawMode2;
    /**
     * Holds one room id per map cell, in the same order as mapData. Every reader requires the two
     * lengths to match.
     */
    public int[] dotIds;
    public Disposable mapDisposable;
    public Disposable roomDisposable;
    public boolean isZoomed;
    public Disposable fetchDisposable;
    public String submodel = TuyaDeviceHandleUtils.getInstance().getSubmodel();
    public Matrix matrix = new Matrix();
    public boolean mapVisible = true;
    public int carOffsetX = 0;
    public final List<DrawSquareBean> customZones = new ArrayList<>();
    public final List<DrawSquareBean> lineSquares = new ArrayList<>();
    public final List<DrawSquareBean> barrierSquares = new ArrayList<>();
    public List<Integer> selectedRoomIds = new ArrayList<>();
    public int offsetX = 0;
    public int offsetY = 0;
    public int currentPositionIcon = ColorUtils.setImageResource(R.mipmap.icon_current_position,
            R.mipmap.icon_current_position_okp, R.mipmap.icon_current_position_useer);
    public int lastDrawX = -65536;
    public int lastDrawY = -65536;
    public float mapScale = 3.2f;
    public float baseScale = 3.2f;
    public int mapOffsetY = 0;
    public int mapOffsetX = 0;
    public int mapWidth = 601;
    public int mapHeight = 601;
    public int lastIndex = -1;
    public int lastPathY = -1;
    public final int handleSizePx = UIUtils.dp2Px(5);
    public final int dotRadius = UIUtils.dp2Px(4);
    public int drawMode = 0;
    /**
     * Sized once from the initial 601 x 601 dimensions, so 361201 cells. Later changes to mapWidth
     * or mapHeight do not resize it.
     */
    public byte[] mapData = new byte[mapHeight * mapWidth];
    public final List<HouseBean> houseList = new ArrayList<>();
    public final int closeDiffX;
    public final int closeDiffY;

    public final void resizeBarrierSquare(int prevX, int prevY, int type) {
        // The type argument is an index into barrierSquares, and out-of-range values are ignored.
        if (type < 0 || type >= barrierSquares.size()) return;
        float[] tranPoint = MapScaleConversionHelper.getInstance().getOffsetConversionMapValue(
                prevX, prevY, mapOffsetX, mapOffsetY, mapScale);
        float[] px = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(
                tranPoint[0], tranPoint[1], mapWidth2, mapHeight2, mapScale);
        DrawSquareBean drawSquareBean = barrierSquares.get(type);
        float LEFT = drawSquareBean.getLeft();
        float TOP = drawSquareBean.getTop();
        float RIGHT = drawSquareBean.getRight();
        float BOTTOM = drawSquareBean.getBottom();

        // Keeps the drag point at least 30 map pixels right of and below the top-left corner. The
        // edge is then placed 20 back from it, so the box stays at least 10 pixels wide and high.
        // For example, TOP = 100 with a finger at y = 110 gives px = 130 and bottom = 110.
        if (px[1] - TOP < 30.0f) {
            px[1] = TOP + 30.0f;
        }
        if (px[0] - LEFT < 30.0f) {
            px[0] = LEFT + 30.0f;
        }
        if (px[1] - 20.0f > TOP) {
            drawSquareBean.setBottom(px[1] - 20.0f);
        } else {
            drawSquareBean.setBottom(TOP);
        }
        if (px[0] - 20.0f > LEFT) {
            drawSquareBean.setRight(px[0] - 20.0f);
        } else {
            drawSquareBean.setRight(LEFT);
        }

        barrierSquares.set(type, drawSquareBean);
        drawPath();
    }

    /**
     * Converts the view touch to map pixels and rounds it into lastDrawX/lastDrawY before
     * redrawing.
     */
    public final void setTouchPoint(int eventX, int eventY) {
        float[] tranPoint = MapScaleConversionHelper.getInstance().getOffsetConversionMapValue(
                eventX, eventY, mapOffsetX, mapOffsetY, mapScale);
        float[] px = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(
                tranPoint[0], tranPoint[1], mapWidth2, mapHeight2, mapScale);
        lastDrawX = UIUtils.getFloatToInt(px[0]);
        lastDrawY = UIUtils.getFloatToInt(px[1]);
        Log.d("MainActivityA", "PeventX:" + eventX + ",PeventY:" + eventY);
        Log.d("MainActivityA", "mTranSx=" + lastDrawX + ",mTranSy:" + lastDrawY);
        drawPath();
    }

    public final void resizeZoneLeftTop(int prevX, int prevY, int type) {
        if (type < 0 || type >= customZones.size()) return;
        //左上角 固定右下角
        float[] tranPoint = MapScaleConversionHelper.getInstance().getOffsetConversionMapValue(
                prevX, prevY, mapOffsetX, mapOffsetY, mapScale);
        float[] px = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(
                tranPoint[0], tranPoint[1], mapWidth2, mapHeight2, mapScale);
        DrawSquareBean drawSquareBean = customZones.get(type);
        float LEFT = drawSquareBean.getLeft();
        float TOP = drawSquareBean.getTop();
        float RIGHT = drawSquareBean.getRight();
        float BOTTOM = drawSquareBean.getBottom();
        // Left is capped at the current right edge so the two never cross. Top follows the finger
        // unclamped.
        float left = RIGHT;
        if (px[0] < RIGHT) {
            left = px[0];
        }
        drawSquareBean.setLeft(left);
        drawSquareBean.setRight(RIGHT);
        drawSquareBean.setTop(px[1]);
        drawSquareBean.setBottom(BOTTOM);
        customZones.set(type, drawSquareBean);
        drawPath();
    }

    public final void resizeZoneRightBottom(int prevX, int prevY, int type) {
        if (type < 0 || type >= customZones.size()) return;
        //右下角 固定左上角
        float[] tranPoint = MapScaleConversionHelper.getInstance().getOffsetConversionMapValue(
                prevX, prevY, mapOffsetX, mapOffsetY, mapScale);
        float[] px = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(
                tranPoint[0], tranPoint[1], mapWidth2, mapHeight2, mapScale);
        DrawSquareBean drawSquareBean = customZones.get(type);
        float LEFT = drawSquareBean.getLeft();
        float TOP = drawSquareBean.getTop();
        float RIGHT = drawSquareBean.getRight();
        float BOTTOM = drawSquareBean.getBottom();
        // Right is never allowed below the current left edge. Bottom follows the finger unclamped.
        float right = LEFT;
        if (px[0] > LEFT) {
            right = px[0];
        }
        drawSquareBean.setLeft(LEFT);
        drawSquareBean.setRight(right);
        drawSquareBean.setTop(TOP);
        drawSquareBean.setBottom(px[1]);
        customZones.set(type, drawSquareBean);
        drawPath();
    }


    public final void resizeLineSquare(int prevX, int prevY, int type) {
        if (type < 0 || type >= lineSquares.size())
            return;
        float[] tranPoint = MapScaleConversionHelper.getInstance().getOffsetConversionMapValue(
                prevX, prevY, mapOffsetX, mapOffsetY, mapScale);
        float[] px = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(
                tranPoint[0], tranPoint[1], mapWidth2, mapHeight2, mapScale);
        DrawSquareBean drawSquareBean = lineSquares.get(type);
        float LEFT = drawSquareBean.getLeft();
        float TOP = drawSquareBean.getTop();
        float RIGHT = drawSquareBean.getRight();
        float BOTTOM = drawSquareBean.getBottom();
        // Same minimum-size clamp as for barrier squares. The edge sits 20 map pixels back from
        // the finger, with at least 10 pixels between opposite edges.
        if (px[1] - TOP < 30.0f) {
            px[1] = TOP + 30.0f;
        }
        if (px[0] - LEFT < 30.0f) {
            px[0] = LEFT + 30.0f;
        }
        if (px[1] - 20.0f > TOP) {
            drawSquareBean.setBottom(px[1] - 20.0f);
        } else {
            drawSquareBean.setBottom(TOP);
        }
        if (px[0] - 20.0f > LEFT) {
            drawSquareBean.setRight(px[0] - 20.0f);
        } else {
            drawSquareBean.setRight(LEFT);
        }
        lineSquares.set(type, drawSquareBean);
        drawPath();
    }

    public final TranslateBean getEditTranslate(int eventX, int eventY) {
        int type = 1;
        int position = -1;
        // In mode 0, type is 1 only when the touch is near the target. Modes 1, 2 and 6 take type
        // and position from their hit test. Any other mode returns type 0 with position -1.
        switch (drawMode) {
            case 0:
                if (!isNearTarget(eventX, eventY)) {
                    type = 0;
                }
                break;
            case 1: {
                TranslateBean translateBean = hitTestPlanZone(eventX, eventY);
                type = translateBean.getType();
                position = translateBean.getPosition();
                break;
            }
            case 2: {
                TranslateBean translateBean = hitTestForbidZone(eventX, eventY);
                type = translateBean.getType();
                position = translateBean.getPosition();
                break;
            }
            case 6: {
                TranslateBean translateBean = hitTestZoneCustom(eventX, eventY);
                type = translateBean.getType();
                position = translateBean.getPosition();
                break;
            }
            default:
                type = 0;
                break;
        }
        return new TranslateBean(type, position);
    }

    public final void moveZoneSquare(int eventX, int eventY, int selectedIndex) {
        if (customZones.size() <= selectedIndex) return;
        DrawSquareBean drawSquareBean = customZones.get(selectedIndex);
        float LEFT = drawSquareBean.getLeft();
        float TOP = drawSquareBean.getTop();
        float RIGHT = drawSquareBean.getRight();
        float BOTTOM = drawSquareBean.getBottom();

        // 将视图坐标转换为真实地图像素坐标
        float[] currentTrans = MapScaleConversionHelper.getInstance().getOffsetConversionMapValue(
                eventX, eventY, mapOffsetX, mapOffsetY, mapScale);
        float[] currentPx = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(
                currentTrans[0], currentTrans[1], mapWidth2, mapHeight2, mapScale);
        float[] lastTrans = MapScaleConversionHelper.getInstance().getOffsetConversionMapValue(
                lastTouchX, lastTouchY, mapOffsetX, mapOffsetY, mapScale);
        float[] lastPx = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(
                lastTrans[0], lastTrans[1], mapWidth2, mapHeight2, mapScale);

        // The offset is measured in map pixels between the previous and current touch, so the zone
        // moves the same map distance at any zoom. lastTouchX/Y must hold the previous touch point
        // before the first call.
        float deltaX = currentPx[0] - lastPx[0];
        float deltaY = currentPx[1] - lastPx[1];

        drawSquareBean.setLeft(LEFT + deltaX);
        drawSquareBean.setRight(RIGHT + deltaX);
        drawSquareBean.setTop(TOP + deltaY);
        drawSquareBean.setBottom(BOTTOM + deltaY);

        customZones.set(selectedIndex, drawSquareBean);
        // The touch point is stored only after applying the offset, so each call moves the zone by
        // the new motion alone.
        lastTouchX = eventX;
        lastTouchY = eventY;
        drawPath();
    }

    public final void turnOffCleaning() {
        // Publishes data point "1" as false. Success is ignored and errors are only logged.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("1", Boolean.FALSE);
        TuyaDeviceHandleUtils.getInstance().publishDps(
                jsonObject.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        LogUtil.d("code = " + errorCode + "; error = " + errorMsg);
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
    }

    public final void sendCleanModeN3(String content, String mode) {
        TuyaDeviceHandleUtils.getInstance().sendCleanModeDataN3(
                content, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        ToastUtils.show(UIUtils.getString(R.string.forbidden_error_tips));
                    }

                    @Override
                    public void onSuccess() {
                        // The mode is recorded only after the device accepts the command. On error
                        // a toast is shown and the mode stays unchanged.
                        RobotMapEditCommonSurfaceView.this.setDeviceCleanMode(mode);
                        LogUtil.d("MainActivity", "app\u53d1\u9001\u6307\u4ee4\u7ed9\u670d\u52a1\u5668\u6210\u529f");
                    }
                });
    }

    public final void addSquareFromTouch(int eventX, int eventY) {
        int MapOffsetCenterX = centerX;
        int MapOffsetCenterY = centerY;
        // 计算手指位置对应的相对像素值，以便搜索所选择的房间
        MapAuxiliaryData MapAuxiliaryData = new MapAuxiliaryData(eventX, eventY, mapOffsetX, mapOffsetY, mapScale,
                mapWidth, mapHeight, MapOffsetCenterX, MapOffsetCenterY, offsetX, offsetY);
        int need = SelectZoneHelper.getInstance().getSelectZonePixelIndexNew(MapAuxiliaryData);
        // A result of -1 means the touch maps to no map cell.
        if (need == -1) return;
        // The array lengths are checked before indexing with need. Only cells whose mapData value
        // is 0 can start a zone.
        if (mapData.length < mapWidth * mapHeight || dotIds == null
                || dotIds.length != mapWidth * mapHeight
                || mapData[need] != 0)
            return;
        int selectedId = dotIds[need];
        // Only ids from 5 to 31 are treated as selectable rooms.
        if (selectedId >= 32 || selectedId < 5) return;
        ZoneMaxMinXY zoneMaxMinAxisXY = MapScaleConversionHelper.getInstance().getZoneMaxMinAxisXY(mapData, dotIds,
                mapWidth, mapHeight, MapOffsetCenterX, MapOffsetCenterY, offsetX, offsetY, selectedId);
        //避免最大点和最小点都为0的区域
        float maxY = zoneMaxMinAxisXY.getMaxY();
        // Skips rooms whose max Y is 0, so empty bounds never produce a zone.
        if (maxY > 0) {
            float minY = zoneMaxMinAxisXY.getMinY();
            // The zone is a line at the room's vertical middle. For example, minY 40 and maxY 100
            // give MaxY 70.
            float height = (maxY - minY) / 2;
            float MaxY = UIUtils.getFloatDecimal(minY + height, 0);
            float[] lineMaxMinAxisX = SelectZoneHelper.getInstance().getLineMaxMinAxisX(mapData, dotIds,
                    mapWidth, mapHeight, offsetX, offsetY, selectedId, MaxY);
            float[] floats = new float[2];
            // The row span at that middle line is used when it is at least 10 pixels wide.
            // Otherwise the room's full X bounds are used.
            if (lineMaxMinAxisX[1] - lineMaxMinAxisX[0] >= 10.0f) {
                floats[0] = lineMaxMinAxisX[0];
                floats[1] = lineMaxMinAxisX[1];
            } else {
                floats[0] = zoneMaxMinAxisXY.getMinX();
                floats[1] = zoneMaxMinAxisXY.getMaxX();
            }
            if (floats[0] == floats[1]) {
                float MinX, MaxX;
                MinX = zoneMaxMinAxisXY.getMinX();
                MaxX = zoneMaxMinAxisXY.getMaxX();
                customZones.add(new DrawSquareBean(MinX,
                        MaxY,
                        MaxX,
                        MaxY));
            } else {
                // Widened by 5 map pixels on each side. Top and bottom are both MaxY, so the zone
                // has zero height.
                customZones.add(new DrawSquareBean(floats[0] - 5,
                        MaxY,
                        floats[1] + 5,
                        MaxY));
            }
        }
    }

    public final void expandHouseBounds(int indexInArray, int x, int y) {
        // Grows the bounding box of the house whose id is at indexInArray so it includes (x, y).
        // The real bounds are reset to the same box. Ids of 32 and above are ignored.
        if (dotIds != null && dotIds.length == mapData.length) {
            int id = dotIds[indexInArray];
            if (id < 32) {
                int houseIndex = indexOfHouse(id);
                if (houseIndex != -1) {
                    HouseBean house = houseList.get(houseIndex);
                    int minX = house.getMinX();
                    int maxX = house.getMaxX();
                    int minY = house.getMinY();
                    int maxY = house.getMaxY();
                    minX = Math.min(minX, x);
                    maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y);
                    maxY = Math.max(maxY, y);
                    house.setMinX(minX);
                    house.setMaxX(maxX);
                    house.setMinY(minY);
                    house.setMaxY(maxY);
                    house.setRealMinX(minX);
                    house.setRealMaxX(maxX);
                    house.setRealMinY(minY);
                    house.setRealMaxY(maxY);
                    houseList.set(houseIndex, house);
                }
            }
        }
    }

    /**
     * Does nothing when there is no fetch subscription or it is already disposed.
     */
    public final void disposeFetch() {
        if (fetchDisposable != null && !fetchDisposable.isDisposed()) {
            fetchDisposable.dispose();
        }
    }


    /**
     * Narrows realMinX/realMaxX to the cells on the middle row of each house box that carry the
     * house id and have a mapData value of 0 or 1.
     */
    public final void updateHouseRealX(int width, int height) {
        if (dotIds != null && dotIds.length == mapData.length && mapData.length > 0) {
            for (int i = 0; i < houseList.size(); i++) {
                HouseBean house = houseList.get(i);
                int minY = house.getMinY();
                int maxY = house.getMaxY();
                int minX = house.getMinX();
                int maxX = house.getMaxX();
                int roomId = house.getId();
                //真实minX,maxX
                List<Integer> realXList = new ArrayList<>();
                // Houses with maxY 0 or minY on the last row are skipped.
                if (!(maxY == 0 || minY == (height - 1))) {
                    int centerY = minY + (maxY - minY) / 2;
                    // 起点
                    int startOffset = centerY * width + minX;
                    int endOffset = centerY * width + maxX;
                    for (int x = startOffset; x <= endOffset; x++) {
                        byte t = mapData[x];
                        if (dotIds[x] == roomId && (t == 0 || t == 1)) {
                            //真实坐标点
                            realXList.add(x % width);
                        }
                    }
                    // When no cell matches, the previous real bounds are kept.
                    if (realXList.size() > 0) {
                        house.setRealMinX(Collections.min(realXList));
                        house.setRealMaxX(Collections.max(realXList));
                        houseList.set(i, house);
                    }
                }
            }
        }
    }

    /**
     * Parsing runs on the io scheduler. startInterval runs on the main thread once parsing
     * finishes.
     */
    public final void loadMapData() {
        Observable
                .create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Throwable {
                        RobotMapEditCommonSurfaceView view = RobotMapEditCommonSurfaceView.this;
                        view.parseMapData(RobotMapEditCommonSurfaceView.getRawMapData(view));
                        emitter.onNext(1);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>() {

                    @Override
                    public void onNext(Object t) {
                        startInterval();
                        // The source emits once and never completes, so the subscription stored in
                        // onSubscribe is ended here by disposing it.
                        if (mapDisposable != null && !mapDisposable.isDisposed()) {
                            mapDisposable.dispose();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        RobotMapEditCommonSurfaceView.setMapDisposable(RobotMapEditCommonSurfaceView.this, d);
                    }
                });
    }

    /**
     * Reads realMinX/realMaxX, so it has to run after updateHouseRealX. It scans the column
     * between those bounds from minY to maxY.
     */
    public final void updateHouseRealY(int width, int height) {
        //寻找房间上下点
        if (dotIds != null && dotIds.length == mapData.length && mapData.length > 0) {
            for (int i = 0; i < houseList.size(); i++) {
                HouseBean house = houseList.get(i);
                int minY = house.getMinY();
                int maxY = house.getMaxY();
                int minX = house.getRealMinX();
                int maxX = house.getRealMaxX();
                int roomId = house.getId();
                //真实 minY,maxY
                List<Integer> realXList = new ArrayList<>();
                // Houses touching the first or last row or column are skipped.
                if (!(maxY == 0 || minY == (height - 1) || maxX == 0
                        || minX == (width - 1))) {
                    int centerX = androidx.appcompat.widget.a_2.a(maxX, minX, 2, minX);
                    for (int y = minY; y <= maxY; y++) {
                        int offset = y * width + centerX;
                        byte t = mapData[offset];
                        if (dotIds[offset] == roomId && (t == 0 || t == 1)) {
                            //真实y坐标点
                            realXList.add(y);
                        }
                    }
                    // When no cell matches, the previous real Y bounds are kept.
                    if (realXList.size() > 0) {
                        house.setRealMinY(Collections.min(realXList));
                        house.setRealMaxY(Collections.max(realXList));
                        houseList.set(i, house);
                    }
                }
            }
        }
    }

    /**
     * Path data is parsed on the io scheduler. The zoomed flag is set on the main thread
     * afterwards.
     */
    public final void saveMapData() {
        Observable
                .create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Throwable {
                        RobotMapEditCommonSurfaceView view = RobotMapEditCommonSurfaceView.this;
                        view.parsePathData(RobotMapEditCommonSurfaceView.getMapData(view));
                        emitter.onNext(1);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onNext(Object t) {
                        RobotMapEditCommonSurfaceView.setZoomed(RobotMapEditCommonSurfaceView.this, true);
                        // The source emits once and never completes, so the stored subscription is
                        // disposed after the single value.
                        if (roomDisposable != null && !roomDisposable.isDisposed()) {
                            roomDisposable.dispose();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        RobotMapEditCommonSurfaceView.setRoomDisposable(RobotMapEditCommonSurfaceView.this, d);
                    }
                });
    }

    public final void parseCleanSequence() {
        try {
            String cleanSequenceData = TuyaDeviceHandleUtils.getInstance().getCleanSequence();
            if (TextUtils.isEmpty(cleanSequenceData) || cleanSequenceData.length() < 14)
                return;
            // Drops the first 10 and the last 2 characters, then reads the rest as two-digit hex
            // room ids. A 16-character value leaves 4 characters, so two ids; the 14-character
            // minimum leaves at least one. An odd trailing character is ignored by the length / 2
            // loop.
            cleanSequenceData = cleanSequenceData.substring(10, cleanSequenceData.length() - 2);
            for (int i = 0; i < cleanSequenceData.length() / 2; i++) {
                int id = Integer.parseInt(cleanSequenceData.substring(2 * i, 2 * (i + 1)), 16);
                // Ids are appended to whatever selectedRoomIds already holds. If parsing fails
                // partway, the ids added before the failure stay in the list.
                selectedRoomIds.add(id);
            }
        } catch (Exception e) {
            UIUtils.uploadDeviceInfo("Exception",
                    "deviceId = " + SharedPrefs.getInstance().getDeviceId()
                            + "; cleanSequenceData = "
                            + TuyaDeviceHandleUtils.getInstance().getCleanSequence()
                            + "; error = " + e.toString());
        }
    }

}
