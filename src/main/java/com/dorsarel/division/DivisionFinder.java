/*
 * Finds where a straight line drawn through two map points can split the one selected region of a
 * byte grid into two parts. findDivisionLine extends the drawn segment across the whole grid and
 * keeps the cells that belong to the region. classifyPoint marks each kept cell as interior or
 * boundary, and runs of interior cells become paths, scored by how many of their cells lie inside
 * the drawn segment. When there are several paths and the best one does not test as a door,
 * classifyPath and isPathClosable flood-fill copies of the grid to pare the obstacle paths down to
 * those still needed. Both tests share one cached buffer from PaintCache and one lazily made
 * FloodFill, so each call overwrites the previous call's grid.
 */
package com.dorsarel.division;

import com.dorsarel.log.Logger2;
import com.dorsarel.map.MapRenderer;

import java.util.ArrayList;
import java.util.List;

public class DivisionFinder {


    /** 临时变量，DivisionLine 对应的 */
    public DivisionLine lastDivisionLine;

    /** 泛洪填充工具，延迟创建 */
    public FloodFill scratch;

    /**
     * Creates the flood-fill helper once, on first use, with a second null check under the
     * instance lock; isPathClosable and classifyPath both get it here.
     */
    public final FloodFill getScratch() {
        if (scratch == null) {
            synchronized (this) {
                if (scratch == null) {
                    scratch = new FloodFill();
                }
            }
        }
        return scratch;
    }

