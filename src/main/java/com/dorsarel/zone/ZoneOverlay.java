/*
 * Draws edit handles and a size label for the zone selected on the map, and turns touch gestures
 * into selecting, moving, resizing, rotating or deleting zones. ACTION_DOWN picks the gesture from
 * whichever handle or zone body lies under the finger. It stores that gesture in touchMode and
 * saves the fields that ACTION_MOVE later reads. ACTION_MOVE rebuilds the zone's points from a
 * snapshot taken at ACTION_DOWN. ACTION_UP finishes a tap on the close icon or reports a collision
 * to the map listener. Every edit passes through applyPoints, which refuses any shape with a point
 * outside a margin around the map.
 */
package com.dorsarel.zone;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.dorsarel.app.AppContext;
import com.dorsarel.service.CommonUtils2;
import com.dorsarel.geometry.GeometryUtils;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.map.MapListener;
import com.dorsarel.map.MapRenderer;
import com.dorsarel.model2.MapBean;
import com.dorsarel.model2.LocationZone;
import com.dorsarel.toast.Toaster;
import com.dorsarel.datapoint.AreaUnit;
import com.dorsarel.display.DisplayUtils2;

import java.util.List;

/**
 * Path points are in map coordinates. Screen positions are derived as (point - center) * scale +
 * translation, taken from the map matrix, and the pixel sizes below are converted from dp in the
 * constructor.
 */
public class ZoneOverlay extends BaseOverlay {
    /**
     * No gesture: ACTION_MOVE does nothing in this mode, and onDraw falls back to it whenever no
     * zone is selected.
     */
    private static final int TM_NONE = 0;
    // tap on the close icon
    private static final int TM_DELETE = 1;
    // rotate a rectangle around its center
    private static final int TM_MOVE_R = 2;
    // resize a rectangle
    private static final int TM_CHANGE = 3;
    /**
     * Drag the whole zone; set when the touch lands inside a zone's hit area, including a zone
     * that was not selected before this touch.
     */
    private static final int TM_MOVE = 4;
    // resize a two-point zone
    private static final int TM_SIZE = 5;
    // zone described by two points; other types use four
    private static final int TYPE_NO_GO = 0;

    /**
     * Gesture chosen on ACTION_DOWN and read by ACTION_MOVE and ACTION_UP; it is not cleared on
     * ACTION_UP, only on the next ACTION_DOWN or on a draw with no selection.
     */
    public int touchMode;
    /**
     * Screen-pixel radius around a handle center that counts as touching it; it equals iconRadius,
     * so the whole drawn icon can be touched.
     */
    public float hitSlop;
    public Paint textPaint;
    public StringBuilder textBuilder = new StringBuilder();
    /**
     * Reusable buffer for label text; it may be longer than the current text, so only the
     * builder's length is valid.
     */
    public char[] charBuffer;
    public Drawable closeIcon;
    public float iconRadius = DisplayUtils2.dpToPx(13);
    public Drawable rotateIcon;
    /**
     * Time of the last out-of-map toast, used to show that toast at most once per 2500 ms.
     */
    public long lastToastTime;
    public Drawable scaleIcon;
    /**
     * True when this overlay owns the current gesture; it makes onTouch return true without
     * calling the base overlay, and decides whether loading(true) is sent.
     */
    public boolean dragged;
    /**
     * Four-float buffer reused by two-point zone edits; applyPoints copies its values into the
     * zone, so the buffer can be overwritten on the next event.
     */
    public float[] dragPoints;
    public float[] workPoints;
    /**
     * Hit-area margin in screen pixels; hitTest divides it by the map scale to get map units.
     */
    public float minLength;
    public float touchDownX;
    public float touchDownY;
    /**
     * Copy of the zone's path taken on ACTION_DOWN; moves and resizes are computed from it rather
     * than from the last frame, so rejected steps and rounding do not build up.
     */
    public float[] startPoints;
    /**
     * Angle of the first edge for TM_CHANGE, or of corner one seen from the pivot for TM_MOVE_R;
     * the two modes reuse this field with different meanings.
     */
    public double startAngle;
    /**
     * Angle from the pivot to corner zero, recorded on ACTION_DOWN for TM_MOVE_R.
     */
    public double angleA;
    /**
     * Rotation center for TM_MOVE_R in map coordinates: the midpoint of the diagonal from corner
     * zero to corner two.
     */
    public float pivotY;
    public float pivotX;
    public Path textPath;
    /**
     * Label offset in pixels, applied both along the text path and away from it.
     */
    public float textOffset;
    /**
     * Distance from the pivot to corner one; it is reused for all four corners, since the corners
     * of a rectangle are equally far from its center.
     */
    public float radius;
    /**
     * Angle from the pivot to corner two, opposite corner zero, so angleA plus pi.
     */
    public double angleB;
    /**
     * For TM_MOVE_R, the angle to corner three (startAngle plus pi); for TM_CHANGE, the direction
     * of the second edge (startAngle plus pi/2).
     */
    public double angleC;
    /**
     * Most the finger may travel, in pixels, between down and up for a touch on the close icon to
     * count as a tap.
     */
    public int tapTolerance;

