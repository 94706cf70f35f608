package com.quatator.robotlife.uitils

object Constants {
    //发送命令超时时间
    const val SEND_COMMAND_TIME_OUT: Long = 3000

    //声音包需要M265 最小版本
    const val VOICE_PACKAGE_M265_MIN_VERSION = "1.13.1"

    //声音包需要M3 最小版本
    const val VOICE_PACKAGE_M3_MIN_VERSION = "1.12.1"

    //声音包需要M5 最小版本
    const val VOICE_PACKAGE_M5_MIN_VERSION = "1.13.0"

    const val MOP_MODE_M5_OTA_VERSION = "1.12.12"  //M5 mop mode OTA 版本
    const val MOP_MODE_M260_OTA_VERSION = "1.0.742"  //M260 mop mode OTA 版本
    const val MOP_MODE_M265_OTA_VERSION = "1.11.134"  //M265 mop mode OTA 版本

    /**
     * These values act as keys and must match exactly; changing the text changes the key.
     */
    const val PUBLISH_CARPET_BOOST = "PublishCarpetBoost"   // 地毯增压
    const val PUBLISH_CARPET_DETECTION = "PublishCarpetDetection"   //地毯检测
    const val PUBLISH_BREAK_CLEAN = "PublishBreakClean"   //断点清扫

    const val PUBLISH_INTELLIGENT_SENSING_CLEANING = "PublishIntelligentSensingCleaning"   //智能深度感应清洁
    //Google 相关
    const val mGoogleRequestCode = 1001
    /**
     * Keep this distinct from mGoogleRequestCode (1001) so the two results can be told apart.
     */
    const val mGoogleSignOut = 1002

}