    /**
     * 使用坐标法，不会全量遍历
     */
    public DivisionLine findDivisionLine(MapRenderer mapRenderer) {
        // mapPoint holds the drawn segment as x0, y0, x1, y1; null is returned when it is absent,
        // when the renderer does not report exactly one id, when both endpoints round to the same
        // cell, or when the line yields no scored path.
        float[] mapPoint = mapRenderer.mapPoint;
        if (mapPoint == null) {
            return null;
        }
        long t = System.currentTimeMillis();
        List<Integer> ids = mapRenderer.getIds();
        if (ids.size() != 1) {
            return null;
        }
        // The single id is the value a grid cell must equal to count as part of the region.
        final Integer dst = ids.get(0);
        // data is a row-major grid of width by height bytes, so cell (x, y) sits at y * width + x;
        // width is taken from tileSize and height from tileOffset.
        byte[] data = mapRenderer.rawBuffer;
        int width = mapRenderer.tileSize;
        int height = mapRenderer.tileOffset;

        int x0 = Math.round(mapPoint[0]);
        int y0 = Math.round(mapPoint[1]);
        int x1 = Math.round(mapPoint[2]);
        int y1 = Math.round(mapPoint[3]);

        if (x0 == x1 && y0 == y1) {
            return null;
        }
        DivisionLine divisionLine = null;
        // An exactly vertical segment has no finite slope, so it is handled apart by visiting
        // every row at the fixed column x0.
        if (x0 == x1) {
            // 纵向
            divisionLine = new DivisionLine(true);
            List<DivisionPoint> allPoints = divisionLine.points;
            int startY = Math.min(y0, y1);
            int endY = Math.max(y0, y1);
            boolean find = false;
            // The loop covers the whole grid height, not just the segment, so the line runs edge
            // to edge; only cells equal to dst are kept, in increasing y order.
            for (int y = 0; y < height; y++) {
                if (x0 < 0 || x0 >= width) {
                    continue;
                }
                int index = y * width + x0;
                if (data[index] != dst) {
                    continue;
                }
                DivisionPoint point = new DivisionPoint();
                point.x = x0;
                point.y = y;
                point.dataY = y;
                point.dataIndex = index;

                // inTolerance marks cells whose row lies between the two endpoints; if no kept
                // cell has it, the line is dropped.
                boolean tolerance = y >= startY && y <= endY;
                point.inTolerance = tolerance;

                find = find || tolerance;
                classifyPoint(point, width, height, data, dst);
                allPoints.add(point);
            }
            if (!find) {
                divisionLine = null;
            }
        } else {
            // Line y = a * x + b; for endpoints (2, 1) and (6, 9), a = 8 / 4 = 2 and b = 1 - 2 * 2
            // = -3.
            float a = (float) (y1 - y0) / (x1 - x0); // 斜率
            float b = y0 - a * x0; // 截距
            // A slope steeper than 1 steps by row so each row gives one cell with no gaps;
            // otherwise the line steps by column.
            boolean vertical = Math.abs(a) > 1;
            divisionLine = new DivisionLine(vertical);
            List<DivisionPoint> allPoints = divisionLine.points;

            if (vertical) {
                int startY = Math.min(y0, y1);
                int endY = Math.max(y0, y1);

                boolean find = false;
                for (int y = 0; y < height; y++) {
                    // Solves the line for x; with a = 2 and b = -3, row 5 gives x = round(8 / 2) =
                    // 4.
                    int x = Math.round((y - b) / a);
                    if (x < 0 || x >= width) {
                        continue;
                    }
                    int index = y * width + x;
                    if (data[index] != dst) {
                        continue;
                    }
                    DivisionPoint point = new DivisionPoint();
                    point.x = x;
                    point.y = y;
                    point.dataY = y;
                    point.dataIndex = index;

                    boolean tolerance = y >= startY && y <= endY;
                    point.inTolerance = tolerance;

                    find = find || tolerance;

                    classifyPoint(point, width, height, data, dst);
                    allPoints.add(point);
                }
                if (!find) {
                    divisionLine = null;
                }
            } else {
                // 横向，按 x 递增遍历
                int startX = Math.min(x0, x1);
                int endX = Math.max(x0, x1);

                boolean find = false;
                for (int x = 0; x < width; x++) {
                    // With a = 0.5 and b = 0, column 3 gives y = round(1.5) = 2.
                    int y = Math.round(a * x + b);
                    if (y < 0 || y >= height) {
                        continue;
                    }
                    int index = y * width + x;
                    if (data[index] != dst) {
                        continue;
                    }
                    DivisionPoint point = new DivisionPoint();
                    point.x = x;
                    point.y = y;
                    point.dataY = y;
                    point.dataIndex = index;

                    // Here the tolerance span is measured on columns, since the line steps by x.
                    boolean tolerance = x >= startX && x <= endX;
                    point.inTolerance = tolerance;

                    find = find || tolerance;
                    classifyPoint(point, width, height, data, dst);
                    allPoints.add(point);
                }

                if (!find) {
                    divisionLine = null;
                }
            }
        }

        if (divisionLine == null) {
            return null;
        }
        // 取所有连续点
        List<DivisionPoint> allPoints = divisionLine.points;
        int points = allPoints.size();
        List<DivisionPath> paths = divisionLine.paths;
        DivisionPath up = null;
        boolean find = false;
        // An interior point (type 2) opens a path starting at the point before it, and the next
        // boundary point (type 1) closes it inclusively. For types 1,2,2,1,1,1 this gives one path
        // from 0 to 3; point 4 is excluded because point 5 is also boundary, and point 5 because
        // it is last. A run left open at the end is never added.
        for (int a = 0; a < points; a++) {
            DivisionPoint p = allPoints.get(a);
            if (p.type == 2) {
                if (!find) {
                    up = new DivisionPath();
                    // This is -1 when point 0 is interior; the scoring loop below skips indexes
                    // outside the list.
                    up.startIndex = a - 1;
                    find = true;
                }
            } else if (p.type == 1) {
                if (find) {
                    up.endIndex = a;
                    paths.add(up);
                    find = false;
                } else {
                    // A lone boundary point is kept only when the next point is interior; boundary
                    // points followed by another boundary point, and a trailing one, go to
                    // excludedPoints, which the flood-fill tests paint as barriers.
                    if (a < points - 1) {
                        DivisionPoint ap = allPoints.get(a + 1);
                        if (ap.type == 1) {
                            divisionLine.excludedPoints.add(p);
                        }
                    } else {
                        divisionLine.excludedPoints.add(p);
                    }
                }
            }
        }
        List<DivisionPoint> pendingPoints = divisionLine.points;
        if (pendingPoints.size() != 0 && divisionLine.paths.size() != 0) {
            // A path's score counts its points that fall inside the drawn segment's span.
            for (DivisionPath path : divisionLine.paths) {
                for (int a = path.startIndex; a <= path.endIndex; a++) {
                    if (a >= 0 && a < pendingPoints.size()) {
                        DivisionPoint point = pendingPoints.get(a);
                        if (point.inTolerance) {
                            path.score++;
                        }
                    }
                }
            }
            // 求最大值
            if (divisionLine.paths.size() == 1) {
                // With one path, bestPath is a separate copy of it, not the object held in paths.
                DivisionPath path = divisionLine.paths.get(0);
                DivisionPath bestPath = new DivisionPath();
                bestPath.startIndex = path.startIndex;
                bestPath.endIndex = path.endIndex;
                bestPath.type = (byte) 0;
                bestPath.score = path.score;
                divisionLine.bestPath = bestPath;
            } else {
                DivisionPath bestPath = null;
                // Ties keep the earlier path, since only a strictly higher score replaces it.
                for (DivisionPath divisionPath : divisionLine.paths) {
                    if (bestPath == null) {
                        bestPath = divisionPath;
                    } else {
                        if (divisionPath.score > bestPath.score) { // 分数高的优先
                            bestPath = divisionPath;
                        }
                    }
                }
                divisionLine.bestPath = bestPath;
            }
        }

        // No path, or a best path with no cell inside the drawn segment, means the line does not
        // split the region.
        if (divisionLine.bestPath == null || divisionLine.bestPath.score == 0) {
            // 这条直线不能分割地图
            return null;
        }
        // Region id as a byte, the form the flood-fill tests compare grid cells against.
        byte src2 = dst.byteValue();
        DivisionPath bestPath = divisionLine.bestPath;
        if (bestPath != null) {
            List<DivisionPath> paths1 = divisionLine.paths;
            List<DivisionPath> list = divisionLine.pathGroups;
            // classifyPath stores its result on the path, so the best path is not filled again in
            // the loop below; a door result (1) goes straight to the else branch.
            if (paths1.size() > 1 && classifyPath(divisionLine, bestPath, width, height, data, src2) != 1) {
                // 最优路径不是门时，再判断其他路径
                List<DivisionPath> closablePath = new ArrayList<>();
                // Paths whose own test gives 2 are the candidates painted as barriers together.
                for (DivisionPath path : paths1) {
                    if (classifyPath(divisionLine, path, width, height, data, src2) == 2) {
                        closablePath.add(path);
                    }
                }

                List<DivisionPath> newPaths = new ArrayList<>(closablePath);
                // If the far side still reads -1 with every candidate painted, pathGroups is left
                // untouched and the line is returned as it is.
                if (isPathClosable(divisionLine, bestPath, newPaths, width, height, data, src2) == 2) {
                    // 所有封闭区都堵上了，还是无法闭合，算法有问题，先直接返回
                    Logger2.logInfo("所有闭合区都堵上了，还是无法闭合，算法有问题，先直接返回");
                } else {
                    Logger2.logInfo("getDivisionPathGroup_3");
                    // A fixed path is never removed, so the best path stays in the set if it is a
                    // candidate.
                    bestPath.fixed = true;
                    // Each pass removes the first unfixed path; if the far side then reads -1, the
                    // path is needed, so it is marked fixed and appended again. Every pass
                    // restarts at index 0 and either fixes or drops one path, so the loop ends
                    // once all remaining paths are fixed.
                    for (int i = 0; i < newPaths.size(); ) {
                        DivisionPath divisionPath = newPaths.get(i);
                        if (divisionPath.fixed) {
                            i++;
                            continue;
                        }
                        newPaths.remove(divisionPath);
                         if (isPathClosable(divisionLine, bestPath, newPaths, width, height, data, src2) == 2) {
                             Logger2.logInfo("移除后无法闭合，设置为闭合相关，并加回去");
                             // 加回去，并且重新开始
                             divisionPath.fixed = true;
                             newPaths.add(divisionPath);
                             i = 0;
                             continue;
                         } else {
                             Logger2.logInfo("移除后仍闭合，移除就移除了");
                             // 这一条移除了，结果仍是闭合的
                         }
                         // 重新开始
                         i = 0;
                    }

                    // pathGroups receives the pared-down set.
                    list.clear();
                    list.addAll(newPaths);
                }
            } else {
                // 只有一条路径，或最优路径是门，直接使用
                list.add(bestPath);
            }
        }
        // Elapsed time is logged only on the path that returns a line.
        Logger2.logObjects("getRealDivisionLine during:", System.currentTimeMillis() - t);
        return divisionLine;
    }

