/*
 * Places room labels and builds map data from flat, row-major grid arrays, where the cell index is
 * y * mapWidth + x and the point-type and room-id arrays share that index. For labels,
 * updateRoomLabelPoints checks the map size and array lengths, then calls findRoomLabelPoint for
 * each house. That function marks the room's cells inside its bounding box, keeps the largest
 * 4-connected region (findLargestComponentBounds, then restrictToComponent), runs a two-pass
 * distance transform and picks one cell, which is written into the house's real* fields. The real*
 * fields are shared state: setHouseDataMinMaxY reads the realMinX/realMaxX that
 * setHouseDataMinMaxX or dealRoomInfo4XY wrote earlier. Other helpers parse device hex strings
 * into zones and cleaning preferences, draw a room info view into a Bitmap, and test zones against
 * the map.
 */
package com.quatator.robotlife.device.tuya.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.view.LayoutInflater
import android.view.View
import com.quatator.library.utils.LogUtil
import com.quatator.library.utils.UIUtils
import com.quatator.robotlife.R
import com.quatator.robotlife.bean.CleaningCustomBean
import com.quatator.robotlife.bean.DrawSquareBean
import com.quatator.robotlife.bean.HouseBean
import com.quatator.robotlife.bean.MapDataBean
import com.quatator.robotlife.databinding.RoomInfoBinding
import com.quatator.robotlife.device.SweeperDevice
import com.quatator.robotlife.ui2.settings.room_name.RoomReNameHelper
import com.quatator.robotlife.ui2.settings.room_name.StringHexConverter
import com.quatator.robotlife.uitils.ByteDataUtils
import com.quatator.robotlife.uitils.LogUploadUtils
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import kotlin.math.max
import kotlin.math.min

/**
 * Holds no instance state; every function sits in the companion object and works only on its
 * arguments, some of which it changes in place (HouseBean fields, the room mask).
 */
class MapDataHelper {


    companion object {
        /**
         * Inclusive bounds in mask-local coordinates, relative to the origin of the clamped
         * bounding box, not map coordinates.
         */
        data class ComponentBounds(
            val minX: Int,
            val maxX: Int,
            val minY: Int,
            val maxY: Int
        )

        /**
         * Skips the square root because callers only compare distances, and squaring keeps their
         * order; for example (0,0) to (3,4) gives 25.
         */
        fun squaredDistance(aX: Float, aY: Float, bX: Float, bY: Float): Float {
            val deltaX = aX - bX
            val deltaY = aY - bY
            return deltaX * deltaX + deltaY * deltaY
        }

        /**
         * 思路：
         * “到多边形边界最大距离”越大，点越不靠近房间边缘；在足够远的候选中再找离中心坐标最近的点。
         *
         * 本方法：
         * 1. 在房间外包矩形中取值，只保留当前房间的有效点；
         * 2. 只保留面积最大的连通域，并对其做多源 BFS/chamfer 距离变换；
         * 3. 在离边界距离达到阈值的点中选择离该连通域包围盒中心最近的点；
         * 4. 若找不到满足阈值的点，则退回为“距离边界最远且更靠近中心”的点，
         *    仍然只取房间有效点，不会落到空白区域。
         */
        fun findRoomLabelPoint(
            house: HouseBean,
            pointTypesData: ByteArray,
            mRoomIdsData: IntArray,
            mapWidth: Int,
            mapHeight: Int
        ): Pair<Int, Int>? {
            // Room ids outside 5..31 get no label point.
            val houseId = house.id
            if (houseId < 5 || houseId >= 32) {
                return null
            }

            // Clamps the stored box to the map, so minX -2 becomes 0 and maxX 120 on a 100-wide
            // map becomes 99; a box lying wholly off the map ends with min greater than max and
            // returns null below.
            val minX = house.minX.coerceAtLeast(0)
            val maxX = house.maxX.coerceAtMost(mapWidth - 1)
            val minY = house.minY.coerceAtLeast(0)
            val maxY = house.maxY.coerceAtMost(mapHeight - 1)

            if (minX > maxX || minY > maxY) {
                return null
            }

            val width = maxX - minX + 1
            val height = maxY - minY + 1
            // Multiplies as Long so a huge box cannot wrap around before the Int range check that
            // follows.
            val area = width.toLong() * height.toLong()

            // 1. 在包围矩形内标记真正属于当前房间的有效地图点。
            if (area <= 0 || area > Int.MAX_VALUE) {
                return null
            }

            // The mask covers only the bounding box, with local index (y - minY) * width + (x -
            // minX); for a box with minX 10, minY 20 and width 5, map cell (12,21) lands at 1 * 5
            // + 2 = 7.
            val roomMask = BooleanArray(area.toInt())
            var roomCellCount = 0

            for (y in minY..maxY) {
                // The row offset uses the full map width, because the source arrays span the whole
                // map and not just the box.
                val rowOffset = y * mapWidth
                for (x in minX..maxX) {
                    val mapIndex = rowOffset + x
                    if (isRoomPoint(mapIndex, houseId, pointTypesData, mRoomIdsData)) {
                        roomMask[(y - minY) * width + (x - minX)] = true
                        roomCellCount++
                    }
                }
            }

            // The box holds no cell of this room, so there is nothing to place a label on.
            if (roomCellCount == 0) {
                return null
            }

            // 2. 只保留面积最大的连通区域，避免同房间其他碎片影响候选点筛选。
            val largestComponentBounds = findLargestComponentBounds(roomMask, width, height)
                ?: return null

            // 目标点取最大连通域包围盒的中心，并加上外包矩形原点换算回地图坐标。
            val targetX = (largestComponentBounds.minX + largestComponentBounds.maxX) / 2f + minX
            // The target is the center of the largest region's box, shifted back to map
            // coordinates; local x bounds 2..7 with minX 10 give 4.5 + 10 = 14.5. It can fall
            // between cells, or outside the room for an L shape, so only mask cells are ever
            // chosen below.
            val targetY = (largestComponentBounds.minY + largestComponentBounds.maxY) / 2f + minY

            // Fills with Int.MAX_VALUE / 4 so that adding 1 during the passes cannot overflow;
            // cells outside the mask keep this value but are never read, because each pass checks
            // the mask on both sides.
            val edgeDistance = IntArray(roomMask.size)
            Arrays.fill(edgeDistance, Int.MAX_VALUE / 4)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    val index = y * width + x
                    if (!roomMask[index]) continue
                    // Every room cell that touches the box edge or a non-room cell seeds the
                    // transform with distance 0.
                    if (isBoundaryPixel(roomMask, x, y, width, height)) {
                        edgeDistance[index] = 0
                    }
                }
            }

