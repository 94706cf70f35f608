package com.dorsarel.datapoint;

/**
 * Constant names are lowercase, so valueOf needs the exact spelling, e.g. "return_dock".
 */
public enum CleanMode {
    auto,   //全屋清洁
    auto_pause,     //全屋清洁暂停
    return_dock,   //回充
    return_dock_pause,
    return_navi,
    return_relocate,
    paint,      //区域清洁
    paint_pause,     //区域清洁暂停
    select,     //选择清洁
    select_pause,   //选择清洁暂停
    stop,
    relocate,   //重定位中
    suspend, //暂停中
    part, //点清扫
    unknown
}