    /**
     * 判断将所有的封闭区域都堵上了，是否无法闭合
     *
     * @param src    切分的区域地图数据
     * @param src2   需要判断的区域在 src 中的值
     * @param width  宽
     * @param height 高
     * @return 2：无法闭合了 1：有可能还可以闭合 0：根据 path 取不到点
     */
    public final int isPathClosable(DivisionLine divisionLine, DivisionPath skipPath, List<DivisionPath> divisionPaths,
                               int width, int height, byte[] src, byte src2) {

        // Paints every path in divisionPaths and every excluded point as -1 on a copy of src, then
        // seeds a fill beside the first interior point strictly inside skipPath and reads the cell
        // on its far side. skipPath itself is painted only if it is in divisionPaths.
        List<DivisionPoint> allPoints = divisionLine.points;
        PaintCache cache = PaintCache.getInstance();
        // The copy lives in the shared "dataBuf" buffer, reallocated only when its length differs
        // from src, so this method and classifyPath reuse one array.
        byte[] tempSrc = (byte[]) cache.getBufData("dataBuf");
        if (tempSrc == null || tempSrc.length != src.length) {
            tempSrc = new byte[src.length];
            cache.setBufData("dataBuf", tempSrc);
        }
        // 复制数据
        System.arraycopy(src, 0, tempSrc, 0, tempSrc.length);
        // 将所有的分割线画到 map 中
        for (DivisionPath divisionPath : divisionPaths) {
            int startIndex = divisionPath.startIndex;
            int endIndex = divisionPath.endIndex;
            for (int a = startIndex; a <= endIndex; a++) {
                DivisionPoint p = allPoints.get(a);
                tempSrc[p.dataIndex] = (byte) -1;
            }
        }
        // 将 excludedPoints 也加上，其实就是过滤掉
        List<DivisionPoint> excludedPoints = divisionLine.excludedPoints;
        for (DivisionPoint excludedPoint : excludedPoints) {
            tempSrc[excludedPoint.dataIndex] = (byte) -1;
        }

        // 先根据 path 取一个点
        int startIndex = skipPath.startIndex;
        int endIndex = skipPath.endIndex;

        DivisionPoint point = null;
        // Both endpoints are skipped because they are the boundary points around the run.
        for (int a = startIndex + 1; a < endIndex; a++) {
            DivisionPoint p = allPoints.get(a);
            if (p.type == 2) {
                point = p;
                break;
            }
        }
        if (point == null) {
            // 根据 path 取不到点
            return 0;
        }
        if (divisionLine.vertical) {
            // A line that steps by row has left and right sides: the fill seeds at x - 1 and the
            // test reads x + 1 on the same row, dataIndex + 1.
            getScratch().floodFill(tempSrc, width, height, src2, (byte) -1, point.x - 1, point.dataY);
            if (tempSrc[point.dataIndex + 1] != (byte) -1) {
                // 未被切割，则有可能还可以闭合
                return 1;
            }
        } else {
            // A line that steps by column has upper and lower sides: the fill seeds one row up and
            // the test reads one row down, dataIndex + width.
            getScratch().floodFill(tempSrc, width, height, src2, (byte) -1, point.x, point.dataY - 1);
            if (tempSrc[point.dataIndex + width] != (byte) -1) {
                // 未被切割，则有可能还可以闭合
                return 1;
            }
        }

        // 2 means the far-side cell reads -1 after the fill.
        return 2;
    }

