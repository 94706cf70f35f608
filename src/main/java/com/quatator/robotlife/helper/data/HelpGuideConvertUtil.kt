/*
 * Turns help-guide model entities into flat lists of HelpDetailItem rows for a tree-style list,
 * and opens the pages those rows point to. generateInnerSubItemList builds the quick-start,
 * troubleshooting and manual rows for one model. convertModelToDetailList and
 * convertMultiDeviceList wrap a header plus those rows into expand-container items, adding a
 * placeholder when a model yields no rows. The series converters produce model rows without
 * containers. The jump methods open manuals in AndroidH5Activity or ProductGuideActivity, and
 * jumpPage sends guide links either to an external activity or to AndroidH5Activity after
 * appendDeviceInfoToUrl has run.
 */
package com.quatator.robotlife.helper.data

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils

import androidx.core.net.toUri

import com.alibaba.fastjson.JSON
import com.quatator.library.utils.LogUtil
import com.quatator.library.utils.SharedPrefs
import com.quatator.library.utils.UIUtils
import com.quatator.robotlife.R
import com.quatator.robotlife.bean.HelpModelEntity
import com.quatator.robotlife.bean.ManualBean
import com.quatator.robotlife.bean.SeriesBean
import com.quatator.robotlife.h5.AndroidH5Activity
import com.quatator.robotlife.ui.device.product_list.ProductGuideActivity

import java.util.HashSet

object HelpGuideConvertUtil {

    /**
     * 用户内部全部步骤
     */
    private fun generateInnerSubItemList(model: HelpModelEntity, fromUnBound: Boolean = false): MutableList<HelpDetailItem> {
        // Rows come in a fixed order: a quick-start title with its video rows, then a
        // troubleshooting title with its rows, then one manual row; a section whose list is empty
        // adds nothing.
        val list = mutableListOf<HelpDetailItem>()
        // A model without help_guide gives an empty list, which callers then fill with a
        // placeholder.
        val help = model.help_guide ?: return list

        // Section titles prefer name_for_show, then name, then an empty string; for example,
        // name_for_show "X1" gives "X1 " followed by the localized section label.
        val tempTitle = model.name_for_show ?: model.name ?: ""
        val quickList = help.quick_start ?: mutableListOf()
        val troubleList = help.troubleshooting ?: mutableListOf()
        val manualList = help.manual ?: mutableListOf()

        // 无任何数据 → 直接返回空，后续兜底占位
        if (quickList.isEmpty() && troubleList.isEmpty() && manualList.isEmpty()) {
            return list
        }

        // ==================== 快速开始 ====================
        if (quickList.isNotEmpty()) {
            list.add(HelpDetailItem.createGroupTitle("$tempTitle ${UIUtils.getString(R.string.user_help_quick_start)}"))
            quickList.forEach {
                // 跳转优先级：redirect_url > video_url > 空
                val targetUrl = when {
                    // TextUtils.isEmpty treats null and "" alike, so redirect_url "" with
                    // video_url "v.mp4" links to "v.mp4"; with neither set, the row gets an empty
                    // target.
                    !TextUtils.isEmpty(it.redirect_url) -> it.redirect_url // 优先使用 软件内小程序跳转地址
                    !TextUtils.isEmpty(it.video_url) -> it.video_url // 其次使用 视频地址
                    else -> ""
                }

                // toString turns the nullable branch result into a String; content_type is carried
                // on the row unchanged.
                list.add(
                    HelpDetailItem.createVideoItem(
                        it.cover_image ?: "", it.title ?: "",
                        targetUrl.toString(), it.content_type
                    )
                )
            }
        }

        // ==================== 故障排除 ====================
        if (troubleList.isNotEmpty()) {
            list.add(HelpDetailItem.createGroupTitle("$tempTitle ${UIUtils.getString(R.string.user_help_troubleshooting)}"))
            // Uses the same target choice as quick start: redirect_url first, then video_url, then
            // empty.
            troubleList.forEach {
                // 跳转优先级：redirect_url > video_url > 空
                val targetUrl = when {
                    !TextUtils.isEmpty(it.redirect_url) -> it.redirect_url
                    !TextUtils.isEmpty(it.video_url) -> it.video_url
                    else -> ""
                }

                list.add(
                    HelpDetailItem.createVideoItem(
                        it.cover_image ?: "", it.title ?: "",
                        targetUrl.toString(), it.content_type
                    )
                )
            }
        }

        // ==================== 说明书 ====================
        if (manualList.isNotEmpty()) {
            // ✅ 按 链接 去重
            val uniqueSet = HashSet<String>()
            // The key is the URL, falling back to the manual name when the URL is null; entries
            // missing both share one key, so only the first of them is kept. For example, URLs [a,
            // a, b] give uniqueList [a, b], size 2.
            val uniqueList = mutableListOf<ManualBean>()

            manualList.forEach { bean ->
                val key = bean.device_model_manual_url ?: bean.device_model_manual_name ?: ""
                if (uniqueSet.add(key)) {   // 只添加没出现过的链接
                    uniqueList.add(bean)
                }
            }

            // All manuals collapse into a single row carrying the first unique URL and the unique
            // count. Index 0 exists because manualList is non-empty and the first bean always
            // enters the set.
            list.add(
                HelpDetailItem.createManualItem(
                    "$tempTitle ${UIUtils.getString(R.string.manual_help)}",
                    uniqueList[0].device_model_manual_url ?: "",
                    uniqueList.size,
                    model
                )
            )
        }

        return list
    }

