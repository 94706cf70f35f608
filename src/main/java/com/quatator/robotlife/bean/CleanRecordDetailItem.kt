package com.quatator.robotlife.bean

import com.google.gson.annotations.SerializedName

/**
 * 清洁记录详细项数据类
 */
data class CleanRecordDetailItem(
    @SerializedName("id")
    val id: Int = 0,                           // 主键ID
    
    @SerializedName("brirolin_user_id")
    val brirolinUserId: Long = 0L,               // 用户ID
    
    @SerializedName("dev_id")
    val devId: String = "",                   // 设备ID
    
    @SerializedName("product_key")
    val productKey: String = "",              // 产品密钥
    
    @SerializedName("product_name")
    val productName: String = "",             // 产品名称
    
    @SerializedName("sweeper_size")
    val sweeperSize: String = "",             // 清扫面积
    
    @SerializedName("sweeper_duration")
    val sweeperDuration: String = "",         // 清扫时长
    
    @SerializedName("clean_tote")
    val cleanTote: String = "",              // 清洁方式
    
    @SerializedName("sweepertime")
    val sweeperTime: Long = 0L,               // 实际清扫时间
    
    @SerializedName("created_at")
    val createdAt: Long = 0L,                   // 创建时间
    
    @SerializedName("updated_at")
    val updatedAt: Long = 0L,                   // 更新时间
    
    @SerializedName("status")
    val status: String = "",                 // 状态
    
    @SerializedName("model")
    val model: String = "",                  // 机器型号

    @SerializedName("map_path")
    var mapPath: String = ""                    // 地图路径
)
