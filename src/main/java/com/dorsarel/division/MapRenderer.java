/*
 * Renders a grid of zone ids (one byte per cell, row-major) into a bitmap and answers geometric
 * and connectivity questions about those zones. drawMap copies the grid into a cached buffer and
 * counts cells per id. It then builds an adjacency matrix and passes it to computeColors, so that
 * touching zones get different palette entries, and returns a per-id label anchor. loadTile builds
 * a layer chain by wrapping a base layer in decorators. The collision checks test a region against
 * the last recorded robot point or the charger position. Scratch arrays and lists live in the
 * PaintCache SoftCache under string keys and are reused from one call to the next.
 */
package com.dorsarel.division;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.SparseArray;

import com.dorsarel.app.AppContext;
import com.dorsarel.cache.SoftCache;
import com.dorsarel.datapoint.CustomerServiceConfig;
import com.dorsarel.datapoint.Settings2;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.log.LoggerImpl;
import com.dorsarel.model2.LocationZone;
import com.dorsarel.model2.MapBean;
import com.dorsarel.model2.MapData;
import com.dorsarel.service.CommonUtils2;
import com.dorsarel.zone.TapOverlay;
import com.dorsarel.zone.LabelOverlay;
import com.dorsarel.zone.ZoneEditOverlay;
import com.dorsarel.zone.MapLayer;
import com.dorsarel.zone.ZoneEditTool;
import com.dorsarel.zone.PanZoomTool;
import com.dorsarel.zone.SelectedIdsLayer;
import com.dorsarel.zone.BitmapLayer;
import com.dorsarel.zone.TargetLayer;
import com.dorsarel.zone.PathLayer;
import com.dorsarel.zone.Layer;
import com.dorsarel.zone.TileLabelOverlay;
import com.dorsarel.zone.TapSelectOverlay;
import com.dorsarel.zone.OverlayLayer;
import com.dorsarel.zone.BitmapOverlay;
import com.dorsarel.zone.RouteOverlay;
import com.dorsarel.zone.ZoneOverlay;
import com.dorsarel.zone.ZoneEditTouchHandler;
import com.dorsarel.zone.RouteLabelOverlay;
import com.dorsarel.zone.SuctionIconLayer;
import com.dorsarel.zone.MarkerLayer;
import com.dorsarel.zone.DragOverlay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

public class MapRenderer extends MapRouter {

    /**
     * Ignores id and hands back the same robot icon on every call. The icon is decoded from the
     * raw resource on first use and kept in robotIconBitmap after that.
     */
    @Override
    public Bitmap getBitmap(int id) {
        if (robotIconBitmap == null) {
            robotIconBitmap = CommonUtils2.decodeRawResource(AppContext.context, R.drawable.a8_robot_icon_nogap);
        }
        return robotIconBitmap;
    }
    public Bitmap chargePositionBitmap;
    public Bitmap robotIconBitmap;


    /**
     * Ignores length and returns the charge position image. It is decoded lazily on first use, the
     * same way getBitmap loads its icon.
     */
    @Override
    public Bitmap getPreview(int length) {
        if (chargePositionBitmap == null) {
            chargePositionBitmap = CommonUtils2.decodeRawResource(AppContext.context, R.drawable.a8_charge_position);
        }
        return chargePositionBitmap;
    }

    /**
     * Volatile so that the double-checked locking in getInstance2 publishes a fully built instance
     * to other threads.
     */
    public static volatile MapRenderer instance2;

    /**
     * Double-checked lazy creation. The lock is taken on MapRouter.class, so only the first
     * callers ever synchronize.
     */
    public static MapRenderer getInstance2() {
        if (instance2 == null) {
            synchronized (MapRouter.class) {
                if (instance2 == null) {
                    instance2 = new MapRenderer();
                }
            }
        }
        return instance2;
    }

