/*
 * Draws one room's label onto a map Canvas. The label is a stack: an optional numbered or
 * check-mark badge on top, a row with the room icon and name, and an optional bottom row with
 * suction and mopping icons, level text and an edit button. drawRoomInfo picks normal or pre-built
 * dimmed Paints and lays the rows out vertically around (cx, cy). It scales everything about that
 * centre inside one save/restore pair. Every bitmap goes through decodeBitmapNoScale, which shares
 * one byte-bounded LRU cache keyed by resource id. onTrimMemory and clearCache shrink or empty
 * that cache, and all callers share it and the Paints.
 */
package com.quatator.robotlife.ui2.map

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.LruCache
import android.util.TypedValue

import com.quatator.library.utils.LogUploadUtils
import com.quatator.library.utils.SharedPrefs
import com.quatator.library.utils.UIUtils
import com.quatator.robotlife.R
import com.quatator.robotlife.device.EquipmentConfig
import com.quatator.robotlife.top.dp
import com.quatator.robotlife.ui2.settings.room_name.RoomReNameHelper

/**
 * 房间信息绘制工具类
 * 
 * 提供统一的房间信息绘制功能，包括：
 * - 房间名称和图标绘制
 * - 吸力等级绘制
 * - 拖地模式绘制
 * - 编辑模式按钮绘制
 * - 支持自定义缩放比例
 */
object RoomInfoDrawer {
    // region 尺寸常量定义
    val bgWidth = 9.dp
    val bgHeight = 11.dp
    val spacing = 2.dp
    val iconSize = 6.dp
    /**
     * Only used at 80%, so the edit glyph is 4dp inside the 6dp circular edit button.
     */
    val editIconSize = 5f.dp
    /**
     * This is far more than half the 6dp row height, so the suction row is drawn with fully
     * rounded ends.
     */
    val cornerRadius = 50f.dp
    /**
     * The alpha 0x99 (153) gives translucent white behind the suction row and edit button. Its
     * dimmed copy keeps 45%, which is 68.
     */
    val bgColor = Color.parseColor("#99FFFFFF")
    val selectedBgColor = Color.parseColor("#CC1E2026")
    /**
     * Names wider than this are wrapped only to get the width used for centring; the name text is
     * still drawn as one string.
     */
    private val roomNameMaxWidth = 80f.dp
    // endregion

