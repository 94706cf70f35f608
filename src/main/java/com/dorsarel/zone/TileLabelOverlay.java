/*
 * Paints the map's zones with a translucent cyan fill, a dashed white outline and a shadowed label
 * giving the zone number and its width by height in the current AreaUnit. onDraw picks the zone
 * list from the renderer level and, at level 10, from how the map's label compares with the
 * current device id. It then translates the canvas and calls drawPiece for each zone, with the
 * selected marker last. When CustomerServiceConfig is enabled, drawPiece also centres a badge
 * holding a route-group icon, a zone name or both, using names and per-zone counts from
 * ModeTables. Text and badges are turned back by the map rotation.
 */
package com.dorsarel.zone;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.app.AppContext;
import com.dorsarel.datapoint.AreaUnit;
import com.dorsarel.datapoint.CustomerServiceConfig;
import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.datapoint.Settings2;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.division.ModeTables;
import com.dorsarel.map.MapRenderer;
import com.dorsarel.model2.LocationZone;
import com.dorsarel.model2.MapBean;
import com.dorsarel.display.DisplayUtils2;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.ui.DrawableCache;

import java.util.List;

public class TileLabelOverlay extends BaseOverlay {
    /**
     * White-tinted icons for route groups 2 and 1, fetched from DrawableCache on first need and
     * kept for later frames.
     */
    public Drawable shapeIcon, bowIcon;
    public TileLabelOverlay(Layer delegate) {
        super(delegate);

        shapePaint = new Paint();
        shapePaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);

        textMargin = DisplayUtils2.dpToPx(8);

        strokeWidth = DisplayUtils2.dpToPx(1);
        shapePath = new Path();
        float intervalLen = DisplayUtils2.dpToPx(4);
        dashEffect = new DashPathEffect(new float[] {intervalLen, intervalLen}, 0);

        textBounds = new Rect();
        textSize = DisplayUtils2.spToPx(12);
        labelTextSize = DisplayUtils2.spToPx(14);

        badgePaint = new Paint();
        badgePaint.setAntiAlias(true);
        badgePaint.setColor(0x20000000);
        badgePaint.setStyle(Paint.Style.FILL);

