/*
 * Draws close, resize and pen icons at three corners of the selected zone and turns touches into
 * selecting, moving, resizing, deleting or opening a zone. ACTION_DOWN picks a dragMode by
 * hit-testing the icons, then the selected zone's body, then the other zones. ACTION_MOVE rebuilds
 * the selected zone's four-vertex path from a copy taken at DOWN and passes it through
 * updateZonePoints, which refuses paths that stray too far off the map. ACTION_UP deletes or opens
 * a zone only after a tap. The selection lives in the renderer's selectedMarker, positions go
 * through its matrix and centerX/centerY origin, and touches not taken go to the delegate layer.
 */
package com.dorsarel.zone;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.dorsarel.app.AppContext;
import com.dorsarel.display.DisplayUtils;
import com.dorsarel.division.MapRouter;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.map.MapListener;
import com.dorsarel.map.MapRenderer;
import com.dorsarel.model2.LocationZone;
import com.dorsarel.model2.MapBean;
import com.dorsarel.service.CommonUtils;
import com.dorsarel.toast.Toaster;

import java.util.List;

/**
 * E: 区域编辑工具，管理对某个区域的移动，拉伸，删除操作
 * C: 可以在该工具内，获取点选的区域，
 */
public class ZoneEditOverlay extends BaseOverlay {

    /**
     * Scratch path of four x,y pairs, allocated on the first move and reused afterwards;
     * updateZonePoints copies its values into the zone.
     */
    public float[] handlePoints;
    /**
     * Time in ms of the last out-of-map toast; starting at 0 lets the first one show at once.
     */
    public long lastToastTime;

    /**
     * Gesture chosen at ACTION_DOWN: 0 none, 1 close icon, 2 pen icon, 3 resize icon, 4 move the
     * zone body. Only the next DOWN reassigns it, so MOVE and UP act on it for the whole gesture.
     */
    public int dragMode;

    /**
     * True when DOWN hit the selected zone, one of its icons or another zone; while true every
     * event of the gesture is reported as handled and the delegate never sees it.
     */
    public boolean consumed;

    /**
     * Touch-down position, in the same space as the drawn icons; the move delta and the tap test
     * in ACTION_UP are measured from it.
     */
    public float downX, downY;

    public Drawable closeIcon;
    public Drawable scaleIcon;
    public Drawable penIcon;


    /**
     * hitRadius (12 dp) is the distance around an icon centre that counts as a hit; hitExpand (10
     * dp) widens a zone outward, in screen pixels, for the body test.
     */
    public float hitRadius, hitExpand;

    /**
     * Copy of the zone path taken when a move or resize starts. Every MOVE works from it, not from
     * the last move, so the zone stays tied to the finger and errors do not add up.
     */
    public float[] originalPoints;

    /**
     * Half the side of each icon, so icons are drawn 26 dp square.
     */
    public float handleRadius = DisplayUtils.dpToPx(13);

    /**
     * Longest finger travel, 20 dp, for which an UP on the close or pen icon still counts as a
     * tap.
     */
    public int touchSlop;

    public ZoneEditOverlay(Layer layer) {
        super(layer);
        Resources resources = AppContext.getContext().getResources();
        closeIcon = resources.getDrawable(R.drawable.a8_zone_close);
        scaleIcon = resources.getDrawable(R.drawable.a8_zone_scale);
        penIcon = resources.getDrawable(R.drawable.a8_zone_pen);

        hitRadius = DisplayUtils.dpToPx(12);//点击的检测距离
        hitExpand = DisplayUtils.dpToPx(10);
        touchSlop = DisplayUtils.dpToPx(20);
    }

    /**
     * Index arithmetic shifts the vertex back one place per 90 degrees of rotation:
     * index*2+offset, brought into 0..7 by adding 8. With rotation 90, index 0 gives -2, then 6,
     * the fourth vertex; with 180, index 2 gives 0, the first. Other rotations use no shift. The
     * result is the renderer's shared tempPoint, which the next call overwrites, so callers read
     * both values before calling again.
     */
    public final float[] getVertex(float[] path, int index) {
        int offset = 0;
        switch(getMapState().getRotation()) {
            case 90:
                offset = -2;
                break;
            case 180:
                offset = -4;
                break;
            case 270:
                offset = -6;
                break;
        }

        index = index * 2 + offset;
        if (index < 0) {
            index += 8;
        }

        float[] point = super.getMapState().tempPoint;
        point[0] = path[index];
        point[1] = path[index + 1];
        return point;
    }

