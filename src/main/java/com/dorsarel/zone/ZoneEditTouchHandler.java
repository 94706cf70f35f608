/*
 * Lets the user edit the selected rectangular zone on a map overlay. It draws a close handle and a
 * scale handle at two opposite corners and turns touches into deleting, resizing, moving or
 * selecting zones. onTouch picks the gesture on ACTION_DOWN and stores it in dragMode,
 * snapshotting the path into originalPoints; later MOVE and UP events act on that choice. Moves
 * and resizes are recomputed from the snapshot and go through applyEditedPoints, which writes them
 * into the zone only when every vertex stays near the map area. getCornerPoint maps handle slots
 * to path indices by map rotation, so drawing and hit-testing agree on where each handle sits.
 */
package com.dorsarel.zone;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.map.MapListener;
import com.dorsarel.map.MapRenderer;
import com.dorsarel.model2.LocationZone;
import com.dorsarel.model2.MapBean;
import com.dorsarel.service.CommonUtils2;
import com.dorsarel.division.MapRouter;
import com.dorsarel.toast.Toaster;
import com.dorsarel.display.DisplayUtils2;
import com.dorsarel.app.AppContext;

import java.util.List;

/**
 * Zone paths edited here hold four x,y pairs ordered (min x, min y), (max x, min y), (max x, max
 * y), (min x, max y) in map units; isPointInZone's padding and every resize branch rely on that
 * order.
 */
public class ZoneEditTouchHandler extends BaseOverlay {

    /**
     * Gesture chosen on ACTION_DOWN: 0 none, 1 close handle pressed, 3 resizing from the scale
     * handle, 4 moving the whole zone.
     */
    public int dragMode;
    /**
     * Set only on ACTION_DOWN and kept for the rest of the gesture; while true every event is
     * consumed and never reaches the delegate.
     */
    public boolean handled;
    /**
     * Down position from toMapCoords, in the same space as the matrix-translated handle positions;
     * move offsets and the delete tap test are measured from it.
     */
    public float touchDownX;
    public float touchDownY;
    public Drawable closeIcon;
    public Drawable scaleIcon;
    /**
     * Half the side of each handle icon's square bounds.
     */
    public float handleRadius;
    /**
     * Radius around a handle centre within which a down press grabs that handle.
     */
    public float snapDistance;
    /**
     * Screen-pixel margin around a zone for hit-testing; isPointInZone divides it by the scale to
     * get map units.
     */
    public float hitPadding;
    /**
     * Largest down-to-up distance that still counts as a tap on the close handle.
     */
    public int hitTolerance;
    /**
     * Path snapshot taken at gesture start; each move or resize step is computed from it, so steps
     * never accumulate and a rejected step leaves nothing to undo.
     */
    public float[] originalPoints;
    /**
     * Time in milliseconds of the last out-of-map warning, used to throttle it.
     */
    public long lastWarnTime;

    /**
     * Reusable eight-float buffer for candidate paths, allocated on the first move or resize.
     */
    public float[] editPoints;

    public ZoneEditTouchHandler(Layer layer) {
        super(layer);

        this.handleRadius = DisplayUtils2.dpToPx(13);

        Resources r = AppContext.getContext().getResources();
        closeIcon = r.getDrawable(R.drawable.a8_zone_close);
        scaleIcon = r.getDrawable(R.drawable.a8_zone_scale);

        snapDistance = DisplayUtils2.dpToPx(12);
        hitPadding = DisplayUtils2.dpToPx(10);
        hitTolerance = DisplayUtils2.dpToPx(20);
    }

