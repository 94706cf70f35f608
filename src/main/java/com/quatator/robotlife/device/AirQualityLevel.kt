package com.quatator.robotlife.device

/**
 * 空气质量等级，由 PM2.5 阈值计算得出。
 *
 * | 阈值 (PM2.5) | 等级 |
 * |-----------------|-------|
 * | 0 ~ 70 | [Excellent] |
 * | 71 ~ 150 | [Good] |
 * | 151 ~ 500 | [Moderate] |
 * | > 500 | [Moderate] |
 *
 */
enum class AirQualityLevel(val minPm25: Int, val maxPm25: Int) {
    /** 优秀 */
    Excellent(0, 70),
    /** 良好 */
    Good(71, 150),
    /** 轻度污染 */
    Moderate(151, 500);
}