    /**
     * The canvas is translated but not scaled, and each icon centre is (vertex minus origin) times
     * scale, so icons keep a fixed pixel size at any zoom. Example: vertex (520, 310), origin
     * (500, 300) and scale 2 give a centre at (40, 20) after the translate. At a non-zero rotation
     * each icon is turned by -rotation around its own centre.
     */
    @Override
    public void onDraw(Canvas canvas) {
        MapRenderer mapState = this.delegate.getMapState();
        MapBean mapBean = mapState.mapSource;
        int originX = mapState.centerX;
        int originY = mapState.centerY;
        LocationZone selectedZone = mapState.selectedMarker;
        if (selectedZone == null) {
            return;
        }
        float[] path = selectedZone.getPath();

        canvas.save();
        float[] s = mapState.getMatrixValues(false);
        float translateX = s[Matrix.MTRANS_X  ];
        float translateY = s[Matrix.MTRANS_Y  ];
        float xScale     = s[Matrix.MSCALE_X  ];
        float yScale     = s[Matrix.MSCALE_Y  ];

        canvas.translate(translateX, translateY);




        //关闭按钮
        float[] vertex0 = getVertex(path, 0);
        float close_x = (vertex0[0] - originX) * xScale;
        float close_y = (vertex0[1] - originY) * yScale;

        //缩放按钮
        float[] vertex2 = getVertex(path, 2);
        float scale_x = (vertex2[0] - originX) * xScale;
        float scale_y = (vertex2[1] - originY) * yScale;

        //编辑图标
        float[] vertex1 = getVertex(path, 1);
        float edit_x = (vertex1[0] - originX) * xScale;
        float edit_y = (vertex1[1] - originY) * yScale;


        int rotation = getMapState().getRotation();


        int left = (int) (close_x - handleRadius), top = (int) (close_y - handleRadius), right = (int) (close_x + handleRadius), bottom = (int)(close_y + handleRadius);
        this.closeIcon.setBounds(left, top, right, bottom);
        if (rotation == 0) {
            this.closeIcon.draw(canvas);
        } else {
            canvas.save();
            canvas.rotate(-rotation, close_x, close_y);
            this.closeIcon.draw(canvas);
            canvas.restore();
        }


        left = (int) (scale_x - handleRadius); top = (int) (scale_y - handleRadius); right = (int) (scale_x + handleRadius); bottom = (int)(scale_y + handleRadius);
        this.scaleIcon.setBounds(left, top, right, bottom);
        if (rotation == 0) {
            this.scaleIcon.draw(canvas);
        } else {
            canvas.save();
            canvas.rotate(-rotation, scale_x, scale_y);
            this.scaleIcon.draw(canvas);
            canvas.restore();
        }


        left = (int) (edit_x - handleRadius); top = (int) (edit_y - handleRadius); right = (int) (edit_x + handleRadius); bottom = (int)(edit_y + handleRadius);
        this.penIcon.setBounds(left, top, right, bottom);
        if (rotation == 0) {
            this.penIcon.draw(canvas);
        } else {
            canvas.save();
            canvas.rotate(-rotation, edit_x, edit_y);
            this.penIcon.draw(canvas);
            canvas.restore();
        }




        canvas.restore();

    }