            // 3. 做多源距离变换：每个点记录“到最近房间边缘的距离”。
            for (y in 0 until height) {
                // The forward pass pulls distances from the left and upper neighbours, and the
                // backward pass pulls them from the right and lower ones. Together they give the
                // 4-neighbour step count to the nearest seed, moving only through room cells; in a
                // full 5x5 room the outer ring is 0, the next ring 1 and the center 2.
                for (x in 0 until width) {
                    val index = y * width + x
                    if (!roomMask[index]) continue
                    if (x > 0 && roomMask[index - 1]) {
                        edgeDistance[index] = min(edgeDistance[index], edgeDistance[index - 1] + 1)
                    }
                    if (y > 0 && roomMask[index - width]) {
                        edgeDistance[index] = min(edgeDistance[index], edgeDistance[index - width] + 1)
                    }
                }
            }

            // The backward pass must run after the forward pass, so that values found from the
            // bottom-right reach cells already visited top-down.
            for (y in height - 1 downTo 0) {
                for (x in width - 1 downTo 0) {
                    val index = y * width + x
                    if (!roomMask[index]) continue
                    if (x + 1 < width && roomMask[index + 1]) {
                        edgeDistance[index] = min(edgeDistance[index], edgeDistance[index + 1] + 1)
                    }
                    if (y + 1 < height && roomMask[index + width]) {
                        edgeDistance[index] = min(edgeDistance[index], edgeDistance[index + width] + 1)
                    }
                }
            }

            // 4. 只在离边界尽量远的区域里选点，再用 center 最近原则在这些“厚区域”中定标定位。
            var maxObservedEdgeDistance = -1
            // Takes the largest distance over room cells only; in the 5x5 example this is 2.
            for (i in roomMask.indices) {
                if (roomMask[i]) {
                    maxObservedEdgeDistance = max(maxObservedEdgeDistance, edgeDistance[i])
                }
            }

            // A maximum of 0, as in a one-cell-wide room, gives a threshold of 0, so every cell
            // qualifies.
            val minAcceptableEdgeDistance = computeDistanceThreshold(maxObservedEdgeDistance)
            var bestX = -1
            var bestY = -1
            var bestCenterDistance = Float.MAX_VALUE
            // Two trackers run in one scan. best is the cell nearest the target among those
            // meeting the threshold, with ties going to the larger edge distance. fallback is the
            // cell with the largest edge distance, with ties going to the nearer one.
            var bestEdgeDistance = -1

            var fallbackX = -1
            var fallbackY = -1
            var fallbackCenterDistance = Float.MAX_VALUE
            var fallbackEdgeDistance = -1

            for (y in 0 until height) {
                for (x in 0 until width) {
                    val index = y * width + x
                    if (!roomMask[index]) continue

                    val mapX = x + minX
                    val mapY = y + minY
                    val currentEdgeDistance = edgeDistance[index]
                    val currentCenterDistance = squaredDistance(mapX.toFloat(), mapY.toFloat(), targetX, targetY)

                    // Meeting the threshold keeps the label away from thin strips and walls; among
                    // the cells that meet it, nearness to the target decides.
                    if (currentEdgeDistance >= minAcceptableEdgeDistance &&
                        isBetterCandidate(currentCenterDistance, currentEdgeDistance, bestCenterDistance, bestEdgeDistance)
                    ) {
                        bestX = mapX
                        bestY = mapY
                        bestCenterDistance = currentCenterDistance
                        bestEdgeDistance = currentEdgeDistance
                    }

                    // Strict comparisons mean that, on an exact tie, the first cell in row-major
                    // scan order is kept.
                    if (currentEdgeDistance > fallbackEdgeDistance ||
                        (currentEdgeDistance == fallbackEdgeDistance && currentCenterDistance < fallbackCenterDistance)
                    ) {
                        fallbackX = mapX
                        fallbackY = mapY
                        fallbackCenterDistance = currentCenterDistance
                        fallbackEdgeDistance = currentEdgeDistance
                    }
                }
            }

            if (bestX >= 0 && bestY >= 0) {
                return Pair(bestX, bestY)
            }

            if (fallbackX >= 0 && fallbackY >= 0) {
                return Pair(fallbackX, fallbackY)
            }