    /**
     * 判断分割线分割后是障碍物还是门
     *
     * @param src  切分的区域地图数据
     * @param src2 需要判断的区域在 src 中的值
     * @return 2：障碍物 1：门 0：根据 path 取不到点
     */
    public final int classifyPath(DivisionLine line, DivisionPath path, int width, int height, byte[] src, byte src2) {
        // A nonzero type is a stored result from an earlier call and is returned without a new
        // fill; a 0 result is not stored, so such a path is tested again each time.
        if (path.type != (byte) 0) {
            return path.type;
        }
        List<DivisionPoint> points = line.points;
        PaintCache cache = PaintCache.getInstance();
        byte[] tempSrc = (byte[]) cache.getBufData("dataBuf");
        if (tempSrc == null || tempSrc.length != src.length) {
            tempSrc = new byte[src.length];
            cache.setBufData("dataBuf", tempSrc);
        }
        int startIndex = path.startIndex;
        int endIndex = path.endIndex;
        // 复制数据
        System.arraycopy(src, 0, tempSrc, 0, tempSrc.length);
        // 将所有的分割线画到 map 中
        for (int a = startIndex; a <= endIndex; a++) {
            DivisionPoint p = points.get(a);
            tempSrc[p.dataIndex] = (byte) -1;
        }
        // 将 excludedPoints 也加上，其实就是过滤掉
        List<DivisionPoint> excludedPoints = line.excludedPoints;
        for (DivisionPoint excludedPoint : excludedPoints) {
            tempSrc[excludedPoint.dataIndex] = (byte) -1;
        }

        // 先根据 path 取一个点
        DivisionPoint point = null;
        for (int a = startIndex + 1; a < endIndex; a++) {
            DivisionPoint p = points.get(a);
            if (p.type == 2) {
                point = p;
                break;
            }
        }
        if (point == null) {
            // 根据 path 取不到点
            path.type = 0;
            return path.type;
        }
        if (line.vertical) {
            getScratch().floodFill(tempSrc, width, height, src2, (byte) -1, point.x - 1, point.dataY);
            if (tempSrc[point.dataIndex + 1] == (byte) -1) {
                // 被切割，则判断为障碍物
                path.type = 2;
            } else {
                // 未被切割，则判断为门
                path.type = 1;
            }
        } else {
            getScratch().floodFill(tempSrc, width, height, src2, (byte) -1, point.x, point.dataY - 1);
            if (tempSrc[point.dataIndex + width] == (byte) -1) {
                // 被切割，则判断为障碍物
                path.type = 2;
            } else {
                // 未被切割，则判断为门
                path.type = 1;
            }
        }

        return path.type;
    }