    // region 绘制工具定义
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    // 预创建置灰状态的 Paint（避免每次创建）
    private val dimmedBitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
        alpha = 114 // 0.45f * 255 ≈ 114
    }

    /**
     * White 4px round-joined stroke drawn under the black fill of the same text, giving a halo.
     * Its textSize must stay equal to textPaint's so the two passes line up.
     */
    private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 12f
        textAlign = Paint.Align.LEFT
        style = Paint.Style.STROKE
        strokeWidth = 4f
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    /**
     * The copy constructor carries over every setting, so only the alpha differs between a paint
     * and its dimmed twin.
     */
    private val dimmedOutlinePaint = Paint(outlinePaint).apply {
        alpha = 114
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textSize = 12f
        textAlign = Paint.Align.LEFT
        style = Paint.Style.FILL
    }

    private val dimmedTextPaint = Paint(textPaint).apply {
        alpha = 114
    }

    /**
     * Draws the suction level text. Its textSize also sets that text's baseline offset (textSize /
     * 3).
     */
    private val subTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF1E2026.toInt()
        textSize = 10f
        textAlign = Paint.Align.LEFT
    }

    private val dimmedSubTextPaint = Paint(subTextPaint).apply {
        alpha = 114
    }

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = bgColor
    }

    private val dimmedBgPaint = Paint(bgPaint).apply {
        // This scales the colour's own alpha instead of using 114, so the result stays fainter
        // than the base: 153 * 0.45 = 68.85, which truncates to 68.
        alpha = (Color.alpha(bgColor) * 0.45f).toInt()
    }

    /**
     * CENTER alignment makes the x given to drawText the badge's horizontal centre.
     */
    private val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 16f
        textAlign = Paint.Align.CENTER
    }

    private val dimmedTitlePaint = Paint(titlePaint).apply {
        alpha = 114
    }

    /**
     * Dark pill behind the icon and name in sequence mode; 0xCC alpha is 204, and the dimmed copy
     * gets 91.
     */
    private val selectedBgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = selectedBgColor
        style = Paint.Style.FILL
    }

    private val dimmedSelectedBgPaint = Paint(selectedBgPaint).apply {
        alpha = (Color.alpha(selectedBgColor) * 0.45f).toInt()
    }

    /**
     * White name text, used only on the dark sequence-mode pill.
     */
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 12f
        textAlign = Paint.Align.LEFT
        style = Paint.Style.FILL
    }

    private val dimmedLabelPaint = Paint(labelPaint).apply {
        alpha = 114
    }

    // 缓存 Bitmap，避免每次都从 resource 解码
    private val bitmapCacheSize = (Runtime.getRuntime().maxMemory() / 16).toInt()
    /**
     * The budget is in bytes because sizeOf returns byteCount. With a 256 MB heap limit it is 16
     * MB; putting past it evicts least recently used bitmaps.
     */
    private val bitmapCache = object : LruCache<Int, Bitmap>(bitmapCacheSize) {
        override fun sizeOf(key: Int, value: Bitmap): Int {
            return value.byteCount
        }
    }
    // endregion

    // region 房间信息绘制主方法
    
    /**
     * 解码Bitmap并保持原始尺寸，避免被系统放大
     * @param res 资源对象
     * @param resId 资源ID
     * @return 原始尺寸的Bitmap
     */
    @Synchronized
    fun decodeBitmapNoScale(res: Resources, resId: Int): Bitmap {
        // 检查缓存
        bitmapCache.get(resId)?.let { cachedBitmap ->
            if (!cachedBitmap.isRecycled) {
                // A recycled bitmap cannot be drawn, so it is dropped and decoded again.
                // @Synchronized keeps the check, decode and put together across threads.
                return cachedBitmap
            } else {
                // 如果图片已被回收，从缓存中移除
                bitmapCache.remove(resId)
            }
        }

        // 缓存未命中或图片已回收，重新解码
        val options = BitmapFactory.Options().apply {
            // 获取资源的原始尺寸
            val value = TypedValue()
            // Opening the raw resource fills value.density with the density of the folder the
            // image came from. Using it as the target density with inScaled false keeps the file's
            // pixel size. Final size comes from the dst rect at draw time.
            res.openRawResource(resId, value).close()
            inTargetDensity = value.density
            inScaled = false
        }

        // The decoded bitmap is cached under its resource id, so later labels reuse it without
        // decoding.
        return BitmapFactory.decodeResource(res, resId, options).also {
            bitmapCache.put(resId, it)
        }
    }

    /**
     * 绘制房间信息
     * @param context 上下文
     * @param canvas 画布
     * @param cx 中心X坐标
     * @param cy 中心Y坐标
     * @param roomId 房间ID
     * @param sequenceOrder 房间序号，大于0展示数字，-1 不展示序号，其余展示勾
     * @param suctionBitmapResId 吸力等级图标资源ID
     * @param suctionLevelText 吸力等级文本
     * @param waterLevelBitmapResId 水量等级图标资源ID
     * @param moppingMode 拖地模式
     * @param roomName 房间名称
     * @param roomType 房间类型
     * @param isEditable 是否可编辑
     * @param hideCleanData 是否隐藏清洁数据
     * @param scale 缩放比例
     * @param isDimmed 是否置灰
     */
    @JvmOverloads
    fun drawRoomInfo(
        context: Context,
        canvas: Canvas,
        cx: Float,
        cy: Float,
        roomId: Int,
        sequenceOrder: Int,
        suctionBitmapResId: Int,
        suctionLevelText: String,
        waterLevelBitmapResId: Int = 0,
        moppingMode: Int,
        roomName: String,
        roomType: Int,
        isEditable: Boolean,
        hideCleanData: Boolean,
        scale: Float = 1.0f,
        isDimmed: Boolean = false
    ) {
        // Paired with the restore at the end. Without it the scale would carry over to everything
        // drawn later on this canvas.
        canvas.save()
        // 应用缩放并围绕房间中心点缩放
        canvas.scale(scale, scale, cx, cy)

        // 使用置灰画笔或普通画笔
        val iconPaint = if (isDimmed) dimmedBitmapPaint else bitmapPaint
        // These locals shadow the object's fields of the same name, which is why the normal
        // variants are read through this.
        val outlineTextPaint = if (isDimmed) dimmedOutlinePaint else outlinePaint
        val textPaint = if (isDimmed) dimmedTextPaint else this.textPaint
        val subTextPaint = if (isDimmed) dimmedSubTextPaint else this.subTextPaint
        val bgPaint = if (isDimmed) dimmedBgPaint else this.bgPaint
        val titlePaint = if (isDimmed) dimmedTitlePaint else this.titlePaint
        val selectedBgPaint = if (isDimmed) dimmedSelectedBgPaint else this.selectedBgPaint
        val labelPaint = if (isDimmed) dimmedLabelPaint else this.labelPaint

        // sequenceOrder picks the style. Any value >= 0 gets a badge and the pill name style with
        // no suction row; 3 shows "3" and 0 shows a check mark. -1 means no badge and no padding.
        // Values below -1, such as -2, get a check-mark badge with the plain name style.
        val isSequenceOrder = sequenceOrder >= 0
        // sequenceOrder 为 -1 时不显示序号
        val isCruisingMode = sequenceOrder == -1
        // Suction data needs non-sequence mode, unhidden data and non-empty text. Editable alone
        // still reserves the bottom row for the edit button.
        val hasSuctionLevel = !isSequenceOrder && !hideCleanData && suctionLevelText.isNotEmpty()
        val shouldDrawSuctionParams = hasSuctionLevel || isEditable

        val iconPadding = if (isCruisingMode) {
            0f
        } else {
            2f.dp
        }
        val bgHeightVal = if (isCruisingMode) {
            0f
        } else {
            (bgHeight + iconPadding).toFloat()
        }
        val bottomTotalHeight = if (shouldDrawSuctionParams) iconSize.toFloat() else 0f
        // The whole stack is centred on cy. With badge and bottom row: 11dp + 2dp + 6dp + 6dp =
        // 25dp, so startY = cy - 12.5dp, endY = startY + 13dp and bottomStartY = endY + 6dp. In
        // cruising mode with no bottom row, the name row alone is centred on cy.
        val startY = cy - (bgHeightVal + iconSize + bottomTotalHeight) / 2f
        val endY = startY + bgHeightVal
        val bottomStartY = endY + iconSize

        if (!isCruisingMode) {
            // The badge image is stretched to bgWidth x bgHeight. The 2dp iconPadding lies between
            // its bottom and the name row, since endY includes it.
            val bgBitmap = decodeBitmapNoScale(context.resources, R.mipmap.sequence_order_bg_new)
            val bgRect = RectF(
                cx - bgWidth / 2,
                startY,
                cx + bgWidth / 2,
                startY + bgHeight
            )
            safeDrawBitmap(canvas, bgBitmap, bgRect, iconPaint)


            //绘制房间序号，序号大于0时展示数字，否则展示勾
            if (sequenceOrder > 0) {
                val fontMetrics = titlePaint.fontMetrics
                val titleY =
                        // 文字基线 = 背景中心 - (上升部分 + 下降部分) / 2 - padding
                    bgRect.centerY() - (fontMetrics.ascent + fontMetrics.descent) / 2 - 1f.dp
                canvas.drawText(sequenceOrder.toString(), bgRect.centerX(), titleY, titlePaint)
            } else {
                // The check mark is 6dp and, like the number, is raised 1dp from the badge centre.
                val checkBitmap = decodeBitmapNoScale(context.resources, R.mipmap.check_mark)
                //设置钩的大小
                val checkIconSize = 6.dp
                //绘制钩
                safeDrawBitmap(
                    canvas,
                    checkBitmap,
                    RectF(
                        (bgRect.centerX() - checkIconSize / 2f),
                        (bgRect.centerY() - checkIconSize / 2f) - 1f.dp,
                        (bgRect.centerX() + checkIconSize / 2f),
                        (bgRect.centerY() + checkIconSize / 2f) - 1f.dp
                    ),
                    iconPaint
                )
            }
        }

        //绘制房间
        val roomIconBitmapResId = RoomReNameHelper.getIconResId(roomType)
        // With no room name, roomId is shown plus one, so id 0 appears as the text_room string
        // followed by 1.
        val roomIconBitmap = decodeBitmapNoScale(context.resources, roomIconBitmapResId)
        // 当用户未设置房间名称时，roomName 为空，使用默认名称"房间"+序号作为展示
        val displayName = if (roomName.isNotEmpty()) roomName else UIUtils.getString(R.string.text_room) + (roomId + 1)

        // The pill width fits padding, icon, gap and text. A 40dp name gives 2 + 6 + 1.5 + 40 + 2
        // = 51.5dp by 8dp, and a 4dp radius makes the ends round.
        if (isSequenceOrder) {
            // 序号模式样式：图标和文字水平居中，有圆角背景
            val actualTextWidth = labelPaint.measureText(displayName)
            val labelPadding = 2f.dp
            val labelIconGap = 1.5f.dp
            val totalWidth = actualTextWidth + iconSize + labelIconGap + labelPadding * 2
            val totalHeight = iconSize + 2f.dp
            
            val bgRect = RectF(
                cx - totalWidth / 2f,
                endY,
                cx + totalWidth / 2f,
                endY + totalHeight
            )
            canvas.drawRoundRect(bgRect, totalHeight / 2f, totalHeight / 2f, selectedBgPaint)
            
            // 绘制图标在左侧
            val iconTop = endY + (totalHeight - iconSize) / 2f
            val iconLeft = bgRect.left + labelPadding
            val iconRect = RectF(
                iconLeft,
                iconTop,
                iconLeft + iconSize,
                iconTop + iconSize
            )
            safeDrawBitmap(canvas, roomIconBitmap, iconRect, iconPaint)
            
            // 绘制文字在右侧
            val labelTextBaseline = iconTop + iconSize * 0.72f  // 调整文字基线，使其自适应图标大小
            canvas.drawText(
                displayName,
                iconRect.right + labelIconGap,
                labelTextBaseline,
                labelPaint
            )
        } else {
            val actualTextWidth = textPaint.measureText(displayName)
            // 超过最大宽度时按最大宽度拆分，用于计算居中宽度
            val lines = if (actualTextWidth > roomNameMaxWidth) {
                // Only the width matters here. A name wider than 80dp centres as if it were 6 + 2
                // + 80 = 88dp wide, while the single drawn line runs further right.
                wrapText(displayName, roomNameMaxWidth, textPaint)
            } else {
                listOf(displayName)
            }
            // 宽度 ≥ 最大宽度时，保持最大宽度不变
            val totalTextWidth = if (lines.size == 1) {
                textPaint.measureText(lines[0])
            } else {
                roomNameMaxWidth  // 多行时保持最大宽度
            }

            // 整体居中：result = 图标宽度 + 间距 + 总文字宽度
            val result = iconSize + spacing + totalTextWidth
            val left = cx - result / 2
            val rect = RectF(
                left,
                endY,
                left + iconSize,
                endY + iconSize
            )
            safeDrawBitmap(canvas, roomIconBitmap, rect, iconPaint)

            // The text starts only half a spacing (1dp) after the icon, although the centring
            // width counted a full 2dp.
            val textLeft = rect.right + spacing / 2
            val labelTextBaseline = iconSize * 0.71f + endY
            // Stroke first, then fill at the same spot; reversing the order would cover the black
            // text with the white outline.
            canvas.drawText(displayName, textLeft, labelTextBaseline, outlineTextPaint)
            canvas.drawText(displayName, textLeft, labelTextBaseline, textPaint)
        }

        // 再绘制吸力等级部分
        val actualRectRight = if (hasSuctionLevel) {
            val showSuction = suctionBitmapResId >= 0
            val showDrag = moppingMode >= 1

            // 测量吸力档位文字宽度
            val showSuctionWidth = if (showSuction) iconSize else 0
            val dragModeIconWidth = if (showDrag) iconSize else 0
            val textW = subTextPaint.measureText(suctionLevelText)
            // Width is the counted icons plus text plus three spacings. With both icons and 20dp
            // of text that is 6 + 6 + 20 + 6 = 38dp. It is centred on cx, or moved a further 3dp
            // left when editable.
            val totalWidth =
                showSuctionWidth + dragModeIconWidth + textW + spacing * 3
            // 可编辑时整体左移半个图标宽度，为编辑按钮留出位置
            val baseOffsetX = if (isEditable) (totalWidth / 2f + iconSize / 2) else (totalWidth / 2f)
            val rectRight = cx - baseOffsetX
            val levelRect = RectF(
                rectRight,
                bottomStartY,
                rectRight + totalWidth,
                bottomStartY + iconSize
            )
            canvas.drawRoundRect(
                levelRect,
                cornerRadius,
                cornerRadius,
                bgPaint
            )

            // offsetX is the pen position: one spacing in from the left, then each drawn icon
            // moves it by iconSize, with no gap between icons.
            var offsetX = rectRight + spacing
            if (suctionBitmapResId > 0) {
                safeDrawBitmap(
                    canvas,
                    decodeBitmapNoScale(
                        context.resources,
                        suctionBitmapResId
                    ),
                    RectF(offsetX, bottomStartY, offsetX + iconSize, bottomStartY + iconSize),
                    iconPaint
                )
                offsetX += iconSize
            }
            if (showDrag) {
                // 判断是否为不支持设置水量档位的设备
                val isWaterSettingDevice = EquipmentConfig.isInDeviceSeries(
                    SharedPrefs.getInstance().getDeviceModelName(),
                    EquipmentConfig.UNSUPPORTED_WATER_SETTING_DEVICE
                )
                // waterLevelBitmapResId 为 0 或者是不支持水量设置的设备时，统一使用 icon_water_low_m3 图标
                val finalDragModeBitmapResId = if (waterLevelBitmapResId == 0 || isWaterSettingDevice) {
                    R.mipmap.icon_water_low_m3
                } else {
                    waterLevelBitmapResId
                }
                safeDrawBitmap(
                    canvas,
                    decodeBitmapNoScale(
                        context.resources,
                        finalDragModeBitmapResId
                    ),
                    RectF(offsetX, bottomStartY, offsetX + iconSize, bottomStartY + iconSize),
                    iconPaint
                )
                offsetX += iconSize
            }
            // 坐标偏移量
            val textY = bottomStartY + iconSize / 2f
            // The text starts 2px past the last icon. Its baseline is the row's vertical centre
            // plus textSize / 3, about 3.3px for the 10px sub text.
            canvas.drawText(
                suctionLevelText,
                /*起点 X 坐标*/
                offsetX + 2f,
                /*基线 Y 坐标*/
                textY + subTextPaint.textSize / 3f,
                subTextPaint
            )
            // 返回文字右侧位置，用于后续编辑按钮的计算
            (textW + spacing + offsetX)
        } else {
            0f
        }
        if (isEditable) {
            // 0f means no suction row; the button then spans cx - 6dp to cx. Otherwise it starts
            // two spacings (4dp) past the estimated text end.
            val rectLeft = if (actualRectRight == 0f) cx - iconSize else actualRectRight + spacing * 2
            val editRect = RectF(
                rectLeft,
                bottomStartY,
                rectLeft + iconSize,
                bottomStartY + iconSize
            )
            // A radius of half the side turns the square into a circle.
            canvas.drawRoundRect(
                editRect,
                (iconSize / 2f),
                (iconSize / 2f),
                bgPaint
            )

            val editBitmap =
                decodeBitmapNoScale(
                    context.resources,
                    R.mipmap.ic_edit
                )
            // 再绘制编辑图标（使用原始尺寸，改为矩形区域绘制）
            val editScreenWidth = editIconSize * 0.8f
            val editScreenHeight = editIconSize * 0.8f
            safeDrawBitmap(
                canvas,
                editBitmap,
                RectF(
                    editRect.centerX() - editScreenWidth / 2f,
                    editRect.centerY() - editScreenHeight / 2f,
                    editRect.centerX() + editScreenWidth / 2f,
                    editRect.centerY() + editScreenHeight / 2f
                ),
                iconPaint
            )
        }

        canvas.restore()
    }
    // endregion

    /**
     * 文字换行
     * @param text 要换行的文本
     * @param maxWidth 最大宽度
     * @param paint 画笔
     * @return 换行后的文本列表
     */
    private fun wrapText(
        text: String,
        maxWidth: Float,
        paint: Paint
    ): List<String> {
        // Breaks greedily by character. A character starts a new line when adding it would pass
        // maxWidth, but every line takes at least one character. With maxWidth 80 and 12-wide
        // characters that is 6 per line. Empty text gives an empty list.
        val lines = mutableListOf<String>()
        var currentLine = StringBuilder()
        var currentWidth = 0f

        text.forEach { char ->
            val charWidth = paint.measureText(char.toString())
            if (currentWidth + charWidth > maxWidth && currentLine.isNotEmpty()) {
                lines.add(currentLine.toString())
                currentLine = StringBuilder()
                currentWidth = 0f
            }
            currentLine.append(char)
            currentWidth += charWidth
        }

        if (currentLine.isNotEmpty()) {
            lines.add(currentLine.toString())
        }

        return lines
    }

    /**
     * 安全绘制Bitmap，防止Bitmap已被回收时炸机
     * @param canvas 画布
     * @param bmp 要绘制的Bitmap
     * @param dst 目标矩形区域
     * @param paint 画笔
     */
    fun safeDrawBitmap(canvas: Canvas, bmp: Bitmap?, dst: RectF, paint: Paint) {
        if (bmp == null || bmp.isRecycled) {
            LogUploadUtils.d("safeDrawBitmap: bmp is null or recycled")
            return
        }
        // Null or recycled bitmaps return above with a log line, so that icon is skipped instead
        // of throwing. A null src rect stretches the whole bitmap into dst.
        canvas.drawBitmap(bmp, null, dst, paint)
    }

    /**
     * 清理缓存（在需要释放内存的地方调用）
     */
    fun clearCache() {
        // Entries are only dropped, not recycled, because entryRemoved is not overridden. Bitmaps
        // already returned to callers stay drawable.
        bitmapCache.evictAll()
    }

    /**
     * 根据系统内存压力情况清理缓存
     * @param level 内存压力级别
     */
    fun onTrimMemory(level: Int) {
        // UI_HIDDEN and BACKGROUND halve the cache, and MODERATE and COMPLETE empty it. Any other
        // level, such as RUNNING_LOW, leaves it as is.
        when (level) {
            // 应用界面不再可见
            ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN -> {
                // 清理部分缓存，保留一半
                trimBitmapCache()
            }
            // 应用进入后台
            ComponentCallbacks2.TRIM_MEMORY_BACKGROUND -> {
                // 清理部分缓存，保留一半
                trimBitmapCache()
            }
            // 后台应用内存紧张
            ComponentCallbacks2.TRIM_MEMORY_MODERATE -> {
                // 清理所有缓存
                clearCache()
            }
            // 系统内存极度紧张，杀死进程风险高
            ComponentCallbacks2.TRIM_MEMORY_COMPLETE -> {
                // 清理所有缓存
                clearCache()
            }
        }
    }

    /**
     * 修剪缓存，按最近最少使用顺序移除条目，直至占用不超过最大容量的一半
     */
    private fun trimBitmapCache() {
        // snapshot lists keys least recently used first, so the oldest go first; 12 MB used with a
        // 16 MB limit removes entries until at most 8 MB remain. The null returns stop the loop if
        // the cache empties or the key is already gone.
        val targetSize = bitmapCache.maxSize() / 2
        while (bitmapCache.size() > targetSize) {
            val keyToRemove = bitmapCache.snapshot().keys.firstOrNull() ?: return
            bitmapCache.remove(keyToRemove) ?: return
        }
    }
}
