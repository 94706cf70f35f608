/*
 * Shows a robot map in one of several edit modes and turns the user's choice into a hex command
 * frame passed to the view model. The modes are: pick rooms to clean (1), split a room (2), merge
 * rooms (3), rename rooms (4) and custom (6). initData reads the intent extras, parses the map
 * header into mapWidth, mapHeight, originX and originY, and sets up the map view and its
 * callbacks. Those callbacks and drag events keep linePoint, regionIndex and the room list
 * current. The save button picks a frame builder by editType. Every frame is "AA00" plus one
 * length byte, then content that starts with a command code, then a checksum over that content.
 * The screen closes when sendState reports success or when the quit dialog calls back.
 */
package com.quatator.robotlife.ui.device.detail.mop_floor;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.quatator.library.base.BaseActivity;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DrawSquareBean;
import com.quatator.robotlife.bean.HouseInfoBean;
import com.quatator.robotlife.bean.MapDataBean;
import com.quatator.robotlife.databinding.ActivityMopFloorPartitionEditNewBinding;
import com.quatator.robotlife.dialog.MiddleTipsDialog;
import com.quatator.robotlife.dialog.SelectRegionNameDialog;
import com.quatator.robotlife.helper.MapScaleConversionHelper;
import com.quatator.robotlife.helper.division.LineEndPoint;
import com.quatator.robotlife.helper.division.LinePoint;
import com.quatator.robotlife.helper.division.MapDivisionHelper;
import com.quatator.robotlife.helper.division.MapParams;
import com.quatator.robotlife.uitils.ByteDataUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.widget.MapEditSettingSurface;
import com.quatator.robotlife.widget.TitleView;
import com.quatator.robotlife.widget.drag.TouchDragLineView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class MopFloorPartitionEditNewActivity extends BaseActivity {

    public ActivityMopFloorPartitionEditNewBinding binding;
    public MopFloorPartitionEditViewModel viewModel;
    public MiddleTipsDialog quitDialog;
    /**
     * Filled from the map bean in initData, but handed to the map view only in mode 1.
     */
    public List<DrawSquareBean> forbidSquares = new ArrayList<>();
    // 地图宽高
    public int mapWidth, mapHeight;
    /**
     * Values 1, 2, 3, 4 and 6 select the title, the tip text and what the cancel and save buttons
     * do.
     */
    public int editType; // 编辑类型
    /**
     * Holds a line in map-view coordinates. onDivideZoneCallback creates it, updateDividerLine
     * replaces or nulls it, and onDivideConfirm reads it.
     */
    public LinePoint linePoint; // 分割线数据
    /**
     * Header origin divided by 10. It stays -1 when the header is absent or shorter than 18 bytes.
     */
    public int originX = -1;
    public int originY = -1;
    /**
     * Last mode reported by the map view's divide callback, passed into MapParams when the divider
     * line is recomputed.
     */
    public int divideMode = 1; // 分割模式
    /**
     * Used by showRenameDialog so the rename dialog opens at most once per second.
     */
    long startTime, endTime;
    /**
     * The extra keys must match the ones read in initData. initData indexes offset[0] and
     * offset[1] and calls mapBean.getForbidList() without null checks, so both must be supplied.
     */
    public static void startActivity(Context context, byte[] mapByte, byte[] pathByte, MapDataBean mapBean, int editType, int[] offset) {
        Intent intent = new Intent(context, MopFloorPartitionEditNewActivity.class);
        intent.putExtra("mLaserByte", mapByte);
        intent.putExtra("pathByte", pathByte);
        intent.putExtra("mEditType", editType);
        intent.putExtra("mapBean", mapBean);
        intent.putExtra("offset", offset);
        context.startActivity(intent);
    }

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        // The binding must exist before initData, which configures binding.rmView.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mop_floor_partition_edit_new);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(MopFloorPartitionEditViewModel.class);
        binding.setLifecycleOwner(this);
        // initData sets editType, which initView then switches on, so initData has to run first.
        initData();
        initView();
        observeViewModel();
    }

    private void observeViewModel() {
        viewModel.sendState.observe(this, this::onSendResult);
    }
    /**
     * Only a true result closes the screen; false leaves it open so the user can try again.
     */
    private void onSendResult(boolean success){
        if(success){
            //挑选后关闭当前页面
            finish();
        }
    }
    /**
     * 读取传入的地图数据并初始化地图控件
     */
    private void initData(){
        // Reads every extra under the keys written by startActivity; a missing int extra defaults
        // editType to 0, which matches no mode.
        Intent intent = getIntent();
        editType = intent.getIntExtra("mEditType",0);
        byte[] laserByte = intent.getByteArrayExtra("mLaserByte");
        //轨迹数据
        byte[] pathByte = intent.getByteArrayExtra("pathByte");
        MapDataBean mapBean = intent.getParcelableExtra("mapBean");
        int [] offsets = intent.getIntArrayExtra("offset");
        // Runs first so the header fields are set before any callback or save can use originX and
        // originY.
        parseLaserHeader(laserByte);//解析宽高
        binding.rmView.setEditType(editType);//设置编辑类型
        // offsets must have at least two entries: x first, then y.
        binding.rmView.setCenterOffsetXY(offsets[0],offsets[1]);
        // 设置禁区数据
        forbidSquares.clear();
        forbidSquares.addAll(mapBean.getForbidList());
        binding.rmView.setMapDataInfo(mapBean);
        if (editType==1) {
            // 仅在框选清扫区域时才显示禁区
            binding.rmView.setShowForbidSquare(true);
            // 添加禁区数据
            binding.rmView.addForbidData(forbidSquares);
        }
        // Path data is passed through as-is; only the laser map bytes are null-checked.
        binding.rmView.setPathLaserData(pathByte);//设置轨迹数据
        // 设置可拖动可缩放
        binding.rmView.setIsCanScale(true);// 是否可以缩放
        binding.rmView.setIsCanTranslate(true);// 是否可以拖动移动
        // Without laser data the map is never loaded. The load result is ignored either way.
        if (laserByte != null) {
            // 初始化地图 - 使用 setLaserMapData 方法
            binding.rmView.setLaserMapData(laserByte, new MapEditSettingSurface.CallBack() {
                @Override
                public void loadMap(boolean success) {
                }
            });
        }
        // 设置重命名回调
        binding.rmView.setOnReNameCallback(MopFloorPartitionEditNewActivity.this::showRenameDialog);
        // 设置分割回调
        binding.rmView.setOnDivideZoneCallBack(new MapEditSettingSurface.DivideZoneCallBack() {
            @Override
            public void onCallBack(float[] data, int mode, int houseId, boolean isInRegion) {
                // divideMode is stored before delegating, so later drag updates in
                // updateDividerLine build MapParams with this mode.
                divideMode = mode;
                onDivideZoneCallback(data, mode, houseId, isInRegion);
            }
        });
        // 设置线段端点更新回调
        binding.dividerView.setOnEndPointChangeCallBack(MopFloorPartitionEditNewActivity.this::updateDividerLine);

    }
    /**
     * 更新分割辅助线
     */
    private void updateDividerLine(LineEndPoint lineEndPoint) {
        //拿到地图尺寸参数
        int[] mapWAndh = binding.rmView.getMapWidthHeight();
        int mapWidth = mapWAndh[0];
        int mapHeight = mapWAndh[1];
        // The dragged screen endpoints go to map coordinates using the view's offset, screen
        // origin and scale. The line is checked against the map bounds, snapped through
        // MapDivisionHelper, extended, converted back to screen space and drawn. The local
        // mapWidth and mapHeight here come from the map view, not from the parsed header.
        int [] mapOffsets = binding.rmView.getOffsetXY();
        int [] screenOxy = binding.rmView.getScreenOxy();
        float scaleRatio = binding.rmView.getScaleRatio();
        // 转换为地图实际坐标
        LineEndPoint mapPoint = MapScaleConversionHelper.getInstance().getLineInMapRealAxisXY(lineEndPoint, mapOffsets[0], mapOffsets[1], screenOxy[0], screenOxy[1], scaleRatio);
        // 如果坐标超过数据范围内,则标为分割线不可用
        if (MapDivisionHelper.getInstance().isLineInMapMaxRange(mapPoint,mapWidth,mapHeight,screenOxy[0],screenOxy[1])){
            // 超过地图边界,标记不可用
            binding.dividerView.setLineType(0); // 不可用
            // An out-of-range line clears linePoint, so no earlier line is kept for saving.
            linePoint = null;
            return;
        }
        // 分割辅助线设置参数
        MapParams mapParams = new MapParams(mapPoint, mapWidth, mapHeight, screenOxy[0], screenOxy[1],
                binding.rmView.getMapOpenCvOutput(), binding.rmView.getMapHouseIs(), divideMode);
        // 计算分割线的点
        List<LinePoint> linePoints = new ArrayList<>(MapDivisionHelper.getInstance().getDivisionLinePoint(mapParams));
        // 根据线获得线数据
        linePoint = MapDivisionHelper.getInstance().getLineData(linePoints);
        // 校验分割线是否可用
        if (linePoint.isInMap()){
            // Both branches convert the extended endpoints back to screen coordinates and mark the
            // line usable (type 1). They differ only in the helper used to extend it: across two
            // rooms, or within one room.
            if (linePoint.isInRegion()){
                // 说明是两边不同房间
                LineEndPoint endPoint = MapDivisionHelper.getInstance().getRealMapExtendedPoint(linePoint,mapPoint,linePoints);
                //转换为屏幕坐标
                float[] linePoints2 = MapScaleConversionHelper.getInstance().getScreenLineRealAxisX(endPoint.getStartX(), endPoint.getEndX(), endPoint.getStartY(), endPoint.getEndY(), mapOffsets[0], mapOffsets[1], screenOxy[0], screenOxy[1], scaleRatio);
                // 处理是出在两边不同房间 展示最大范围的结果
                binding.dividerView.setExtendedLineXY(linePoints2[0],linePoints2[1],linePoints2[2],linePoints2[3],1); // 可用
            }else {
                // 说明是同一房间内的分割
                LineEndPoint endPoint = MapDivisionHelper.getInstance().getRealInMapExtendedPoint(linePoint,mapPoint,linePoints);
                //分割辅助线数据转换
                float[] linePoints2 = MapScaleConversionHelper.getInstance().getScreenLineRealAxisX(endPoint.getStartX(), endPoint.getEndX(), endPoint.getStartY(), endPoint.getEndY(), mapOffsets[0], mapOffsets[1], screenOxy[0], screenOxy[1], scaleRatio);
                // 传递对应的数据
                binding.dividerView.setExtendedLineXY(linePoints2[0],linePoints2[1],linePoints2[2],linePoints2[3],1); // 可用
            }
        }else {
            // 在地图之外
            binding.dividerView.setLineType(0); // 不可用
            // Unlike the out-of-range case above, linePoint keeps the line just computed here;
            // only its isInMap flag is false.
            return;
        }

    }

    /**
     * 分割区域回调,绘制默认分割线
     */
    public int regionIndex;
    private void onDivideZoneCallback(float[] linePoints,int mode,int houseId,boolean isInRegion) {
        // The region index sent in the split frame is this callback's mode value; houseId is not
        // used by this method.
        regionIndex = mode;
        // data holds a horizontal default line: start x, end x and a single y, all in map-view
        // coordinates.
        float sx = linePoints[0];
        float ex = linePoints[1];
        float y = linePoints[2];
        int [] mapOffsets = binding.rmView.getOffsetXY();
        int [] screenOxy = binding.rmView.getScreenOxy();
        float scaleRatio = binding.rmView.getScaleRatio();
        //分割辅助线数据转换
        float[] linePoints2 = MapScaleConversionHelper.getInstance().getScreenLineMaxMinAxisX(sx, ex, y, y, mapOffsets[0], mapOffsets[1], screenOxy[0], screenOxy[1], scaleRatio);
        // A start or end x of 0 means the tap was not on a cleanable area. The toast is shown and
        // no line is drawn, but linePoint is still created below.
        if (sx!=0 && ex!=0){
            // 绘制分割辅助线
            binding.dividerView.setLineDefaultXY(linePoints2[0],linePoints2[1],linePoints2[2],linePoints2[2], 1); // 可用
            binding.dividerView.setVisibility(View.VISIBLE); // 显示分割辅助线
        }else {
            ToastUtils.show("非可清扫区不可设置分割");
        }
        // 创建线段
        linePoint = new LinePoint();
        linePoint.setSx(sx);
        linePoint.setSy(y);
        linePoint.setEx(ex);
        linePoint.setEy(y);
        linePoint.setInRegion(isInRegion);
    }

    /**
     * 修改房间名称
     */
    private void showRenameDialog(int houseId, int houseIndex) {
        // startTime starts at 0, so the first tap always passes. Taps within 1000 ms of the last
        // opened dialog are ignored, and negative house indexes are ignored too.
        endTime = System.currentTimeMillis();
        if (mContext!=null && houseIndex>=0){
            if (endTime - startTime > 1000) {
                startTime = endTime;
                new SelectRegionNameDialog(mContext).builder().setCanceledOnTouchOutside(true).setCancelable(true)
                        .setOnCallback(new SelectRegionNameDialog.CallBack() {
                            @Override
                            public void onCallBack(boolean isConfirm, String time) {
                                // 重命名更新
                                renameHouse(houseIndex, houseId, time);
                            }
                        }).show();

            }
        }
    }

    /**
     * 地图编辑模式
     * 1框定清扫区域 2分割 3合并 4命名区域 6自定义清扫
     */
    private void initView(){
        // 设置标题
        binding.titleView.setClickListener(new TitleView.CallBack() {
            @Override
            public void onLeftClick() {
                onQuitRequested();
            }
            @Override
            public void onTitleClick() {
            }
            @Override
            public void onRightTextClick() {
            }
            @Override
            public void onRightImgClick() {
            }
            @Override
            public void onSecRightImgClick() {
            }
        });
        // Mode 6 sets only the tip and keeps the title view's default title.
        switch (editType) {
            case 2:
                binding.titleView.setTitle(UIUtils.getString(R.string.text_room_separation_title));
                binding.textTip.setText(UIUtils.getString(R.string.text_please_select_area_to_split));
                break;
            case 3:
                binding.titleView.setTitle(UIUtils.getString(R.string.btn_merge_electoral_area));
                binding.textTip.setText(UIUtils.getString(R.string.text_please_select_area_to_merge));
                break;
            case 4:
                binding.titleView.setTitle(UIUtils.getString(R.string.btn_named_electoral_area));
                binding.textTip.setText(UIUtils.getString(R.string.text_please_select_area_to_rename));
                break;
            case 1:
                binding.titleView.setTitle(UIUtils.getString(R.string.text_area_cleaning));
                binding.textTip.setText(UIUtils.getString(R.string.text_please_select_cleaning_area));
                break;
            case 6:
                binding.textTip.setText(UIUtils.getString(R.string.text_please_select_locale_clean_custom));
                break;

            default:
                break;
        }
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (editType) {
                    case 1:
                        // 区域编辑模式
                        onQuitRequested();
                        break;
                    case 2:
                        // Only the split mode resets the divider line and sets regionIndex to -1
                        // before asking to quit. With -1, a later save hits the area toast in
                        // onDivideConfirm.
                        binding.dividerView.setVisibility(View.GONE);
                        // 重置为默认线段数据
                        binding.dividerView.setLineDefaultXY(0, 0, 0, 0, 1);
                        regionIndex = -1; // 重置房间
                        onQuitRequested();
                        break;
                    case 3:
                        onQuitRequested();
                        break;
                    case 4:
                        onQuitRequested();
                        break;
                    case 6:
                        onQuitRequested();
                        break;

                    default:
                        break;
                }
            }
        });
        binding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Modes 6 and 0 have no save action.
                switch (editType) {
                    case 1:
                        // 区域编辑模式 - 保存
                        onSelectConfirm();
                        break;
                    case 2:
                        onDivideConfirm();
                        break;
                    case 3:
                        // 发送合并协议
                        onMergeConfirm();
                        break;
                    case 4:
                        onNameConfirm();
                        break;

                    default:
                        break;
                }
            }
        });
    }
    /*
    封装分割协议
     */
    private void onDivideConfirm(){
        // Both a current line and a region chosen through the divide callback are needed.
        if (linePoint!=null && regionIndex>=0) {
            // 校验线是否在房间内
            if (linePoint.isInRegion()){
                int[] linePoints = new int[4];
                // 计算屏幕坐标和地图坐标的偏移量
                float[] mapOxyOffset = binding.rmView.getMapOxyOffset();
                // Screen y grows downward, so x is taken relative to the origin and y is measured
                // from the origin back toward the point. Both include the map view's origin
                // offset.
                float startX = linePoint.getSx()- (originX + mapOxyOffset[0]);
                float startY = originY + mapOxyOffset[1]- linePoint.getSy();
                float endX = linePoint.getEx()- (originX + mapOxyOffset[0]);
                float endY = originY + mapOxyOffset[1]- linePoint.getEy();
                // Values are scaled by 10 to match the map's units, as in parseLaserHeader. For
                // example, sx 60 with originX 50 and offset 0 gives 10, then 100.
                linePoints[0] = UIUtils.getFloatToInt(startX * 10.0f);//地图是按10算的
                linePoints[1] = UIUtils.getFloatToInt(startY * 10.0f);
                linePoints[2] = UIUtils.getFloatToInt(endX * 10.0f);
                linePoints[3] = UIUtils.getFloatToInt(endY * 10.0f);
                StringBuilder contentBuilder = new StringBuilder();
                for (int i = 0; i < linePoints.length; i++) {
                    // 每个坐标按两个字节, 高位在前
                    byte[] pointsBytes = new byte[2];
                    // Each coordinate is written as 16-bit big-endian. 100 becomes "0064". A
                    // negative value such as -50 keeps its two's-complement low bits and becomes
                    // "ffce".
                    pointsBytes[1] = (byte) (linePoints[i] & 0xFF);
                    pointsBytes[0] = (byte) (linePoints[i] >> 8 & 0xFF);
                    contentBuilder.append(byteToHex(pointsBytes));
                }
                byte[] lengthBytes = new byte[1];
                // 10 = command byte + region byte + 8 coordinate bytes (4 values × 2).
                lengthBytes[0] = (byte) ((10 & 0xFF));
                //CMD
                String cmdCode = "1C";
                // Content
                byte[] contentByte = new byte[1];
                contentByte[0] =  (byte) ((regionIndex & 0xFF));
                // The checksum covers the command, the region and the coordinates, the same bytes
                // the length counts. It does not cover "AA00" or the length byte.
                byte checkSum = ByteDataUtils.getCheckSumByte(cmdCode + byteToHex(contentByte) + contentBuilder.toString());
                StringBuilder outBuilder = new StringBuilder();
                outBuilder.append("AA00");
                //包长度
                outBuilder.append(byteToHex(lengthBytes));
                //CMD
                outBuilder.append(cmdCode);
                //内容
                outBuilder.append(byteToHex(contentByte));
                outBuilder.append(contentBuilder.toString());
                //校验字符串
                outBuilder.append(ByteDataUtils.byteToHex(checkSum));
                // Resulting layout: AA00, 0a, 1C, region, x1, y1, x2, y2, checksum.
                String command = outBuilder.toString();
                viewModel.startLaserPose(command);
            }else {
                ToastUtils.show(UIUtils.getString(R.string.text_mop_device_dividing_tips));
            }
        }else {
            ToastUtils.show(UIUtils.getString(R.string.text_mop_device_dividing_area_tips));
        }
    }

    //---------------------合并协议------------------------
    private void onMergeConfirm(){
        //协议发送
        List<HouseInfoBean> data = new ArrayList<>(binding.rmView.getHouseInfoBeanList());
        // Only rooms the map view marks as selected are sent.
        List<HouseInfoBean> tempBeans = new ArrayList<>();
        if (data.size()>0){
            // 遍历并提交选中的房间协议
            for (int i = 0; i < data.size(); i++) {
                HouseInfoBean infoBean = data.get(i);
                if (infoBean.isSelect()){
                    tempBeans.add(infoBean);
                }
            }
        }
        // 1.循环拿出要合并的房间数据
        if (tempBeans.size()>0){
            int count = tempBeans.size();
            StringBuilder buffer = new StringBuilder();
            for(int i = 0; i < tempBeans.size(); ++i) {
                // Each room id is cut to its low 8 bits.
                buffer.append(ByteDataUtils.byteToHex((byte)(tempBeans.get(i).getId() & 255)));
            }
            byte[] mergeLengthBytes = new byte[1];
            // The length counts the command byte plus one byte per id. There is no room-count byte
            // in this frame. For rooms 3 and 5 the frame is "AA00" "03" "1E0305" followed by the
            // checksum.
            mergeLengthBytes[0] = (byte) ((count+1 & 0xFF));
            String mergeLength = byteToHex(mergeLengthBytes);
            String mergeCmd = "1E" + buffer.toString();
            String tmpContent3 = mergeCmd;
            String mergeCheckSum = ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(tmpContent3));
            String mergeOutPut =  "AA00" + mergeLength + tmpContent3 + mergeCheckSum;
            viewModel.startLaserPose(mergeOutPut);
        }else{
            ToastUtils.show(UIUtils.getString(R.string.text_mop_device_edit_tips));
        }

    }

    private void onSelectConfirm(){
        //协议发送
        List<HouseInfoBean> data = new ArrayList<>(binding.rmView.getHouseInfoBeanList());
        List<HouseInfoBean> tempBeans = new ArrayList<>();
        if (data.size()>0){
            // 遍历并提交选中的房间协议
            for (int i = 0; i < data.size(); i++) {
                HouseInfoBean infoBean = data.get(i);
                if (infoBean.isSelect()){
                    tempBeans.add(infoBean);
                }
            }
        }
        // 1.循环拿出要要清扫的房间数据
        if (tempBeans.size()>0){
            int count = tempBeans.size();
            String mergeContentCount = ByteDataUtils.byteToHex((byte)((count & 0xFF)));
            StringBuilder houseId =new StringBuilder();
            for(int i = 0; i < tempBeans.size(); ++i) {
                houseId.append(ByteDataUtils.byteToHex((byte)(tempBeans.get(i).getId() & 255)));
            }
            byte[] mergeLengthBytes = new byte[1];
            // 2 bytes for "1401", 1 count byte and one byte per room. For one room with id 2 the
            // content is "14010102" and the length is 4.
            mergeLengthBytes[0] = (byte) ((2+1+count & 0xFF));
            String mergeLength = byteToHex(mergeLengthBytes);
            // Unlike the merge frame, this content carries an explicit room count after "1401".
            String mergeContent = "1401" + mergeContentCount + houseId;
            String tmpContent3 = mergeContent;
            String mergeCheckSum = ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(tmpContent3));
            // 完整协议: 帧头 + 长度 + 内容 + 校验
            String mergeOutPut =  "AA00" + mergeLength + tmpContent3 + mergeCheckSum;
            viewModel.startLaserPose(mergeOutPut);
        }else{
            ToastUtils.show(UIUtils.getString(R.string.text_mop_device_edit_tips));
        }

    }
    /*
    封装房间命名协议
      CMD = 0x24
      CONTENT = [房间数, 每个房间: ID, 名称长度, 名称(19字节)]
     */
    private void onNameConfirm(){
        //协议发送
        List<HouseInfoBean> data = new ArrayList<>(binding.rmView.getHouseInfoBeanList());
        if (data.size()>0){
            StringBuilder houseInfoBuilder = new StringBuilder();
            // Only selected rooms are counted. When rooms exist but none is selected, count stays
            // 0 and a frame of length 2 with no room entries is still sent.
            int count = 0;
            for (int i = 0; i < data.size(); i++) {
                HouseInfoBean infoBean = data.get(i);
                if (infoBean.isSelect()){
                    // 提交选中的房间
                    String houseName = infoBean.getHouseName();
                    byte[]  houseParam2 = new byte[19];
                    // The name is sent as UTF-8 in a fixed 19-byte field. It is zero-padded, and
                    // anything beyond 19 bytes is cut off, with no character split. "客厅" is 6
                    // bytes followed by 13 zeros.
                    byte[] bytes = houseName.getBytes(StandardCharsets.UTF_8);
                    int byteLength = Math.min(19, bytes.length);
                    // Steps back while the byte at the cut point is a UTF-8 continuation byte
                    // (10xxxxxx). A 7-character name of 3-byte characters is 21 bytes: byte 19 is
                    // a continuation byte, so the cut moves to 18, a lead byte, and 18 bytes are
                    // copied.
                    while (byteLength < bytes.length && (bytes[byteLength] & 0xC0) == 0x80) {
                        byteLength--;
                    }
                    System.arraycopy(bytes, 0, houseParam2, 0, byteLength);
                    String houseParam1Str = ByteDataUtils.byteToHex((byte) ((infoBean.getId() & 0xFF)));
                    // The length byte is taken from the encoded name after it is cut to 19
                    // bytes.
                    String byteLengthStr = ByteDataUtils.byteToHex((byte) ((byteLength & 0xFF)));
                    String houseParamStr = byteToHex(houseParam2);
                    houseInfoBuilder.append(houseParam1Str);
                    houseInfoBuilder.append(byteLengthStr);
                    houseInfoBuilder.append(houseParamStr);
                    count++;
                }
            }
            // Each room entry is id (1) + length (1) + name (19) = 21 bytes. Two rooms give 44.
            int totalLength = count * 21 + 2;// 每个房间21个字节+CMD和房间数2个字节
            byte[] lengthBytes = new byte[1];
            lengthBytes[0] = (byte) ((totalLength & 0xFF));
            String lengthStr = ByteDataUtils.byteToHex(lengthBytes[0]);
            byte[] contentNumByte = new byte[1];
            contentNumByte[0] = (byte) ((count & 0xFF));// 如果只有一个房间,传1
            // 0x24 is the rename command, followed by the selected-room count and the room
            // entries.
            String splitContent = "24" + ByteDataUtils.byteToHex(contentNumByte[0]) + houseInfoBuilder.toString();// CONTENT
            String checkSum = ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(splitContent));
            String output = "AA00" + lengthStr + splitContent + checkSum;
            viewModel.startLaserPose(output);
        }else{
            ToastUtils.show("当前无房间信息,不可设置");
        }

    }
    /**
     * 更新房间名称
     */
    private void renameHouse(int houseIndex, int houseId, String houseName) {
        // The new list holds the same bean references as the one returned by the view. houseIndex
        // is used directly as a list position.
        List<HouseInfoBean> data = new ArrayList<>(binding.rmView.getHouseInfoBeanList());
        if (data.size()>0){
            data.get(houseIndex).setHouseName(houseName);
            // Marking the room selected makes onNameConfirm include it when the user saves.
            data.get(houseIndex).setSelect(true);
        }
        // Handing the list back lets the map view show the new name.
        binding.rmView.setHouseList(data);

    }

    /**
     * Writes each byte as two lower-case hex digits, zero-padded. For example, {0x0A, 0xFF} gives
     * "0aff".
     */
    public String byteToHex(byte[] bytes) {
        String strHex = "";
        StringBuilder sb = new StringBuilder("");
        for (byte aByte : bytes) {
            strHex = Integer.toHexString(aByte & 0xFF);
            sb.append(strHex.length() == 1 ? "0" + strHex : strHex);// 每个字节由两个字符表示，位数不够，高位补0
        }
        return sb.toString().trim();
    }
    private void onQuitRequested() {
        // The dialog is created once, then reused for every later quit request.
        if (quitDialog == null) {
            quitDialog = new MiddleTipsDialog(mContext, UIUtils.getString(R.string.text_quit_edit_content),R.style.ActionDialogStyle);
        }
        // Dismissed first, so showing it again does not stack a second copy.
        if (quitDialog.isShowing()) {
            quitDialog.dismiss();
        }
        quitDialog.setDoubleButton(false);
        quitDialog.setCancelable(true);
        quitDialog.setSingleButton(true);
        quitDialog.showDialog(UIUtils.getString(R.string.text_quit_edit_content));
        quitDialog.setOnCallback(new MiddleTipsDialog.CallBack() {

            @Override
            public void onCallBack(boolean isConfirm) {
                // isConfirm is not checked; any callback from the dialog closes the screen.
                finish();
            }


        });
    }

    @Override
    public void onChildDestroy() {
        super.onChildDestroy();
        // Forwards the destroy event to the map view after the base class has handled it.
        binding.rmView.onDestroy();
    }
    /**
     * 解析数据包头信息的
     *
     * @param laserData laserData
     */
    private void parseLaserHeader(byte[] laserData) {
        // The header needs at least 18 bytes; if it is shorter, all four fields keep their
        // previous values.
        if (laserData == null || laserData.length < 18) {
            return;
        }
        // Width and height are 16-bit big-endian values at bytes 4–5 and 6–7.
        mapWidth = ((laserData[5] & 0x00ff) + ((laserData[4] << 8) & 0xff00));
        mapHeight = ((laserData[7] & 0x00ff) + ((laserData[6] << 8) & 0xff00));
        //这里地图传过来的数据是按10倍算的，所以默认除以10
        originX = ((laserData[9] & 0x00ff) + ((laserData[8] << 8) & 0xff00)) / 10;
        originY = ((laserData[11] & 0x00ff) + ((laserData[10] << 8) & 0xff00))/10;
        byte headerByte15 = laserData[15];
        byte headerByte14 = laserData[14];
        byte headerByte17 = laserData[17];
        byte headerByte16 = laserData[16];
        // 其他字段可以根据需要解析
    }
}