    /**
     * ax and ay are relative to the origin, which is added back before the test. Each corner moves
     * outward by expand, on the assumption that vertex 0 has the smallest x and y, vertex 1 the
     * largest x, vertex 2 both largest and vertex 3 the largest y. Only the x scale turns
     * hitExpand into map units: 20 px at scale 2 widens each side by 10.
     */
    public final boolean hitZone(LocationZone zone, float ax, float ay) {
        MapRenderer mapState = this.delegate.getMapState();
        MapBean mapBean = mapState.mapSource;
        float[] s = mapState.getMatrixValues(false);
        float scale = s[Matrix.MSCALE_X];
        int originX = mapState.centerX;
        int originY = mapState.centerY;

        //检测点是否在向外扩展后的区域内
        float[] path = zone.getPath();

        float expand = hitExpand / scale;

        boolean quad = CommonUtils.isPointInQuad(
                path[0] - expand, path[1] - expand,
                path[2] + expand, path[3] - expand,
                path[4] + expand, path[5] + expand,
                path[6] - expand, path[7] + expand,
                ax + originX, ay + originY);
        return quad;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        MapRenderer mapState;
        int action = event.getAction();
        switch(action) {
            case MotionEvent.ACTION_DOWN: {
                mapState = this.delegate.getMapState();
                float[] toMapCoords = toMapCoords(view, event);
                float ax = toMapCoords[0];
                this.downX = ax;
                float ay = toMapCoords[1];
                this.downY = ay;

                int dragmode = 0;
                mapState = this.delegate.getMapState();
                MapBean mapBean = mapState.mapSource;
                int originX = mapState.centerX;
                int originY = mapState.centerY;

                LocationZone selectedZone = mapState.selectedMarker;
                // Icons are tested in the order resize, close, pen, and the body only after them,
                // so where they overlap the earlier one wins. Icon centres use the onDraw
                // transform plus the translation, so distances are in view pixels. Resize and move
                // keep a copy of the path for ACTION_MOVE.
                if (selectedZone != null) {
                    //检测点击情况
                    //获取屏幕坐标系统上的图标坐标
                    float[] s = mapState.getMatrixValues(false);
                    float translateX = s[Matrix.MTRANS_X  ];
                    float translateY = s[Matrix.MTRANS_Y  ];
                    float xScale     = s[Matrix.MSCALE_X  ];
                    float yScale     = s[Matrix.MSCALE_Y  ];


                    float x, y;
                    float[] path = selectedZone.getPath();

                    float[] vertex2 = getVertex(path, 2);
                    x = (vertex2[0] - originX) * xScale + translateX;
                    y = (vertex2[1] - originY) * yScale + translateY;
                    if (MapRouter.getInstance().distance(x, y, ax, ay) < hitRadius) {
                        dragmode = 3;
                        this.originalPoints = selectedZone.copyPath();
                    } else {
                        float[] vertex0 = getVertex(path, 0);
                        x = (vertex0[0] - originX) * xScale + translateX;
                        y = (vertex0[1] - originY) * yScale + translateY;
                        if (MapRouter.getInstance().distance(x, y, ax, ay) < hitRadius) {
                            dragmode = 1;
                        } else {
                            float[] vertex1 = getVertex(path, 1);
                            x = (vertex1[0] - originX) * xScale + translateX;
                            y = (vertex1[1] - originY) * yScale + translateY;
                            if (MapRouter.getInstance().distance(x, y, ax, ay) < hitRadius) {
                                dragmode = 2;
                            }
                        else if (hitZone(selectedZone, (ax - translateX) / xScale, (ay - translateY) / yScale)) {
                                dragmode = 4;
                                this.originalPoints = selectedZone.copyPath();
                            }
                        }
                    }
                }
                this.dragMode = dragmode;

                if (dragmode != 0) {
                    this.consumed = true;
                    view.invalidate();
                } else {
                    ax = this.downX;
                    ay = this.downY;

                    LocationZone hitZone = null;
                    mapState = this.delegate.getMapState();
                    List<LocationZone> zones = mapState.getOverlays();
                    if (zones.size() != 0) {
                        //坐标转换
                        float[] s = mapState.getMatrixValues(false);
                        float translateX = s[Matrix.MTRANS_X  ];
                        float translateY = s[Matrix.MTRANS_Y  ];
                        float xScale     = s[Matrix.MSCALE_X  ];
                        float yScale     = s[Matrix.MSCALE_Y  ];
                        ax = (ax - translateX)/xScale;
                        ay = (ay - translateY)/yScale;



                        LocationZone selectedMarker = mapState.selectedMarker;
                        // Zones are scanned from the end of the list, so where zones overlap the
                        // one added last is picked; the selected zone is skipped because its body
                        // was already tested.
                        for (int i = zones.size() - 1; i >= 0; i--) {
                            LocationZone zone = zones.get(i);
                            if (zone == selectedMarker) {
                                continue;
                            }

                            if (hitZone(zone, ax, ay)) {
                                hitZone = zone;
                                break;
                            }
                        }
                    }

                    // A hit selects the zone and starts a move in the same gesture, so one drag
                    // can pick and move a zone. With no hit the selection is cleared and consumed
                    // stays false, so the event goes on to the delegate.
                    if (hitZone != null) {
                        this.originalPoints = hitZone.copyPath();

                        dragmode = 4;
                        this.dragMode = dragmode;
                        this.consumed = true;
                        mapState.selectedMarker = hitZone;
                    } else {
                        mapState.selectedMarker = null;
                        this.consumed = false;
                    }

                    view.invalidate();
                }



                break;
            }
            case MotionEvent.ACTION_UP:
                // Within touchSlop of the down point the zone is deselected and removed from the
                // overlays; a longer drag leaves it. onMapChanged runs in both cases while a zone
                // is selected.
                if (dragMode == 1) {
                    float[] toMapCoords2 = toMapCoords(view, event);
                    float x = toMapCoords2[0];
                    float y = toMapCoords2[1];
                    mapState = this.delegate.getMapState();
                    LocationZone selectedMarker = mapState.selectedMarker;
                    if (selectedMarker != null) {
                        if (MapRouter.getInstance().distance(downX, downY, x, y) > touchSlop) {

                        } else {
                            mapState.selectedMarker = null;
                            mapState.getOverlays().remove(selectedMarker);
                        }
                        MapListener vectorMapListener = mapState.listener;
                        if (vectorMapListener != null) {
                            vectorMapListener.onMapChanged();
                        }
                    }
                    view.invalidate();
                } else if (dragMode == 2) {
                    float[] toMapCoords2 = toMapCoords(view, event);
                    float x = toMapCoords2[0];
                    float y = toMapCoords2[1];
                    mapState = this.delegate.getMapState();
                    LocationZone selectedMarker = mapState.selectedMarker;
                    if (selectedMarker != null) {
                        if (MapRouter.getInstance().distance(downX, downY, x, y) > touchSlop) {

                        } else {
                            MapListener vectorMapListener2 = mapState.listener;
                            if (vectorMapListener2 != null) {
                                vectorMapListener2.onMarkerSelected(selectedMarker);
                            }
                        }
                    }
                    view.invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The finger's travel since DOWN, divided by the scale, is the shift in map units
                // applied to every vertex of originalPoints. Example: down at (100, 100), now at
                // (160, 130), scale 2: ax = -60, ay = -30, areaX = -30, areaY = -15, so each x
                // grows by 30 and each y by 15.
                if (dragMode == 4) {
                    float[] coords = toMapCoords(view, event);
                    float x = coords[0];
                    float y = coords[1];
                    mapState = this.delegate.getMapState();
                    LocationZone selectedMarker = mapState.selectedMarker;
                    if (selectedMarker != null) {
                        float[] matrix = mapState.getMatrixValues(false);
                        float xScale = matrix[Matrix.MSCALE_X  ];
                        float yScale = matrix[Matrix.MSCALE_Y  ];

                        float ax = this.downX - x;
                        float ay = this.downY - y;


                        float areaX, areaY;
                        areaX = ax / xScale;
                        areaY = ay / yScale;

                        if (this.handlePoints == null) {
                            this.handlePoints = new float[8];
                        }
                        this.handlePoints[0] = this.originalPoints[0] - areaX;
                        this.handlePoints[1] = this.originalPoints[1] - areaY;
                        this.handlePoints[2] = this.originalPoints[2] - areaX;
                        this.handlePoints[3] = this.originalPoints[3] - areaY;
                        this.handlePoints[4] = this.originalPoints[4] - areaX;
                        this.handlePoints[5] = this.originalPoints[5] - areaY;
                        this.handlePoints[6] = this.originalPoints[6] - areaX;
                        this.handlePoints[7] = this.originalPoints[7] - areaY;

                        updateZonePoints(this.handlePoints);

                    }
                    view.invalidate();
                } else if (dragMode == 3) {
                    float[] coords = toMapCoords(view, event);
                    float x = coords[0];
                    float y = coords[1];

                    mapState = this.delegate.getMapState();
                    MapBean mapBean = mapState.mapSource;
                    int originX = mapState.centerX;
                    int originY = mapState.centerY;

                    LocationZone selectedMarker = mapState.selectedMarker;
                    if (selectedMarker != null) {
                        //将触摸点转换为地图坐标
                        float[] matrix = mapState.getMatrixValues(false);
                        float translateX = matrix[Matrix.MTRANS_X  ];
                        float translateY = matrix[Matrix.MTRANS_Y  ];
                        float xScale     = matrix[Matrix.MSCALE_X  ];
                        float yScale     = matrix[Matrix.MSCALE_Y  ];

                        x = (x - translateX) / xScale + originX;
                        y = (y - translateY) / yScale + originY;

                        float[] vertex0 = getVertex(this.originalPoints, 0);
                        float vx0 = vertex0[0];//原始区域的起始顶点坐标
                        float vy0 = vertex0[1];
                        if (this.handlePoints == null) {
                            this.handlePoints = new float[8];
                        }
                        float[] handlePoints = this.handlePoints;
                        // Each branch writes the rectangle so that vertex 0 keeps the smallest x
                        // and y, vertex 1 the largest x, vertex 2 both largest and vertex 3 the
                        // largest y, the order hitZone relies on. Example at rotation 0: anchor
                        // (100, 50) and touch (350, 55) clamp to (300, 60), giving (100,50),
                        // (300,50), (300,60), (100,60).
                        int rotation = getMapState().getRotation();
                        if (rotation == 0) {
                            float x1 = vx0 + 200;//区域边长限制在 10 到 200 之间
                            float y1 = vy0 + 200;
                                x = Math.max(x, vx0 + 10);
                                y = Math.max(y, vy0 + 10);

                                x = Math.min(x, x1);
                                y = Math.min(y, y1);

                            handlePoints[0] = vx0;
                            handlePoints[1] = vy0;

                            handlePoints[2] = x;
                            handlePoints[3] = vy0;

                            handlePoints[4] = x;
                            handlePoints[5] = y;

                            handlePoints[6] = vx0;
                            handlePoints[7] = y;
                        } else if (rotation == 90) {
                            float x1 = vx0 + 200;
                            x = Math.max(x, vx0 + 10);
                            y = Math.max(y, vy0 - 200);

                            x = Math.min(x, x1);
                            y = Math.min(y, vy0 - 10);

                            handlePoints[6] = vx0;
                            handlePoints[7] = vy0;

                            handlePoints[4] = x;
                            handlePoints[5] = vy0;

                            handlePoints[2] = x;
                            handlePoints[3] = y;

                            handlePoints[0] = vx0;
                            handlePoints[1] = y;
                        } else if (rotation == 180) {
                            x = Math.max(x, vx0 - 200);
                            y = Math.max(y, vy0 - 200);

                            x = Math.min(x, vx0 - 10);
                            y = Math.min(y, vy0 - 10);

                            handlePoints[4] = vx0;
                            handlePoints[5] = vy0;

                            handlePoints[6] = x;
                            handlePoints[7] = vy0;

                            handlePoints[0] = x;
                            handlePoints[1] = y;

                            handlePoints[2] = vx0;
                            handlePoints[3] = y;
                        } else if (rotation == 270) {
                            float y1 = vy0 + 200;
                            x = Math.max(x, vx0 - 200);
                            y = Math.max(y, vy0 + 10);

                            x = Math.min(x, vx0 - 10);
                            y = Math.min(y, y1);

                            handlePoints[2] = vx0;
                            handlePoints[3] = vy0;

                            handlePoints[0] = x;
                            handlePoints[1] = vy0;

                            handlePoints[6] = x;
                            handlePoints[7] = y;

                            handlePoints[4] = vx0;
                            handlePoints[5] = y;
                        }
                        updateZonePoints(this.handlePoints);
                    }
                    view.invalidate();
                }
                break;
        }

        // consumed keeps its value from DOWN, so a gesture that began on a zone never reaches the
        // delegate; otherwise false is returned while visible is false.
        if (this.consumed) {
            return this.consumed;
        }
        if (!this.visible) {
            return false;
        }
        return this.delegate.onTouch(view, event);
    }

    /**
     * Takes a path only if every vertex lies no more than 200 units outside the map. The map spans
     * from the origin across tileSize by tileOffset, the width and height MapLayer stores there.
     * Example: origin (0, 0) and a 400 x 300 map allow x from -200 to 600 and y from -200 to 500.
     * One vertex outside rejects the whole update, and the zone stays where it was last accepted.
     */
    public final void updateZonePoints(float[] areaPoints) {
        MapRenderer mapState = getMapState();
        LocationZone selectedZone = mapState.selectedMarker;
        if (selectedZone != null) {
            int originX = mapState.centerX;
            int originY = mapState.centerY;
            int tileSize = mapState.tileSize;
            int tileOffset = mapState.tileOffset;
            int minx = originX-200;
            int miny = originY-200;
            int maxx = originX+tileSize+200;
            int maxy = originY+tileOffset+200;
            // 有顶点超出地图范围时不更新区域，并限频提示
            int count = areaPoints.length/2;
            for (int i = 0 ; i < count; i++) {
                float x = areaPoints[i * 2], y = areaPoints[i * 2 + 1];
                if (x < minx || x > maxx || y < miny || y > maxy) {
                    // The toast shows at most once every 2500 ms while the drag stays out of
                    // range; the update is skipped either way.
                    long t = System.currentTimeMillis();
                    if (t-lastToastTime < 2500) {
                        return;
                    }
                    lastToastTime = t;
                    Toaster.DEFAULT_PROVIDER.showResource(R.string.a8_zone_must_be_within_in_map_tips);
                    return;
                }
            }
            // Values are written one by one into the array getPath() returns; areaPoints must not
            // be longer than it.
            float[] path = selectedZone.getPath();
            for (int i = 0; i < areaPoints.length; i++) {
                path[i] = areaPoints[i];
            }
        }
    }



}