            return null
        }

        /**
         * Cells on the box edge count as boundary without further checks; this also keeps the
         * neighbour reads below from leaving the array or wrapping into another row. Callers only
         * pass room cells.
         */
        fun isBoundaryPixel(
            roomMask: BooleanArray,
            x: Int,
            y: Int,
            width: Int,
            height: Int
        ): Boolean {
            if (x == 0 || y == 0 || x == width - 1 || y == height - 1) {
                return true
            }

            val index = y * width + x
            // A cell is interior only when all four neighbours are room cells; one missing
            // neighbour makes it boundary.
            return !(roomMask[index - 1] && roomMask[index + 1] && roomMask[index - width] && roomMask[index + width])
        }

        /**
         * Worked values: a maximum of 10 gives 3, 15 gives min(4, 5) = 4, and 2 gives max(1, 0) =
         * 1.
         */
        fun computeDistanceThreshold(maxObservedEdgeDistance: Int): Int {
            if (maxObservedEdgeDistance <= 0) {
                return 0
            }

            // 阈值取最大边距离的三分之一，并限制在 1 到 4 之间。
            return min(4, max(1, maxObservedEdgeDistance / 3))
        }

        /**
         * Labels 4-connected regions by breadth-first search and returns the bounds of the one
         * with the most cells. It also rewrites roomMask in place so that only that region stays
         * true, which findRoomLabelPoint relies on for every later step. On equal sizes the region
         * found first in index order wins, because the comparison is strict.
         */
        fun findLargestComponentBounds(
            roomMask: BooleanArray,
            width: Int,
            height: Int
        ): ComponentBounds? {
            val visited = BooleanArray(roomMask.size)
            // Each cell is enqueued at most once, since it is marked visited when enqueued, so a
            // queue as large as the mask never overflows; head and tail restart at 0 for each
            // region and reuse the same array.
            val queue = IntArray(roomMask.size)

            var bestBounds: ComponentBounds? = null
            var bestArea = 0
            var bestSource = -1

            for (start in roomMask.indices) {
                if (!roomMask[start] || visited[start]) continue

                var head = 0
                var tail = 0
                var area = 0
                // The mins start at the far side and the maxes at 0, so the first dequeued cell
                // sets all four bounds.
                var minX = width
                var maxX = 0
                var minY = height
                var maxY = 0

                visited[start] = true
                queue[tail++] = start

                while (head < tail) {
                    // Area counts dequeued cells, which equals the region's cell count because no
                    // cell is queued twice.
                    val current = queue[head++]
                    area++

                    val x = current % width
                    val y = current / width
                    minX = min(minX, x)
                    maxX = max(maxX, x)
                    minY = min(minY, y)
                    maxY = max(maxY, y)

                    // The x > 0 and x + 1 < width checks stop a step of ±1 from wrapping onto the
                    // previous or next row.
                    if (x > 0) tail = enqueueIfUnvisited(current - 1, roomMask, visited, queue, tail)
                    if (x + 1 < width) tail = enqueueIfUnvisited(current + 1, roomMask, visited, queue, tail)
                    if (y > 0) tail = enqueueIfUnvisited(current - width, roomMask, visited, queue, tail)
                    if (y + 1 < height) tail = enqueueIfUnvisited(current + width, roomMask, visited, queue, tail)
                }

                if (area > bestArea) {
                    bestArea = area
                    bestSource = start
                    bestBounds = ComponentBounds(minX, maxX, minY, maxY)
                }
            }

            // Only reached when the mask has no true cell at all.
            if (bestSource < 0 || bestArea == 0) {
                return null
            }

            // Passes the labelling's visited and queue arrays on for reuse; restrictToComponent
            // clears visited before its own search.
            restrictToComponent(roomMask, visited, queue, bestSource, width, height)
            return bestBounds
        }

        fun restrictToComponent(
            roomMask: BooleanArray,
            visited: BooleanArray,
            queue: IntArray,
            source: Int,
            width: Int,
            height: Int
        ) {
            // 先把 source 所在的连通域重新标记出来，再用它覆盖原始 roomMask，
            // 后续只会在这一单一区域里选点，不会被隔开的碎片卷走。
            Arrays.fill(visited, false)
            // Restarts the search from the winning region's first cell; the queue is overwritten
            // from index 0, so its old contents do not matter.
            visited[source] = true
            queue[0] = source
            var head = 0
            var tail = 1

            while (head < tail) {
                val current = queue[head++]
                val x = current % width
                val y = current / width

                if (x > 0) tail = enqueueIfUnvisited(current - 1, roomMask, visited, queue, tail)
                if (x + 1 < width) tail = enqueueIfUnvisited(current + 1, roomMask, visited, queue, tail)
                if (y > 0) tail = enqueueIfUnvisited(current - width, roomMask, visited, queue, tail)
                if (y + 1 < height) tail = enqueueIfUnvisited(current + width, roomMask, visited, queue, tail)
            }

            for (i in roomMask.indices) {
                // A cell stays in the mask only if it was a room cell and was reached from the
                // source.
                roomMask[i] = roomMask[i] && visited[i]
            }
        }

        /**
         * Returns the new tail, and each caller must store it, because the Int tail is passed by
         * value.
         */
        fun enqueueIfUnvisited(
            index: Int,
            roomMask: BooleanArray,
            visited: BooleanArray,
            queue: IntArray,
            tail: Int
        ): Int {
            // Cells that are not in the mask, or were already queued, leave the tail unchanged.
            if (!roomMask[index] || visited[index]) {
                return tail
            }
            visited[index] = true
            queue[tail] = index
            return tail + 1
        }

        /**
         * Nearness to the target is compared first, and edge distance only breaks exact ties. With
         * bestCenterDistance starting at Float.MAX_VALUE, the first qualifying cell is taken.
         */
        fun isBetterCandidate(
            candidateCenterDistance: Float,
            candidateEdgeDistance: Int,
            bestCenterDistance: Float,
            bestEdgeDistance: Int
        ): Boolean {
            return candidateCenterDistance < bestCenterDistance ||
                (candidateCenterDistance == bestCenterDistance && candidateEdgeDistance > bestEdgeDistance)
        }

        fun isRoomPoint(
            index: Int,
            houseId: Int,
            pointTypesData: ByteArray,
            mRoomIdsData: IntArray
        ): Boolean {
            // Out-of-range indexes, checked against both arrays, count as not belonging to the
            // room instead of throwing.
            if (index < 0 || index >= pointTypesData.size || index >= mRoomIdsData.size) {
                return false
            }

            // A cell belongs only when its room id matches and its point type is 0 or 1; all other
            // types are left out even with a matching id.
            val pointType = pointTypesData[index]
            return mRoomIdsData[index] == houseId &&
                (pointType == 0.toByte() || pointType == 1.toByte())
        }

        @JvmStatic
        @JvmOverloads
        fun createRoomInfoContent(
            context: Context, roomId: Int, sequenceOrder: Int,
            suctionLevelResId: Bitmap?, suctionLevelContent: String, moppingMode: Int, isEditable: Boolean,
            hideCleanData: Boolean, roomName: String = "", roomType: Int = 0,
            waterLevelResId: Bitmap?=null
        ): Bitmap {
            // 使用 DataBinding 创建视图
            val binding = RoomInfoBinding.inflate(
                LayoutInflater.from(context)
            )

            // 开启硬件加速
            binding.root.setLayerType(View.LAYER_TYPE_HARDWARE, null)

            // 设置数据
            if (waterLevelResId != null) {
                // Only set when a bitmap is given, so a null leaves the binding's own value
                // untouched.
                binding.waterLevelBitmap = waterLevelResId
            }
            binding.sequenceOrder = sequenceOrder
            // An empty name falls back to the text_room string followed by roomId + 1; roomId 2
            // shows the string with 3 appended.
            binding.roomName = roomName.ifEmpty { UIUtils.getString(R.string.text_room) + (roomId + 1) }
            binding.roomIconRes =
                RoomReNameHelper.getIconResId(roomType)
            binding.suctionLevelBitmap = suctionLevelResId
            binding.suctionLevelText = suctionLevelContent
            binding.isEditable = isEditable
            binding.hideCleanData = hideCleanData
            // Both flags depend on whether suction text is present; marginView also needs the view
            // to be editable.
            binding.isOnlyShowEdit = suctionLevelContent.isNotBlank()
            binding.marginView = suctionLevelContent.isNotBlank() && isEditable

            // 执行绑定以确保所有视图正确设置
            binding.executePendingBindings()

            // 更新清洁数据图标
            if (moppingMode == 1) {
                // Only moppingMode 1 shows the icon; any other value hides it. It is set before
                // measuring, so GONE takes no space in the size used for the bitmap.
                binding.cleanDataIcon.visibility = View.VISIBLE
            } else {
                binding.cleanDataIcon.visibility = View.GONE
            }

            // 测量根视图尺寸
            binding.root.measure(
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST)
            )

            // 读取测量后的尺寸
            val widthRoot = binding.root.measuredWidth
            // The size comes from measure with AT_MOST 10000 on both axes, so the view takes its
            // wrap size up to that cap, and layout must use the same size before drawing.
            val heightRoot = binding.root.measuredHeight

            // 确保根视图有正确的尺寸
            binding.root.layout(0, 0, widthRoot, heightRoot)

            // 按测量尺寸创建 bitmap
            val bitmap = Bitmap.createBitmap(widthRoot, heightRoot, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            // 直接绘制根视图
            binding.root.draw(canvas)

            return bitmap
        }


        /**
         * Writes each found label point into the real bounds as a single point: a label at (40,25)
         * sets realMinX = realMaxX = 40 and realMinY = realMaxY = 25. Houses with no result keep
         * their earlier real values.
         */
        @JvmStatic
        fun updateRoomLabelPoints(
            mHouseData: MutableList<HouseBean>,
            pointTypes: ByteArray?,
            roomIds: IntArray?,
            map_width: Int,
            map_height: Int
        ) {
            // Returns without changing anything on a non-positive size, an empty house list or
            // missing arrays.
            if (map_width <= 0 || map_height <= 0) {
                return
            }
            if (mHouseData.isEmpty() || pointTypes == null || roomIds == null) {
                return
            }

            val mapArea = map_width.toLong() * map_height.toLong()
            // 地图面积超出 Int 范围时直接跳过。
            if (mapArea <= 0 || mapArea > Int.MAX_VALUE) {
                return
            }

            val mapSize = mapArea.toInt()
            // Both arrays must cover the whole map, so that the row-major indexes used in
            // findRoomLabelPoint fit inside them.
            if (pointTypes.size < mapSize || roomIds.size < mapSize) {
                return
            }

            for (house in mHouseData) {
                val result = findRoomLabelPoint(house, pointTypes, roomIds, map_width, map_height)
                if (result != null) {
                    house.realMinX = result.first
                    house.realMaxX = result.first
                    house.realMinY = result.second
                    house.realMaxY = result.second
                }
            }
        }

        /**
         * Shifts a robot x by the map origin and clamps negative results to 0; with mMapOx 50,
         * robotX 10 gives 60, -60 gives 0 and -50 gives 0.
         */
        fun getRealX(robotX: Int, mMapOx: Int): Int {
            return if (robotX < -mMapOx) {
                0
            } else robotX + mMapOx
        }

        /**
         * The y axis is flipped: mMapOy - robotY, with values above the origin clamped to 0; with
         * mMapOy 80, robotY 30 gives 50 and 90 gives 0.
         */
        fun getRealY(robotY: Int, mMapOy: Int): Int {
            return if (robotY > mMapOy) {
                0
            } else mMapOy - robotY
        }


        // 将坐标转换为一维索引，坐标无效时返回 -1
        fun convertCoordinatesToIndex(x: Int, y: Int, mapWidth: Int, mapHeight: Int): Int {
            // Example: on a 10-wide map, (3,2) gives 2 * 10 + 3 = 23, and x = 10 gives -1.
            return if (x in 0..<mapWidth && y in 0..<mapHeight) {
                y * mapWidth + x
            } else {
                -1 // 坐标无效
            }
        }

        /**
         * 取房间包围盒中间的一行，收集该行中属于该房间且点类型为 0 或 1 的 x 坐标，
         * 若存在则以其最小值、最大值设置 house.realMinX / house.realMaxX
         */
        fun setHouseDataMinMaxX(
            mHouseData: MutableList<HouseBean>,
            map_height: Int,
            map_width: Int,
            pointTypes: ByteArray,
            roomIds: IntArray
        ) {
            // Arrays are indexed directly, with no range check, so each house box must lie inside
            // the map and the arrays. Only the middle row decides the real x extent; the real y
            // fields are left unchanged.
            val length = mHouseData.size
            for (i in 0 until length) {
                val house = mHouseData[i]
                val maxY: Int = house.maxY
                val minY: Int = house.minY
                val maxX: Int = house.maxX
                val minX: Int = house.minX
                val houseId: Int = house.id

                val xIndex: MutableList<Int> = ArrayList()
                // Skips houses whose maxY is 0 or whose minY is the last map row.
                if (maxY == 0 || minY == map_height - 1) {
                    continue
                }
                // The middle row uses integer division; minY 10 and maxY 15 give (5 / 2) + 10 =
                // 12.
                val yIndex = (maxY - minY) / 2 + minY
                val visiableINXRowStart: Int = yIndex * map_width + minX
                val visiableINXRowEnd: Int = yIndex * map_width + maxX
                for (visiableINX in visiableINXRowStart..visiableINXRowEnd) {
                    val pointT = pointTypes[visiableINX]
                    if (roomIds[visiableINX] == houseId) {
                        if (pointT.toInt() == 0 || pointT.toInt() == 1) {
                            xIndex.add(visiableINX % map_width)
                        }
                    }
                }
                if (xIndex.size > 0) {
                    val min = Collections.min(xIndex)
                    val max = Collections.max(xIndex)
                    house.realMinX = min
                    house.realMaxX = max
                    mHouseData[i] = house
                }
            }
        }


        /**
         * Scans the middle column of the real x extent from minY to maxY, so realMinX/realMaxX
         * must already hold current values, for example from setHouseDataMinMaxX. Only cells with
         * a matching room id and point type 0 or 1 count, and their smallest and largest rows
         * become realMinY/realMaxY.
         */
        fun setHouseDataMinMaxY(
            mHouseData: MutableList<HouseBean>,
            map_height: Int,
            map_width: Int,
            pointTypes: ByteArray,
            roomIds: IntArray
        ) {
            val length = mHouseData.size
            for (i in 0 until length) {
                val house = mHouseData[i]
                val maxY: Int = house.maxY
                var minY: Int = house.minY
                val maxX: Int = house.realMaxX
                val minX: Int = house.realMinX
                val houseId: Int = house.id

                val yIndex: MutableList<Int> = ArrayList()
                // minY is compared before the loop increments it, so this skip test uses the
                // stored value.
                if (maxY == 0 || minY == map_height - 1) {
                    continue
                }
                // Skips when realMaxX is 0 or realMinX is the last column.
                if (maxX == 0 || minX == map_width - 1) {
                    continue
                }
                // realMinX 4 and realMaxX 11 give column (7 / 2) + 4 = 7.
                val xIndex: Int = (maxX - minX) / 2 + minX
                while (minY <= maxY) {
                    val visiableINX: Int = minY * map_width + xIndex
                    val pointT = pointTypes[visiableINX]
                    if (roomIds[visiableINX] == houseId) {
                        if (pointT.toInt() == 0 || pointT.toInt() == 1) {
                            yIndex.add(minY)
                        }
                    }
                    minY++
                }
                if (yIndex.size > 0) {
                    val min = Collections.min(yIndex)
                    val max = Collections.max(yIndex)
                    house.realMinY = min
                    house.realMaxY = max
                    mHouseData[i] = house
                }
            }
        }

        /**
         * There is no early exit, so when ids repeat, the last matching position is returned; -1
         * means no house has that id.
         */
        fun findRoomIndexById(mHouseData: List<HouseBean>, visiableINXi: Int): Int {
            val length = mHouseData.size
            var index = -1
            for (i in 0 until length) {
                if (mHouseData[i].id == visiableINXi) {
                    index = i
                }
            }
            return index
        }

        /**
         * Reads the room id at cell i and grows that house's box to include (x, y), then copies
         * the box into the real bounds. The box only ever grows, so a box of 10..20 with x = 25
         * becomes 10..25.
         */
        fun dealRoomInfo4XY(
            roomIds: IntArray,
            i: Int,
            mHouseData: MutableList<HouseBean>,
            x: Int,
            y: Int
        ) {
            val visiableINXi = roomIds[i]
            // Ids outside 0..31, and ids with no matching house, are ignored.
            if (visiableINXi >= 0 && visiableINXi < 32) {
                val index = findRoomIndexById(mHouseData, visiableINXi)
                if (index != -1) {
                    val house = mHouseData[index]
                    val minX = min(house.minX, x)
                    val maxX = max(house.maxX, x)
                    val minY = min(house.minY, y)
                    val maxY = max(house.maxY, y)

                    house.maxX = maxX
                    house.minX = minX
                    house.minY = minY
                    house.maxY = maxY
                    house.realMaxX = maxX
                    house.realMaxY = maxY
                    house.realMinX = minX
                    house.realMinY = minY
                    mHouseData[index] = house
                }
            }
        }

        /**
         * Reads boxRect as hex, 32 characters (16 bytes) per box. The start point is taken from
         * characters 0..8 and the end point from 16..24; characters 8..16 and 24..32 are not read.
         * A string whose length is not a multiple of 32 gives an empty list.
         */
        fun getForbidDrawSquareBean(boxRect: ByteArray): MutableList<DrawSquareBean?> {
            val drawSquareBeans: MutableList<DrawSquareBean?> = ArrayList()
            val datas = UIUtils.byteToHex(boxRect)!!

            if (datas.isNotEmpty() && datas.length % 32 == 0) {
                val length = datas.length / 32
                for (k in 0 until length) {
                    // Offsets are in hex characters, so box k starts at k * 32; box 1 reads its
                    // start at 32..40 and its end at 48..56.
                    val startHex = datas.substring(k * 32, k * 32 + 8)
                    val endHex = datas.substring(k * 32 + 16, k * 32 + 24)
                    val startLocation = getOneRobotLocationData(startHex)
                    val endLocation = getOneRobotLocationData(endHex)

                    if (endLocation == null || startLocation == null) {
                        continue
                    }

                    // Coordinates are divided by 10, so a start of (100, 50) becomes left 10.0,
                    // top 5.0.
                    val startX = startLocation[0] / 10f
                    val startY = startLocation[1] / 10f
                    val endX = endLocation[0] / 10f
                    val endY = endLocation[1] / 10f
                    val drawSquareBean = DrawSquareBean()
                    drawSquareBean.left = startX
                    drawSquareBean.top = startY
                    drawSquareBean.right = endX
                    drawSquareBean.bottom = endY

                    drawSquareBeans.add(drawSquareBean)
                }
            }
            return drawSquareBeans
        }


        /**
         * Splits 8 hex characters into x (the first 4) and y (the last 4). Any other length is
         * logged and gives null.
         */
        fun getOneRobotLocationData(oneLoctionHexString: String): IntArray? {
            if (oneLoctionHexString.length != 8) {
                LogUtil.e("坐标数据长度有错误，oneLoctionHexString 长度是" + oneLoctionHexString.length)
                return null
            }
            val xString = oneLoctionHexString.substring(0, 4)
            val yString = oneLoctionHexString.substring(4, 8)
            val a = IntArray(2)
            // toShort reads each half as signed 16-bit, so "FFF6" becomes 65526 and then -10,
            // while "000A" stays 10. Non-hex text throws NumberFormatException.
            a[0] = xString.toInt(16).toShort().toInt()
            a[1] = yString.toInt(16).toShort().toInt()
            return a
        }


        /**
         * Reads a room count at byte index 6, then one record per room: id at startIndex, suction
         * mode at +1, name length at +2, then the name. startIndex = i * 3 + 7 + the sum of
         * earlier name lengths. A failure in one room is logged and that room skipped; any other
         * failure gives an empty list.
         */
        fun parseMapManagementRoomData(valueList: String): MutableList<CleaningCustomBean> {
            val cleaningPreferences: MutableList<CleaningCustomBean>
            try {
                cleaningPreferences = ArrayList()

                // 房间个数所在的字节索引
                val requiredSize = 6
                // Strings of 6 characters or fewer give an empty list before the count is read.
                if (valueList.length <= requiredSize) {
                    return ArrayList()
                }


                // 提取个性化清扫偏好数量
                val savedRoomCount =
                    ByteDataUtils.getDataAsInteger(valueList, 6) // od 命令中的第7个字节

                // 检查数据是否有效
                if (valueList.length < requiredSize + 1 + (savedRoomCount * 3)) {
                    return ArrayList()
                }

                var totalNameLength = 0
                // Example: room 0 starts at byte 7; with name length 4 its name spans characters
                // (7 + 3) * 2 = 20 to (7 + 4 + 3) * 2 = 28, and room 1 starts at 1 * 3 + 7 + 4 =
                // 14.
                for (i in 0..<savedRoomCount) {
                    // 每个房间 3 字节固定数据，加上前面所有已解析房间的名称长度
                    val startIndex = i * 3 + requiredSize + 1 + totalNameLength
                    try {
                        val id = ByteDataUtils.getDataAsInteger(valueList, startIndex)
                        val suctionMode = ByteDataUtils.getDataAsByte(valueList, startIndex + 1).toInt(16)
                        val nameLength = ByteDataUtils.getDataAsByte(valueList, startIndex + 2).toInt(16)
                        // Adding the name length to startIndex makes the end offset below land at
                        // the byte after the name.
                        val nameStartOffset = startIndex + nameLength

                        // 检查名称长度是否有效
                        val nameStartIndex = (startIndex + 3) * 2
                        val nameEndIndex = (nameStartOffset + 3) * 2
                        // A name running past the string is logged, and the room is skipped
                        // without adding to the list.
                        if (nameEndIndex > valueList.length) {
                            LogUploadUtils.e("ParseError Room name length exceeds data length")
                            continue
                        }

                        val name =
                            StringHexConverter.hexToString(valueList.substring(nameStartIndex, nameEndIndex))
                        // Only successfully read names move the offset for the following rooms.
                        totalNameLength += nameLength

                        // 创建清扫偏好对象并添加到列表
                        val preference = CleaningCustomBean(
                            id,
                            name,
                            suctionMode
                        )
                        cleaningPreferences.add(preference)
                    } catch (e: Exception) {
                        // 记录解析单个个性化清扫偏好失败的情况，但继续处理其他个性化清扫偏好
                        LogUploadUtils.e("ParseError Error parsing room at index $i ${e.message}")
                    }
                }
                return cleaningPreferences
            } catch (e: Exception) {
                // 记录解析整个数据失败的情况
                LogUploadUtils.e("ParseError Error parsing cleaning data ${e.message}")
                return ArrayList()
            }
        }


        /*
    * 解析指定数据流，获取包含房间名称的个性化清扫偏好数据。
    *
    * @param valueList 包含个性化清扫偏好数据的十六进制字符串
    *
    * @return 包含房间名称的 CleaningCustomBean 列表
    *
    * 十六进制数据格式概览：
    * 包含的房间个数占用 1（一个字节）
    * 每个房间的数据结构：
    * - 9 个固定字节，其中第 9 个字节是名字长度
    * - 名字                    名字长度个字节
    *
    * @example
    * 解析包含房间名称的数据：
    * ```
    * val cleaningData = parsePersonalizedCleaningWithRoomName(hexData)
    * // 结果将包含有效的房间名称
    * ```
    *
    * 解析过程：
    * 1. 从第7个字节(索引6)提取房间个数
    * 2. 循环解析每个房间的9个固定数据字节
    * 3. 读取第9个字节的名称长度，然后读取该长度的名称
    * 4. 累计偏移量计算下一个房间的起始位置
    * 5. 将名称解析为字符串并创建包含所有信息的 CleaningCustomBean
    *
    * 异常处理：
    * - 对无效或不足的输入数据返回空列表
    * - 如果名称长度超过可用数据则跳过该房间
    * - 如果解析过程中发生异常则跳过该房间
    * - 所有解析错误都会记录日志
    */
        fun parsePersonalizedCleaningWithRoomName(valueList: String): MutableList<CleaningCustomBean?> {
            // Returns a new list each time; rooms that throw are logged and left out, so the list
            // can hold fewer rooms than the count says.
            try {
                // 房间个数所在的字节索引
                val requiredSize = 6
                if (valueList.length <= requiredSize) {
                    return ArrayList()
                }

                // 提取个性化清扫偏好数量
                val savedRoomCount =
                    ByteDataUtils.getDataAsInteger(valueList, 6) // od 命令中的第7个字节

                // 检查数据是否足够：每个房间至少有 9 字节的固定头部（不包括名称）
                var minDataRequired = requiredSize + 1 // 在索引6处读取房间个数
                // Example: a count of 2 requires at least 7 + 18 = 25.
                minDataRequired += (9 * savedRoomCount) // 每个房间至少9字节的头部数据

                if (valueList.length < minDataRequired) {
                    return ArrayList()
                }
                val cleaningPreferences: MutableList<CleaningCustomBean?> = ArrayList()

                var totalNameLength = 0
                // Example: room 0 starts at byte 7 and, with name length 3, its name spans
                // characters (7 + 9) * 2 = 32 to (7 + 3 + 9) * 2 = 38; room 1 then starts at 1 * 9
                // + 7 + 3 = 19.
                for (i in 0..<savedRoomCount) {
                    // 每个房间 9 字节固定数据，加上前面所有已解析房间的名称长度
                    val startIndex = i * 9 + requiredSize + 1 + totalNameLength
                    try {
                        // 提取此个性化清扫偏好的数据
                        val id = ByteDataUtils.getDataAsInteger(valueList, startIndex)
                        val acmMode = ByteDataUtils.getDataAsInteger(valueList, startIndex + 1)
                        val acmPos = ByteDataUtils.getDataAsByte(valueList, startIndex + 2)
                        val suctionMode = ByteDataUtils.getDataAsByte(valueList, startIndex + 3)
                        val controlMode = ByteDataUtils.getDataAsByte(valueList, startIndex + 4)
                        // The mop, water, area-mop and name-length fields are parsed as hex Ints
                        // here, while acmPos, suctionMode and controlMode are passed on as
                        // getDataAsByte returns them.
                        val mopMode = ByteDataUtils.getDataAsByte(valueList, startIndex + 5).toInt(16)
                        val waterLevel = ByteDataUtils.getDataAsByte(valueList, startIndex + 6).toInt(16)
                        val areaMopMode = ByteDataUtils.getDataAsByte(valueList, startIndex + 7).toInt(16)
                        val nameLength = ByteDataUtils.getDataAsByte(valueList, startIndex + 8).toInt(16)
                        val nameStartOffset = startIndex + nameLength

                        // 检查名称长度是否有效
                        val nameStartIndex = (startIndex + 9) * 2
                        // The end sits 9 header bytes past startIndex + nameLength, doubled to
                        // turn bytes into hex characters.
                        val nameEndIndex = (nameStartOffset + 9) * 2
                        if (nameEndIndex > valueList.length) {
                            LogUploadUtils.e("ParseError Room name length exceeds data length")
                            continue
                        }

                        val name =
                            StringHexConverter.hexToString(valueList.substring(nameStartIndex, nameEndIndex))
                        totalNameLength += nameLength

                        // 创建清扫偏好对象并添加到列表
                        val preference = CleaningCustomBean(
                            id,
                            acmMode,
                            controlMode,
                            acmPos,
                            suctionMode,
                            mopMode,
                            waterLevel,
                            name,
                            areaMopMode
                        )
                        // Constructor order differs from byte order: controlMode comes before
                        // acmPos, and name comes before areaMopMode.
                        cleaningPreferences.add(preference)
                    } catch (e: Exception) {
                        // 记录解析单个个性化清扫偏好失败的情况，但继续处理其他个性化清扫偏好
                        LogUploadUtils.e("ParseError Error parsing room at index $i ${e.message}")
                    }
                }

                return cleaningPreferences
            } catch (e: Exception) {
                // 记录解析整个数据失败的情况
                LogUploadUtils.e("ParseError Error parsing cleaning data ${e.message}")
                return ArrayList()
            }
        }


        /**
         * Divides robot units by 10 and converts each axis with UIUtils.getFloatToInt; 123 becomes
         * 12.3 before conversion.
         */
        fun robotLocationToApp(robotX: Int, robotY: Int): IntArray {
            val a = IntArray(2)
            val xf = robotX / 10f
            val yf = robotY / 10f
            a[0] = UIUtils.getFloatToInt(xf)
            a[1] = UIUtils.getFloatToInt(yf)
            return a
        }


        /**
         * Returns true when any partial-cleaning rectangle lies wholly inside any forbidden
         * rectangle, and false when either list is null. Partial overlap does not count.
         */
        fun isPlanInForbidZone(device: SweeperDevice): Boolean {
            val bean1: MutableList<DrawSquareBean>? = device.partialCleaning.value
            if (bean1 == null) {
                return false
            }
            val bean2: List<DrawSquareBean>? = device.forbiddenZone.value
            if (bean2 == null) {
                return false
            }
            for (i in bean1.indices) {
                val x1 = bean1.get(i).left
                val x2 = bean1.get(i).right
                val y1 = bean1.get(i).top
                val y2 = bean1.get(i).bottom
                for (i1 in bean2.indices) {
                    val x3 = bean2.get(i1).left
                    val x4 = bean2.get(i1).right
                    val y3 = bean2.get(i1).bottom
                    val y4 = bean2.get(i1).top
                    // Bottom is the lower y bound and top the upper one. The comparisons are
                    // strict, so a forbidden box 0..10 on both axes holds a zone 2..8 but not one
                    // touching 0 or 10.
                    if ((x3 < x1) && (x1 < x4) && (x3 < x2) && (x2 < x4) && (y4 > y1) && (y1 > y3) && (y4 > y2) && (y2 > y3)) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Works on a new list, so the input collection is not changed; a null input gives a list
         * holding only the element.
         */
        fun <T> toggleElement(list: Collection<T>?, element: T): MutableList<T> {
            // remove takes out the first equal occurrence only, so a duplicate left in the input
            // stays in the result.
            val cleaningCustomBeans = (list ?: emptyList()).toMutableList()
            if (cleaningCustomBeans.contains(element)) {
                cleaningCustomBeans.remove(element)
                return cleaningCustomBeans
            }
            cleaningCustomBeans.add(element)
            return cleaningCustomBeans
        }

        /**
         * 检查分区范围内是否包含可清扫区域
         */
        fun zoningIncludesCleanableAreas(device: SweeperDevice): Boolean {
            // Maps each partial-cleaning rectangle into grid cells and returns true as soon as a
            // cell inside it has both low bits of its point type clear. No map, no zones or no
            // point types give false.
            val mapDataBean: MapDataBean? = device.currentMap.value?.mapDataBean
            if (mapDataBean != null) {
                val mapWidth = mapDataBean.map_width.toFloat()
                val mapHeight = mapDataBean.map_height.toFloat()

                val zoningValue: MutableList<DrawSquareBean>? = device.partialCleaning.value
                if (zoningValue == null) {
                    return false
                }

                val pointTypesData = mapDataBean.pointTypes
                if (pointTypesData == null) {
                    return false
                }
                val mMapOx = mapDataBean.getmMapOx()
                val mMapOy = mapDataBean.getmMapOy()
                for (i in zoningValue.indices) {
                    // Grid x = origin + left and grid y = origin - top (y flipped). With mMapOx
                    // 50, mMapOy 40, left -5, top 10, right 5 and bottom 0, this gives startX 45,
                    // startY 30, endX 55, endY 40.
                    var startX = mMapOx + zoningValue.get(i).left
                    var startY = mMapOy - zoningValue.get(i).top
                    var endX = mMapOx + zoningValue.get(i).right
                    var endY = mMapOy - zoningValue.get(i).bottom

                    // Edges that cross the map border are clamped to it; a zone from -3 to 5
                    // starts at 0, but one lying wholly below 0 is left unchanged.
                    startX = if ((startX <= 0) && (endX > 0)) {
                        0f
                    } else {
                        startX
                    }

                    endX =
                        if ((endX >= mapWidth) && (startX < mapWidth)) {
                            mapWidth
                        } else {
                            endX
                        }

                    startY = if ((startY <= 0) && (endY > 0)) {
                        0f
                    } else {
                        startY
                    }

                    endY =
                        if ((endY >= mapHeight) && (startY < mapHeight)) {
                            mapHeight
                        } else endY

                    if ((startX < 0 || endX > mapWidth) || (startY < 0 || endY > mapHeight)) {
                        break
                    }
                    // Starts are truncated to Int and ends are compared with + 0.5, so an integer
                    // end row is included: startY 30 and endY 40 scan rows 30..40.
                    var y = (startY - 0).toInt()
                    while (y < endY - 0 + 0.5) {
                        var x = (startX - 0).toInt()
                        while (x < endX - 0 + 0.5) {
                            val index = mapWidth.toInt() * y + x
                            // 检查索引是否越界
                            if (index >= 0 && index < pointTypesData.size) {
                                // 判断是不是墙面：0011
                                val pointType = (pointTypesData[index].toInt() and 3)
                                // Value 4 masks to 0 and counts; value 5 masks to 1 and does not.
                                if (pointType == 0) {
                                    return true
                                }
                            }
                            x++
                        }
                        y++
                    }
                }
                return false
            }
            return false
        }

        /**
         * Maps a point back through the inverse of the view matrix. For a matrix of scale 2
         * followed by translate (10,0), the point (30,4) becomes (10,2). A singular matrix, such
         * as scale 0, gives null.
         */
        fun invertMatrix(originalMatrix: Matrix, x: Float, y: Float): FloatArray? {
            val invertedMatrix = Matrix()
            // invert writes into a new Matrix and leaves originalMatrix unchanged.
            val success = originalMatrix.invert(invertedMatrix)

            if (!success) {
                // 矩阵不可逆
                return null
            }

            val point = floatArrayOf(x, y)
            val result = FloatArray(2)

            // 应用逆矩阵变换
            invertedMatrix.mapPoints(result, point)
            return result
        }

        fun invertMatrixWithOffset(
            originalMatrix: Matrix,
            x: Float,
            y: Float,
            mapLeft: Float,
            mapTop: Float
        ): FloatArray? {
            // The offset is subtracted after inversion, so mapLeft and mapTop are in the matrix's
            // source coordinates, not screen pixels.
            val result = invertMatrix(originalMatrix, x, y) ?: return null
            // 应用偏移量
            result[0] -= mapLeft
            result[1] -= mapTop
            return result
        }

        /**
         * 判断一个点是否在矩形内
         * @param centerX 矩形中心X
         * @param centerY 矩形中心Y
         * @param width 矩形宽度
         * @param height 矩形高度
         * @param pointX 点的X坐标
         * @param pointY 点的Y坐标
         * @return true表示点在矩形内，false表示不在
         */
        fun isInRectangle(
            centerX: Float,
            centerY: Float,
            width: Float,
            height: Float,
            pointX: Float,
            pointY: Float
        ): Boolean {
            // Each edge lies half the size from the center; center (10,10) with a width of 4 gives
            // left 8 and right 12.
            val left = centerX - width / 2
            val right = centerX + width / 2
            val top = centerY - height / 2
            val bottom = centerY + height / 2

            // The left and top edges are excluded and the right and bottom edges included: in that
            // example x = 8 gives false and x = 12 gives true.
            return pointX > left && pointX <= right && pointY > top && pointY <= bottom
        }
    }
}
