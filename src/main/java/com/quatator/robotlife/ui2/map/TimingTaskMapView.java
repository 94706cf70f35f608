/*
 * Draws a read-only room map for a timing task. setMap copies the bitmap, content bounds, center,
 * charger position and decoded forbidden zones from a MapEditInfoBean and marks the view for
 * refitting. On the next onDraw, fitMap rebuilds drawMatrix so the content is centered and scaled
 * into the padded view; the bitmap, charger, forbidden zones and room labels are then drawn in
 * bitmap coordinates through that matrix. One-finger drags pan and pinches zoom by
 * post-multiplying drawMatrix, and a refit from setMap or a size change discards that pan and
 * zoom.
 */
package com.quatator.robotlife.ui2.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DrawSquareBean;
import com.quatator.robotlife.bean.HouseBean;
import com.quatator.robotlife.bean.MapDataBean;
import com.quatator.robotlife.bean.MapEditInfoBean;
import com.quatator.robotlife.device.tuya.core.MapDataHelper;
import com.quatator.robotlife.widget.CustomScaleGestureDetector;

import java.util.Collections;
import java.util.List;

/**
 * 定时任务选房间地图：
 * - 用 drawMatrix 统一管理缩放/平移。
 * - 绘制地图、充电座、禁区和房间信息。
 */
public class TimingTaskMapView extends View {

    /**
     * Room label scale at zoom 1; drawRoomInfos divides it by the current scale so labels keep a
     * steady size on screen.
     */
    private static final float DEFAULT_HOUSE_TEXT_SCALE = 3f;

    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint forbidFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint forbidStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Maps bitmap space to view space; fitMap resets it, and pinch and drag modify it in place.
     */
    public final Matrix drawMatrix = new Matrix();

    public Bitmap mapBitmap;
    @Nullable public MapEditInfoBean mapEditInfo;
    public List<DrawSquareBean> forbidSquares = Collections.emptyList();

    /**
     * Origin of the map data, added to forbidden-zone coordinates when they are converted to
     * bitmap space.
     */
    public int mapOffsetX;
    public int mapOffsetY;
    public int mapWidth;
    public int mapHeight;

    public final RectF viewRect = new RectF();
    public final Rect contentRect = new Rect();
    /**
     * Bitmap point that fitMap moves to the target center; it comes from contentRect unless
     * getCenterOffsetXY overrides it.
     */
    public float centerX;
    public float centerY;
    /**
     * Top-left corner of the bitmap before drawMatrix applies; every drawing step adds it to its
     * coordinates.
     */
    public float offsetX;
    public float offsetY;

    public final float chargerSize;
    /**
     * The value 255 in both coordinates means there is no charger position, and drawCharger then
     * draws nothing.
     */
    public int chargeX = 255;
    public int chargeY = 255;
    public Bitmap chargerBitmap;
    public final RectF chargerRect = new RectF();

    /**
     * Set when the map or the size changes; onDraw clears it once fitMap has run with a usable
     * size.
     */
    public boolean needsFit = true;
    public float fitScale = 1f;
    /**
     * Current zoom, tracked apart from drawMatrix so the pinch limits and the label scale can read
     * it.
     */
    public float scale = 1f;

    /**
     * Last pointer position, used as the anchor for drag deltas.
     */
    public float touchX;
    public float touchY;
    public final CustomScaleGestureDetector scaleDetector;

    public TimingTaskMapView(Context context) {
        this(context, null);
    }

    public TimingTaskMapView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimingTaskMapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        forbidFillPaint.setStyle(Paint.Style.FILL);
        forbidFillPaint.setColor(context.getColor(R.color.color_forbid_square));
        forbidStrokePaint.setStyle(Paint.Style.STROKE);
        forbidStrokePaint.setStrokeWidth(0.5f);
        forbidStrokePaint.setColor(context.getColor(R.color.color_forbid_stroke));
        chargerSize = UIUtils.dp2Px(context, 2);