    /**
     * 统一入口方法
     */
    fun convertModelToDetailList(
        model: HelpModelEntity?,
        fromUnBound: Boolean = false
    ): MutableList<HelpDetailItem> {
        val result = mutableListOf<HelpDetailItem>()
        // A null model or null help guide returns an empty list, with no container and no
        // placeholder.
        if (model == null || model.help_guide == null) return result

        val containerList = mutableListOf<HelpDetailItem>()
        // The header uses only name_for_show, unlike the section titles, which fall back to name.
        val name = model.name_for_show ?: ""
        val pic = model.pic ?: ""

        // 加入设备头部
        containerList.add(HelpDetailItem.createSeriesModelInnerHeader(pic, name, model))
        // 加入子列表内容
        val subList = generateInnerSubItemList(model, fromUnBound)
        containerList.addAll(subList)
        // 子列表为空 → 添加兜底占位 item
        addPlaceholderIfEmpty(containerList, subList)

        // 只返回一个容器 Item
        result.add(HelpDetailItem.createExpandContainerItem(containerList))
        // At this point result holds exactly one container, so only that item gets the flag.
        result.forEach { it.fromUnBound = fromUnBound }
        return result
    }

    /**
     * 指南详情页链接追加设备信息参数
     */
    fun appendDeviceInfoToUrl(url: String, contentType: Int): String {
        var finalUrl = url
        // The parameters are added only when the URL contains the guidance detail path and
        // contentType is 2; every other URL comes back unchanged.
        if (finalUrl.contains("/pages/guidance/detail/detail") && contentType == 2) {
            val systemVersion = Build.VERSION.RELEASE
            val vendor = Build.BRAND
            val uid = SharedPrefs.getInstance().userId
            // The time is in epoch milliseconds, so two calls produce different URLs.
            val time = System.currentTimeMillis()
            val queryParams =
                "platform=Android&systemVersion=$systemVersion&vendor=$vendor&uid=$uid&versionCode=34601&time=$time"
            // Joins with "&" when a query already exists: ".../detail?id=5" becomes
            // ".../detail?id=5&platform=Android&...", while ".../detail" becomes
            // ".../detail?platform=Android&...".
            finalUrl = if (finalUrl.contains("?")) "$finalUrl&$queryParams" else "$finalUrl?$queryParams"
        }
        return finalUrl
    }

    /**
     * 跳说明书（合并后链接）
     */
    fun jumpSingleManual(context: Context, title: String, model: HelpModelEntity) {
        // Reads the raw manual list and opens its first entry; a null list returns silently, while
        // a blank or missing URL is only logged.
        val manual = model.help_guide?.manual ?: return
        val link = manual.firstOrNull()?.device_model_manual_url ?: ""
        if (link.isBlank()) {
            LogUtil.d("TAG", "暂无说明书")
            return
        }
        val intent = Intent(context, AndroidH5Activity::class.java)
        intent.putExtra("url", link)
        intent.putExtra("title", title)
        context.startActivity(intent)
    }

    fun jumpMultiManualList(context: Context, model: HelpModelEntity) {
        val manualList = model.help_guide?.manual ?: mutableListOf()
        // A null or empty manual list only logs and opens nothing.
        if (manualList.isEmpty()) {
            LogUtil.d("TAG", "暂无说明书")
            return
        }

        // ✅ 按 链接 去重
        val uniqueSet = HashSet<String>()
        val uniqueList = mutableListOf<ManualBean>()

        manualList.forEach { bean ->
            val key = bean.device_model_manual_url ?: bean.device_model_manual_name ?: ""
            if (uniqueSet.add(key)) {   // 只添加没出现过的链接
                uniqueList.add(bean)
            }
        }

        // 去重后只有 1 个 → 直接打开
        if (uniqueList.size == 1) {
            val data = uniqueList.first()
            val title = data.device_model_manual_name ?: UIUtils.getString(R.string.manual_help)
            jumpSingleManual(context, title, model)
            return
        }

        // 超过 1 个 → 跳列表页面
        val manualArray = JSON.toJSONString(uniqueList)
        ProductGuideActivity.startActivity(context, model.name_for_show ?: model.name, manualArray)
    }