    /**
     * Reads the x,y pair for a handle slot with wrap-around. Example: at rotation 90, slot 0 gives
     * 0*2-2 = -2, wrapped to 6, so the pair at 6,7 is read; slot 2 gives index 2. Rotations other
     * than 0, 90, 180 and 270 use no offset. The result is the shared mapState.tempPoint, so
     * callers must copy both values before calling again, as each caller here does.
     */
    public final float[] getCornerPoint(float[] polyPoints, int cornerIndex) {
        // Shift the corner index so the handle keeps its screen corner when the map is rotated
        int rot = getMapState().getRotation();
        int offset = 0;
        if (rot == 90) {
            offset = -2;
        } else if (rot == 180) {
            offset = -4;
        } else if (rot == 270) {
            offset = -6;
        }

        int xIndex = (cornerIndex * 2) + offset;
        // With slots 0 and 2 and offsets down to -6 the raw index lies between -6 and 4, so adding
        // 8 once is enough to land on a valid pair.
        if (xIndex < 0) xIndex += 8;

        float[] tempPoint = getMapState().tempPoint;
        tempPoint[0] = polyPoints[xIndex];
        tempPoint[1] = polyPoints[xIndex + 1];
        return tempPoint;
    }

    @Override
    public void onDraw(Canvas canvas) {
        MapRenderer mapState = delegate.getMapState();
        MapBean mapBean = mapState.mapSource;
        int cx = mapState.centerX;
        int cy = mapState.centerY;

        LocationZone zone = mapState.selectedMarker;
        // Handles exist only for a selected zone.
        if (zone == null) {
            return;
        }

        float[] path = zone.getPath();
        canvas.save();
        float[] matrixValues = mapState.getMatrixValues(false);
        float transX = matrixValues[2];
        float transY = matrixValues[5];
        float scaleX = matrixValues[0];
        float scaleY = matrixValues[4];
        // After this translation a map point p is drawn at (p - center) * scale, the same formula
        // onTouch uses, plus the translation, to hit-test handles.
        canvas.translate(transX, transY);

        float[] corner0 = getCornerPoint(path, 0);
        // corner0 is read here before the next getCornerPoint call overwrites the shared array.
        float centerX = (corner0[0] - cx) * scaleX;
        float centerY = (corner0[1] - cy) * scaleY;

        float[] corner2 = getCornerPoint(path, 2);
        float scaledX2 = (corner2[0] - cx) * scaleX;
        float scaledY2 = (corner2[1] - cy) * scaleY;

        int rot = getMapState().getRotation();

        // The close icon is centred on slot 0 and the scale icon on slot 2, each a square of side
        // 2 * handleRadius.
        closeIcon.setBounds(
                (int) (centerX - handleRadius),
                (int) (centerY - handleRadius),
                (int) (centerX + handleRadius),
                (int) (centerY + handleRadius));

        if (rot == 0) {
            closeIcon.draw(canvas);
        } else {
            // On a rotated map the icon is counter-rotated by the map rotation around its own
            // centre; the save/restore pair keeps that rotation off the next icon.
            canvas.save();
            canvas.rotate(-rot, centerX, centerY);
            closeIcon.draw(canvas);
            canvas.restore();
        }

        scaleIcon.setBounds(
                (int) (scaledX2 - handleRadius),
                (int) (scaledY2 - handleRadius),
                (int) (scaledX2 + handleRadius),
                (int) (scaledY2 + handleRadius));

        if (rot == 0) {
            scaleIcon.draw(canvas);
        } else {
            canvas.save();
            canvas.rotate(-rot, scaledX2, scaledY2);
            scaleIcon.draw(canvas);
            canvas.restore();
        }

        canvas.restore();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Actions other than DOWN, UP and MOVE change no state and only reach the final
        // consume-or-delegate decision.
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_MOVE) {
                    // Moving: the finger offset divided by the scale becomes a map offset applied
                    // to every vertex of the snapshot. Example: scale 2, down x 100, current x 140
                    // gives dx4 = -20, so each x becomes its original value plus 20.
                    if (dragMode == 4) {
                        float[] mapCoords = toMapCoords(view, event);
                        float tx4 = mapCoords[0];
                        float ty4 = mapCoords[1];
                        MapRenderer mapState = delegate.getMapState();
                        if (mapState.selectedMarker != null) {
                            float[] matrixValues = mapState.getMatrixValues(false);
                            float dx4 = (touchDownX - tx4) / matrixValues[0];
                            float dy4 = (touchDownY - ty4) / matrixValues[4];
                            if (editPoints == null) {
                                editPoints = new float[8];
                            }
                            float[] tmpArray = editPoints;
                            float[] array = originalPoints;
                            tmpArray[0] = array[0] - dx4;
                            tmpArray[1] = array[1] - dy4;
                            tmpArray[2] = array[2] - dx4;
                            tmpArray[3] = array[3] - dy4;
                            tmpArray[4] = array[4] - dx4;
                            tmpArray[5] = array[5] - dy4;
                            tmpArray[6] = array[6] - dx4;
                            tmpArray[7] = array[7] - dy4;
                            applyEditedPoints(tmpArray);
                        }
                        view.invalidate();
                    } else if (dragMode == 3) {
                        float[] mapCoords2 = toMapCoords(view, event);
                        float tx3 = mapCoords2[0];
                        float ty3 = mapCoords2[1];

                        MapRenderer mapState = delegate.getMapState();
                        MapBean mapBean = mapState.mapSource;
                        int cx = mapState.centerX;
                        int cy = mapState.centerY;

                        LocationZone zone = mapState.selectedMarker;
                        if (zone != null) {
                            float[] matrixValues = mapState.getMatrixValues(false);
                            float transX = matrixValues[2];
                            float transY = matrixValues[5];
                            float scaleX = matrixValues[0];
                            float scaleY = matrixValues[4];
                            // Inverse of the drawing formula, turning the touch position back into
                            // map units.
                            float newCornerX = cx + ((tx3 - transX) / scaleX);
                            float newCornerY = cy + ((ty3 - transY) / scaleY);
                            // The fixed corner comes from the snapshot's slot 0, so it stays put
                            // while the scale handle follows the finger.
                            float[] corner0 = getCornerPoint(originalPoints, 0);
                            float cornerX = corner0[0];
                            float cornerY = corner0[1];
                            if (editPoints == null) {
                                editPoints = new float[8];
                            }
                            float[] scratch = editPoints;
                            
                            // Size is clamped to 10..200 map units away from the fixed corner
                            int rot = getMapState().getRotation();
                            // Each branch puts the fixed corner in the index getCornerPoint reads
                            // as slot 0 (0, 6, 4, 2 for rotations 0, 90, 180, 270) and still fills
                            // the path in min/max vertex order. Example at rotation 0: cornerX 50
                            // and newCornerX 300 give min(max(300, 60), 250) = 250.
                            if (rot == 0) {
                                float oppositeX = Math.min(Math.max(newCornerX, cornerX + 10.0f), cornerX + 200.0f);
                                float oppositeY = Math.min(Math.max(newCornerY, cornerY + 10.0f), cornerY + 200.0f);
                                scratch[0] = cornerX;
                                scratch[1] = cornerY;
                                scratch[2] = oppositeX;
                                scratch[3] = cornerY;
                                scratch[4] = oppositeX;
                                scratch[5] = oppositeY;
                                scratch[6] = cornerX;
                                scratch[7] = oppositeY;
                            } 
                            else if (rot == 90) {
                                // At 90 the opposite corner has larger x and smaller y than the
                                // fixed one.
                                float oppositeX = Math.min(Math.max(newCornerX, cornerX + 10.0f), cornerX + 200.0f);
                                float oppositeY = Math.min(Math.max(newCornerY, cornerY - 200.0f), cornerY - 10.0f);
                                scratch[6] = cornerX;
                                scratch[7] = cornerY;
                                scratch[4] = oppositeX;
                                scratch[5] = cornerY;
                                scratch[2] = oppositeX;
                                scratch[3] = oppositeY;
                                scratch[0] = cornerX;
                                scratch[1] = oppositeY;
                            } 
                            else if (rot == 180) {
                                // At 180 both coordinates of the opposite corner are smaller than
                                // the fixed one's.
                                float oppositeX = Math.min(Math.max(newCornerX, cornerX - 200.0f), cornerX - 10.0f);
                                float oppositeY = Math.min(Math.max(newCornerY, cornerY - 200.0f), cornerY - 10.0f);
                                scratch[4] = cornerX;
                                scratch[5] = cornerY;
                                scratch[6] = oppositeX;
                                scratch[7] = cornerY;
                                scratch[0] = oppositeX;
                                scratch[1] = oppositeY;
                                scratch[2] = cornerX;
                                scratch[3] = oppositeY;
                            } 
                            else if (rot == 270) {
                                // At 270 the opposite corner has smaller x and larger y.
                                float oppositeX = Math.min(Math.max(newCornerX, cornerX - 200.0f), cornerX - 10.0f);
                                float oppositeY = Math.min(Math.max(newCornerY, cornerY + 10.0f), cornerY + 200.0f);
                                scratch[2] = cornerX;
                                scratch[3] = cornerY;
                                scratch[0] = oppositeX;
                                scratch[1] = cornerY;
                                scratch[6] = oppositeX;
                                scratch[7] = oppositeY;
                                scratch[4] = cornerX;
                                scratch[5] = oppositeY;
                            }
                            // A rejected candidate leaves the zone at its last accepted shape; the
                            // next move recomputes from the snapshot.
                            applyEditedPoints(scratch);
                        }
                        view.invalidate();
                    }
                }
            } else if (dragMode == 1) {
                float[] mapCoords3 = toMapCoords(view, event);
                float tx2 = mapCoords3[0];
                float ty2 = mapCoords3[1];
                MapRenderer mapState = delegate.getMapState();
                LocationZone zone = mapState.selectedMarker;
                if (zone != null) {
                    // Delete only when the finger was released close to where it went down
                    float d = (float) MapRouter.getInstance().distance(touchDownX, touchDownY, tx2, ty2);
                    // Distance is in touch space, so hitTolerance is in pixels; a distance exactly
                    // equal to it still deletes.
                    if (!(d > hitTolerance)) {
                        mapState.selectedMarker = null;

                        mapState.getOverlays().remove(zone);
                    }

                    // The listener is told even when the release was too far and nothing was
                    // removed.
                    MapListener listener = mapState.listener;
                    if (listener != null) listener.onMapChanged();
                }
                view.invalidate();
            }
        } else {
            // Touch down: record the position and decide which gesture starts.
            float[] mapCoords = toMapCoords(view, event);
            float tx = mapCoords[0];
            touchDownX = tx;
            float ty = mapCoords[1];
            touchDownY = ty;

            MapRenderer mapState = delegate.getMapState();
            MapBean mapBean = mapState.mapSource;
            int cx = mapState.centerX;
            int cy = mapState.centerY;

            int mode = 0;
            LocationZone zone = mapState.selectedMarker;
            if (zone != null) {
                float[] matrixValues = mapState.getMatrixValues(false);
                float transX = matrixValues[2];
                float transY = matrixValues[5];
                float scaleX = matrixValues[0];
                float scaleY = matrixValues[4];

                float[] path = zone.getPath();
                // Order matters: scale handle first, then close handle, then the zone body, so
                // where the handles overlap on a small zone the scale handle wins.
                float[] corner2 = getCornerPoint(path, 2);
                float screenX2 = (corner2[0] - cx) * scaleX + transX;
                float screenY2 = (corner2[1] - cy) * scaleY + transY;
                if (MapRouter.getInstance().distance(screenX2, screenY2, tx, ty) < snapDistance) {
                    // Only path-editing gestures need a snapshot; the close handle takes none.
                    originalPoints = zone.copyPath();
                    mode = 3;
                } else {
                    float[] corner0 = getCornerPoint(path, 0);
                    float screenX0 = (corner0[0] - cx) * scaleX + transX;
                    float screenY0 = (corner0[1] - cy) * scaleY + transY;
                    if (MapRouter.getInstance().distance(screenX0, screenY0, tx, ty) < snapDistance) {
                        mode = 1;
                    } else {
                        float localX = (tx - transX) / scaleX;
                        float localY = (ty - transY) / scaleY;
                        if (isPointInZone(zone, localX, localY)) {
                            originalPoints = zone.copyPath();
                            mode = 4;
                        }
                    }
                }
            }
            dragMode = mode;
            if (dragMode != 0) {
                handled = true;
                view.invalidate();
            } else {
                // Nothing on the selected zone was hit, so other zones under the finger are
                // searched.
                float downX = touchDownX;
                float downY = touchDownY;
                MapRenderer overlayState = delegate.getMapState();
                List<LocationZone> overlays = overlayState.getOverlays();
                
                LocationZone foundZone = null;
                if (overlays.size() != 0) {
                    float[] matrixValues = overlayState.getMatrixValues(false);
                    float localX = (downX - matrixValues[2]) / matrixValues[0];
                    float localY = (downY - matrixValues[5]) / matrixValues[4];
                    
                    LocationZone selected = overlayState.selectedMarker;
                    // Scans from the end of the list, so the last matching zone wins; the selected
                    // zone is skipped because its body was already tested.
                    for (int i = overlays.size() - 1; i >= 0; i--) {
                        LocationZone candidate = overlays.get(i);
                        if (candidate != selected && isPointInZone(candidate, localX, localY)) {
                            foundZone = candidate;
                            break;
                        }
                    }
                }

                // A hit selects that zone and starts moving it within the same gesture.
                if (foundZone != null) {
                    originalPoints = foundZone.copyPath();
                    dragMode = 4;
                    handled = true;
                    mapState.selectedMarker = foundZone;
                } 

                else {
                    // A miss clears the selection and leaves the event unhandled so it can reach
                    // the delegate.
                    handled = false;
                    mapState.selectedMarker = null;
                }
                view.invalidate();
            }
        }

        // Once handled, the whole gesture is consumed; otherwise it is passed on only while
        // visible.
        if (handled) {
            return true;
        }
        if (!visible) {
            return false;
        }
        return delegate.onTouch(view, event);
    }

    /**
     * localX/localY are touch positions minus the translation, divided by the scale; adding center
     * gives path coordinates. The padding pushes each vertex outward, e.g. hitPadding 30 px at
     * scale 2 adds 15 units per side, which relies on the vertex order. Only the x scale is used
     * for both axes.
     */
    public final boolean isPointInZone(LocationZone zone, float localX, float localY) {
        MapRenderer mapState = delegate.getMapState();
        MapBean mapBean = mapState.mapSource;
        float[] matrixValues = mapState.getMatrixValues(false);
        float scale = matrixValues[0];
        int cx = mapState.centerX;
        int cy = mapState.centerY;

        float[] path = zone.getPath();
        float pad = hitPadding / scale;
        
        return CommonUtils2.isPointInQuad(
                path[0] - pad, path[1] - pad,
                path[2] + pad, path[3] - pad,
                path[4] + pad, path[5] + pad,
                path[6] - pad, path[7] + pad,
                localX + cx, localY + cy);
    }

    /**
     * The allowed area runs from center to center plus tileSize (x) and tileOffset (y), widened by
     * 200 units; e.g. centerX 0 and tileSize 1000 allow x from -200 to 1200. One vertex outside
     * drops the whole candidate and the zone keeps its previous path.
     */
    public final void applyEditedPoints(float[] points) {
        MapRenderer mapState = getMapState();
        LocationZone zone = mapState.selectedMarker;
        if (zone != null) {
            int minX = mapState.centerX;
            int minY = mapState.centerY;
            int maxX = minX + mapState.tileSize;
            int maxY = minY + mapState.tileOffset;
            int margin = 200;
            int left = minX - margin;
            int top = minY - margin;
            int right = maxX + margin;
            int bottom = maxY + margin;
            for (int i = 0; i < points.length / 2; i++) {
                int idx = i * 2;
                float x = points[idx];
                float y = points[idx + 1];
                if (x < left || x > right || y < top || y > bottom) {
                    // Throttle the out-of-map warning
                    long now = System.currentTimeMillis();
                    // Within 2500 ms of the last warning the edit is dropped silently.
                    if (now - lastWarnTime < 2500) {
                        return;
                    }
                    lastWarnTime = now;
                    Toaster.DEFAULT_PROVIDER.showResource(R.string.a8_zone_must_be_within_in_map_tips);
                    return;
                }
            }
            // Accepted points are written vertex by vertex into the array getPath returns, for all
            // points.length values.
            float[] zonePoints = zone.getPath();
            int count = points.length;
            for (int i = 0; i < count; i++) {
                zonePoints[i] = points[i];
            }
        }
    }
}
