/*
 * Defines one flat, mutable row model for a help-detail list, where a single data class holds the
 * fields for every row kind and itemType decides which of them a layout reads. The companion
 * factories set itemType and fill only the fields that kind needs, so every other field keeps its
 * null or default value. Every factory takes fromUnBound with a default of false, so callers can
 * mark any row without a separate setter. The expand-container kind nests further items through
 * innerSubList, so one row can carry a whole sub-list.
 */
package com.quatator.robotlife.helper.data

import com.quatator.robotlife.bean.HelpModelEntity

/**
 * 帮助详情列表的扁平化数据项。
 *
 * 通过 {@link ItemType} 定义列表中的显示类型，各布局只读取与自身类型相关的字段。
 */
data class HelpDetailItem(
    /** 当前 Item 的布局类型，参考 {@link ItemType}。 */
    var itemType: Int = ItemType.TYPE_DEVICE_HEADER,
    /** 是否来自未绑定数据源。 */
    var fromUnBound: Boolean = false,
    /** 机型图片地址。 */
    var devicePic: String? = null,
    /** 机型展示名。 */
    var deviceName: String? = null,
    /** 分组标题文本。 */
    var groupName: String? = null,
    var seriesGroupName: String? = null,
    /** 视频条目名称。 */
    var videoTitle: String? = null,
    /** 视频或说明书的目标链接。 */
    var targetUrl: String? = null,
    /** 视频条目的内容类型。 */
    var contentType: Int = 0,
    /** 说明书标题。 */
    var manualTitle: String? = null,
    /** 说明书数量，默认为 1。 */
    var manualCount: Int = 1,
    /** 系列机型条目所需的图片地址。 */
    var modelPic: String? = null,
    /** 系列机型条目标题。 */
    var modelShowName: String? = null,
    /** 系列机型对应的实体。 */
    var modelEntity: HelpModelEntity? = null,
    /** 子列表，仅用于扩展容器项。 */
    var innerSubList: List<HelpDetailItem>? = null
) {
    /**
     * Item type 常量定义。
     */
    object ItemType {
        /**
         * TYPE_DEVICE_HEADER is also the constructor default for itemType, so a bare
         * HelpDetailItem() is typed as a header even though its devicePic and deviceName are null.
         */
        const val TYPE_DEVICE_HEADER = 0
        const val TYPE_GROUP_TITLE = 1
        const val TYPE_VIDEO_ITEM = 2
        const val TYPE_MANUAL_ITEM = 3
        const val TYPE_SERIES_MODEL_ITEM = 4
        const val TYPE_EMPTY_PLACEHOLDER = 5
        const val ITEM_TYPE_SERIES_TITLE = 6
        /**
         * Values 7 and 8 are not defined here, so any code that switches on itemType has no case
         * for them.
         */
        const val TYPE_EXPAND_CONTAINER = 9
        const val TYPE_MODEL_INNER_HEADER = 10
    }

    /**
     * Each factory fixes itemType itself, so callers cannot create a row whose type disagrees with
     * the fields it fills.
     */
    companion object {
        /**
         * 创建头部 Item，支持缺省标记“是否来自未绑定”。
         */
        fun createDeviceHeader(
            pic: String,
            name: String,
            fromUnBound: Boolean = false
        ): HelpDetailItem = HelpDetailItem(
            itemType = ItemType.TYPE_DEVICE_HEADER,
            fromUnBound = fromUnBound,
            devicePic = pic,
            deviceName = name
        )

        /**
         * 创建分组标题。
         */
        fun createGroupTitle(title: String, fromUnBound: Boolean = false): HelpDetailItem = HelpDetailItem(
            itemType = ItemType.TYPE_GROUP_TITLE,
            fromUnBound = fromUnBound,
            groupName = title
        )

        /**
         * 创建视频 Item；cover 不会保存到 Item 中。
         */
        fun createVideoItem(
            cover: String,
            title: String,
            url: String,
            type: Int,
            fromUnBound: Boolean = false
        ): HelpDetailItem = HelpDetailItem(
            itemType = ItemType.TYPE_VIDEO_ITEM,
            fromUnBound = fromUnBound,
            videoTitle = title,
            targetUrl = url,
            contentType = type
        )

        /**
         * 创建单条说明书 Item，不关联机型实体。
         */
        fun createManualItem(title: String, url: String, fromUnBound: Boolean = false): HelpDetailItem {
            // This overload fixes manualCount at 1 and leaves modelEntity null.
            return HelpDetailItem(
                itemType = ItemType.TYPE_MANUAL_ITEM,
                fromUnBound = fromUnBound,
                targetUrl = url,
                manualTitle = title,
                manualCount = 1
            )
        }

        /**
         * 创建单条说明书 Item。
         */
        fun createManualItem(title: String, url: String, model: HelpModelEntity, fromUnBound: Boolean = false): HelpDetailItem {
            // This overload matches the previous one except that it stores a non-null model
            // entity, so rows built this way always carry modelEntity.
            return HelpDetailItem(
                itemType = ItemType.TYPE_MANUAL_ITEM,
                fromUnBound = fromUnBound,
                targetUrl = url,
                manualTitle = title,
                manualCount = 1,
                modelEntity = model
            )
        }

        /**
         * 创建带数量的说明书 Item。
         */
        fun createManualItem(
            title: String,
            url: String,
            manualCount: Int = 1,
            modelEntity: HelpModelEntity? = null,
            fromUnBound: Boolean = false

        ): HelpDetailItem = HelpDetailItem(
            itemType = ItemType.TYPE_MANUAL_ITEM,
            fromUnBound = fromUnBound,
            targetUrl = url,
            manualTitle = title,
            manualCount = manualCount,
            modelEntity = modelEntity
        )

        /**
         * 创建系列机型 Item，用于多系列页面的机型条目。
         */
        fun createSeriesModelItem(
            pic: String,
            showName: String,
            entity: HelpModelEntity,
            fromUnBound: Boolean = false
        ): HelpDetailItem = HelpDetailItem(
            itemType = ItemType.TYPE_SERIES_MODEL_ITEM,
            fromUnBound = fromUnBound,
            modelPic = pic,
            modelShowName = showName,
            modelEntity = entity
        )

        /**
         * 创建空状态 Item。
         */
        fun createEmptyPlaceholder(fromUnBound: Boolean = false): HelpDetailItem = HelpDetailItem(
            itemType = ItemType.TYPE_EMPTY_PLACEHOLDER,
            fromUnBound = fromUnBound
        )

        /**
         * This is the only factory that sets seriesGroupName, so series-title rows read that field
         * and leave groupName null.
         */
        fun createSeriesTitleItem(name: String, fromUnBound: Boolean = false): HelpDetailItem = HelpDetailItem(
            itemType = ItemType.ITEM_TYPE_SERIES_TITLE,
            fromUnBound = fromUnBound,
            seriesGroupName = name
        )

        /**
         * The container stores innerList by reference and does not copy it. Because the class is a
         * data class, equals and hashCode on this row include innerSubList, so two containers
         * compare equal only when their nested lists are equal element by element.
         */
        fun createExpandContainerItem(
            innerList: List<HelpDetailItem>,
            fromUnBound: Boolean = false
        ): HelpDetailItem {
            return HelpDetailItem(
                itemType = ItemType.TYPE_EXPAND_CONTAINER,
                fromUnBound = fromUnBound,
                innerSubList = innerList
            )
        }

        /**
         * This factory fills the same three fields as createSeriesModelItem. Only itemType differs
         * (10 instead of 4), so the choice between the two factories affects nothing except which
         * layout a type-based lookup selects.
         */
        fun createSeriesModelInnerHeader(
            pic: String,
            showName: String,
            entity: HelpModelEntity,
            fromUnBound: Boolean = false
        ): HelpDetailItem {
            return HelpDetailItem(
                itemType = ItemType.TYPE_MODEL_INNER_HEADER,
                fromUnBound = fromUnBound,
                modelPic = pic,
                modelShowName = showName,
                modelEntity = entity
            )
        }
    }
}
