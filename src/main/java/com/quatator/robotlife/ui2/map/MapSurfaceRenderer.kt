/*
 * Renders one frame of the robot map onto a SurfaceHolder's canvas. drawMap locks the canvas,
 * fills it with the background colour and applies the shared map matrix. It then draws, in a fixed
 * order, the map bitmap, cleaning path, charger and robot icons, room labels, forbidden zones,
 * planned zones and the position marker, so each later layer paints over the earlier ones. All
 * content is read from the SweeperDevice's live values, plus a status bean and the map offsets
 * passed in for each frame. Between frames the renderer keeps its Paints, a cache of decoded
 * icons, a pool of reusable Paths and a cache of map bitmaps recoloured to the background. The
 * selection fields are read and written from outside, and drawForbidSquares can also set
 * selectedForbidIndex itself.
 */
package com.quatator.robotlife.ui2.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.Log
import android.util.SparseArray
import android.view.SurfaceHolder
import androidx.annotation.DrawableRes
import com.quatator.library.utils.UIUtils
import com.quatator.robotlife.R
import com.quatator.robotlife.device.SweeperDevice
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration
import com.quatator.robotlife.device.tuya.data.Mode
import com.quatator.robotlife.device.tuya.data.Status
import com.quatator.robotlife.top.dp
import com.quatator.robotlife.uitils.CollectionUtils
import com.quatator.robotlife.uitils.LogUploadUtils
import com.quatator.robotlife.uitils.iot.IOTConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.IdentityHashMap
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * 地图 Surface 渲染器 —— 封装 MapSurfaceView 中所有 Canvas 绘制逻辑。
 */