    public static volatile DivisionFinder instance;

    /**
     * Lazily creates the shared finder with a second check under the class lock; the volatile
     * field makes the created instance visible to other threads.
     */
    public static DivisionFinder getInstance() {
        if (instance == null) {
            synchronized (DivisionFinder.class) {
                if (instance == null) {
                    instance = new DivisionFinder();
                }
            }
        }
        return instance;
    }

    /**
     * Sets type 1 for a cell on the grid's outer border or with any cell of its 3 by 3 block
     * differing from expectValue, otherwise type 2. The border check keeps the neighbour reads
     * inside the array; i shifts a column and j a row, so j * width + tempIndex + i is the cell at
     * (x + i, y + j).
     */
    public final void classifyPoint(DivisionPoint point, int width, int height, byte[] data, int expectValue) {
        int tempX = point.x;
        int tempY = point.dataY;
        int tempIndex = point.dataIndex;
        if (tempX <= 0 || tempX >= width - 1 || tempY <= 0 || tempY >= height - 1) {
            // 0 边框障碍物
            point.type = (byte) 1;
        } else {
            boolean flag = false;
            for (int i = -1; i < 2; i++) {
                for (int j = -1; j < 2; j++) {
                    byte b = data[j * width + (tempIndex + i)];
                    if (b != expectValue) {
                        flag = true;
                        break;
                    }
                }
                if (flag) {
                    break;
                }
            }
            if (flag) {
                point.type = (byte) 1;
            } else {
                point.type = (byte) 2;
            }
        }
    }
}