    /**
     * The base layer comes from TypeTable.classify(i): 1, 2 or 3 pick a specific layer, and
     * anything else gets a BitmapOverlay. Each code from childrenOf(i) then wraps the current
     * layer, so the last child ends up outermost. For example, classify gives 1 and the children
     * are [1, 5], which yields ZoneOverlay(PanZoomTool(MapLayer)). Codes with no case, such as 4
     * or 6, leave the chain unchanged.
     */
    @Override
    public Layer loadTile(int i, com.dorsarel.map.MapRenderer mapRenderer) {
        Layer bitmapOverlay;
        switch (com.dorsarel.map.TypeTable.classify(i)) {
            case 1:
                bitmapOverlay = new MapLayer(mapRenderer);
                break;
            case 2:
                bitmapOverlay = new SelectedIdsLayer(mapRenderer);
                break;
            case 3:
                bitmapOverlay = new OverlayLayer(mapRenderer);
                break;
            default:
                bitmapOverlay = new BitmapOverlay(mapRenderer);
                break;
        }
        for (int i2 : com.dorsarel.map.TypeTable.childrenOf(i)) {
            switch (i2) {
                case 1:
                    bitmapOverlay = new PanZoomTool(bitmapOverlay);
                    break;
                case 2:
                    bitmapOverlay = new TapOverlay(bitmapOverlay);
                    break;
                case 3:
                    bitmapOverlay = new RouteOverlay(bitmapOverlay);
                    break;
                case 5:
                    bitmapOverlay = new ZoneOverlay(bitmapOverlay);
                    break;
                case 7:
                    bitmapOverlay = new TileLabelOverlay(bitmapOverlay);
                    break;
                case 8:
                    bitmapOverlay = new ZoneEditTouchHandler(bitmapOverlay);
                    break;
                case 9:
                    bitmapOverlay = new RouteLabelOverlay(bitmapOverlay);
                    break;
                case 10:
                    bitmapOverlay = new LabelOverlay(bitmapOverlay);
                    break;
                case 11:
                    bitmapOverlay = new SuctionIconLayer(bitmapOverlay);
                    break;
                case 12:
                    bitmapOverlay = new PathLayer(bitmapOverlay);
                    break;
                case 13:
                    bitmapOverlay = new MarkerLayer(bitmapOverlay);
                    break;
                case 14:
                    bitmapOverlay = new BitmapLayer(bitmapOverlay);
                    break;
                case 15:
                    bitmapOverlay = new TargetLayer(bitmapOverlay);
                    break;
                case 16:
                    bitmapOverlay = new ZoneEditTool(bitmapOverlay);
                    break;
                case 17:
                    bitmapOverlay = new DragOverlay(bitmapOverlay);
                    break;
                case 18:
                    bitmapOverlay = new TapSelectOverlay(bitmapOverlay);
                    break;
                case 19:
                    bitmapOverlay = new ZoneEditOverlay(bitmapOverlay);
                    break;
            }
        }
        return bitmapOverlay;
    }

    @Override
    public ThreadPoolExecutor getExecutor() {
        // Returns whatever executor the MapRouter.getInstance() object holds, so work from this
        // renderer runs on that same pool.
        return MapRouter.getInstance().getExecutor();
    }

    public int[] mapColors;

    /**
     * Synchronized on this, so concurrent first calls load the colour resource only once. Later
     * calls return the cached array itself, not a copy.
     */
    public synchronized int[] getMapColors() {
        if (this.mapColors == null) {
            this.mapColors = AppContext.context.getResources().getIntArray(R.array.a8_map_colors);
        }
        return mapColors;
    }