    @Override
    public void onDraw(Canvas canvas) {
        // Points are offset from the map center and scaled, and the canvas is translated by the
        // matrix translation, so icons land exactly where ACTION_DOWN looks for handles.
        MapRenderer mapState = delegate.getMapState();
        final int resolution = mapState.mapSource.resolution;
        final int centerX = mapState.centerX;
        final int centerY = mapState.centerY;
        LocationZone selectedZone = mapState.selectedMarker;
        if (selectedZone == null) {
            // Dropping touchMode here stops ACTION_MOVE editing once the selection is gone.
            touchMode = TM_NONE;
            return;
        }
        float[] points = selectedZone.getPath();
        // Paired with the restore at the end; the nested save and restore pairs only wrap the
        // rotation of a single icon.
        canvas.save();

        float[] matrixValues = mapState.getMatrixValues(false);
        float transX = matrixValues[Matrix.MTRANS_X];
        float transY = matrixValues[Matrix.MTRANS_Y];
        float scaleX = matrixValues[Matrix.MSCALE_X];
        float scaleY = matrixValues[Matrix.MSCALE_Y];
        canvas.translate(transX, transY);
        int rotation = getMapState().getRotation();
        // Two-point zone: close icon on the first point and rotate icon on the second point, the
        // handle that ACTION_DOWN maps to TM_SIZE.
        if (selectedZone.type == TYPE_NO_GO) {
            float cx = (points[0] - centerX) * scaleX;
            float cy = (points[1] - centerY) * scaleY;
            float rx = (points[2] - centerX) * scaleX;
            float ry = (points[3] - centerY) * scaleY;

            closeIcon.setBounds((int) (cx - iconRadius), (int) (cy - iconRadius), (int) (cx + iconRadius), (int) (cy + iconRadius));
            // Each icon is rotated by the negative of the map rotation around its own center; the
            // inner save and restore keep that rotation off the draws that follow.
            if (rotation == 0) {
                closeIcon.draw(canvas);
            } else {
                canvas.save();
                canvas.rotate(-rotation, cx, cy);
                closeIcon.draw(canvas);
                canvas.restore();
            }
            rotateIcon.setBounds((int) (rx - iconRadius), (int) (ry - iconRadius), (int) (rx + iconRadius), (int) (ry + iconRadius));
            if (rotation == 0) {
                rotateIcon.draw(canvas);
            } else {
                canvas.save();
                canvas.rotate(-rotation, rx, ry);
                rotateIcon.draw(canvas);
                canvas.restore();
            }
            // Length is measured in map units between the raw points and rounded to an int, then
            // scaled by resolution / 100; for example a distance of 50 with resolution 5 gives 250
            // / 100 = 2.5 before unit conversion.
            final int distance = (int) Math.round(GeometryUtils.getInstance().distance(points[0],
                points[1], points[2], points[3]));
            // The label follows a straight path from the first point toward the second, extended
            // 1000 pixels so text longer than the segment still has path to run along.
            textPath.reset();
            textPath.moveTo(cx, cy);
            double angle = GeometryUtils.getInstance().angle(cx, cy, rx, ry);

            cx = (float) (cx + 1000 * Math.cos(angle));
            cy = (float) (cy + 1000 * Math.sin(angle));
            textPath.lineTo(cx, cy);
            AreaUnit unit = AreaUnit.getCurrent();
            float showDst = unit.toDisplayLength(distance * resolution / 100f);
            String units = unit.getLengthUnitSuffix();
            // Black text is drawn first, then white text shifted by one pixel on top, so the white
            // label gets a dark edge.
            textPaint.setColor(Color.BLACK);
            textBuilder.setLength(0);
            textBuilder.append(showDst).append(units);
            // count comes from the builder rather than the array, because the shared buffer may be
            // longer than the text.
            char[] text = builderToChars(textBuilder);
            int count = textBuilder.length();
            canvas.drawTextOnPath(text, 0, count, textPath, textOffset, -textOffset, textPaint);
            textPaint.setColor(Color.WHITE);
            canvas.drawTextOnPath(text, 0, count, textPath, textOffset + 1, -textOffset - 1, textPaint);
        } else {
        // Four-point zone: close icon on corner zero, rotate icon on corner one and scale icon on
        // corner two, matching the handles tested in ACTION_DOWN.
        float cx = (points[0] - centerX) * scaleX;
        float cy = (points[1] - centerY) * scaleY;
        float rx = (points[2] - centerX) * scaleX;
        float ry = (points[3] - centerY) * scaleY;
        float ax = (points[4] - centerX) * scaleX;
        float ay = (points[5] - centerY) * scaleY;
        closeIcon.setBounds((int) (cx - iconRadius), (int) (cy - iconRadius), (int) (cx + iconRadius), (int) (cy + iconRadius));
            if (rotation == 0) {
                closeIcon.draw(canvas);
            } else {
                canvas.save();
                canvas.rotate(-rotation, cx, cy);
                closeIcon.draw(canvas);
                canvas.restore();
            }
        rotateIcon.setBounds((int) (rx - iconRadius), (int) (ry - iconRadius), (int) (rx + iconRadius), (int) (ry + iconRadius));
            if (rotation == 0) {
                rotateIcon.draw(canvas);
            } else {
                canvas.save();
                canvas.rotate(-rotation, rx, ry);
                rotateIcon.draw(canvas);
                canvas.restore();
            }
        scaleIcon.setBounds((int) (ax - iconRadius), (int) (ay - iconRadius), (int) (ax + iconRadius), (int) (ay + iconRadius));
            if (rotation == 0) {
                scaleIcon.draw(canvas);
            } else {
                canvas.save();
                canvas.rotate(-rotation, ax, ay);
                scaleIcon.draw(canvas);
                canvas.restore();
            }
        // The label shows the two edge lengths from corner zero, to corner one and to corner
        // three, as first x second.
        final int distance1 = (int) Math.round(GeometryUtils.getInstance().distance(points[0],
            points[1], points[2],
            points[3]));
        final int distance2 = (int) Math.round(GeometryUtils.getInstance().distance(points[0],
            points[1], points[6],
            points[7]));
        textPath.reset();
        textPath.moveTo(cx, cy);
            double angle = GeometryUtils.getInstance().angle(cx, cy, rx, ry);

            cx = (float) (cx + 1000 * Math.cos(angle));
            cy = (float) (cy + 1000 * Math.sin(angle));
            textPath.lineTo(cx, cy);
            AreaUnit unit = AreaUnit.getCurrent();
            float showDst1 = unit.toDisplayLength(distance1 * resolution / 100f);
            float showDst2 = unit.toDisplayLength(distance2 * resolution / 100f);
            String units = unit.getLengthUnitSuffix();
            textPaint.setColor(Color.BLACK);
            textBuilder.setLength(0);
            textBuilder.append(showDst1).append(units).append(" x ").append(showDst2).append(units);
            char[] text = builderToChars(textBuilder);
            int count = textBuilder.length();
            canvas.drawTextOnPath(text, 0, count, textPath, textOffset, -textOffset, textPaint);
            textPaint.setColor(Color.WHITE);
            canvas.drawTextOnPath(text, 0, count, textPath, textOffset + 1, -textOffset - 1, textPaint);
        }
        canvas.restore();
    }