        badgePadding = DisplayUtils2.dpToPx(2);
        cornerRadius = DisplayUtils2.dpToPx(3);
        iconSize = DisplayUtils2.dpToPx(7);
        labelSpacing = DisplayUtils2.dpToPx(1);
    }

    public Paint shapePaint, textPaint;
    public float textMargin, strokeWidth;
    public Path shapePath;
    public PathEffect dashEffect;
    public Rect textBounds;
    public int textSize;

    public int labelTextSize;
    public Paint badgePaint;
    public int badgePadding;
    public int cornerRadius;
    public int iconSize;
    public int labelSpacing;
    /**
     * Reused for the dimension label on every call; cleared with setLength(0) first and passed to
     * drawText as a CharSequence.
     */
    public StringBuilder labelBuilder = new StringBuilder();

    /**
     * colIdx is the zone's position in onDraw's list and is shown as colIdx + 1; colIndexMap holds
     * per-zone counts or is null; rot is the map rotation in degrees.
     */
    public final void drawPiece(Canvas canvas, LocationZone piece, float scaleX, float scaleY, int colIdx, int[] colIndexMap, int rot) {
        MapRenderer matrixTool = delegate.getMapState();
        int[] pivotOffset = matrixTool.computeSampleSize(matrixTool.tileSize, matrixTool.tileOffset);
        int divisor = pivotOffset[2];
        int centerX = matrixTool.centerX, centerY = matrixTool.centerY;

        float[] points = piece.getPath();
        float x0 = (points[0] - centerX) * scaleX / divisor;
        float y0 = (points[1] - centerY) * scaleY / divisor;
        float x1 = (points[2] - centerX) * scaleX / divisor;
        float y1 = (points[3] - centerY) * scaleY / divisor;
        float x2 = (points[4] - centerX) * scaleX / divisor;
        float y2 = (points[5] - centerY) * scaleY / divisor;
        float x3 = (points[6] - centerX) * scaleX / divisor;
        float y3 = (points[7] - centerY) * scaleY / divisor;

        shapePath.reset();
        shapePath.moveTo(x0, y0);
        shapePath.lineTo(x1, y1);
        shapePath.lineTo(x2, y2);
        shapePath.lineTo(x3, y3);
        shapePath.close();

        // 填充区域
        shapePaint.setPathEffect(null);
        // The path effect is cleared because the previous call left the dashed effect on this
        // shared paint; the same path is then stroked dashed and white over the fill.
        shapePaint.setColor(0x8080FFFF);
        shapePaint.setStyle(Paint.Style.FILL);
        shapePaint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawPath(shapePath, shapePaint);

        // 绘制区域边界
        shapePaint.setStrokeWidth(strokeWidth);
        shapePaint.setPathEffect(dashEffect);
        shapePaint.setColor(0xFFFFFFFF);
        shapePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(shapePath, shapePaint);

        // 绘制区域序号
        // 根据旋转角度选取文字锚点所在的顶点
        int rotSegment = 0;
        // Picks the corner that anchors the label. A rot of 0, or any angle other than 90, 180 or
        // 270, uses offset 0 (corner 0); 90 gives -2 + 8 = 6 (corner 3); 180 gives 4 (corner 2);
        // 270 gives 2 (corner 1).
        switch (rot) {
            case 90:
                rotSegment = -2;
                break;
            case 180:
                rotSegment = -4;
                break;
            case 270:
                rotSegment = -6;
                break;
        }
        if (rotSegment < 0) {
            rotSegment += 8;
        }
        float[] tempPoint = getMapState().tempPoint;
        tempPoint[0] = points[rotSegment];
        tempPoint[1] = points[rotSegment + 1];
        float tx = (tempPoint[0] - centerX) * scaleX / divisor;
        float ty = (tempPoint[1] - centerY) * scaleY / divisor;
        // Width and height come from the corner 0 to corner 2 diagonal in map units, rounded, then
        // multiplied by the map resolution, divided by 100 and converted by AreaUnit; w 50 with
        // resolution 5 gives 2.5 before conversion.
        int w = Math.round(Math.abs(points[4] - points[0]));
        int h = Math.round(Math.abs(points[5] - points[1]));

        // 获取当前地图的分辨率
        int resolution = matrixTool.mapSource.resolution;
        AreaUnit unit = AreaUnit.getCurrent();
        float widthDm = unit.toDisplayLength(w * resolution / 100f);
        float heightDm = unit.toDisplayLength(h * resolution / 100f);
        String unitSuffix = unit.getLengthUnitSuffix();

        // Set again on each call because the badge code below switches textPaint to labelTextSize.
        textPaint.setTextSize(textSize);
        if (rot != 0) {
            // 地图旋转时，反向旋转文字以抵消
            canvas.save();
            canvas.rotate(-rot, tx, ty);
        }
        // At 90 or 270 degrees the on-screen axes are swapped, so the shown width and height swap
        // too.
        if (rot == 90 || rot == 270) {
            float t = widthDm;
            widthDm = heightDm;
            heightDm = t;
        }

        // 编号与尺寸之间用全角空格分隔
        labelBuilder.setLength(0);
        labelBuilder.append(colIdx + 1).append("\u3000").append(widthDm).append(unitSuffix).append(" x ").append(heightDm).append(unitSuffix);

        textPaint.setColor(0xFF000000);
        // Black is drawn first and white one pixel right and up, giving the white text a dark
        // edge.
        canvas.drawText(labelBuilder, 0, labelBuilder.length(), tx + textMargin, ty - textMargin, textPaint);

        textPaint.setColor(0xFFFFFFFF);
        canvas.drawText(labelBuilder, 0, labelBuilder.length(), tx + textMargin + 1, ty - textMargin - 1, textPaint);

        if (rot != 0) {
            canvas.restore();
        }

        // The badge is only drawn when this config is enabled; it sits at the diagonal midpoint
        // and is counter-rotated around that point.
        CustomerServiceConfig config = (CustomerServiceConfig) Settings2.get();
        if (config.enabled) {
            if (rot != 0) {
                canvas.save();
                float cx = (x0 + x2) / 2;
                float cy = (y0 + y2) / 2;
                canvas.rotate(-rot, cx, cy);
            }

            float iconArea = 0, textAreaW = 0, textAreaH = 0;
            String zoneName = null;
            boolean smooth = matrixTool.smoothScroll;
            int routeGroup = 0;
            // piece.index is read as the route group only while smoothScroll is set; 2 picks the Y
            // icon, 1 the bow icon, and any other value leaves iconArea at 0.
            if (smooth) {
                routeGroup = piece.index;
            }
            Drawable icon = null;
            if (routeGroup == 2) {
                iconArea = iconSize * 2;
                if (shapeIcon == null) {
                    shapeIcon = DrawableCache.getInstance().getTinted(AppContext.context, R.drawable.a8_y_shaped, 0xFFFFFFFF);
                }
                icon = shapeIcon;
            } else if (routeGroup == 1) {
                iconArea = iconSize * 2;
                if (bowIcon == null) {
                    bowIcon = DrawableCache.getInstance().getTinted(AppContext.context, R.drawable.a8_bow_shaped, 0xFFFFFFFF);
                }
                icon = bowIcon;
            }

            // 获取区域类型文字
            if (piece.endId != null) {
                textPaint.setTextSize(labelTextSize);
                zoneName = ModeTables.getZoneName(piece.endId);
                // At level 26 the name gets this zone's count from colIndexMap when it is above 1;
                // otherwise it gets the last decimal digit of startId plus one when that digit is
                // nonzero, so startId 23 appends 4.
                if (matrixTool.level == 26){
                    // 显示#
                    if (colIndexMap != null && colIndexMap[colIdx] > 1){
                        zoneName = zoneName.concat(String.valueOf(colIndexMap[colIdx]));
                    }
                }else {
                    int side = 0;
                    if (piece.startId != null) side = piece.startId % 10;
                    if (side > 0) zoneName = zoneName.concat(String.valueOf(side + 1));
                }
                // textBounds is measured at labelTextSize and is read again below to centre the
                // text.
                textPaint.getTextBounds(zoneName, 0, zoneName.length(), textBounds);
                textAreaW = textBounds.right - textBounds.left;
                textAreaH = textBounds.bottom - textBounds.top;
            }

            if (iconArea > 0 || textAreaW > 0) {
                float midX = (x0 + x2) / 2;
                float midY = (y0 + y2) / 2;
                // Icon and text side by side: the box spans text width plus 2·iconSize, plus
                // labelSpacing on each side, and is as tall as the taller of the two. The text is
                // centred, then shifted right by iconSize + labelSpacing; the icon ends
                // 2·labelSpacing left of the text start. An iconSize of 7 gives a 14-pixel icon.
                if (iconArea > 0 && textAreaW > 0) {
                    // 需要绘制图标和文本
                    float totalW = textAreaW + iconArea;
                    float rect0X = midX - totalW / 2 - labelSpacing;
                    float rect0Y = midY - Math.max(iconArea, textAreaH) / 2;
                    float rect1X = midX + totalW / 2 + labelSpacing;
                    float rect1Y = midY + Math.max(iconArea, textAreaH) / 2;

                    // 绘制背景
                    canvas.drawRoundRect(rect0X - badgePadding, rect0Y - badgePadding, rect1X + badgePadding, rect1Y + badgePadding,
                            cornerRadius, cornerRadius, badgePaint);

                    // 绘制文字
                    float tx1 = midX - (textBounds.left + textBounds.right) / 2f + iconSize + labelSpacing;
                    // Subtracting the midpoint of the bounds' top and bottom from midY centres the
                    // glyph box vertically on the badge.
                    float ty1 = midY - (textBounds.top + textBounds.bottom) / 2f;
                    textPaint.setColor(0xFFFFFFFF);
                    canvas.drawText(zoneName, tx1, ty1, textPaint);

                    // 绘制图标
                    int iconLeft = (int) (tx1 - iconArea - labelSpacing * 2);
                    int iconTop = (int) (midY - iconSize);
                    int iconWidth = (int) iconArea;
                    icon.setBounds(iconLeft, iconTop, iconLeft + iconWidth, iconWidth + iconTop);

                    icon.draw(canvas);

                } else if (iconArea > 0) {
                    // Icon alone: a square of 2·iconSize centred on the diagonal midpoint, with
                    // badgePadding around it.
                    float rect0X = midX - iconArea / 2 - badgePadding;
                    float rect0Y = midY - iconArea / 2 - badgePadding;
                    float rect1X = midX + iconArea / 2 + badgePadding;
                    float rect1Y = midY + iconArea / 2 + badgePadding;

                    // 绘制背景
                    canvas.drawRoundRect(rect0X, rect0Y, rect1X, rect1Y, cornerRadius, cornerRadius, badgePaint);

                    // 绘制图标
                    int iconLeft = (int) (midX - iconSize);
                    int iconTop = (int) (midY - iconSize);
                    int iconWidth = (int) iconArea;
                    icon.setBounds(iconLeft, iconTop, iconLeft + iconWidth, iconWidth + iconTop);

                    icon.draw(canvas);

                } else if (textAreaW > 0) {
                    // Text alone: the box hugs the measured text plus badgePadding.
                    float rect0X = midX - textAreaW / 2 - badgePadding;
                    float rect0Y = midY - textAreaH / 2 - badgePadding;
                    float rect1X = midX + textAreaW / 2 + badgePadding;
                    float rect1Y = midY + textAreaH / 2 + badgePadding;

                    // 绘制背景
                    canvas.drawRoundRect(rect0X, rect0Y, rect1X, rect1Y, cornerRadius, cornerRadius, badgePaint);

                    // 绘制文字
                    float tx1 = midX - (textBounds.left + textBounds.right) / 2f;
                    float ty1 = midY - (textBounds.top + textBounds.bottom) / 2f;
                    textPaint.setColor(0xFFFFFFFF);

                    canvas.drawText(zoneName, tx1, ty1, textPaint);
                }
            }
            // Pairs with the save made above for a nonzero rot.
            if (rot != 0) {
                canvas.restore();
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        MapRenderer matrixTool = delegate.getMapState();
        List<LocationZone> pieces;
        MapRenderer renderer2 = delegate.getMapState();
        // At level 10 the list comes from the map. When the map's label and the current device id
        // are both non-null and differ, the renderer's overlays are used. Otherwise
        // selectedPaintLocations is used, falling back to getPaintLocations when it is null or
        // empty. Other levels always use the overlays.
        if (renderer2.level == 10) {
            MapBean map = renderer2.mapSource;
            String deviceId = map.label;
            DeviceBean2 device;
            String currentDeviceId;
            // 地图不属于当前设备时绘制普通区域，否则优先绘制已选区域
            if (deviceId != null && (device = DeviceManager.getInstance().getCurrentDevice()) != null
                    && (currentDeviceId = device.devId) != null) {
                if (currentDeviceId.equals(deviceId)) {
                    pieces = map.selectedPaintLocations;
                    if (pieces == null || pieces.size() <= 0) {
                        pieces = map.getPaintLocations();
                    }
                } else {
                    pieces = renderer2.getOverlays();
                }
            } else {
                pieces = map.selectedPaintLocations;
                if (pieces == null || pieces.size() <= 0) {
                    pieces = map.getPaintLocations();
                }
            }
        } else {
            pieces = renderer2.getOverlays();
        }

        int pieceCount = pieces.size();

        if (pieceCount == 0) {
            return;
        }

        // Only the translation goes on the canvas; drawPiece applies centre and scale to each
        // corner, so strokes and text keep their pixel size.
        canvas.save();

        float[] matrixValues = matrixTool.getMatrixValues(false);
        float cox = matrixValues[Matrix.MTRANS_X], coy = matrixValues[Matrix.MTRANS_Y];
        float scaleX = matrixValues[Matrix.MSCALE_X], scaleY = matrixValues[Matrix.MSCALE_Y];
        canvas.translate(cox, coy);

        LocationZone selectedPiece = matrixTool.selectedMarker;
        int selectedPieceIndex = -1;

        // 选中的区域在遍历完成后单独绘制，避免被其他区域覆盖
        int[] countByZone = null;
        CustomerServiceConfig config = (CustomerServiceConfig) Settings2.get();
        // Per-zone counts are built once per frame and only when the config is enabled; otherwise
        // drawPiece receives null.
        if (config.enabled) {
            // 开启时，记录每个区域的#
            countByZone = ModeTables.countByZone(pieces);
        }

        int rotation = getMapState().getRotation();

        // The selected marker's index is recorded and the marker is drawn after the loop so other
        // zones do not cover it; the index stays -1 if the marker is not in the list.
        for (int i = 0; i < pieceCount; i++) {
            LocationZone piece = pieces.get(i);
            if (piece == selectedPiece) {
                selectedPieceIndex = i;
                continue;
            }
            drawPiece(canvas, piece, scaleX, scaleY, i, countByZone, rotation);
        }
        // The selected marker is drawn whenever it is non-null, even when the loop did not find it
        // in the list.
        if (selectedPiece != null) {
            drawPiece(canvas, selectedPiece, scaleX, scaleY, selectedPieceIndex, countByZone, rotation);
        }
        canvas.restore();
    }
}