    /**
     * 跳服务指南视频/文档
     */
    fun jumpPage(context: Context, url: String, title: String, isExternal: Boolean, contentType: Int) {
        try {
            val targetUrl = appendDeviceInfoToUrl(url, contentType)
            // The external path looks up activities for a VIEW intent in the BROWSABLE category
            // and launches the first match explicitly by package and class name.
            if (isExternal) {
                val uri = targetUrl.toUri()
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

                // Flags 0 means the lookup is not limited to default-category matches.
                val resolveInfoList = context.packageManager.queryIntentActivities(intent, 0)
                if (resolveInfoList.isNotEmpty()) {
                    val resolveInfo = resolveInfoList.first()
                    val browseIntent = Intent(Intent.ACTION_VIEW, uri)
                    browseIntent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name)
                    browseIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    context.startActivity(browseIntent)
                } else {
                    // When nothing can handle the link, it is only logged and the user sees no
                    // page.
                    LogUtil.e("未找到可用浏览器，无法打开视频链接")
                }
            } else {
                // The internal path always opens AndroidH5Activity, passing the URL as possibly
                // extended by appendDeviceInfoToUrl.
                val intent = Intent(context, AndroidH5Activity::class.java)
                intent.putExtra("url", targetUrl)
                intent.putExtra("title", title)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.e("helpGuide open error", e.message)
        }
    }
    /**
     * 辅助方法：如果子列表为空，自动塞一个占位 item
     */
    private fun addPlaceholderIfEmpty(
        containerList: MutableList<HelpDetailItem>,
        subList: MutableList<HelpDetailItem>
    ) {
        // The placeholder is added only when the section rows are empty, keeping an expanded
        // container from showing just its header.
        if (subList.isEmpty()) {
            containerList.add(HelpDetailItem.createEmptyPlaceholder())
        }
    }

    /**
     * 将 SeriesBean 数据列表转换为树形 RecyclerView 可直接使用的 HelpDetailItem 列表
     */
    fun convertSeriesToTreeList(seriesList: List<SeriesBean>): MutableList<HelpDetailItem> {
        val result = mutableListOf<HelpDetailItem>()

        // Each series adds a title row followed by one row per model in model_list; a null
        // model_list gives only the title. For example, series with 3 and 0 models yield 5 rows.
        for (seriesBean in seriesList) {
            // 添加系列标题 Item
            result.add(HelpDetailItem.createSeriesTitleItem(seriesBean.name))

            // 遍历系列下的产品型号
            seriesBean.model_list?.forEach { modelBean ->
                val pic = modelBean.pic ?: ""
                val nameForShow = modelBean.name_for_show ?: ""

                // 添加产品子列表 Item
                result.add(
                    HelpDetailItem.createSeriesModelItem(
                        pic = pic, showName = nameForShow, entity = modelBean
                    )
                )
            }
        }

        return result
    }

    /**
     * 将 SeriesBean 数据列表转换为树形 RecyclerView 可直接使用的 HelpDetailItem 列表
     * 仅展平列表，无：系列标题，无：可折叠
     */
    fun convertSeriesToTreeListSingle(seriesList: MutableList<HelpModelEntity>): MutableList<HelpDetailItem> {
        val result = mutableListOf<HelpDetailItem>()

        // 遍历系列下的产品型号
        for (modelBean in seriesList) {
            // Rows follow the input order, one per model, with null pic and name_for_show replaced
            // by empty strings.
            val pic = modelBean.pic ?: ""
            val nameForShow = modelBean.name_for_show ?: ""

            // 添加产品子列表 Item
            result.add(
                HelpDetailItem.createSeriesModelItem(
                    pic = pic, showName = nameForShow, entity = modelBean
                )
            )
        }

        return result
    }

    /**
     * 展开后的子列表
     * id 相同则展开，id 不同则收起
     */
    fun convertMultiDeviceList(allModels: List<HelpModelEntity>, expandId: String?, fromUnBound: Boolean = false): MutableList<HelpDetailItem> {
        val finalList = mutableListOf<HelpDetailItem>()

        // Every model gets a container holding its header, so the list length always equals
        // allModels.size.
        allModels.forEach { model ->
            val pic = model.pic ?: ""
            val name = model.name_for_show ?: ""

            // 创建设备列表头部 Item
            val header = HelpDetailItem.createSeriesModelInnerHeader(pic, name, model)

            // 创建一个容器，用于存放这个设备对应的所有子内容
            val itemContainer = mutableListOf<HelpDetailItem>()
            itemContainer.add(header)

            // 如果 当前项 id == 当前 ID，展开子内容； 不相同时就不继续添加
            if (expandId == model.id) {
                val subList = generateInnerSubItemList(model, fromUnBound)
                itemContainer.addAll(subList)
                // 子列表为空 → 添加兜底占位 item
                addPlaceholderIfEmpty(itemContainer, subList)
            }

            // 将当前设备整体打包成一个 container item，放入最终列表
            finalList.add(HelpDetailItem.createExpandContainerItem(itemContainer))
        }

        // Sets the flag on every container.
        finalList.forEach { it.fromUnBound = fromUnBound }
        return finalList
    }

}