    /**
     * Copies the builder into charBuffer, growing the buffer only when the text is longer, so
     * repeated draws reuse one array; the returned array is the shared field and is overwritten on
     * the next call.
     */
    public final char[] builderToChars(StringBuilder builder) {
        int count = builder.length();
        if (charBuffer == null || charBuffer.length < count) {
            charBuffer = new char[count];
        }
        builder.getChars(0, count, charBuffer, 0);
        return charBuffer;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Every gesture starts with no mode; the checks below pick at most one.
                touchMode = TM_NONE;
                MapRenderer mapState = delegate.getMapState();
                // touchDownX and touchDownY are compared with handle positions computed as (point
                // - center) * scale + translation, so both must be in the same view space.
                float[] coords = toMapCoords(view, event);
                touchDownX = coords[0];
                touchDownY = coords[1];

                MapBean mapSource = mapState.mapSource;
                final int centerX = mapState.centerX;
                final int centerY = mapState.centerY;
                LocationZone zone = mapState.selectedMarker;
                if (zone != null) {
                    float[] matrixValues = mapState.getMatrixValues(false);
                    float transX = matrixValues[Matrix.MTRANS_X];
                    float transY = matrixValues[Matrix.MTRANS_Y];
                    float scaleX = matrixValues[Matrix.MSCALE_X];
                    float scaleY = matrixValues[Matrix.MSCALE_Y];

                    float[] points = zone.getPath();
                    // Handles are tested before the body, so a touch on a handle that overlaps the
                    // zone edits it instead of moving it.
                    if (zone.type == TYPE_NO_GO) {
                        float rx = points[2];
                        float ry = points[3];
                        rx = (rx - centerX) * scaleX + transX;
                        ry = (ry - centerY) * scaleY + transY;
                        // A touch within hitSlop of the second point starts a length change, with
                        // the first point as the fixed anchor.
                        if (GeometryUtils.getInstance().distance(rx, ry, touchDownX, touchDownY) < hitSlop) {
                            touchMode = TM_SIZE;
                            startPoints = zone.copyPath();
                        } else {
                            float cx = points[0];
                            float cy = points[1];
                            cx = (cx - centerX) * scaleX + transX;
                            cy = (cy - centerY) * scaleY + transY;
                            if (GeometryUtils.getInstance().distance(cx, cy, touchDownX, touchDownY) < hitSlop) {
                                touchMode = TM_DELETE;
                            } else {
                                // Only translation and scale are undone here; hitTest adds the map
                                // center back.
                                float mapX = (touchDownX - transX) / scaleX;
                                float mapY = (touchDownY - transY) / scaleY;
                                if (hitTest(zone,mapX,mapY)) {
                                    touchMode = TM_MOVE;
                                    startPoints = zone.copyPath();
                                }
                            }
                        }

                    } else {
                        // Corner two carries the scale icon; the drag resizes the rectangle while
                        // corner zero stays fixed.
                        float rx = points[4];
                        float ry = points[5];
                        rx = (rx - centerX) * scaleX + transX;
                        ry = (ry - centerY) * scaleY + transY;
                        if (GeometryUtils.getInstance().distance(rx, ry, touchDownX, touchDownY) < hitSlop) {
                            touchMode = TM_CHANGE;
                            startPoints = zone.copyPath();
                            points = zone.getPath();
                            float ax = points[0];
                            float ay = points[1];
                            float dx = points[2];
                            float dy = points[3];
                            // The direction of the first edge is kept, and angleC is the
                            // perpendicular the second edge follows; ACTION_MOVE rebuilds the
                            // rectangle along these two axes.
                            startAngle = GeometryUtils.getInstance().angle(ax, ay, dx, dy);
                            angleC = startAngle + Math.PI / 2;
                        } else {
                            float dx = points[2];
                            float dy = points[3];
                            dx = (dx - centerX) * scaleX + transX;
                            dy = (dy - centerY) * scaleY + transY;
                            // Corner one carries the rotate icon.
                            if (GeometryUtils.getInstance().distance(dx, dy, touchDownX, touchDownY) < hitSlop) {
                                points = zone.getPath();
                                float ax = points[0];
                                float ay = points[1];
                                float bx = points[2];
                                float by = points[3];
                                float gx = points[4];
                                float gy = points[5];
                                // The rotation center is the midpoint of the diagonal from corner
                                // zero to corner two, in map coordinates.
                                pivotX = (gx + ax) / 2f;
                                pivotY = (gy + ay) / 2f;
                                radius = (float) GeometryUtils.getInstance().distance(bx, by, pivotX, pivotY);
                                angleA = GeometryUtils.getInstance().angle(pivotX, pivotY, ax, ay);
                                startAngle = GeometryUtils.getInstance().angle(pivotX, pivotY, bx, by);
                                // Opposite corners lie half a turn apart around the center, so
                                // only two angles need measuring.
                                angleB = angleA + Math.PI;
                                angleC = startAngle + Math.PI;
                                touchMode = TM_MOVE_R;
                            } else {
                                float cx = points[0];
                                float cy = points[1];
                                cx = (cx - centerX) * scaleX + transX;
                                cy = (cy - centerY) * scaleY + transY;
                                if (GeometryUtils.getInstance().distance(cx, cy, touchDownX, touchDownY) < hitSlop) {
                                    touchMode = TM_DELETE;
                                } else {
                                    float mapX = (touchDownX - transX) / scaleX;
                                    float mapY = (touchDownY - transY) / scaleY;
                                    if (hitTest(zone,mapX,mapY)) {
                                        touchMode = TM_MOVE;
                                        startPoints = zone.copyPath();
                                    }

                                }
                            }
                        }
                    }
                }
                // Nothing on the selected zone was hit, so look for another zone under the finger,
                // to select it and drag it in the same gesture.
                if (touchMode == TM_NONE) {
                    float downX = touchDownX;
                    float downY = touchDownY;
                    MapRenderer searchState = delegate.getMapState();
                    List<LocationZone> zones = searchState.mapSource.getForbiddenZones();
                    zone = null;

                    int count = zones.size();
                    if (count != 0) {
                        float[] m = searchState.getMatrixValues(false);
                        float transX = m[Matrix.MTRANS_X];
                        float transY = m[Matrix.MTRANS_Y];
                        float scaleX = m[Matrix.MSCALE_X];
                        float scaleY = m[Matrix.MSCALE_Y];
                        float mx = (downX - transX) / scaleX;
                        float my = (downY - transY) / scaleY;

                        LocationZone selected = searchState.selectedMarker;
                        // Walks the list from the end, so later zones win where zones overlap; the
                        // selected zone is skipped because it was already tested above.
                        for (int i = count - 1; i >= 0; i--) {
                            zone = zones.get(i);

                            if (zone != selected && hitTest(zone, mx, my)) {
                                //在区域内的可选择
                                break;
                            }
                            // Cleared here so that zone ends up null when no zone matches.
                            zone = null;
                        }
                    }

                    if (zone != null) {
                        touchMode = TM_MOVE;
                        dragged = true;
                        startPoints = zone.copyPath();
                        // Selecting also starts TM_MOVE with a fresh snapshot, so the new zone can
                        // be dragged at once.
                        mapState.selectedMarker = zone;
                    } else {
                        dragged = false;
                        // A touch on empty space clears the selection and leaves the event to the
                        // base overlay.
                        mapState.selectedMarker = null;
                    }
                } else {
                    // Any handle or body hit on the selected zone keeps the gesture for this
                    // overlay.
                    dragged = true;
                }

                view.invalidate();
                // This loading(true) call is paired with the loading(false) sent on every
                // ACTION_UP or ACTION_CANCEL.
                if (dragged) {
                    MapListener listener = mapState.listener;
                    if (listener != null) {
                        listener.onLoadingChanged(true);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Deletion happens only on ACTION_UP; a cancelled gesture never deletes.
                if (touchMode == TM_DELETE && event.getAction() == MotionEvent.ACTION_UP) {
                    float[] coords = toMapCoords(view, event);
                    float targetX = coords[0];
                    float targetY = coords[1];

                    MapRenderer mapState = delegate.getMapState();
                    LocationZone zone = mapState.selectedMarker;
                    if (zone != null) {
                        // Travel within tapTolerance pixels of the down point counts as a tap; a
                        // longer drag leaves the zone in place, but the listener is still told the
                        // map changed.
                        if (GeometryUtils.getInstance().distance(touchDownX, touchDownY, targetX, targetY) <= tapTolerance) {
                            //没有拖动,相当于点击
                            mapState.selectedMarker = null;
                            mapState.mapSource.getForbiddenZones().remove(zone);
                        }
                        MapListener listener = mapState.listener;
                        if (listener != null) {
                            listener.onMapChanged();
                        }
                    }
                    view.invalidate();
                } else if (touchMode == TM_MOVE_R || touchMode == TM_CHANGE || touchMode == TM_MOVE || touchMode == TM_SIZE) {
                    MapRenderer state = delegate.getMapState();
                    // The collision check needs the tile bitmap; without it, or without a listener
                    // or a selection, the edit ends with no check.
                    Bitmap bitmap = state.getTileBitmap();
                    if (bitmap != null) {
                        MapListener listener = state.listener;
                        if (listener != null) {
                            LocationZone zone = state.selectedMarker;
                            if (zone != null) {
                                // When hasChargeCollision reports true, the listener is passed the
                                // zone's type; the edit itself stays applied.
                                if (GeometryUtils.getInstance().hasChargeCollision(zone, state.mapSource, bitmap)) {
                                    listener.onStateChanged(zone.type);
                                }
                            }
                        }
                    }
                }
                // Sent on every up or cancel, whatever touchMode was.
                MapListener listener = delegate.getMapState().listener;
                if (listener != null) {
                    listener.onLoadingChanged(false);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // The move is measured from the down point: the finger's total pixel offset is
                // divided by the scale and subtracted from the snapshot. For example, at scale 2 a
                // finger moved 30 pixels right gives mapX = -15, so each x becomes its start value
                // plus 15.
                if (touchMode == TM_MOVE) {
                    float[] coords = toMapCoords(view, event);
                    float targetX = coords[0];
                    float targetY = coords[1];
                    MapRenderer mapState1 = delegate.getMapState();
                    LocationZone selectedZone = mapState1.selectedMarker;
                    if (selectedZone != null) {
                        float[] mapTurn = mapState1.getMatrixValues(false);
                        float scaleX = mapTurn[Matrix.MSCALE_X];
                        float scaleY = mapTurn[Matrix.MSCALE_Y];

                        float mapX = touchDownX - targetX;
                        float mapY = touchDownY - targetY;
                        mapX = mapX / scaleX;
                        mapY = mapY / scaleY;

                        float[] points;

                        // Two-point zones fill the four-float buffer and the others the
                        // eight-float one, so applyPoints copies four or eight values to match the
                        // zone's layout.
                        if (selectedZone.type == TYPE_NO_GO) {
                            if (dragPoints == null) {
                                dragPoints = new float[4];
                            }
                            points = dragPoints;
                            points[0] = startPoints[0] - mapX;
                            points[1] = startPoints[1] - mapY;
                            points[2] = startPoints[2] - mapX;
                            points[3] = startPoints[3] - mapY;
                        } else {
                            points = getWorkPoints();
                            points[0] = startPoints[0] - mapX;
                            points[1] = startPoints[1] - mapY;
                            points[2] = startPoints[2] - mapX;
                            points[3] = startPoints[3] - mapY;
                            points[4] = startPoints[4] - mapX;
                            points[5] = startPoints[5] - mapY;
                            points[6] = startPoints[6] - mapX;
                            points[7] = startPoints[7] - mapY;
                        }

                        // applyPoints may refuse the shape, and the zone then keeps its last
                        // accepted points.
                        applyPoints(points);
                    }
                    view.invalidate();
                } else if (touchMode == TM_CHANGE) {
                    float[] coords = toMapCoords(view, event);
                    float targetX = coords[0];
                    float targetY = coords[1];
                    MapRenderer mapState1 = delegate.getMapState();
                    MapBean mapSource = mapState1.mapSource;
                    final int centerX = mapState1.centerX;
                    final int centerY = mapState1.centerY;
                    LocationZone selectedZone = mapState1.selectedMarker;

                    if (selectedZone != null) {
                        float[] mapTurn = mapState1.getMatrixValues(false);
                        float transX = mapTurn[Matrix.MTRANS_X];
                        float transY = mapTurn[Matrix.MTRANS_Y];
                        float scaleX = mapTurn[Matrix.MSCALE_X];
                        float scaleY = mapTurn[Matrix.MSCALE_Y];

                        // Screen to absolute map coordinates: undo translation and scale, then add
                        // the map center, giving the same space as the stored points.
                        float mapX = (targetX - transX) / scaleX + centerX;
                        float mapY = (targetY - transY) / scaleY + centerY;
                        float[] points;

                        float ax = startPoints[0];
                        float ay = startPoints[1];

                        // The vector from corner zero to the finger is split, using its angle
                        // relative to startAngle, into x along the first edge and y across it. For
                        // example, a finger 50 units along the edge and 30 across gives x = 50 and
                        // y = 30; a finger behind corner zero gives a negative x, which is raised
                        // to 10.
                        double offsetAngle = GeometryUtils.getInstance().angle(ax, ay, mapX, mapY) - startAngle;
                        //计算移动的距离
                        double distance = GeometryUtils.getInstance().distance(ax, ay, mapX, mapY);
                        //计算长方形短,长边的长度
                        double x = distance * Math.cos(offsetAngle);
                        double y = distance * Math.sin(offsetAngle);
                        //最小 10x10
                        if (x < 10) {
                            x = 10;
                        } else if (x > 160) {
                            x = 160;
                        }
                        if (y < 10) {
                            y = 10;
                        } else if (y > 160) {
                            y = 160;
                        }
                        // Corner zero stays fixed, corners one and three step out along the two
                        // axes, and corner two is corner one plus the second side, so the
                        // rectangle keeps its angle.
                        points = getWorkPoints();
                        points[0] = ax;
                        points[1] = ay;
                        points[2] = (float) (ax + x * Math.cos(startAngle));
                        points[3] = (float) (ay + x * Math.sin(startAngle));
                        points[6] = (float) (ax + y * Math.cos(angleC));
                        points[7] = (float) (ay + y * Math.sin(angleC));
                        points[4] = (float) (points[2] + y * Math.cos(angleC));
                        points[5] = (float) (points[3] + y * Math.sin(angleC));
                        applyPoints(points);
                    }
                    view.invalidate();
                } else if (touchMode == TM_MOVE_R) {
                    float[] coords = toMapCoords(view, event);
                    float targetX = coords[0];
                    float targetY = coords[1];
                    MapRenderer mapState1 = delegate.getMapState();
                    MapBean mapSource = mapState1.mapSource;
                    final int centerX = mapState1.centerX;
                    final int centerY = mapState1.centerY;
                    LocationZone selectedZone = mapState1.selectedMarker;
                    if (selectedZone != null) {

                        float[] mapTurn = mapState1.getMatrixValues(false);
                        float transX = mapTurn[Matrix.MTRANS_X];
                        float transY = mapTurn[Matrix.MTRANS_Y];
                        float scaleX = mapTurn[Matrix.MSCALE_X];
                        float scaleY = mapTurn[Matrix.MSCALE_Y];

                        float mapX = (targetX - transX) / scaleX + centerX;
                        float mapY = (targetY - transY) / scaleY + centerY;
                        // Measures how far the finger has turned around the pivot from corner
                        // one's starting angle. Every corner turns by that amount at the same
                        // radius, so corner one follows the finger's direction and the size does
                        // not change. For example, a finger a quarter turn from corner one's start
                        // turns all corners by pi/2.
                        double offsetAngle = GeometryUtils.getInstance().angle(pivotX, pivotY, mapX, mapY) - startAngle;

                        //移动后真实的a点坐标.就是c到a的坐标不变
                        float[] points = getWorkPoints();
                        points[0] = (float) (radius * Math.cos(angleA + offsetAngle) + pivotX);
                        points[1] = (float) (radius * Math.sin(angleA + offsetAngle) + pivotY);
                        points[2] = (float) (radius * Math.cos(startAngle + offsetAngle) + pivotX);
                        points[3] = (float) (radius * Math.sin(startAngle + offsetAngle) + pivotY);
                        points[4] = (float) (radius * Math.cos(angleB + offsetAngle) + pivotX);
                        points[5] = (float) (radius * Math.sin(angleB + offsetAngle) + pivotY);
                        points[6] = (float) (radius * Math.cos(angleC + offsetAngle) + pivotX);
                        points[7] = (float) (radius * Math.sin(angleC + offsetAngle) + pivotY);
                        applyPoints(points);
                    }
                    view.invalidate();
                } else if (touchMode == TM_SIZE) {
                    float[] coords = toMapCoords(view, event);
                    float targetX = coords[0];
                    float targetY = coords[1];
                    MapRenderer mapState1 = delegate.getMapState();
                    MapBean mapSource = mapState1.mapSource;
                    final int centerX = mapState1.centerX;
                    final int centerY = mapState1.centerY;
                    LocationZone selectedZone = mapState1.selectedMarker;
                    if (selectedZone != null) {

                        float[] mapTurn = mapState1.getMatrixValues(false);
                        float transX = mapTurn[Matrix.MTRANS_X];
                        float transY = mapTurn[Matrix.MTRANS_Y];
                        float scaleX = mapTurn[Matrix.MSCALE_X];
                        float scaleY = mapTurn[Matrix.MSCALE_Y];

                        float mapX = (targetX - transX) / scaleX + centerX;
                        float mapY = (targetY - transY) / scaleY + centerY;
                        // The first point is the fixed anchor, and only the second point moves.
                        float rx = startPoints[0];
                        float ry = startPoints[1];

                        // 判断两点的距离
                        double distance = GeometryUtils.getInstance().distance(rx, ry, mapX, mapY);
                        double angle = 0;
                        // The finger's distance from the anchor is held to 10..160 map units while
                        // keeping its direction. For example, with the anchor at (0, 0) and the
                        // finger at (200, 0), the distance 200 is over 160, so the second point
                        // becomes (160, 0).
                        if (distance < 10) {
                            angle = GeometryUtils.getInstance().angle(rx, ry, mapX, mapY);
                            mapX = (float) (rx + 10 * Math.cos(angle));
                            mapY = (float) (ry + 10 * Math.sin(angle));
                        } else if (distance > 160) {
                            angle = GeometryUtils.getInstance().angle(rx, ry, mapX, mapY);
                            mapX = (float) (rx + 160 * Math.cos(angle));
                            mapY = (float) (ry + 160 * Math.sin(angle));
                        }

                        if (dragPoints == null) {
                            dragPoints = new float[4];
                        }
                        float[] points = dragPoints;
                        points[0] = rx;
                        points[1] = startPoints[1];
                        points[2] = mapX;
                        points[3] = mapY;
                        applyPoints(points);
                    }
                    view.invalidate();
                }
                break;
            }

        }
        // super.onTouch runs only when this overlay has not taken the gesture, because the ||
        // short-circuits.
        return dragged || super.onTouch(view, event);
    }

    /**
     * Tells whether a point, given in map units relative to the map center, lies inside the zone
     * grown by a margin of minLength screen pixels. The margin is minLength / scale map units, so
     * it stays the same on screen at any zoom; for example, 20 pixels at scale 2 adds 10 map
     * units. Only the x scale is used.
     */
    public final boolean hitTest(LocationZone zone, float x, float y) {
        MapRenderer mapState = delegate.getMapState();
        MapBean mapSource = delegate.getMapState().mapSource;
        final int centerX = mapState.centerX;
        final int centerY = mapState.centerY;
        float[] matrixValues = mapState.getMatrixValues(false);
        float scale = matrixValues[Matrix.MSCALE_X];
        // A two-point zone becomes a rectangle around the segment from a to b: both ends are
        // pushed out along the segment, and the sides sit one margin to either side of it.
        if (zone.type == TYPE_NO_GO) {
            float[] points = zone.getPath();
            final float ax = points[0];
            final float ay = points[1];
            final float bx = points[2];
            final float by = points[3];

            final double angleA = GeometryUtils.getInstance().angle(ax, ay, bx, by);
            double angleOffset = angleA - Math.PI / 2;
            float p1dx = (float) ((minLength / scale) * Math.cos(angleA));
            float p1dy = (float) ((minLength / scale) * Math.sin(angleA));
            float p2dx = (float) ((minLength / scale) * Math.cos(angleOffset));
            float p2dy = (float) ((minLength / scale) * Math.sin(angleOffset));

            float vertex1x = ax - p1dx + p2dx;
            float vertex1y = ay - p1dy + p2dy;

            float vertex2x = ax - p1dx - p2dx;
            float vertex2y = ay - p1dy - p2dy;

            float vertex3x = bx + p1dx - p2dx;
            float vertex3y = by + p1dy - p2dy;

            float vertex4x = bx + p1dx + p2dx;
            float vertex4y = by + p1dy + p2dy;

            // Back to absolute map coordinates, to match the stored points.
            float px = x + centerX;
            float py = y + centerY;
            if (CommonUtils2.isPointInQuad(vertex1x, vertex1y, vertex2x, vertex2y,
                    vertex3x, vertex3y, vertex4x, vertex4y, px, py)) {
                return true;
            }
        } else {
            // Four-point zone: each corner is pushed outward along the first edge and its
            // perpendicular. This relies on corners in order a, b, c, d with d on the angleA +
            // pi/2 side, the order that TM_CHANGE builds.
            float[] points = zone.getPath();
            final float ax = points[0];
            final float ay = points[1];
            final float bx = points[2];
            final float by = points[3];
            final float cx = points[4];
            final float cy = points[5];
            final float dx = points[6];
            final float dy = points[7];

            final double angleA = GeometryUtils.getInstance().angle(ax, ay, bx, by);
            double angleOffset = angleA + Math.PI / 2;
            float p1dx = (float) ((minLength / scale) * Math.cos(angleA));
            float p1dy = (float) ((minLength / scale) * Math.sin(angleA));
            float p2dx = (float) ((minLength / scale) * Math.cos(angleOffset));
            float p2dy = (float) ((minLength / scale) * Math.sin(angleOffset));

            float vertex1x = ax - p1dx - p2dx;
            float vertex1y = ay - p1dy - p2dy;

            float vertex2x = bx + p1dx - p2dx;
            float vertex2y = by + p1dy - p2dy;

            float vertex3x = cx + p1dx + p2dx;
            float vertex3y = cy + p1dy + p2dy;

            float vertex4x = dx - p1dx + p2dx;
            float vertex4y = dy - p1dy + p2dy;

            float px = x + centerX;
            float py = y + centerY;
            if (CommonUtils2.isPointInQuad(vertex1x, vertex1y, vertex2x, vertex2y,
                    vertex3x, vertex3y, vertex4x, vertex4y, px, py)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies the proposed points into the selected zone's path only if every point lies inside the
     * allowed box. Otherwise the zone keeps its previous points and a toast is shown, at most once
     * per 2500 ms. The check is all or nothing, so one stray corner blocks the whole step.
     */
    public final void applyPoints(float[] sPoints) {
        MapRenderer mapState1 = getMapState();
        final int centerX = mapState1.centerX;
        final int centerY = mapState1.centerY;
        final int mapSize = mapState1.tileSize;
        final int mapMarginSize = mapState1.tileOffset;
        LocationZone selectedZone = mapState1.selectedMarker;
        if (selectedZone != null) {
            // The box runs from 200 map units before the center to 200 past center plus tileSize
            // horizontally, and to 200 past center plus tileOffset vertically; for example, with
            // centerX 0 a point at x = -250 is refused.
            int leftBoundary = centerX - 200;
            int topBoundary = centerY - 200;
            int rightBoundary = centerX + mapSize + 200;
            int bottomBoundary = centerY + mapMarginSize + 200;
            // Values are read as (x, y) pairs at indexes 2i and 2i+1, so four values give two
            // points and eight values give four.
            for (int i = 0, l = sPoints.length >> 1; i < l; i++) {
                float cx = sPoints[i << 1];
                float cy = sPoints[(i << 1) + 1];
                //处理一下不能超过地图

                if ((cx < leftBoundary) || (cx > rightBoundary)
                        || (cy < topBoundary) || (cy > bottomBoundary)) {
                    long current = System.currentTimeMillis();
                    // Within 2500 ms of the last toast the step is still refused, only without
                    // another toast.
                    if (current - lastToastTime < 2500) {
                        return;
                    }
                    lastToastTime = current;
                    Toaster.DEFAULT_PROVIDER.showResource(R.string.a8_zone_must_be_within_in_map_tips);
                    return;
                }
            }
            // Writes into the array returned by getPath, so the zone itself changes; sPoints must
            // not be longer than that path.
            float[] zonePoints = selectedZone.getPath();
            for (int i = 0, l = sPoints.length; i < l; i++) {
                zonePoints[i] = sPoints[i];
            }
        }
    }

    /**
     * Converts every screen size from dp or sp once and loads the three handle icons from app
     * resources; hitSlop uses the same 13 dp as iconRadius.
     */
    public ZoneOverlay(Layer layer) {
        super(layer);
        textPaint = new Paint();
        textPaint.setTextSize(DisplayUtils2.spToPx(12));
        textPaint.setAntiAlias(true);

        textPath = new Path();
        textOffset = DisplayUtils2.dpToPx(8);

        Resources res = AppContext.getContext().getResources();
        closeIcon = res.getDrawable(R.drawable.a8_zone_close);
        rotateIcon = res.getDrawable(R.drawable.a8_zone_rotate);
        scaleIcon = res.getDrawable(R.drawable.a8_zone_scale);
        hitSlop = DisplayUtils2.dpToPx(13);
        tapTolerance = DisplayUtils2.dpToPx(20);
        minLength = DisplayUtils2.dpToPx(10);
    }

    /**
     * Lazily creates one eight-float buffer shared by every four-point edit; each caller fills all
     * eight entries before applyPoints copies them.
     */
    public float[] getWorkPoints() {
        if (workPoints == null) {
            workPoints = new float[8];
        }
        return workPoints;
    }
}
