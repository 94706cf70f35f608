/*
 * Enumerates what a map drag can act on: the map, the spot, partial and forbidden area cancel,
 * corner and body targets, and the divide line ends.
 */
package com.quatator.robotlife.ui2.map

/**
 * 移动类型
 *
 * 定义地图上各种可移动对象的类型，用于拖拽交互识别
 * 包括：
 * - 地图整体和定点位置
 * - 清扫区域的取消、四个角点和整体移动
 * - 禁扫区域的取消、角点和整体移动
 * - 分割线的两个端点和整体移动
 */
enum class TranslationType {
    MoveMap,
    MoveSpot,
    CancelPartial,
    PartialAreaLeftTop,
    PartialAreaRightTop,
    PartialAreaRightBottom,
    PartialAreaLeftBottom,
    MovePartialArea,
    CancelForbid,
    ForbidAreaLeftTop,
    ForbidAreaRightTop,
    ForbidRightBottom,
    MoveForbidArea,
    DivideLineLeft,
    DivideLineRight,
    MoveDivideLine
}