        scaleDetector = new CustomScaleGestureDetector(context, new CustomScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(CustomScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float nextScale = scale * factor;
                // The zoom range is relative to fitScale: with fitScale 2, any scale outside 1 to
                // 6 is refused and this step changes nothing.
                if (nextScale < fitScale * 0.5f || nextScale > fitScale * 3f) {
                    return false;
                }
                scale = nextScale;
                // Scaling about the focus point keeps the spot under the fingers fixed on screen.
                drawMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public void setMap(@Nullable MapEditInfoBean editInfo) {
        mapEditInfo = editInfo;
        mapBitmap = editInfo == null ? null : editInfo.getMapBitmap();
        // All derived state is reset first, so a null info or a missing data bean leaves an empty
        // map rather than values from the previous one.
        forbidSquares = Collections.emptyList();
        mapOffsetX = 0;
        mapOffsetY = 0;
        mapWidth = 0;
        mapHeight = 0;
        contentRect.setEmpty();
        centerX = 0;
        centerY = 0;
        chargeX = chargeY = 255;

        if (editInfo != null) {
            MapDataBean dataBean = editInfo.getMapDataBean();
            if (dataBean != null) {
                mapOffsetX = dataBean.getmMapOx();
                mapOffsetY = dataBean.getmMapOy();
                mapWidth = dataBean.getMap_width();
                mapHeight = dataBean.getMap_height();
                if (dataBean.contentArea != null) {
                    contentRect.set(dataBean.contentArea);
                    centerX = contentRect.centerX();
                    centerY = contentRect.centerY();
                }
                chargeX = dataBean.getmChargeX();
                chargeY = dataBean.getmChargeY();
                // The charger icon is decoded once, for the first map that has a charger, and is
                // reused for later maps.
                if ((chargeX != 255 || chargeY != 255) && chargerBitmap == null) {
                    chargerBitmap = RoomInfoDrawer.INSTANCE.decodeBitmapNoScale(getResources(), R.mipmap.icon_charger);
                }
            }
            // A center offset with at least two values overrides the content center.
            float[] centerOffsetXY = editInfo.getCenterOffsetXY();
            if (centerOffsetXY != null && centerOffsetXY.length >= 2) {
                centerX = centerOffsetXY[0];
                centerY = centerOffsetXY[1];
            }

            byte[] forbidData = editInfo.getForbidData();
            if (forbidData != null && forbidData.length > 0) {
                // If decoding fails, the map shows no forbidden zones and setMap still completes.
                try {
                    forbidSquares = MapDataHelper.Companion.getForbidDrawSquareBean(forbidData);
                } catch (Exception e) {
                    forbidSquares = Collections.emptyList();
                }
            }
        }

        // Fitting waits for onDraw, where the padded size of the view is known.
        needsFit = true;
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change refits on the next draw and drops any user pan or zoom.
        needsFit = true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.WHITE);
        if (mapBitmap == null || mapBitmap.isRecycled() || mapBitmap.getWidth() <= 0 || mapBitmap.getHeight() <= 0) {
            return;
        }
        final int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        final int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // With no room to draw, needsFit stays set, so the fit runs once the view has a size.
        if (availableWidth <= 0 || availableHeight <= 0) {
            return;
        }

        if (needsFit) {
            fitMap(mapBitmap, availableWidth, availableHeight);
            needsFit = false;
        }

        // Everything drawn before restore is in bitmap coordinates plus offsetX and offsetY, and
        // drawMatrix then transforms it.
        canvas.save();
        canvas.concat(drawMatrix);
        canvas.drawBitmap(mapBitmap, offsetX, offsetY, bitmapPaint);
        drawCharger(canvas);
        drawForbidSquares(canvas);
        drawRoomInfos(canvas);
        canvas.restore();
    }

    public final void fitMap(Bitmap bitmap, float availableWidth, float availableHeight) {
        drawMatrix.reset();
        // Without valid map dimensions or content bounds, or with 16 px of width or less, the
        // whole bitmap is centered to fit the padded area instead of zooming on the content.
        if (mapWidth <= 0 || mapHeight <= 0 || contentRect.width() <= 0 || contentRect.height() <= 0 || availableWidth <= 16) {
            offsetX = offsetY = 0;
            viewRect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + availableWidth, getPaddingTop() + availableHeight);
            drawMatrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), viewRect, Matrix.ScaleToFit.CENTER);
            float[] values = new float[9];
            drawMatrix.getValues(values);
            // For a CENTER rect-to-rect matrix, MSCALE_X is its uniform scale, which becomes the
            // reference for the pinch limits.
            fitScale = values[Matrix.MSCALE_X];
            scale = fitScale;
            return;
        }

        // The margin applies on the left only: the target area moves 16 px right and becomes 16 px
        // narrower.
        final float mapMargin = 16f;
        final float targetLeftPadding = getPaddingLeft() + mapMargin;
        final float targetTopPadding = getPaddingTop();
        final float targetWidth = Math.max(0f, availableWidth - mapMargin);
        final float targetHeight = availableHeight;
        final float targetRight = targetLeftPadding + targetWidth;
        final float targetBottom = targetTopPadding + targetHeight;

        final float targetCenterX = (targetLeftPadding + targetRight) / 2;
        final float targetCenterY = (targetTopPadding + targetBottom) / 2;

        // Example: targetWidth 984, mapWidth 800 and left padding 16 give offsetX = 92 + 16 = 108.
        offsetX = (targetWidth - mapWidth) / 2.0F + targetLeftPadding;
        offsetY = (targetHeight - mapHeight) / 2.0F + targetTopPadding;

        // Translating first moves the chosen center onto the target center; scaling about that
        // target center then zooms the content in place.
        drawMatrix.postTranslate(targetCenterX - (centerX + offsetX), targetCenterY - (centerY + offsetY));
        // Example: a 984x600 target and 200x150 content give min(4.92, 4.0) = 4.0; 100x80 content
        // gives 7.5, which is capped at 6.2.
        fitScale = Math.min(Math.min(targetWidth / contentRect.width(), targetHeight / contentRect.height()), 6.2f);
        drawMatrix.postScale(fitScale, fitScale, (float) Math.ceil(targetCenterX), (float) Math.ceil(targetCenterY));
        scale = fitScale;
    }

    public final void drawCharger(Canvas canvas) {
        if (chargerBitmap == null || chargerBitmap.isRecycled() || (chargeX == 255 && chargeY == 255)) {
            return;
        }
        final float half = chargerSize / 2f;
        // The rect is centered on the charger position and is chargerSize wide in bitmap units, so
        // the icon grows with zoom.
        chargerRect.set(chargeX + offsetX - half, chargeY + offsetY - half, chargeX + offsetX + half, chargeY + offsetY + half);
        canvas.drawBitmap(chargerBitmap, null, chargerRect, bitmapPaint);
    }

    public final void drawForbidSquares(Canvas canvas) {
        for (DrawSquareBean square : forbidSquares) {
            if (square == null) {
                continue;
            }
            float left = mapOffsetX + square.getLeft() + offsetX;
            // Vertical values are subtracted from the origin, so data y grows upward while canvas
            // y grows downward; a top of 10 with mapOffsetY 200 and offsetY 50 lands at 240.
            float top = mapOffsetY + offsetY - square.getTop();
            float right = mapOffsetX + square.getRight() + offsetX;
            float bottom = mapOffsetY + offsetY - square.getBottom();
            canvas.drawRect(left, top, right, bottom, forbidFillPaint);
            canvas.drawRect(left, top, right, bottom, forbidStrokePaint);
        }
    }

    public final void drawRoomInfos(Canvas canvas) {
        List<HouseBean> houseBeanList = mapEditInfo == null || mapEditInfo.getMapDataBean() == null
                ? null : mapEditInfo.getMapDataBean().getHouseBeanList();
        if (houseBeanList == null || houseBeanList.isEmpty()) {
            return;
        }
        float textScale = DEFAULT_HOUSE_TEXT_SCALE / scale;
        for (HouseBean houseBean : houseBeanList) {
            // Ids below 5 are skipped, and the index passed on to RoomInfoDrawer is the id minus
            // 5.
            if (houseBean == null || houseBean.getId() < 5) {
                continue;
            }
            float[] offset = houseBean.getOffsetXY(offsetX, offsetY, mapWidth, mapHeight);
            // A value of -1 in either coordinate means the room has no position, and it is
            // skipped.
            if (offset[0] == -1f || offset[1] == -1f) {
                continue;
            }
            RoomInfoDrawer.INSTANCE.drawRoomInfo(getContext(), canvas, offset[0], offset[1], houseBean.getId() - 5, -1, 0, "", 0, 0, "", 0, false, true, textScale);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each event reaches the scale detector first, so its state is current before the move
        // branch checks isInProgress.
        scaleDetector.onTouchEvent(event);
        final int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps the parent from intercepting the gesture until an up or cancel event
                    // releases it.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                touchX = event.getX();
                touchY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Pans only with a single finger outside a pinch, by the distance moved since the
                // last anchor.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    float x = event.getX();
                    float y = event.getY();
                    drawMatrix.postTranslate(x - touchX, y - touchY);
                    touchX = x;
                    touchY = y;
                    postInvalidateOnAnimation();
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // 抬起的手指之外剩下的那个指针
                final int remainingIndex = event.getActionIndex() == 0 ? 1 : 0;
                // Re-anchoring to the remaining finger avoids a jump on the next move; only
                // indexes 0 and 1 are considered, so lifting index 2 of three re-anchors to index
                // 0.
                if (remainingIndex < event.getPointerCount()) {
                    touchX = event.getX(remainingIndex);
                    touchY = event.getY(remainingIndex);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Reports a click on every up event, including one that ends a drag or a pinch.
                performClick();
                return true;
        }
        // Other actions are consumed too, so the view keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        return true;
    }
}