    /**
     * Treats the last x,y pair of the last MapData in the last path group as the robot centre and
     * tests it against the region with radius 3.5. It returns false when there are no path groups,
     * the last group is empty, or the points are null or hold fewer than two values.
     */
    public boolean collidesWithRobot(LocationZone region, MapBean map) {
        MapData mapData;
        List<List<MapData>> pathGroups = map.getPaths();
        if (pathGroups.size() == 0) return false;
        List<MapData> paths = pathGroups.get(pathGroups.size() - 1);
        if (paths.size() == 0) return false;
        mapData = paths.get(paths.size() - 1);
        float[] object = mapData.points;
        if (object != null && object.length >= 2) {
            //配置取最后两个点作为机器人位置
            int length = object.length;
            // With points [..., 12.0, 40.0], the robot centre becomes (12, 40).
            float robotLocationX = object[length - 2];
            float robotLocationY = object[length - 1];
            // Type 0 regions are handled as a two-point segment, using only the first four path
            // values. Every other type is read as a quadrilateral of four corners, which needs
            // eight values.
            if (region.type == 0) {
                float[] rectPoints = region.getPath();

                float x1 = rectPoints[0], y1 = rectPoints[1];
                float x2 = rectPoints[2], y2 = rectPoints[3];
                float r = 3.5F;
                return CommonUtils2.isCircleIntersectingTriangle(x1, y1, x2, y2, robotLocationX, robotLocationY, r);
            } else {
                float[] rectPoints = region.getPath();

                float x1 = rectPoints[0], y1 = rectPoints[1];
                float x2 = rectPoints[2], y2 = rectPoints[3];
                float x3 = rectPoints[4], y3 = rectPoints[5];
                float x4 = rectPoints[6], y4 = rectPoints[7];
                float r = 3.5F;
                LoggerImpl.logObjects("rectIntersectCircle x1:", x1, ", y1:", y1
                        , ", x2:", x2, ", y2:", y2
                        , ", x3:", x3, ", y3:", y3
                        , ", x4:", x4, ", y4:", y4
                        , ", ox:", robotLocationX, ", oy:", robotLocationY, ", r:", r);

                // Collision is reported as soon as any one test hits. The tests are: the centre
                // lies inside the quad, a corner lies within r, or the circle touches one of the
                // four edges. Only when all nine tests miss does the method return false.
                if (!CommonUtils2.isPointInQuad(x1, y1, x2, y2, x3, y3, x4, y4, robotLocationX, robotLocationY) &&
                        !(CommonUtils2.distance(x1, y1, robotLocationX, robotLocationY) <= r) &&
                        !(CommonUtils2.distance(x2, y2, robotLocationX, robotLocationY) <= r) &&
                        !(CommonUtils2.distance(x3, y3, robotLocationX, robotLocationY) <= r) &&
                        !(CommonUtils2.distance(x4, y4, robotLocationX, robotLocationY) <= r) &&
                        !CommonUtils2.isCircleIntersectingTriangle(x1, y1, x2, y2, robotLocationX, robotLocationY, r) &&
                        !CommonUtils2.isCircleIntersectingTriangle(x2, y2, x3, y3, robotLocationX, robotLocationY, r) &&
                        !CommonUtils2.isCircleIntersectingTriangle(x3, y3, x4, y4, robotLocationX, robotLocationY, r) &&
                        !CommonUtils2.isCircleIntersectingTriangle(x4, y4, x1, y1, robotLocationX, robotLocationY, r)
                ) return false;

                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Gives the direction from (x1,y1) to (x2,y2) in radians, normalised to (-π, π]. A vertical
     * pair gives ±π/2, and two equal points give π/2.
     */
    public double computeAngle(float x1, float y1, float x2, float y2) {
        double angle;
        if (x1 == x2) {
            if (y1 > y2) {
                angle = -Math.PI / 2;
            } else {
                angle = Math.PI / 2;
            }
        } else {
            // 计算两点连线的角度
            angle = Math.atan((y2 - y1) / (x2 - x1));
            // atan only covers (-π/2, π/2), so vectors that point left are moved by π into the
            // correct half. For example, (0,0) to (-1,1) gives atan(-1) = -π/4, which becomes
            // 3π/4.
            if (x1 > x2) {
                if (angle < 0) {
                    angle += Math.PI;
                } else {
                    angle -= Math.PI;
                }
            }
        }

        return adjustAngleRange(angle);
    }

    /**
     * Adds or subtracts 2π until the angle falls in (-π, π]. For example, 3π/2 becomes -π/2 and -π
     * becomes π. The loop is capped at ten corrections, so an input more than about 20π outside
     * the range comes back still outside it.
     */
    public double adjustAngleRange(double angle) {
        // 理论上，-360度到360度之间的数调整一次可返回-180到180之间的数
        int count = 0;
        //noinspection AlibabaUndefineMagicConstant
        while (++count <= 10) {
            if (angle <= -Math.PI) {
                angle += Math.PI * 2;
            } else if (angle > Math.PI) {
                angle -= Math.PI * 2;
            } else {
                break;
            }
        }
        return angle;
    }

    public final boolean canReachZone(List<Integer> allowedIds, int current, int target, boolean[][] adjacent, Set<Integer> visited) {
        // Depth-first search over the adjacency matrix. A direct edge to target succeeds at once,
        // so target itself need not be listed in allowedIds. Intermediate zones must be in
        // allowedIds and not yet visited. Both current and target must be valid indexes into
        // adjacent.
        if (adjacent[current][target]) { //如果相邻，则能直接到达
            return true;
        }
        // Marking before recursing stops the search from cycling between two mutually adjacent
        // zones. The caller has to clear visited before each new query.
        visited.add(current); // 标记已访问
        int count = adjacent.length;
        boolean[] neighbors = adjacent[current];
        for (int i = 0; i < count; i++) {
            if (neighbors[i] && !visited.contains(i) && allowedIds.contains(i)) {
                if (canReachZone(allowedIds, i, target, adjacent, visited)) { //如果邻居能到达target，则该节点也能到达
                    return true;
                }
            }
        }
        return false;
    }

    // 检查所有区域是否相互连通
    public boolean allZonesAdjoin(byte[] elementData, int mapWidth, int mapHeight, List<Integer> splitZones) {
        // Checks every pair of listed zones for a path that passes only through listed zones, and
        // stops at the first pair that fails. An empty list or a single zone yields true. Each
        // pair runs its own search with a freshly cleared visited set.
        long timeStamp = System.currentTimeMillis();
        boolean[][] an = buildAdjacency(elementData, mapWidth, mapHeight);
        ArrayList<Integer> allIds = new ArrayList<>(splitZones);
        Collections.sort(allIds);
        int curSize = allIds.size();
        boolean contiguous = true;
        HashSet<Integer> visited = new HashSet<>();
        for (int i = 0; i < curSize; i++) {
            for (int j = i + 1; j < curSize; j++) {
                visited.clear();
                //如果两个区域不能相互到达,则退出
                if (!canReachZone(allIds, allIds.get(i), allIds.get(j), an, visited)) {
                    contiguous = false;
                    break;
                }
            }
            if (!contiguous) {
                break;
            }
        }
        LoggerImpl.logObjects("zonesAdjoin during:", System.currentTimeMillis() - timeStamp);
        return contiguous;
    }

    /**
     * Cells are indexed row-major, so cell i sits at column i % mapWidth and row i / mapWidth. The
     * array must hold mapWidth × mapHeight cells for the neighbour lookups to stay in bounds. The
     * matrix is sized by the largest id found.
     */
    public final boolean[][] buildAdjacency(byte[] elementData, int mapWidth, int mapHeight) {
        long timeStamp = System.currentTimeMillis();
        int size = elementData.length;
        int width = mapWidth - 1;
        int height = mapHeight - 1;
        int maxId = 0;
        // 判断最大区域
        for (byte elementDatum : elementData) {
            // If any byte is negative, the method skips the scan and returns a 256×256 matrix
            // filled with true, so every zone counts as adjacent to every other.
            if (elementDatum < 0) { //说明是异常的，那么直接返回
                boolean[][] maberrant = new boolean[256][256];
                for (boolean[] anAn : maberrant) {
                    Arrays.fill(anAn, true);
                }
                LoggerImpl.logInfo("地图出现异常数据");
                return maberrant;
            }
            if (elementDatum > maxId) {
                maxId = elementDatum;
            }
        }
        boolean[][] adjacent = new boolean[maxId + 1][maxId + 1];
        for (int i = 0; i < size; i++) {
            byte b = elementData[i];
            // Only cells whose id is above 1 start links, but ids 0 to 2 can still receive them as
            // neighbours. Checking only the right and lower neighbours is enough, because each
            // link is written in both directions.
            if (b > 1) {
                // Here width is the last column index, so this guard keeps i+1 on the same row.
                // The next guard uses height, the last row index, to keep i+mapWidth inside the
                // grid.
                if (i % mapWidth < width) {
                    adjacent[b][elementData[i + 1]] = true;
                    adjacent[elementData[i + 1]][b] = true;
                }
                if (i / mapWidth < height) {
                    adjacent[b][elementData[i + mapWidth]] = true;
                    adjacent[elementData[i + mapWidth]][b] = true;
                }
                // A neighbour holding id 2 is looked through to the cell beyond it, so zones split
                // by a one-cell line of 2 count as adjacent. For example, the row [3,2,4] links 3
                // with 2 and also 3 with 4.
                if (i % mapWidth < mapWidth - 2 && elementData[i + 1] == 2) {
                    adjacent[b][elementData[i + 2]] = true;
                    adjacent[elementData[i + 2]][b] = true;
                }
                if (i / mapWidth < mapHeight - 2 && elementData[i + mapWidth] == 2) {
                    adjacent[b][elementData[i + mapWidth * 2]] = true;
                    adjacent[elementData[i + mapWidth * 2]][b] = true;
                }
            }
        }
        LoggerImpl.logObjects("getAdjoins during:", System.currentTimeMillis() - timeStamp);
        return adjacent;
    }

    public final boolean isSegmentNearCircle(
            float x1, float y1, float x2, float y2,
            float ox, float oy, float toQuad, float radius) {
        // 1. 计算圆心到线段两个端点的角度
        double angA = computeAngle(ox, oy, x1, y1);
        double angC = computeAngle(ox, oy,x2, y2);

        // 2.两个端点都不在朝向的半圆内时不相交
        double angToQuad = toQuad * Math.PI / 180;
        angA = adjustAngleRange(angToQuad - angA);
        angC = adjustAngleRange(angToQuad - angC);
        if (Math.abs(angA) > Math.PI / 2 && Math.abs(angC) > Math.PI / 2) return false;

        // 2.直线方程１　ax+by+c=0
        float deltaX = x1 - ox;
        float deltaY = y1 - oy;
        float deltaX2 = x2 - ox;
        float deltaY2 = y2 - oy;
        double a;
        double b;
        double c;
        if (deltaX == deltaX2) {
            //垂直线并成为y轴
            a = 0;
            b = 1;
            c = -deltaX;
        } else if (deltaY == deltaY2) {
            //水平线
            a = 1;
            b = 0;
            c = -deltaY;
        } else {
            a = deltaX2 - deltaX;
            b = deltaY - deltaY2;
            c = deltaX * deltaY2 - deltaX2 * deltaY;
        }

        // 3. 计算点到直线的最短距离
        double d = Math.abs(c) / Math.sqrt(a * a + b * b);
        double angA0;
        if (deltaX == deltaX2) {
            if (deltaX > 0) {
                angA0 = 0;
            } else {
                angA0 = Math.PI;
            }
        } else if (deltaY == deltaY2) {
            if (deltaY > 0) {
                angA0 = Math.PI / 2;
            } else {
                angA0 = -Math.PI / 2;
            }
        } else {
            // In the general case -c/b is the line's x-intercept and -c/a its y-intercept. acos(d
            // / x-intercept) gives the direction of the closest point on the line, and the
            // y-intercept's sign picks the half-plane.
            angA0 = (Math.acos(d / (-c / b)) * (-c / a > 0 ? 1 : -1));
        }
        angA0 = adjustAngleRange(angToQuad - angA0);
        // When the closest point lies more than 90° from the heading, only the diameter across the
        // heading can reach the segment. For example, with a heading of 90° that diameter runs
        // from (ox+r, oy) to (ox-r, oy).
        if (Math.abs(angA0) > Math.PI / 2) {
            // 以圆心为中点、垂直于朝向的线段与该线段做相交判断
            double deltaAngle = angToQuad - Math.PI / 2;
            double a_x = ox + Math.cos(deltaAngle) * radius;
            double a_y = oy + Math.sin(deltaAngle) * radius;
            double c_x = ox - Math.cos(deltaAngle) * radius;
            double c_y = oy - Math.sin(deltaAngle) * radius;

            // Bounding-box rejection: if the segment and the diameter do not overlap on one axis,
            // they cannot cross.
            if (Math.max(x1, x2) < Math.min(c_x, a_x) ||
                    Math.max(y1, y2) < Math.min(c_y, a_y) ||
                    Math.max(c_x, a_x) < Math.min(x1, x2) ||
                    Math.max(c_y, a_y) < Math.min(y1, y2)) {
                return false;
            }
            // Cross-product straddle tests. v1 and v2 share a sign when both segment endpoints lie
            // on the same side of the diameter, and v3 and v4 do the same for the diameter's ends
            // against the segment. Either case means no crossing, and touching counts as a hit.
            double v1 = (x2 - c_x) * (a_y - c_y) - (y2 - c_y) * (a_x - c_x);
            double v2 = (x1 - c_x) * (a_y - c_y) - (y1 - c_y) * (a_x - c_x);
            if (v1 * v2 > 0) {
                return false;
            }
            double v3 = (a_x - x1) * ((double) y2 - y1) - (a_y - y1) * ((double) x2 - x1);
            double v4 = (c_x - x1) * ((double) y2 - y1) - (c_y - y1) * ((double) x2 - x1);
            if (v3 * v4 > 0) {
                return false;
            }
            return true;
        } else {
            // 4. 检查线段是否与圆相交
            return CommonUtils2.isCircleIntersectingTriangle(x1, y1, x2, y2, ox, oy, radius);
        }
    }

    public boolean hasChargeCollision(LocationZone region, MapBean map, Bitmap robotBitmap) {
        Integer chargeX = map.chargeX;
        Integer chargeY = map.chargeY;
        // Without a recorded charger position there is nothing to collide with.
        if (chargeX == null || chargeY == null) return false;
        float toQuad = map.mode;
        float[] rectPoints = region.getPath();

        float x1 = rectPoints[0], y1 = rectPoints[1];
        float x2 = rectPoints[2], y2 = rectPoints[3];

        int chargeWidth = robotBitmap.getWidth(); // 当前参数大图的宽度
        int chargeHeight = robotBitmap.getHeight(); // 当前参数大图的高度
        int minWidth = Math.min(chargeWidth, chargeHeight); // 图片和大图短边对应
        // The offset scales with the image: a square bitmap gives 4, and a 40×30 bitmap gives
        // 160/30 ≈ 5.33.
        float sensorOff = (float) chargeWidth * 4 / minWidth; // 传感器点对应的偏差
        double ToQuadAlpha = toQuad * Math.PI / 180;
        // The test centre is moved back along the charger heading (map.mode, in degrees) by
        // sensorOff, away from the charger's own coordinates.
        float fox = (float) (chargeX - sensorOff * Math.cos(ToQuadAlpha));
        float foy = (float) (chargeY - sensorOff * Math.sin(ToQuadAlpha));

        LoggerImpl.logObjects("chargeX:", chargeX, ", chargeY:", chargeY, ", chargeAngle:", toQuad,
                ", fox:", fox, ", foy:", foy, ", x0:", x1, ", y0:", y1, ", x1:", x2, ", y1:", y2);
        // A segment region is tested against the front half of a radius-10 circle. A quad region
        // hits if the centre lies inside it or if any of its four edges reaches that half-circle.
        if (region.type == 0) {
            return isSegmentNearCircle(x1, y1, x2, y2, fox, foy, toQuad, 10);
        } else {
            float x3 = rectPoints[4], y3 = rectPoints[5];
            float x4 = rectPoints[6], y4 = rectPoints[7];

            if (CommonUtils2.isPointInQuad(x1, y1, x2, y2, x3, y3, x4, y4, fox, foy)) {
                return true;
            } else if (isSegmentNearCircle(x1, y1, x2, y2, fox, foy, toQuad, 10)) {
                return true;
            } else if (isSegmentNearCircle(x2, y2, x3, y3, fox, foy, toQuad, 10)) {
                return true;
            } else if (isSegmentNearCircle(x3, y3, x4, y4, fox, foy, toQuad, 10)) {
                return true;
            } else if (isSegmentNearCircle(x4, y4, x1, y1, fox, foy, toQuad, 10)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns, for each id present, an {x, row} anchor taken from the middle of that zone.
     * grayZones lists the ids that keep their normal colours. When grayZones is non-null, every
     * other id is painted from the gray palette.
     */
    public SparseArray<int[]> drawMap(Bitmap mapBitmap, byte[] originElementData, List<Integer> grayZones, int alpha) {
        long timeStamp = System.currentTimeMillis();
        int mapWidth = mapBitmap.getWidth();
        int mapHeight = mapBitmap.getHeight();
        Canvas c = new Canvas(mapBitmap);
        // CLEAR mode wipes the bitmap to transparent, so no cells from an earlier render remain.
        c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        Paint p = PaintCache.getInstance().getPaint();

        // 先进行数据复制供画图使用
        int originLength = originElementData.length;
        SoftCache instance = PaintCache.getInstance();
        byte[] elementData = (byte[]) instance.getBufData("mapDataBuf");
        // The copy buffer only grows and is never shrunk, so it can be longer than the grid. Every
        // later loop is bounded by originLength, not by the buffer's length.
        if (elementData == null || elementData.length < originLength) {
            elementData = new byte[originLength];
            instance.setBufData("mapDataBuf", elementData);
        }
        System.arraycopy(originElementData, 0, elementData, 0, originLength);
        // Negative bytes are counted under id 127, so this buffer must have at least 128 entries.
        // Its length also sets how many ids the later loops cover.
        int[] counts = PaintCache.getInstance().getCountsBuffer();
        for (int i = 0; i < originLength; i++) {
            byte b = elementData[i];
            if (b < 0) {// 超过127的导致负值
                counts[127]++;
            } else {
                counts[b]++;
            }
        }
        int size = counts.length;

        SparseArray<int[]> retSvb = new SparseArray<>();
        // Adjacency is built from the caller's array, so a negative byte there gives the all-true
        // matrix described in buildAdjacency.
        boolean[][] an = buildAdjacency(originElementData, mapWidth, mapHeight);

        // computeColors returns a cached array per palette kind. colors and grayColors come from
        // different cache keys, so computing one does not overwrite the other within this call.
        int[] colors = computeColors(getMapColors(), an, counts, alpha, false);
        int[] grayColors = null;
        if (grayZones != null) {
            grayColors = computeColors(getGrayColors(), an, counts, alpha, true);
        }

        // Each id with cells is drawn in one drawPoints call. Its cells are gathered as x,y float
        // pairs, which is why the buffer needs count × 2 slots.
        for (int k = 0; k < size; k++) {
            int count = counts[k];
            if (count == 0) continue;
            int length = count * 2;
            float[] drawBuf;
            instance = PaintCache.getInstance();
            drawBuf = (float[]) instance.getBufData("drawBuf");
            if (drawBuf == null || drawBuf.length < length) {
                drawBuf = new float[length];
                instance.setBufData("drawBuf", drawBuf);
            }

            int width = 0;
            int height = 0;
            int m = 0;
            // Walks the grid keeping a column and row counter, so cell coordinates never need a
            // division.
            for (int i = 0; i < originLength; i++) {
                byte b = elementData[i];
                if (b < 0) { // 超过127的导致负值
                    b = 127;
                }
                if (b == k) {
                    drawBuf[m] = width;
                    drawBuf[m + 1] = height;
                    m += 2;
                }
                width++;
                if (width >= mapWidth) {
                    height++;
                    width = 0;
                }
            }

            int color;
            int gcColor;
            if (k >= 0&&k < colors.length) {
                color = colors[k];
                if (grayZones != null && !grayZones.contains(k)) {
                    gcColor = grayColors[k];
                    color = gcColor;
                }
            }else{
                color = Color.BLACK;
            }
            p.setColor(color);
            c.drawPoints(drawBuf, 0, length, p);

            // 取中间点所在的行
            int max = (int) drawBuf[(count & ~1) + 1];
            int leftEdge = max * mapWidth;
            int rightEdge = (max + 1) * mapWidth;
            int count1 = 0;
            // Counts this id's cells in the chosen row. The second pass then stops at the
            // count1/2-th of them, so five cells at columns 4 to 8 give x = 5.
            for (int x = leftEdge; x < rightEdge; x++) {
                if (elementData[x] == k) {
                    count1++;
                }
            }
            // 查找该行中属于该区域的中间位置
            width = count1 / 2;
            int counter = 0;
            int min = 0;
            for (; leftEdge < rightEdge; min++,leftEdge++) {
                if (elementData[leftEdge] == k && ++counter == width) {
                    break;
                }
            }
            // If the counter never reached the target, the anchor's x becomes 0.
            if (leftEdge >= rightEdge) {
                // 未找到时取0
                min = 0;
            }
            retSvb.put(k, new int[]{min, max});
        }

        LoggerImpl.logObjects("mapDataTransfer4 during:", System.currentTimeMillis() - timeStamp);
        return retSvb;
    }

    public int[] grayColors;

    public synchronized int[] getGrayColors() {
        if (this.grayColors == null) {
            // The 32 grays are all distinct and run from 176 to 238. They are built as 16·(i%4) +
            // 8, 4 and 2 times bits 2, 3 and 4 of i, added to 176. For example, i = 5 gives 176 +
            // 16 + 8 = 200.
            grayColors = new int[32];
            for (int i = 0; i < 32; i++) {
                int step = i * 16;
                int p1 = (i / 4) % 2 * 8;
                int p2 = (i / 8) % 2 * 4;
                int p3 = (i / 16) % 2 * 2;
                int base = step % 64 + 176 + p1 + p2 + p3;
                grayColors[i] = Color.argb(0xff, base, base, base);
            }
        }
        return grayColors;
    }

    /**
     * @param colors 区域颜色数
     * @param an     相邻矩阵
     * @param counts 每个区域计数
     * @return 每个区域使用的color:按id保存
     */
    public final int[] computeColors(int[] colors, boolean[][] an, int[] counts, int alpha, boolean isGray) {
        // Works in two passes. The first pass stores palette indexes per id, and the second maps
        // those indexes to colours. The returned array is the cached buffer, so the next call of
        // the same kind overwrites it. The normal mode cycles through indexes 3 to 8 and the gray
        // mode through 3 to 6.
        int size = counts.length;
        int useSize = 8;
        if (isGray) useSize = 6;
        int[] useColors;
        List<ColorCount> colorCounts;
        if (isGray) {
            // 大小和上一次不相同时重新分配
            SoftCache instance = PaintCache.getInstance();
            useColors = (int[]) instance.getBufData("grayUseColorsBuf");
            // The buffer is only reused when its length matches counts exactly, and it is zeroed
            // on reuse. Ids with no cells therefore stay 0.
            if (useColors == null || useColors.length != size) {
                useColors = new int[size];
                instance.setBufData("grayUseColorsBuf", useColors);
            } else {
                Arrays.fill(useColors, 0);
            }

            instance = PaintCache.getInstance();
            colorCounts = (List<ColorCount>) instance.getBufData("grayColorCounts");
            // One ColorCount is kept per candidate index from 3 to useSize. Their order after
            // ColorCount.ORDER decides which index is tried first, and resetAndSort prepares a
            // reused list before the pass.
            if (colorCounts == null) {
                colorCounts = new ArrayList<>();
                for (int i = 3; i <= useSize; i++) {
                    colorCounts.add(new ColorCount(i));
                }
                instance.setBufData("grayColorCounts", colorCounts);
            } else {
                ColorCount.resetAndSort(colorCounts);
            }
        } else {
            // 大小和上一次不相同时重新分配
            SoftCache instance = PaintCache.getInstance();
            useColors = (int[]) instance.getBufData("useColorsBuf");
            if (useColors == null || useColors.length != size) {
                useColors = new int[size];
                instance.setBufData("useColorsBuf", useColors);
            } else {
                Arrays.fill(useColors, 0);
            }

            instance = PaintCache.getInstance();
            colorCounts = (List<ColorCount>) instance.getBufData("colorCounts");
            if (colorCounts == null) {
                colorCounts = new ArrayList<>();
                for (int i = 3; i <= useSize; i++) {
                    colorCounts.add(new ColorCount(i));
                }
                instance.setBufData("colorCounts", colorCounts);
            } else {
                ColorCount.resetAndSort(colorCounts);
            }
        }
        boolean firstZone = true;
        for (int k = 0; k < size; k++) {
            if (counts[k] == 0) continue;
            // Ids 0, 1, 2 and 127 get fixed values here. For id 2, the colour is taken from the
            // palette only when alpha is 1.
            if (k == 0) {
                useColors[k] = Color.TRANSPARENT;
            } else if (k == 1) {
                useColors[k] = isGray ? 0xff909090 : 0xff666666;
            } else if (k == 2) {
                useColors[k] = isGray ? 0xffA0A0A0 : (alpha == 1 ? colors[k] : 0xffa0a0a0);
            } else if (k == 127) {
                // Id 127, which also collects the negative bytes, stores 127 as a palette index.
                // In gray mode it therefore maps to grayColors[(127-3)%32], which is entry 28.
                useColors[k] = k;
            } else {
                // The first coloured zone takes the list head without any neighbour check, because
                // no earlier zone can conflict with it.
                if (firstZone) {
                    // 第一个区域直接使用列表中的第一种颜色
                    useColors[k] = colorCounts.get(0).colorId;
                    colorCounts.get(0).count++;
                    Collections.sort(colorCounts, ColorCount.ORDER);
                    firstZone = false;
                    continue;
                }
                // Only ids from 3 up to k-1 already hold palette indexes in this pass, so those
                // are the only neighbours checked.
                int min = 3;
                boolean neq = true;
                int value = 0;
                // 使用颜色次数优先
                for (ColorCount colorCount : colorCounts) {
                    // Candidates are tried in list order. The first one not used by an adjacent,
                    // already coloured zone is taken, its count goes up, and the list is
                    // re-sorted.
                    int candidateValue = colorCount.colorId;
                    neq = true;
                    for (int start = min; start < k; start++) {
                        if (an[k][start] && useColors[start] == candidateValue) {
                            neq = false;
                            break;
                        }
                    }
                    if (!neq) {
                        continue;
                    }
                    if (neq) {
                        value = candidateValue;
                        colorCount.count++;
                        break;
                    }
                }
                // 颜色全部被相邻区域使用时，从后面的颜色中查找
                if (value == 0) {
                    // If every listed index clashes with a neighbour, the search moves to indexes
                    // above useSize, up to the end of the palette. If those all clash too, value
                    // stays 0.
                    for (int candidate = useSize + 1; candidate < colors.length; candidate++) {
                        neq = true;
                        for (int start = min; start < k; start++) {
                            if (an[k][start] && useColors[start] == candidate) {
                                neq = false;
                                break;
                            }
                        }
                        if (neq) {
                            value = candidate;
                            break;
                        }
                    }
                } else {
                    Collections.sort(colorCounts, ColorCount.ORDER);
                }
                useColors[k] = value;
            }
        }

        // Second pass: palette indexes from 3 upward become actual colours. The gray palette is
        // indexed with (index-3) % 32, and the normal palette is indexed directly.
        for (int k = 3; k < size; k++) {
            if (counts[k] == 0) continue;
            if (isGray) {
                useColors[k] = colors[(useColors[k] - 3) % 32];
            } else {
                useColors[k] = colors[useColors[k]];
            }
        }

        // A non-zero mode from the settings lowers the alpha of every entry, including the fixed
        // ids.
        int customerServiceAlpha = ((CustomerServiceConfig) Settings2.get()).mode;
        if (customerServiceAlpha != 0) {
            for (int k = 0; k < useColors.length; k++) {
                // The alpha byte is ANDed with 255-mode, and the colour bits are kept. For
                // example, mode 55 turns an opaque alpha into 0xC8, while a fully transparent
                // entry stays transparent.
                useColors[k] = (((255 - customerServiceAlpha) & 0xff) << 24 | 0xffffff) & useColors[k];
            }
        }
        return useColors;
    }
}