internal class MapSurfaceRenderer(
    private val context: Context,
    private val canvasBackgroundColor: Int
) {
    // ==================== Paint 对象 ====================
    private val pathPaint: Paint = Paint()
    /**
     * Passed to drawBitmap when the map image is drawn in drawMap. No other method in this class
     * uses it.
     */
    private val mapPaint: Paint = Paint()
    /**
     * Shared by forbidden and planned zones. Each zone method assigns its own colour before
     * drawing, so a method that draws zones must set the colour first.
     */
    private val zoneFillPaint: Paint = Paint()
    private val zoneStrokePaint: Paint = Paint()
    /**
     * Its colour is reassigned on every call and again before each area label, so whatever value
     * is set in init is not the colour that ends up drawn.
     */
    private val labelBackgroundPaint: Paint = Paint()
    /**
     * Width and dash intervals are rewritten every frame and divided by mapCurrentScale so the
     * border keeps a constant screen size under the map matrix. At scale 2, 4dp becomes 2dp in map
     * units, which the matrix turns back into 4dp on screen.
     */
    private val dashedBorderPaint: Paint = Paint()
    private val labelTextPaint: Paint = Paint()
    /**
     * Used only after the canvas matrix is reset to identity, so its width of 4dp is in screen
     * pixels and is not divided by the zoom.
     */
    private val leaderLinePaint: Paint = Paint()
    /**
     * Wide, translucent stroke drawn under the normal path for points whose sweep-mode value is 1.
     */
    private val trailPaint: Paint = Paint()

    // ==================== 图标资源 ID ====================
    private var forbidDeleteIconId = R.mipmap.icon_forbid_delete
    private var scaleIconId = R.mipmap.icon_scale
    private var splitIconId = R.mipmap.icon_valid_spilt_room
    /**
     * Read on every frame, so assigning a different resource changes the charger icon on the next
     * drawMap.
     */
    var chargerIconId = R.mipmap.icon_charger
    /**
     * Icon drawn by drawCurrentPositionMarker. Its bitmap is cached by resource ID like every
     * other icon.
     */
    var currentPointIconId = R.mipmap.icon_point_this

    // ==================== 共享配置 ====================
    private val iconSize = 24.dp
    /**
     * Side of the position marker, drawn under the map matrix, so its on-screen size grows with
     * zoom.
     */
    private val positionMarkerSize = 5.dp
    /**
     * Side of the charger, status and robot icons, in map units, because these are drawn under the
     * map matrix. It is replaced by setRechargeIconSize.
     */
    private var rechargeIconSize = 4.dp
    /**
     * Gap in map units between a zone rectangle and its dashed selection border. The delete, scale
     * and split icons and the area label are all anchored on that border.
     */
    var DOTTED_LINE_OFFSET_VALUE = 20

    // ==================== 状态（由 SurfaceView 读写） ====================
    var selectedForbidIndex = -1
    /**
     * When true and selectedForbidIndex is still -1, drawForbidSquares selects the last forbidden
     * zone by itself.
     */
    var forbidSelectionEnabled = false

    // ==================== 缓存 ====================
    private val bitmapCache = SparseArray<Bitmap>()
    // 分段后的清扫路径（尾迹 / 普通路径）
    private val trailSegments = ArrayList<Path>()
    /**
     * Both segment lists hold Paths borrowed from pathPool. They are cleared and refilled on each
     * drawCleaningPath, so they are only valid until the next call.
     */
    private val pathSegments = ArrayList<Path>()
    // 复用的 Path 对象池（每次 drawCleaningPath 消耗）
    private val pathPool = ArrayList<Path>()
    /**
     * Next free entry in pathPool. It is reset to 0 on each path draw, so pooled Paths are reset
     * and rewritten every frame instead of being reallocated.
     */
    private var pathPoolIndex = 0
    // 缓存已替换背景色的 bitmap，避免每帧重新逐像素替换
    private val recoloredBitmapCache = IdentityHashMap<Bitmap, Bitmap>(2)

    // 禁区/选区颜色（在 init 中解析）
    private var forbidFillColor: Int
    private var forbidStrokeColor: Int
    private var planFillColor: Int
    private var planStrokeColor: Int

    // 吸力/拖地图标数组
    private val suctionIconIds = arrayOf(
        R.mipmap.icon_suction_low_select,
        R.mipmap.icon_suction_mid_select,
        R.mipmap.icon_suction_high_select,
        R.mipmap.icon_suction_super_high_select
    )
    /**
     * Indexed directly by the room's waterLevel, so level 0 maps to the "water closed" icon.
     * suctionIconIds, by contrast, is indexed by suctionLevel minus 1.
     */
    private val waterIconIds = arrayOf(
        R.mipmap.icon_water_close_m3,
        R.mipmap.icon_water_low_m3,
        R.mipmap.icon_water_middle_m3,
        R.mipmap.icon_water_high_m3
    )

    // ==================== 初始化 ====================
    init {
        // 清扫路径画笔
        pathPaint.color = Color.WHITE
        pathPaint.style = Paint.Style.STROKE
        // Width is in map units because the path is drawn under the map matrix. setPathPaintWidth
        // replaces it.
        pathPaint.strokeWidth = 1.0f
        pathPaint.isAntiAlias = true
        pathPaint.strokeCap = Paint.Cap.ROUND
        pathPaint.strokeJoin = Paint.Join.ROUND

        // 地图画笔
        mapPaint.color = context.getColor(R.color.white)
        mapPaint.isAntiAlias = true
        mapPaint.strokeWidth = 1.0f
        mapPaint.style = Paint.Style.STROKE
        mapPaint.pathEffect = CornerPathEffect(1f)

        // 禁区填充画笔
        zoneFillPaint.style = Paint.Style.FILL
        // 禁区描边画笔
        zoneStrokePaint.style = Paint.Style.STROKE
        zoneStrokePaint.strokeWidth = 0.5f
        // 标签背景画笔
        labelBackgroundPaint.style = Paint.Style.FILL
        labelBackgroundPaint.isAntiAlias = true
        // 虚线边框画笔
        dashedBorderPaint.color = context.getColor(R.color.color_9EA2A8)
        dashedBorderPaint.style = Paint.Style.STROKE
        dashedBorderPaint.isAntiAlias = true
        dashedBorderPaint.strokeWidth = 4f
        // This initial dash pattern is overwritten on each zone draw with intervals scaled by the
        // current zoom.
        dashedBorderPaint.pathEffect = DashPathEffect(floatArrayOf(8f, 6f), 0f)
        // 引导线画笔
        leaderLinePaint.color = context.getColor(R.color.color_9EA2A8)
        leaderLinePaint.style = Paint.Style.STROKE
        leaderLinePaint.isAntiAlias = true
        // 标签文字画笔
        labelTextPaint.style = Paint.Style.FILL
        labelTextPaint.isAntiAlias = true
        labelTextPaint.textAlign = Paint.Align.CENTER
        labelTextPaint.color = context.getColor(R.color.white)
        // 尾迹画笔
        trailPaint.color = context.getColor(R.color.color_80FFFFFF)
        trailPaint.style = Paint.Style.STROKE
        // Fixed at 4 map units, so unlike the zone borders the trail gets thicker on screen as the
        // user zooms in.
        trailPaint.strokeWidth = 4f
        trailPaint.isAntiAlias = true
        trailPaint.strokeCap = Paint.Cap.ROUND
        trailPaint.strokeJoin = Paint.Join.ROUND

        // 禁区/选区颜色
        forbidFillColor = context.getColor(R.color.color_forbid_square)
        forbidStrokeColor = context.getColor(R.color.color_forbid_stroke)
        planFillColor = context.getColor(R.color.color_plan_square_m3)
        planStrokeColor = context.getColor(R.color.color_plan_stroke)
    }

    // ==================== 公共 API ====================

    /** 设置清扫路径线条粗细 */
    fun setPathPaintWidth(width: Float) {
        // Takes effect from the next drawn frame, since every path draw reads pathPaint directly.
        pathPaint.strokeWidth = width
    }

    /** 设置充电桩图标尺寸 */
    fun setRechargeIconSize(sizeDp: Float) {
        // Converted from dp to pixels and rounded, because drawBitmapRect takes whole-number
        // bounds.
        rechargeIconSize = sizeDp.dp.roundToInt()
    }

    // ==================== 核心渲染方法 ====================

    /**
     * 绘制地图主循环。
     * 在 SurfaceHolder 上 lockCanvas 绘制一帧地图。
     */
    fun drawMap(
        holder: SurfaceHolder,
        mapMatrix: Matrix,
        device: SweeperDevice,
        actualMapleft: Float,
        actualMapTop: Float,
        mapCurrentScale: Float,
        statusBean: MapSurfaceViewStatusBean
    ) {
        // This return and the one for a null map come before the try block, so in these two cases
        // the BRIROLIN mapDataReady signal in the finally block is not posted.
        if (!holder.surface.isValid) {
            LogUploadUtils.d("[MapBlackScreenCheck] drawMap skip: surface is not valid")
            return
        }

        // 前置检查: currentMap 必须存在才继续
        val currentInfo = device.currentMap.getValue()
        // With no map, the recoloured bitmaps are released and the surface is not locked, so the
        // previous frame stays on screen.
        if (currentInfo == null) {
            clearBackgroundBitmapCache()
            LogUploadUtils.d("[MapBlackScreenCheck] drawMap skip (before lockCanvas): currentMap is null")
            return
        }

        var canvas: Canvas? = null
        try {
            // lockCanvas may return null. The finally block unlocks only when a canvas was
            // actually obtained.
            canvas = holder.lockCanvas()
            if (canvas != null && holder.surface.isValid) {
                // 先用背景色清屏
                canvas.drawColor(canvasBackgroundColor)
                // currentMap is read again because it can change between the first check and the
                // lock. A null here takes the else branch and leaves only the background.
                val mapBean = device.currentMap.getValue()
                if (mapBean != null) {
                    // The save lets the finally block undo the matrix concat even if one of the
                    // layer draws throws.
                    val saveCount = canvas.save()
                    try {
                        // The concat runs under the matrix's monitor, so code that changes
                        // mapMatrix under the same lock cannot change it partway through the
                        // concat.
                        synchronized(mapMatrix) {
                            canvas.concat(mapMatrix)
                        }
                        var bitmap = mapBean.mapBitmap
                        val darkBitmap = mapBean.mapBitmapDark
                        // Prunes the recolour cache down to the current normal and dark bitmaps
                        // before recolorBitmap looks them up, so copies of replaced maps are
                        // recycled.
                        recycleUnusedBitmaps(bitmap, darkBitmap)

                        // sector-based 模式强制浅色
                        val isSectorBased = device.mode.value === Mode.CleanModeSectorBased
                        // Dark is used only when the status bean asks for it and the mode is not
                        // sector-based. If the dark bitmap is null, the normal one is drawn
                        // instead.
                        val useDark = statusBean.showDarkMap() && !isSectorBased
                        if (useDark && darkBitmap != null) {
                            bitmap = darkBitmap
                        }

                        // The map is placed at the actualMapleft/actualMapTop offset in map space.
                        // Every layer below adds the same offset, so all layers line up with the
                        // image.
                        if (bitmap != null && bitmap.isRecycled == false) {
                            canvas.drawBitmap(
                                recolorBitmap(bitmap),
                                actualMapleft,
                                actualMapTop,
                                mapPaint
                            )
                        } else {
                            val isDarkIsNull = (mapBean.mapBitmapDark == null)
                            val isNormalIsNull = (mapBean.mapBitmap == null)
                            LogUploadUtils.e("[MapBlackScreenCheck] bitmapToDraw 为 NULL 或已被回收! useDarkMap=$useDark, mapBitmapDarkIsNull=$isDarkIsNull, mapBitmapIsNull=$isNormalIsNull")
                        }

                        // The order is the layering: path, robot, room labels, zones, then the
                        // marker, each painted over the ones before.
                        drawCleaningPath(canvas, device, actualMapleft, actualMapTop, statusBean)
                        drawRobotMarker(canvas, device, actualMapleft, actualMapTop, statusBean)
                        drawRoomInfos(canvas, device, actualMapleft, actualMapTop, mapCurrentScale, statusBean)
                        drawForbidSquares(canvas, mapMatrix, device, actualMapleft, actualMapTop, mapCurrentScale, statusBean)
                        drawPlanSquares(canvas, mapMatrix, device, actualMapleft, actualMapTop, mapCurrentScale, statusBean)
                        drawCurrentPositionMarker(device, actualMapleft, actualMapTop, canvas)
                    } finally {
                        canvas.restoreToCount(saveCount)
                    }
                } else {
                    clearBackgroundBitmapCache()
                    LogUploadUtils.e("[MapBlackScreenCheck] currentMap 在 lockCanvas 后变 null，保留画布背景退出")
                }
            } else {
                LogUploadUtils.e("[MapBlackScreenCheck] lockCanvas 返回 null 或 surface 无效")
            }
        } catch (e: Exception) {
            LogUploadUtils.e("[MapBlackScreenCheck] drawMap 捕获到异常: ${e.message}")
        } finally {
            if (canvas != null) {
                try {
                    // A failure to post is logged and swallowed, so the mapDataReady step below
                    // still runs.
                    holder.unlockCanvasAndPost(canvas)
                } catch (e: Exception) {
                    LogUploadUtils.d("[MapBlackScreenCheck] drawMap unlockCanvasAndPost error: ${e.message}")
                }
            }
            // mapDataReady 信号始终 post 回主线程
            if (device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
                CoroutineScope(Dispatchers.Main).launch {
                    device.mapDataReady.setValue(true)
                }
            }
        }
    }

    /**
     * 绘制清扫路径。相邻点间距超出容差时断开路径。
     */
    fun drawCleaningPath(
        canvas: Canvas,
        device: SweeperDevice,
        actualMapleft: Float,
        actualMapTop: Float,
        statusBean: MapSurfaceViewStatusBean
    ) {
        // Path points are in map coordinates relative to the map image. Each one is shifted by
        // actualMapleft/actualMapTop below.
        val pathPoints = device.pathPoints
        if (pathPoints.isEmpty()) {
            Log.e("jusy", "drawPath: pathPoints is empty")
            return
        }

        // When drawPathAndCurrentPos is false, nothing is drawn and the path pool and segment
        // lists keep their previous contents.
        if (statusBean.drawPathAndCurrentPos) {
            val isLunaTuya = device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)
            // Indices in this set always start a new path segment on BRIROLIN, so no line is drawn
            // into them.
            val skipSet: Set<Int>? = if (isLunaTuya) {
                // Converted to a hash set so the membership test made for every point is a
                // constant-time lookup.
                device.skipPathPointData.value?.toHashSet()
            } else {
                null
            }

            val isReturnCharging: Boolean = (device.isOnline.getValue() == true
                    && device.status.getValue()?.isReturnCharging == true)
            val sweepPoints = device.sweepModePoints
            // sweepModePoints stores a path index in x and a mode value in y. For example, entries
            // (0,0) and (5,1) give index 0 → 0 and index 5 → 1. Points 0 to 4 then use mode 0, and
            // from point 5 on they use mode 1.
            val heightPointMap: HashMap<Int, Int>? = if (sweepPoints != null && sweepPoints.isNotEmpty()) {
                HashMap<Int, Int>(sweepPoints.size).also { map ->
                    sweepPoints.forEach { map[it.x.toInt()] = it.y.toInt() }
                }
            } else null

            // Must run before obtainPath, so this frame reuses the pooled Paths from the start and
            // the old segment lists are emptied.
            resetPathPool()
            var currentPathSegment = obtainPath()
            var currentTrailSegment = obtainPath()

            // The previous points start at (0,0), but that value is never compared for index 0,
            // because the first point always starts a segment.
            val preHitPoint = PointF()
            val preTrailHitPoint = PointF()
            var isLastPointTouching = false

            // 清扫模式沿用到下一个有记录的点
            var height = -1

            for (i in pathPoints.indices) {
                val rawPoint = pathPoints[i]
                val x = rawPoint.x + actualMapleft
                val y = rawPoint.y + actualMapTop

                // The mode changes only at recorded indices. Before the first recorded index it
                // stays -1, so no trail is drawn there.
                heightPointMap?.get(i)?.let { height = it }

                // A point joins the current segment only if all of these hold: it is not the first
                // point, it lies within tolerance of the previous point, it is not the last point
                // while returning to charge, and it is not a BRIROLIN skip index. Otherwise it starts
                // a new segment with moveTo.
                val isStartPointAndPointTouching =
                    i != 0 &&
                    isWithinPathTolerance(device, x, y, preHitPoint.x, preHitPoint.y) &&
                    (!isReturnCharging || i != pathPoints.size - 1) &&
                    (!isLunaTuya || skipSet == null || !skipSet.contains(i))

                if (isStartPointAndPointTouching) {
                    currentPathSegment.lineTo(x, y)
                } else {
                    // A finished segment is stored only if it has content, and a fresh pooled Path
                    // then takes the new moveTo.
                    if (!currentPathSegment.isEmpty) {
                        pathSegments.add(currentPathSegment)
                        currentPathSegment = obtainPath()
                    }
                    currentPathSegment.moveTo(x, y)
                }

                // The trail breaks when the previous point was not in mode 1, or when this point
                // is beyond tolerance of the last trail point. The skip set and the
                // return-to-charge rule apply only to the normal path.
                if (height == 1) {
                    val isTrailPointTouching =
                        isLastPointTouching && isWithinPathTolerance(device, x, y, preTrailHitPoint.x, preTrailHitPoint.y)

                    if (isTrailPointTouching) {
                        currentTrailSegment.lineTo(x, y)
                    } else {
                        if (!currentTrailSegment.isEmpty) {
                            trailSegments.add(currentTrailSegment)
                            currentTrailSegment = obtainPath()
                        }
                        currentTrailSegment.moveTo(x, y)
                    }
                    // Indexed assignment on PointF calls set(x, y), so both coordinates are
                    // stored. This only happens for trail points, so the tolerance check compares
                    // against the last mode-1 point.
                    preTrailHitPoint[x] = y
                    isLastPointTouching = true
                } else {
                    if (!currentTrailSegment.isEmpty) {
                        trailSegments.add(currentTrailSegment)
                        currentTrailSegment = obtainPath()
                    }
                    isLastPointTouching = false
                }

                // Updated for every point, whatever its mode, so the normal path always compares
                // against its immediate predecessor.
                preHitPoint[x] = y
            }

            // Flushes the segments still open when the loop ends. Without this the final run of
            // points would not be drawn.
            if (!currentPathSegment.isEmpty) {
                pathSegments.add(currentPathSegment)
            }
            if (!currentTrailSegment.isEmpty) {
                trailSegments.add(currentTrailSegment)
            }

            // Trails are drawn first, so the thinner path stroke shows on top of them.
            for (path in trailSegments) {
                canvas.drawPath(path, trailPaint)
            }
            for (path in pathSegments) {
                canvas.drawPath(path, pathPaint)
            }
        }
    }

    /**
     * 绘制充电桩与机器人图标。
     */
    fun drawRobotMarker(
        canvas: Canvas,
        device: SweeperDevice,
        actualMapleft: Float,
        actualMapTop: Float,
        statusBean: MapSurfaceViewStatusBean
    ) {
        // Without a current map there is no charger or robot position, so nothing is drawn.
        val mapInfo = device.currentMap.getValue() ?: return

        val deviceCurrentPointX = mapInfo.deviceCurrentPointX + actualMapleft
        val deviceCurrentPointY = mapInfo.deviceCurrentPointY + actualMapTop
        // The charger position comes from the map data in map units, shifted by the same offsets
        // as the map image.
        val chargeX = mapInfo.mapDataBean.getmChargeX() + actualMapleft
        val chargeY = mapInfo.mapDataBean.getmChargeY() + actualMapTop

        // These corners are shared by the charger and the docked robot icon. The status icon
        // reuses the same left edge.
        val rechargeIconRectLeft = MapMathUtils.offsetToInt(rechargeIconSize.toFloat(), 2f, chargeX)
        val rechargeIconRectTop = MapMathUtils.offsetToInt(rechargeIconSize.toFloat(), 2f, chargeY)

        // This counts as charging when the device is online and is either on the pile or reports a
        // charging status. The status icon is then placed one pixel above the charger square, and
        // the charger and rotated robot icons are drawn on the same square, robot last.
        if (device.isOnline.getValue() == true
            && (device.isOnChargingPile.getValue() == true || device.statusValue.isCharging)
        ) {
            // On BRIROLIN, when both charge coordinates are 255, nothing at all is drawn in the
            // charging case.
            if (device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)
                && mapInfo.mapDataBean.getmChargeX() == 255
                && mapInfo.mapDataBean.getmChargeY() == 255
            ) {
                return
            }
            val iconRes = if (device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
                R.mipmap.icon_robot_350_rotate
            } else {
                R.mipmap.icon_robot_rotate
            }
            val status = device.status.getValue()
            // Washing, dust collection and drying have their own icons. Any other status,
            // including null, shows the charging icon.
            val statusIcon = when (status) {
                Status.WashMap -> R.mipmap.icon_robot_wash_map
                Status.DustCollection -> R.mipmap.icon_robot_dust_collection
                Status.Drying -> R.mipmap.icon_robot_air_dry
                else -> R.mipmap.icon_robot_charging
            }

            // 绘制状态
            drawBitmapRect(
                canvas, loadBitmap(statusIcon),
                rechargeIconRectLeft, rechargeIconRectTop - rechargeIconSize - 1,
                rechargeIconSize, rechargeIconSize
            )
            // 绘制充电桩
            drawBitmapRect(
                canvas, loadBitmap(chargerIconId),
                rechargeIconRectLeft, rechargeIconRectTop,
                rechargeIconSize, rechargeIconSize
            )
            // 绘制机器人
            drawBitmapRect(
                canvas, loadBitmap(iconRes),
                rechargeIconRectLeft, rechargeIconRectTop,
                rechargeIconSize, rechargeIconSize
            )
            // Returning here means the off-pile robot icon at the live position is not drawn as
            // well.
            return
        } else {
            // BRIROLIN 平台充电桩坐标为 255,255 时不绘制充电桩
            if (!device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)
                || mapInfo.mapDataBean.getmChargeX() != 255
                || mapInfo.mapDataBean.getmChargeY() != 255
            ) {
                // Off the pile the charger is still drawn, except on BRIROLIN with charge coordinates
                // 255,255.
                drawBitmapRect(
                    canvas, loadBitmap(chargerIconId),
                    rechargeIconRectLeft, rechargeIconRectTop,
                    rechargeIconSize, rechargeIconSize
                )
            }

            // The robot is drawn only when the path is shown. On BRIROLIN a position of exactly (0,0)
            // returns without drawing it.
            if (statusBean.drawPathAndCurrentPos) {
                // BRIROLIN 平台设备坐标为 (0,0) 时不绘制机器人
                if (device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)
                    && mapInfo.deviceCurrentPointX == 0f
                    && mapInfo.deviceCurrentPointY == 0f
                ) {
                    return
                }
                // The robot is drawn at its live position, centred by the same size and divisor
                // used for the charger.
                val robotRes = if (device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
                    R.mipmap.icon_robot_350
                } else {
                    R.mipmap.icon_robot
                }
                drawBitmapRect(
                    canvas, loadBitmap(robotRes),
                    MapMathUtils.offsetToInt(rechargeIconSize.toFloat(), 2f, deviceCurrentPointX),
                    MapMathUtils.offsetToInt(rechargeIconSize.toFloat(), 2f, deviceCurrentPointY),
                    rechargeIconSize, rechargeIconSize
                )
            }
        }
    }

    /**
     * 绘制房间信息（房间名称、吸力/拖地/次数图标等）。
     */
    fun drawRoomInfos(
        canvas: Canvas,
        device: SweeperDevice,
        actualMapleft: Float,
        actualMapTop: Float,
        mapCurrentScale: Float,
        statusBean: MapSurfaceViewStatusBean
    ) {
        // When the status bean hides room info for this device, no labels are drawn at all.
        if (statusBean.hideRoomInfo(device)) return

        val mapBean = device.currentMap.getValue()?.mapDataBean
        val houseBeanList = mapBean?.houseBeanList
        // Shrinks as the zoom grows. At mapCurrentScale 1.5 it is 2, and at 3 it is 1. The value
        // is passed through to RoomInfoDrawer.
        val currentScale = 3.0f / mapCurrentScale
        // This empty check is what allows the non-null assertion on the list in the loop below.
        if (CollectionUtils.isEmpty(houseBeanList)) return

        // Customised values are shown in the customise timing-task mode. They are hidden in the
        // whole-house, zone-selection and rename modes. In every other mode they follow
        // cleaningCustomSwitch.
        val isEdit = statusBean.mEditType == MapSurfaceView.EditMode.TimingTaskSelectZoneCleaningRoomSupportCustomize
        val haveCustomize = if (isEdit) {
            true
        } else if (
            statusBean.mEditType != MapSurfaceView.EditMode.TimingTaskWholeHouse &&
            statusBean.mEditType != MapSurfaceView.EditMode.TimingTaskSelectZoneCleaning &&
            statusBean.mEditType != MapSurfaceView.EditMode.ModifyRoomName) {
            device.cleaningCustomSwitch.getValue() == true
        } else {
            false
        }

        // A missing width or height falls back to 0 before it is passed to getOffsetXY.
        val map_width = device.currentMap.getValue()?.mapDataBean?.map_width ?: 0
        val map_height = device.currentMap.getValue()?.mapDataBean?.map_height ?: 0
        for (houseBean in houseBeanList!!) {
            val houseType = houseBean.id
            val xy = houseBean.getOffsetXY(actualMapleft, actualMapTop, map_width.toInt(), map_height.toInt())
            val xPos = xy[0]
            val yPos = xy[1]

            // A coordinate of -1 counts as no position. Ids below 5 are skipped, and the drawer
            // receives the id minus 5, so room 5 is passed as 0.
            if (xPos == -1f || yPos == -1f || houseType < 5) {
                continue
            }

            var suctionType = 0
            var waterType = -1
            var frequencyType = 1
            var moppingMode = 0
            var sweepRoomName = ""
            var roomType = 0
            var haveClean = false

            // The first personalised entry whose homeId equals this room id supplies the name, the
            // type and possibly custom settings.
            val li = device.personalizedCleaning.getValue()!!.find {
                it.homeId == houseType
            }
            if (li != null) {
                // Custom values are used only when the entry's cleanMode is 1 and customisation
                // applies. Otherwise the defaults stay: suction index 0, water -1 (no icon), count
                // 1, moppingMode 0.
                if (li.cleanMode == 1 && haveCustomize) {
                    if (!statusBean.hideRoomInfo(device)) {
                        // suctionLevel 1 to 4 becomes index 0 to 3. Level 0 gives -1, which leads
                        // to no suction icon below.
                        suctionType = li.suctionLevel.toInt() - 1
                        frequencyType = li.cleanCount.toInt()
                        moppingMode = li.moppingMode
                        waterType = li.waterLevel.toInt()
                        haveClean = true
                    }
                }
                sweepRoomName = li.roomName
                roomType = li.roomType
            }

            try {
                val selectRoomIds: List<Int> = device.selectRoomId.getValue() ?: emptyList()
                val isWorking = device.status.getValue()?.isWorking ?: false
                // 选中框 框选
                val isSelectBorderShow = (statusBean.showRoomSelect && !isWorking) || statusBean.isTimingTaskSelectZoneCleaning()
                val onClickSelected = isSelectBorderShow && selectRoomIds.contains(houseType)
                val onClickUnSelected = isSelectBorderShow  && !onClickSelected
                // The suction icon is 0 when there is no level or moppingMode is 2. The water icon
                // is 0 for a negative level. The flag computed from suctionType, moppingMode and
                // haveClean is true whenever no custom values were applied.
                RoomInfoDrawer.drawRoomInfo(
                    this.context,
                    canvas,
                    xPos, yPos,
                    houseType - 5,
                    if (onClickSelected) 0 else -1,
                    if (suctionType >= 0 && moppingMode != 2) suctionIconIds[suctionType] else 0,
                    "x$frequencyType",
                    if (waterType < 0) 0 else waterIconIds[waterType],
                    moppingMode,
                    sweepRoomName, roomType,
                    false,
                    suctionType < 0 && moppingMode < 2 || !haveClean,
                    currentScale,
                    onClickUnSelected
                )
            } catch (e: Exception) {
                // A failure in one room is logged and the loop moves on to the next room.
                LogUploadUtils.d("drawMap mapSurfaceView onDrawRoomInfo: " + e.message)
            }
        }
    }

    /**
     * 绘制禁区方块。
     */
    fun drawForbidSquares(
        canvas: Canvas,
        mapMatrix: Matrix,
        device: SweeperDevice,
        actualMapleft: Float,
        actualMapTop: Float,
        mapCurrentScale: Float,
        statusBean: MapSurfaceViewStatusBean
    ) {
        // Forbidden zones need the show flag, a zone list and a current map. An empty list also
        // returns early.
        if (!statusBean.showForbidSquare) return
        if (device.forbiddenZone.getValue() == null) return
        if (device.currentMap.getValue() == null) return

        val list = device.forbiddenZone.getValue()
        if (list == null || list.isEmpty()) return

        // This automatic selection changes renderer state that the view reads back, so the newest
        // zone becomes the selected one.
        if (forbidSelectionEnabled && selectedForbidIndex == -1) {
            selectedForbidIndex = list.size - 1
        }

        val mapBean = device.currentMap.getValue()?.mapDataBean
        // The map origin is needed to place zone coordinates. If it is missing, nothing is drawn.
        val mMapOx = mapBean?.getmMapOx() ?: return
        val mMapOy = device.currentMap.getValue()?.mapDataBean?.getmMapOy() ?: return

        zoneFillPaint.color = forbidFillColor
        zoneStrokePaint.color = forbidStrokeColor
        labelBackgroundPaint.color = UIUtils.getColor(R.color.color_round_rect_bg)

        for ((index, bean) in list.withIndex()) {
            // x adds the origin, while y is subtracted from it because the zone's y axis points
            // up. With mMapOy 200, actualMapTop 10 and bean.top 30, top is 180.
            val left = bean.left + mMapOx + actualMapleft
            val top = mMapOy + actualMapTop - bean.top
            val right = bean.right + mMapOx + actualMapleft
            val bottom = mMapOy + actualMapTop - bean.bottom
            val squareWidth = right - left
            val squareHeight = bottom - top
            val centerTopX = left + squareWidth / 2f

            val isSelected = forbidSelectionEnabled && selectedForbidIndex == index
            // Divided by the zoom so the border stays 3dp when selected and 1dp otherwise on
            // screen. At scale 2, 3dp becomes 1.5dp in map units.
            zoneStrokePaint.strokeWidth = if (isSelected) 3f.dp / mapCurrentScale
            else 1f.dp / mapCurrentScale
            canvas.drawRect(left, top, right, bottom, zoneFillPaint)
            canvas.drawRect(left, top, right, bottom, zoneStrokePaint)

            if (isSelected) {
                // 绘制虚线边框
                dashedBorderPaint.strokeWidth = 4f.dp / mapCurrentScale
                dashedBorderPaint.pathEffect = DashPathEffect(
                    floatArrayOf(
                        8f.dp / mapCurrentScale,
                        6f.dp / mapCurrentScale
                    ), 0f
                )
                canvas.drawRect(
                    left - DOTTED_LINE_OFFSET_VALUE,
                    top - DOTTED_LINE_OFFSET_VALUE,
                    right + DOTTED_LINE_OFFSET_VALUE,
                    bottom + DOTTED_LINE_OFFSET_VALUE,
                    dashedBorderPaint
                )
                // 计算面积文本
                val floor = if (DeviceFunctionConfiguration.supportM260MapInteraction(device)) {
                    0.12
                } else {
                    0.05
                }
                val h = UIUtils.getDoubleDecimal(squareHeight * floor, 1).toString()
                val w = UIUtils.getDoubleDecimal(squareWidth * floor, 1).toString()
                val areaText = String.format(Locale.CHINA, "%sm x %sm", w, h)

                // The split icon sits one iconOffset left of and below the bottom-left border
                // corner. That offset is scaled by 1/zoom so the gap stays 18dp on screen.
                val alignBollIconOffset = left - DOTTED_LINE_OFFSET_VALUE
                val alignBollIconOffsetY = bottom + DOTTED_LINE_OFFSET_VALUE
                val iconOffset = 18.dp / mapCurrentScale

                val deleteIconPoint = alignBollIconOffset - iconOffset
                val deleteIconPointY = alignBollIconOffsetY + iconOffset
                val scaleIconPoint = left - DOTTED_LINE_OFFSET_VALUE
                val scaleIconPointY = bottom + DOTTED_LINE_OFFSET_VALUE

                // Index layout: [0,1] is the top-left border corner (delete icon), [2,3] the
                // bottom-right corner (scale icon), [4,5] the offset point (split icon), [6,7] the
                // bottom-left corner (where the leader line starts) and [8,9] the bottom centre
                // (area label).
                val dashedBorderPoints = floatArrayOf(
                    left - DOTTED_LINE_OFFSET_VALUE, top - DOTTED_LINE_OFFSET_VALUE, // 删除图标坐标
                    right + DOTTED_LINE_OFFSET_VALUE, bottom + DOTTED_LINE_OFFSET_VALUE,   // 缩放图标坐标
                    deleteIconPoint, deleteIconPointY, scaleIconPoint, scaleIconPointY, centerTopX,
                    bottom + DOTTED_LINE_OFFSET_VALUE
                )
                // Converts the points in place from map space to screen pixels, so everything
                // drawn below uses screen coordinates.
                mapMatrix.mapPoints(dashedBorderPoints)

                val canvasSaveCount = canvas.save()
                try {
                    // The identity matrix makes the labels and icons a fixed screen size.
                    // restoreToCount brings the map matrix back for the next zone.
                    canvas.setMatrix(Matrix())
                    // 绘制引导线
                    leaderLinePaint.strokeWidth = 4f.dp
                    // Joins the bottom-left border corner to the split icon position.
                    canvas.drawLine(dashedBorderPoints[6], dashedBorderPoints[7], dashedBorderPoints[4], dashedBorderPoints[5], leaderLinePaint)
                    // 绘制面积标签背景
                    val textSize = 8.5f.dp
                    labelTextPaint.textSize = textSize
                    labelTextPaint.color = context.getColor(R.color.white)
                    labelBackgroundPaint.color = UIUtils.getColor(R.color.color_plan_stroke)
                    val contentWidth = labelTextPaint.measureText(areaText)
                    val radius = 4f.dp
                    val stroke = 1.5f.dp
                    // The pill's half-width is half the text width plus 4dp, and its half-height
                    // is half the text size plus 1.5dp. It is centred on the bottom-middle point,
                    // pushed down by half an icon plus 3dp. Using rectHeight as the corner radius
                    // makes the ends fully round.
                    val rectWidth = contentWidth / 2 + radius
                    val rectHeight = textSize / 2 + stroke
                    val labelTopOffset = 3f.dp
                    val rectTopOffset = iconSize / 2f
                    val rectLeft = dashedBorderPoints[8] - rectWidth
                    val rectTop = dashedBorderPoints[9] + rectTopOffset + labelTopOffset - rectHeight
                    val rectRight = dashedBorderPoints[8] + rectWidth
                    val rectBottom = dashedBorderPoints[9] + rectTopOffset + labelTopOffset + rectHeight
                    val rectF = RectF(rectLeft, rectTop, rectRight, rectBottom)
                    canvas.drawRoundRect(rectF, rectHeight, rectHeight, labelBackgroundPaint)
                    // 绘制面积文本
                    val textBaseline = (labelTextPaint.fontMetrics.bottom - labelTextPaint.fontMetrics.top) / 2 - labelTextPaint.fontMetrics.bottom
                    canvas.drawText(areaText, rectF.centerX(), rectF.centerY() + textBaseline, labelTextPaint)

                    // 绘制删除图标
                    drawBitmapRect(
                        canvas, loadBitmap(forbidDeleteIconId),
                        UIUtils.getFloatToInt(dashedBorderPoints[0] - iconSize / 2f),
                        UIUtils.getFloatToInt(dashedBorderPoints[1] - iconSize / 2f),
                        iconSize, iconSize
                    )
                    // 绘制缩放图标
                    drawBitmapRect(
                        canvas, loadBitmap(scaleIconId),
                        UIUtils.getFloatToInt(dashedBorderPoints[2] - iconSize / 2f),
                        UIUtils.getFloatToInt(dashedBorderPoints[3] - iconSize / 2f),
                        iconSize, iconSize
                    )
                    // 绘制分割图标
                    drawBitmapRect(
                        canvas, loadBitmap(splitIconId),
                        UIUtils.getFloatToInt(dashedBorderPoints[4] - iconSize / 2f),
                        UIUtils.getFloatToInt(dashedBorderPoints[5] - iconSize / 2f),
                        iconSize, iconSize
                    )
                } finally {
                    // Brings back the map matrix that was in place before the reset.
                    canvas.restoreToCount(canvasSaveCount)
                }
            }
        }
    }

    /**
     * 绘制选区方块（按房间/区域）。
     */
    fun drawPlanSquares(
        canvas: Canvas,
        mapMatrix: Matrix,
        device: SweeperDevice,
        actualMapleft: Float,
        actualMapTop: Float,
        mapCurrentScale: Float,
        statusBean: MapSurfaceViewStatusBean
    ) {
        // Planned zones follow the same geometry as forbidden zones, but the selection comes from
        // device.planSquareSelectIndex rather than this renderer's fields.
        if (!statusBean.showZonedSquare) return
        if (device.currentMap.getValue() == null) return

        val squareList = device.partialCleaning.getValue()
        if (squareList == null || squareList.isEmpty()) return

        val mapBean = device.currentMap.getValue()?.mapDataBean
        val mMapOx = mapBean?.getmMapOx() ?: return
        val mMapOy = device.currentMap.getValue()?.mapDataBean?.getmMapOy() ?: return

        // Planned zones use their own colours on the shared paints. The dash pattern below is set
        // once per call, before the loop.
        zoneFillPaint.color = planFillColor
        zoneStrokePaint.color = planStrokeColor

        // 设置虚线样式
        dashedBorderPaint.pathEffect = DashPathEffect(
            floatArrayOf(
                8f.dp / mapCurrentScale,
                6f.dp / mapCurrentScale
            ), 0f
        )
        labelBackgroundPaint.color = UIUtils.getColor(R.color.color_round_rect_bg)

        for ((index, bean) in squareList.withIndex()) {
            val left = bean.left + mMapOx + actualMapleft
            val top = mMapOy + actualMapTop - bean.top
            val right = bean.right + mMapOx + actualMapleft
            val bottom = mMapOy + actualMapTop - bean.bottom
            val squareWidth = right - left
            val squareHeight = bottom - top
            val centerTopX = left + squareWidth / 2f

            // 检查是否为选中的方块
            val isSelected = device.planSquareSelectIndex == index

            // 绘制矩形
            zoneStrokePaint.strokeWidth = if (isSelected) 3f.dp / mapCurrentScale
            else 1f.dp / mapCurrentScale
            // With a zone list but no match for planSquareSelectIndex, every zone gets the 1dp
            // border and none gets the decorations.
            canvas.drawRect(left, top, right, bottom, zoneFillPaint)
            canvas.drawRect(left, top, right, bottom, zoneStrokePaint)

            // 如果是选中的方块，绘制额外的装饰
            if (isSelected) {
                // 绘制虚线边框
                dashedBorderPaint.strokeWidth = 4f.dp / mapCurrentScale
                canvas.drawRect(
                    left - DOTTED_LINE_OFFSET_VALUE,
                    top - DOTTED_LINE_OFFSET_VALUE,
                    right + DOTTED_LINE_OFFSET_VALUE,
                    bottom + DOTTED_LINE_OFFSET_VALUE,
                    dashedBorderPaint
                )

                // 计算面积文本
                val floor = if (DeviceFunctionConfiguration.supportM260MapInteraction(device)) {
                    0.12
                } else {
                    0.05
                }
                val h = UIUtils.getDoubleDecimal(squareHeight * floor, 1).toString()
                val w = UIUtils.getDoubleDecimal(squareWidth * floor, 1).toString()
                val areaText = String.format(Locale.CHINA, "%sm x %sm", w, h)

                val iconOffset = 18.dp / mapCurrentScale

                // 计算图标位置
                val deleteIconPoint = left - DOTTED_LINE_OFFSET_VALUE - iconOffset
                val deleteIconPointY = bottom + DOTTED_LINE_OFFSET_VALUE + iconOffset
                val scaleIconPoint = left - DOTTED_LINE_OFFSET_VALUE
                val scaleIconPointY = bottom + DOTTED_LINE_OFFSET_VALUE

                // Same index layout as for forbidden zones: delete, scale, split, leader start,
                // then label anchor.
                val dashedBorderPoints = floatArrayOf(
                    left - DOTTED_LINE_OFFSET_VALUE, top - DOTTED_LINE_OFFSET_VALUE,
                    right + DOTTED_LINE_OFFSET_VALUE, bottom + DOTTED_LINE_OFFSET_VALUE,
                    deleteIconPoint, deleteIconPointY,
                    scaleIconPoint, scaleIconPointY,
                    centerTopX, bottom + DOTTED_LINE_OFFSET_VALUE
                )
                // From here on, every coordinate in the array is in screen pixels.
                mapMatrix.mapPoints(dashedBorderPoints)

                val canvasSaveCount = canvas.save()
                try {
                    // Icons and the label are drawn at a fixed screen size. restoreToCount below
                    // brings the map matrix back.
                    canvas.setMatrix(Matrix())
                    // 绘制引导线
                    leaderLinePaint.strokeWidth = 4f.dp
                    // Joins the bottom-left border corner to the split icon position.
                    canvas.drawLine(dashedBorderPoints[6], dashedBorderPoints[7], dashedBorderPoints[4], dashedBorderPoints[5], leaderLinePaint)

                    // 绘制面积标签背景
                    val textSize = 8.5f.dp
                    labelTextPaint.textSize = textSize
                    labelTextPaint.color = context.getColor(R.color.white)
                    labelBackgroundPaint.color = UIUtils.getColor(R.color.color_plan_stroke)
                    val contentWidth = labelTextPaint.measureText(areaText)
                    val radius = 4f.dp
                    val stroke = 1.5f.dp
                    // Same pill geometry as for forbidden zones: half the text width plus 4dp
                    // wide, and half the text size plus 1.5dp tall, on each side of the centre.
                    val rectWidth = contentWidth / 2 + radius
                    val rectHeight = textSize / 2 + stroke
                    val labelTopOffset = 3f.dp
                    val rectTopOffset = iconSize / 2f
                    val rectLeft = dashedBorderPoints[8] - rectWidth
                    val rectTop = dashedBorderPoints[9] + rectTopOffset + labelTopOffset - rectHeight
                    val rectRight = dashedBorderPoints[8] + rectWidth
                    val rectBottom = dashedBorderPoints[9] + rectTopOffset + labelTopOffset + rectHeight
                    val rectF = RectF(rectLeft, rectTop, rectRight, rectBottom)
                    canvas.drawRoundRect(rectF, rectHeight, rectHeight, labelBackgroundPaint)

                    // 绘制面积文本
                    val textBaseline = (labelTextPaint.fontMetrics.bottom - labelTextPaint.fontMetrics.top) / 2 - labelTextPaint.fontMetrics.bottom
                    // The text is centred horizontally by the CENTER alignment and vertically by
                    // the baseline shift.
                    canvas.drawText(areaText, rectF.centerX(), rectF.centerY() + textBaseline, labelTextPaint)

                    // 绘制图标
                    drawBitmapRect(
                        canvas, loadBitmap(forbidDeleteIconId),
                        UIUtils.getFloatToInt(dashedBorderPoints[0] - iconSize / 2f),
                        UIUtils.getFloatToInt(dashedBorderPoints[1] - iconSize / 2f),
                        iconSize, iconSize
                    )
                    // The scale icon is centred on the bottom-right border corner.
                    drawBitmapRect(
                        canvas, loadBitmap(scaleIconId),
                        UIUtils.getFloatToInt(dashedBorderPoints[2] - iconSize / 2f),
                        UIUtils.getFloatToInt(dashedBorderPoints[3] - iconSize / 2f),
                        iconSize, iconSize
                    )
                    // The split icon is centred on the offset point at indices 4 and 5.
                    drawBitmapRect(
                        canvas, loadBitmap(splitIconId),
                        UIUtils.getFloatToInt(dashedBorderPoints[4] - iconSize / 2f),
                        UIUtils.getFloatToInt(dashedBorderPoints[5] - iconSize / 2f),
                        iconSize, iconSize
                    )
                } finally {
                    // Brings back the map matrix for the next planned zone.
                    canvas.restoreToCount(canvasSaveCount)
                }
            }
        }
    }

    /**
     * 绘制当前位置标记。
     */
    fun drawCurrentPositionMarker(
        device: SweeperDevice,
        mapLeft: Float,
        mapTop: Float,
        canvas: Canvas
    ) {
        // position[0] and position[1] are offsets from the map origin. If no position is set,
        // nothing is drawn.
        val position = device.positionCleaning ?: return
        // This local value shadows the iconSize field, so the marker uses the smaller
        // positionMarkerSize.
        val iconSize = positionMarkerSize.toFloat()

        val mapBean = device.currentMap.getValue()?.mapDataBean
        val mMapOx = mapBean?.getmMapOx() ?: return
        val mMapOy = device.currentMap.getValue()?.mapDataBean?.getmMapOy() ?: return

        // The y value is flipped against the origin in the same way as the zone rectangles.
        val mapLeftX = mMapOx + mapLeft + position[0]
        val mapTopY = mMapOy + mapTop - position[1]

        // 绘制点击点图标
        drawBitmapRect(
            canvas, loadBitmap(currentPointIconId),
            UIUtils.getFloatToInt(mapLeftX - iconSize / 2f),
            UIUtils.getFloatToInt(mapTopY - iconSize / 2f),
            iconSize.toInt(), iconSize.toInt()
        )
    }

    // ==================== 清理方法 ====================

    /** 将地图中的白色像素替换为画布背景色，结果按源 bitmap 缓存。 */
    fun recolorBitmap(source: Bitmap): Bitmap {
        // With a white background the original is returned as is, and the cache is never filled.
        if (canvasBackgroundColor == Color.WHITE) return source
        // The IdentityHashMap matches by object identity, so a new Bitmap instance is recoloured
        // again even if its pixels are equal.
        recoloredBitmapCache[source]?.let { return it }
        val width = source.width
        val height = source.height
        // Copies every pixel. Only exact opaque white is replaced, so near-white edge pixels keep
        // their colour.
        val pixels = IntArray(width * height)
        source.getPixels(pixels, 0, width, 0, 0, width, height)
        for (pixel in pixels.indices) {
            if (pixels[pixel] == Color.WHITE) {
                pixels[pixel] = canvasBackgroundColor
            }
        }
        // The density is copied so the recoloured copy scales exactly like the source when it is
        // drawn.
        val recolored = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        recolored.density = source.density
        recoloredBitmapCache[source] = recolored
        return recolored
    }

    /** 回收不再被引用的缓存 bitmap，防止内存泄漏。由 drawMap 每帧调用。 */
    private fun recycleUnusedBitmaps(normal: Bitmap?, dark: Bitmap?) {
        // With a white background nothing was ever cached, so there is nothing to prune.
        if (canvasBackgroundColor == Color.WHITE) return
        val it = recoloredBitmapCache.iterator()
        while (it.hasNext()) {
            val entry = it.next()
            // Only entries keyed by the current normal or dark bitmap survive, so at most two
            // copies remain after pruning.
            if (entry.key !== normal && entry.key !== dark) {
                entry.value.recycle()
                it.remove()
            }
        }
    }

    /**
     * 地图容差判定（绘制路径点时使用的容差值，非命中测试）。
     * BRIROLIN 平台相邻路径点容差为 2，其他平台为 15。
     */
    private fun isWithinPathTolerance(device: SweeperDevice, x: Float, y: Float, preX: Float, preY: Float): Boolean {
        // The check is per axis. From (10,10) to (14,12), the points join on other platforms
        // (tolerance 15) but break on BRIROLIN (tolerance 2).
        val devicePixel = if (device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) 2 else 15
        // The test is inclusive. A difference of exactly 15 (or 2 on BRIROLIN) on an axis still
        // joins the points.
        return abs(x - preX) <= devicePixel && abs(y - preY) <= devicePixel
    }

    /** 按资源 ID 解码 bitmap 并缓存，避免重复解码 */
    private fun loadBitmap(@DrawableRes resId: Int): Bitmap? {
        // Decoded icons stay in the cache for the renderer's lifetime. A null decode is not
        // cached, so it is tried again on the next frame.
        var bitmap = bitmapCache.get(resId)
        if (bitmap == null) {
            bitmap = RoomInfoDrawer.decodeBitmapNoScale(context.resources, resId)
            if (bitmap != null) {
                bitmapCache.put(resId, bitmap)
            }
        }
        return bitmap
    }

    /**
     * A null bitmap draws nothing. Passing a null source rectangle scales the whole bitmap into
     * the destination square.
     */
    private fun drawBitmapRect(canvas: Canvas, blt: Bitmap?, x: Int, y: Int, w: Int, h: Int) {
        val rec = Rect(x, y, x + w, y + h)
    if (blt != null) {
            canvas.drawBitmap(blt, null, rec, null)
        }
    }

    /**
     * The pool grows on demand and never shrinks. Each Path handed out is reset, clearing the
     * previous frame's geometry.
     */
    private fun obtainPath(): Path {
        if (pathPoolIndex >= pathPool.size) {
            pathPool.add(Path())
        }
        val path = pathPool[pathPoolIndex++]
        path.reset()
        return path
    }

    /**
     * Clears the segment lists but keeps the pooled Paths for reuse on the next frame.
     */
    private fun resetPathPool() {
        pathPoolIndex = 0
        pathSegments.clear()
        trailSegments.clear()
    }

    /**
     * Recycles only the recoloured copies, never the source bitmaps. Clearing the cache afterwards
     * means no recycled copy is handed out again.
     */
    fun clearBackgroundBitmapCache() {
        for (bitmap in recoloredBitmapCache.values) {
            bitmap.recycle()
        }
        recoloredBitmapCache.clear()
    }
}
