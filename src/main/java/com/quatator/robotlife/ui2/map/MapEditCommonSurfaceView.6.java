package com.quatator.robotlife.ui2.map;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.base.SingleLiveEvent;
import com.quatator.robotlife.bean.CleaningCustomBean;
import com.quatator.robotlife.bean.DotDataBean;
import com.quatator.robotlife.bean.DrawSquareBean;
import com.quatator.robotlife.bean.TranslateBean;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.brirolin.BriroLinDevice;
import com.quatator.robotlife.helper.MapAuxiliaryData;
import com.quatator.robotlife.helper.SelectZoneHelper;
import com.quatator.robotlife.mapprocessor.MapBeautify;
import com.quatator.robotlife.observable.BaseObserver;
import com.quatator.robotlife.uitils.ByteDataUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.widget.CustomScaleGestureDetector;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class MapEditCommonSurfaceView extends SurfaceView {
    public Disposable loadDisposable;
    public boolean flagMapReady;
    public boolean isMultiTouch;
    public int lastTouchX;
    public int lastTouchY;
    public int centerY;
    public int centerX;
    public int mapWidth; // 地图宽度（像素）
    public int mapHeight;// 地图高度（像素）
    public OnSectorEditChangedListener sectorEditListener;
    public long touchDownTime;
    public Paint pathPaint;
    public byte[] laserPathData;
    public byte[] laserMapData;
    public boolean hasMoved;
    public long moveStartTime;
    public long touchUpTime;
    public boolean moveStarted;
    public Paint areaFillPaint;
    public Paint gridPaint;
    public int chargerOffsetX;
    public float dragStartX2;
    public int chargerOffsetY;
    public float dragStartY2;
    public CallBack mapCallBack;
    public float endTouchX;
    public float endTouchY;
    public int pivotY;
    public LoadingCallBack loadingCallback;
    public int pivotX;
    public SelectRoomCallBack selectRoomCallback;
    public Path mapPath;
    public TimesRoomCallBack timesRoomCallBack;
    public SurfaceHolder surfaceHolder;
    public SweeperDevice sweeperDevice;
    public boolean isCanvasReady;
    public Canvas canvas;
    public byte[] cachedMap;
    public int[] roomIds;
    public Disposable intervalDisposable;
    public Disposable subscription;
    public boolean isDragging;
    public boolean isDirty = false;
    public Matrix drawMatrix = new Matrix();
    public byte editModeValue = 0;
    /**
     * 自动缩放地图
     */
    public boolean autoScale = true;
    public TranslationType translationType = TranslationType.MoveMap;
    public int currentPointIndex = -1;
    public final List<DrawSquareBean> drawSquares = new ArrayList<>();// 方块数组
    public final List<DrawSquareBean> planZones = new ArrayList<>();
    public final List<DrawSquareBean> forbidZones = new ArrayList<>();
    public List<Integer> selectedRoomIds = new ArrayList<>();// 当前选中的房间ID数组
    public int pathId = -1;
    public float mapOffsetX = 0.0f;
    public float mapOffsetY = 0.0f;
    public final int robotIconRes = R.mipmap.icon_robot;
    public boolean drawEnabled = true;
    public boolean isDragMode = false;
    public boolean isDragEnabled = true;
    public boolean isZoomMode = false;
    public boolean isLongPress = false;
    public float mapScale = 0;
    /**
     * 当前编辑地图上是否有变化
     */
    public boolean editChanged = false;
    public float dragStartX = 0;
    public float dragStartY = 0;
    public int offsetY = 0;
    public int offsetX = 0;
    public EditMode editMode = EditMode.PointCleaning;
    public byte[] mapGrid = new byte[mapHeight * mapWidth];
    public int lastSquareIndex;
    public int selectedZoneIndex;
    public int clickId;
    public boolean isEditable;
    public boolean isCleaningEnabled;
    public final List<CleaningCustomBean> cleaningCustomList;
    public byte[] extraMapData;
    public byte[] editedMapData;
    public final CustomScaleGestureDetector scaleDetector;
    public boolean firstEnterSectorDivide;
    public MapDrawingState mapDrawingState;
    public final List<List<DotDataBean>> dotLists;
    public final List<DotDataBean> dotsRedo;
    public final List<DotDataBean> cleaningDots;
    public final List<DotDataBean> cleanPoints;
    boolean isCanScale;
    public boolean editLocked;
    public boolean customDataChanged;
    public SingleLiveEvent<MapEditState> mapEditState;

    public static enum EditMode {
        None,                 // 无
        PointCleaning,        // 定点清扫
        PartCleaning,         //分区清扫
        ForbidArea,           // 禁区
        SelectZoneCleaning,   // 选区清扫
        SectorNormal,         // 计划分区-默认状态
        SectorDivide,         // 分区拆分
        SectorMerge,          // 分区合并
        CleaningCustomize,    // 分区清扫自定义
        CleaningSequence,     // 分区清扫顺序
        CleaningCustomizeDisplay
    }

    public enum MapDrawingState {None, Start, Parsing, Drawing}

    public enum MapEditState {None, Start, Fail, Done}

    public interface OnSectorEditChangedListener {
        void onSectorEditChanged();
    }

    public interface SelectRoomCallBack {
        void selectRoom(boolean isSelected);
    }

    public interface LoadingCallBack {
        abstract void isShowLoading(boolean isShowLoading);
    }

    public final boolean isPointNearTouch(float x, float y, float touchX, float touchY) {

        // The hit box is 16 dp on screen, converted to map units and halved. For example, if
        // dp2Px(16) gives 48 and mapScale is 2, size is 12, so a point matches within 12 units
        // each way. With mapScale still 0 the size becomes infinite and every touch matches.
        float size = (UIUtils.dp2Px(16) / mapScale) / 2f;
        // The lower bounds are exclusive and the upper bounds inclusive.
        return touchX > x - size && touchX <= x + size && touchY > y - size && touchY <= y + size;
    }

    public final boolean isPartitionSupported() {
        SweeperDevice device = this.sweeperDevice;
        // Local partition editing needs a BriroLinDevice that reports partition support.
        return device != null && device instanceof BriroLinDevice && device.supportPartition();
    }

    public final void renderMapAsync(@NonNull ObservableEmitter emitter) throws Throwable {
        mapDrawingState = MapDrawingState.Start;
        parseMapData(laserMapData);
        emitter.onNext(1);
    }

    public boolean mapMerge() {
        byte[] tempData;
        // Partition-capable devices edit a local copy of the map. Other devices are sent a hex
        // command frame instead.
        if (isPartitionSupported()) {
            if (selectedRoomIds != null && selectedRoomIds.size() >= 2) {
                // The merge works on a copy, so cachedMap keeps the map from before the edit. The
                // copy, as left by mergePartition, becomes editedMapData, and only on a non-empty
                // result.
                tempData = Arrays.copyOf(cachedMap, cachedMap.length);
                // Only the first two selected rooms are merged. Any further ids are ignored on
                // this path.
                int mergeId1 = selectedRoomIds.get(0);
                int mergeId2 = selectedRoomIds.get(1);
                byte[] mergedValue = MapBeautify.mergePartition(tempData, mapWidth, mapHeight, mergeId1, mergeId2);
                if (mergedValue != null && mergedValue.length > 0) {
                    extraMapData = mergedValue;
                    editedMapData = tempData;
                    // Sets the low bit only from 0 or 2 (0 becomes 1, 2 becomes 3). Any other
                    // value, such as 1 or 3, is kept as is. mapSplit applies the same step.
                    editModeValue = (byte) (editModeValue == 0 ? 1 : (editModeValue == 2 ? 3 : editModeValue));
                    return true;
                } else {
                    ToastUtils.showToast(UIUtils.getString(R.string.text_merge_only_adjacent_rooms));
                }
            } else {
                ToastUtils.showToast(UIUtils.getString(R.string.text_merge_only_adjacent_rooms));
            }
            return false;
        }
        if (selectedRoomIds != null && selectedRoomIds.size() >= 2) {
            String partType = "";
            String mergeType = "";
            for (int i : selectedRoomIds) {
                // 将每个元素转换为十六进制字符串
                String hexString = Integer.toHexString(i);
                // Pads to two hex digits, so 10 becomes "0a". toHexString gives lowercase letters.
                if (i < 16) hexString = "0" + hexString;
                mergeType += hexString;
            }
            int size = selectedRoomIds.size();
            // The length byte counts the ids plus the command byte, so two rooms give "03".
            partType = size+1 < 16 ? "0" + (size+1) : Integer.toHexString(size+1);
            String mergeSection = "1E" + mergeType;
            // The frame is "AA00", then the length, then the 1E command with the room ids, then a
            // checksum taken over mergeSection only. For rooms 5 and 12, mergeSection is "1E050c"
            // and the length is "03".
            String mergeSectionType = "AA00" + partType + mergeSection + ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(mergeSection));
            // The state is posted before sending. Returning true only means the command went out;
            // the outcome arrives later through mapEditState.
            mapEditState.postValue(MapEditState.Start);
            sendCommandTransWithDefaultCallback(mergeSectionType);
        } else {
            ToastUtils.showToast(UIUtils.getString(R.string.text_merge_only_adjacent_rooms));
            return false;
        }
        return true;
    }

    public boolean mapSplit() {
        byte[] tempData;
        if (isPartitionSupported()) {
            // Only room ids 5 to 31 can be split. The tap handler uses the same range.
            if (clickId >= 5 && clickId < 32) {
                // resetData zeroes these values, so both being 0 means no divide line has been
                // drawn since the last reset.
                if (dragStartX2 == 0 && endTouchX == 0) {
                    ToastUtils.showToast(UIUtils.getString(R.string.text_map_dividing_fail_tips));
                    return false;
                }
                tempData = Arrays.copyOf(cachedMap, cachedMap.length);

                Point point = screenToMapPixel(dragStartX2, dragStartY2);
                Point point2 = screenToMapPixel(endTouchX, endTouchY);

                Point point3 = toScreenPoint(point.x, point.y);
                Point point4 = toScreenPoint(point2.x, point2.y);

                byte[] mergedValue = MapBeautify.dividePartition(tempData, mapWidth, mapHeight, clickId, point3.x, point3.y, point4.x, point4.y);
                if (mergedValue != null && mergedValue.length > 0) {
                    extraMapData = mergedValue;
                    editedMapData = tempData;
                    editModeValue = (byte) (editModeValue == 0 ? 1 : (editModeValue == 2 ? 3 : editModeValue));
                    return true;
                } else {
                    ToastUtils.showToast(UIUtils.getString(R.string.operation_fail));
                }
            } else {
                ToastUtils.showToast(UIUtils.getString(R.string.text_mop_device_dividing_area_tips));
            }
            return false;
        }else if (clickId >= 5 && clickId < 32){
            if (dragStartX2 == 0 && endTouchX == 0){
                ToastUtils.showToast(UIUtils.getString(R.string.text_map_dividing_fail_tips));
                return false;
            }
            int[] preCoordinate = new int[4];
            int[] pre_coordinate = appLocationToRobot(dragStartX2,dragStartY2);
            int[] current_coordinate = appLocationToRobot(endTouchX, endTouchY);
            preCoordinate[0] = pre_coordinate[0];
            preCoordinate[1] = pre_coordinate[1];
            preCoordinate[2] = current_coordinate[0];
            preCoordinate[3] = current_coordinate[1];
            String mergeType = "";
            for (int i : preCoordinate) {
                // 将每个元素转换为十六进制字符串
                mergeType += byteToHex(new byte[]{(byte) (i >> 8 & 0xff),(byte) (i  & 0xff)});
            }
            String hexLength = "0" + (8 + 2);
            String partitionID = Integer.toHexString(clickId);
            if (clickId < 16) {
                partitionID = "0"+partitionID;
            }
            // The 1C command is followed by the padded partition id and the 8 coordinate bytes:
            // start x, start y, end x, end y.
            String partType = "1C" +partitionID +mergeType;
            String partType2 = "AA00" + hexLength + partType + ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(partType));
            // Only the command path of splitting shows the loading indicator.
            if (loadingCallback != null){
                loadingCallback.isShowLoading(true);
            }
            mapEditState.postValue(MapEditState.Start);
            sendCommandTransWithDefaultCallback(partType2);
            return true;
        }else {
            ToastUtils.showToast(UIUtils.getString(R.string.text_mop_device_dividing_area_tips));
        }
        return false;
    }

    public final void renderCachedMapAsync(@NonNull ObservableEmitter emitter)throws Throwable{
        parsePathData(laserPathData);
        emitter.onNext(1);
    }

    public final void notifySectorEdited() {
        if (sectorEditListener != null) {
            sectorEditListener.onSectorEditChanged();
        }
    }

    /**
     * Disposes both timers and clears the zones and the matrix. The lists stay usable because they
     * are only emptied.
     */
    public void onDestroy() {
        if (intervalDisposable != null && !intervalDisposable.isDisposed()) {
            intervalDisposable.dispose();
        }
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        cancelPendingTask();
        if (planZones != null) {
            planZones.clear();
        }
        if (forbidZones != null) {
            forbidZones.clear();
        }
        if (drawMatrix != null) {
            drawMatrix.reset();
        }
    }

    public void onDrawMapPathRunnable() {
        if (!flagMapReady && !isDragging && isCanvasReady) {
            // autoScale is cleared before scaling, so the fit runs once until the flag is set
            // again. The reset comes first so the scale is the first transform, and centering
            // follows it.
            if (autoScale) {
                autoScale = false;
                resetMapMatrix();
                drawMatrix.postScale(mapScale, mapScale, pivotX, pivotY);
                centerMap();
            }
        }
        if (editMode == EditMode.SectorDivide){
            // The flag is cleared first, so the largest room is preselected only once per entry
            // into split mode. When a room is found, drawPath is not called from here.
            if (firstEnterSectorDivide){
                firstEnterSectorDivide = false;
                int largestRoomId = findLargestRoomId();
                if (largestRoomId != -1){
                    selectRoomForSplit(largestRoomId);
                }else {
                    drawPath();
                }
            }else {
                drawPath();
            }
        }else {
            drawPath();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    public void onStartDrawMap() {
        // Drawing runs on an io thread. The result is delivered on the main thread, which triggers
        // the map load and then disposes this same subscription.
        Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Throwable {
                        mapDrawingState = MapDrawingState.Drawing;
                        onDrawMapPathRunnable();
                        emitter.onNext(1);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onNext(Object baseBle) {
                        MapEditCommonSurfaceView.triggerLoadMap(MapEditCommonSurfaceView.this);
                        if (loadDisposable != null && !loadDisposable.isDisposed()) {
                            loadDisposable.dispose();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        MapEditCommonSurfaceView.setLoadDisposable(MapEditCommonSurfaceView.this, d);
                    }
                });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While locked, every touch is consumed and nothing changes.
        if (editLocked) {
            return true;
        }
        List<CleaningCustomBean> customList = this.cleaningCustomList;
        int eventX = (int) event.getX();
        int eventY = (int) event.getY();
        // The scale detector sees each event before the action handling below.
        if (isCanScale) {
            scaleDetector.onTouchEvent(event);
        }
        if (event.getPointerCount() > 1) {
            isMultiTouch = true;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            lastTouchX = eventX;
            lastTouchY = eventY;
            isMultiTouch = false;
            TranslateBean bean = hitTestTranslate(eventX, eventY);
            translationType = bean.transType;
            currentPointIndex = bean.getPosition();
            // touchDownTime and touchUpTime both hold wall-clock milliseconds, read through
            // different calls.
            touchDownTime = Calendar.getInstance().getTimeInMillis();
            if (currentPointIndex != -1) {
                lastSquareIndex = currentPointIndex;
                drawPath();
            }
        } else if (action == MotionEvent.ACTION_UP) {
            long upTime = this.touchUpTime = System.currentTimeMillis();
            // 长按拖动后抬起，或控件不可用时，不当作点击处理
            if (hasMoved && upTime - moveStartTime >= 250L || !isEnabled()) {
                TranslationType type = translationType;
                if ((type == TranslationType.DivideLineLeft || type == TranslationType.DivideLineRight
                        || type == TranslationType.MoveDivideLine) && sectorEditListener != null) {
                    // Posted so the listener runs after this touch event has been handled, and
                    // only for divide line drags.
                    post(() -> notifySectorEdited());
                }
            } else {
                if (sectorEditListener != null) {
                    sectorEditListener.onSectorEditChanged();
                }
                EditMode mode = editMode;
                if (mode == EditMode.SectorDivide) {
                    MapAuxiliaryData data = new MapAuxiliaryData(eventX, eventY, offsetX, offsetY, mapScale,
                            mapWidth, mapHeight, centerX, centerY, mapOffsetX, mapOffsetY);
                    int pixelIndex = SelectZoneHelper.getInstance().getSelectZonePixelIndexNew(data);
                    if (pixelIndex != -1) {
                        int[] ids = this.roomIds;
                        if (ids != null && pixelIndex < ids.length) {
                            int roomId = ids[pixelIndex];
                            if (roomId >= 5 && roomId < 32) {
                                editChanged = true;
                                selectRoomForSplit(roomId);
                            }
                        }
                    }
                } else if (mode == EditMode.CleaningCustomize) {
                    MapAuxiliaryData data = new MapAuxiliaryData(eventX, eventY, offsetX, offsetY, mapScale,
                            mapWidth, mapHeight, centerX, centerY, mapOffsetX, mapOffsetY);
                    selectedZoneIndex = SelectZoneHelper.getInstance().getSelectZonePixelIndexNew(data);
                    parseMapData(laserMapData);
                    drawPath();
                    if (selectedZoneIndex != -1) {
                        // This check accepts 1 to 31, which is wider than the 5 to 31 used for
                        // splitting.
                        if (clickId > 0 && clickId < 32) {
                            editChanged = true;
                            int index = 0;
                            // The last matching entry wins. With no match, index stays 0 and the
                            // first entry is passed. null is passed only when the list is empty.
                            for (int i = 0; i < customList.size(); i++) {
                                if (clickId == customList.get(i).getHomeId()) {
                                    index = i;
                                }
                            }
                            onRoomCustomSelected(!customList.isEmpty() ? customList.get(index) : null);
                        }
                    }
                } else if (mode == EditMode.SectorMerge || mode == EditMode.SelectZoneCleaning
                        || mode == EditMode.CleaningSequence) {
                    int roomId = getRoomIdAt(eventX, eventY);
                    // Room id 0 is ignored.
                    if (roomId != 0) {
                        editChanged = true;
                        // A tap on an already selected room deselects it. Otherwise the room is
                        // appended, but only after the loop reaches the last element without a
                        // match.
                        if (!selectedRoomIds.isEmpty()) {
                            for (int i = 0; i < selectedRoomIds.size(); i++) {
                                if (roomId == selectedRoomIds.get(i).intValue()) {
                                    // selectedRoomIds is a List<Integer> and i is an int, so this
                                    // removes by position. Passing roomId here would also remove
                                    // by position, not by value.
                                    selectedRoomIds.remove(i);
                                    if (selectRoomCallback != null) {
                                        selectRoomCallback.selectRoom(false);
                                    }
                                    break;
                                }
                                if (i == selectedRoomIds.size() - 1) {
                                    // In merge mode at most two rooms can be selected. A third tap
                                    // shows the hint and adds nothing.
                                    if (editMode == EditMode.SectorMerge && selectedRoomIds.size() >= 2) {
                                        ToastUtils.showToast(UIUtils.getString(R.string.text_merge_only_adjacent_rooms));
                                        break;
                                    }
                                    selectedRoomIds.add(roomId);
                                    if (selectRoomCallback != null) {
                                        selectRoomCallback.selectRoom(true);
                                    }
                                    break;
                                }
                            }
                        } else {
                            selectedRoomIds.add(roomId);
                            if (selectRoomCallback != null) {
                                selectRoomCallback.selectRoom(true);
                            }
                        }
                    }
                    parseMapData(laserMapData);
                    drawPath();
                }
            }
            // These flags are reset after every release, whether it was a tap or a drag.
            hasMoved = false;
            moveStarted = false;
            flagMapReady = false;
            // 在禁区模式下短按取消禁区
            if (Calendar.getInstance().getTimeInMillis() - touchDownTime < 200L && editMode == EditMode.ForbidArea
                    && translationType == TranslationType.CancelForbid) {
                removeForbidArea(currentPointIndex);
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            // moveStartTime is taken at the first MOVE of each gesture and feeds the 250 ms drag
            // threshold on release.
            if (!moveStarted) {
                moveStartTime = System.currentTimeMillis();
                moveStarted = true;
            }
            hasMoved = true;
            // While more than one pointer has been down in this gesture, moves are left to the
            // scale detector. isMultiTouch stays set until the next ACTION_DOWN.
            if (!isMultiTouch) {
                // Any drag other than panning the map counts as an edit.
                if (translationType != TranslationType.MoveMap) {
                    editChanged = true;
                }
                dispatchTouchMove(eventX, eventY);
            }
        }
        return true;
    }

    public final void notifySectorEditedNow() {
        if (sectorEditListener != null) {
            sectorEditListener.onSectorEditChanged();
        }
    }

    public final void applyCleaningCustom(CleaningCustomBean cleaningCustomBean) {
        // The default water level is filled in before the values are copied.
        fillDefaultWaterLevel(cleaningCustomBean);
        CleaningCustomBean foundEntry = null;
        // The first entry for clickId is updated in place. If there is none, a new entry is
        // appended. The clean mode is always set to 1.
        for (CleaningCustomBean item : cleaningCustomList) {
            if (item.getHomeId() != clickId) {
                continue;
            }
            foundEntry = item;
            if (selectRoomCallback != null) {
                selectRoomCallback.selectRoom(true);
            }
            item.setCleanMode(1);
            item.setCleanCount(cleaningCustomBean.getCleanCount());
            item.setSuctionLevel(cleaningCustomBean.getSuctionLevel());
            item.setMoppingMode(cleaningCustomBean.getMoppingMode());
            item.setWaterLevel(cleaningCustomBean.getWaterLevel());
            item.setBackwashInterval(cleaningCustomBean.getBackwashInterval());
            break;
        }
        if (foundEntry == null) {
            foundEntry = new CleaningCustomBean(clickId);
            foundEntry.setCleanMode(1);
            foundEntry.setCleanCount(cleaningCustomBean.getCleanCount());
            foundEntry.setSuctionLevel(cleaningCustomBean.getSuctionLevel());
            foundEntry.setMoppingMode(cleaningCustomBean.getMoppingMode());
            foundEntry.setWaterLevel(cleaningCustomBean.getWaterLevel());
            foundEntry.setBackwashInterval(cleaningCustomBean.getBackwashInterval());
            if (selectRoomCallback != null) {
                selectRoomCallback.selectRoom(true);
            }
            cleaningCustomList.add(foundEntry);
        }
        customDataChanged = true;
        parseMapData(laserMapData);
        drawPath();
    }

    public final void dispatchTouchMove(int eventX, int eventY) {
        switch (translationType) {
            case MoveMap:
                translateMap(eventX, eventY);
                break;
            case MoveSpot:
                updateTouchOrigin(eventX, eventY);
                break;
            case PartialAreaRightBottom:
                resizeZoneSquare(eventX, eventY, currentPointIndex);
                break;
            case MoveForbidArea:
                moveForbidZone(eventX, eventY, currentPointIndex);
                // For these drag types, lastSquareIndex follows the dragged item.
                lastSquareIndex = currentPointIndex;
                break;
            case ForbidAreaRightTop:
                resizeCleaningSquare(eventX, eventY, currentPointIndex);
                break;
            case MovePartialArea:
                adjustSquareOffset(eventX, eventY, currentPointIndex);
                break;
            case DivideLineLeft:
                moveSpotSquare(eventX, eventY, currentPointIndex);
                lastSquareIndex = currentPointIndex;
                break;
            case DivideLineRight:
                resizeSpotSquare(eventX, eventY, currentPointIndex);
                lastSquareIndex = currentPointIndex;
                break;
            case MoveDivideLine:
                dragSpotSquare(eventX, eventY, currentPointIndex);
                lastSquareIndex = currentPointIndex;
                break;
            default:
                break;
        }
    }

    /**
     * Returns the view to an unselected state. clickId and selectedZoneIndex become -1, and the
     * divide line ends are zeroed so a split needs a new line. planZones and forbidZones are kept.
     */
    public void resetData() {
        isCleaningEnabled = false;
        isDirty = false;
        drawSquares.clear();
        selectedRoomIds.clear();

        selectedZoneIndex = -1;
        clickId = -1;
        dragStartX2 = 0;
        dragStartY2 = 0;
        endTouchX = 0;
        endTouchY = 0;

        dotLists.clear();
        cleaningDots.clear();

        dotsRedo.clear();
        cleanPoints.clear();

        isEditable = true;

        editChanged = false;


    }

    /**
     * drawMatrix is recreated if it has become null, so callers can always scale it afterwards.
     */
    public void resetMapMatrix() {
        if (drawMatrix != null) {
            drawMatrix.reset();
        } else {
            drawMatrix = new Matrix();
        }
    }
}
