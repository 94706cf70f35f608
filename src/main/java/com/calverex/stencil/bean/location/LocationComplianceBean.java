package com.calverex.stencil.bean.location;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.mvp.bean.IBean;

import java.math.BigDecimal;

public class LocationComplianceBean implements IBean {

    private static final String TAG = "LocationComplianceBean";

    private double coarseLon;
    private double coarseLat;
    private double fineLon;
    private double fineLat;

    private static final String DOUBLE_0_DOT_0_STR = "0.0000000000000";

    /**
     * 保留2位小数（舍入模式 4，即 ROUND_HALF_UP）
     *
     * @param lat 需要转换的值
     * @return 2位小数的近似值
     */
    public static double preciseDecimalPoints(double lat) {
        // Mode 4 is BigDecimal.ROUND_HALF_UP, so 31.235 becomes 31.24 and 31.234 becomes 31.23.
        return preciseDecimalPoints(lat, 4);
    }

    /**
     * 按给定舍入模式保留2位小数
     *
     * @param lat          需要转换的值
     * @param roundingMode 舍入模式
     * @return 2位小数的近似值
     */
    public static double preciseDecimalPoints(double lat, int roundingMode) {
        return preciseDecimalPoints(lat, 2, roundingMode);
    }

    /**
     * 将需要取近似去掉多余的点位
     *
     * @param value         需要转换的值
     * @param targetScale   保留的小数点位。
     * @param roundingMode  描述一种舍入行为。
     *                      {@link BigDecimal#ROUND_UP}, {@link BigDecimal#ROUND_DOWN},
     *                      {@link BigDecimal#ROUND_CEILING}, {@link BigDecimal#ROUND_FLOOR},
     *                      {@link BigDecimal#ROUND_HALF_UP},
     *                      {@link BigDecimal#ROUND_HALF_DOWN}, {@link BigDecimal#ROUND_HALF_EVEN},
     *                      {@link BigDecimal#ROUND_UNNECESSARY}
     * @return targetScale近似值
     */
    public static double preciseDecimalPoints(double value, int targetScale, int roundingMode) {
        // valueOf goes through Double.toString, so 2.675 is rounded as the decimal 2.675 and gives
        // 2.68. new BigDecimal(2.675) would see the binary value just below it and give 2.67.
        BigDecimal bd = BigDecimal.valueOf(value);
        // The roundingMode must be one of the BigDecimal constants 0 to 7, or this throws
        // IllegalArgumentException. ROUND_UNNECESSARY throws ArithmeticException whenever digits
        // would be lost.
        bd = bd.setScale(targetScale, roundingMode);
        return bd.doubleValue();
    }

    /**
     * 合规检测主方法。
     * 如果是粗粒度地址，则保存原值。
     * 如果是精细地址，则分别执行以下操作:
     * 将原地址精度降低至 小数点后两位, 存入 coarse地址中。
     * 将原地址精度降低至 小数点后6位, 存入 fine地址中。
     *
     * @param bean 合规数据载体
     * @param lat  纬度
     */
    public static void complianceLat(LocationComplianceBean bean, double lat) {
        L.d(TAG, "complianceLat, lat: " + lat);
        // compareTo ignores scale, so 0.0 and -0.0 both count as no value. When that happens the
        // bean is left unchanged.
        if (BigDecimal.valueOf(lat).compareTo(new BigDecimal(DOUBLE_0_DOT_0_STR)) == 0) {
            L.e(TAG, "complianceLat, NO LAT VALUE.");
            return;
        }

        // When a value already has at most two decimals, only the coarse field is set and the fine
        // field keeps its earlier value.
        if (isCoarse(lat)) {
            bean.setCoarseLat(lat);
        } else {
            // coarse, 降低精度到小数点后2位，粗粒度必须是2为小数点
            bean.setCoarseLat(preciseDecimalPoints(lat));
            // fine 降低精度到小数点后6位，高精度可以6位
            bean.setFineLat(preciseDecimalPoints(lat, 6, 4));
        }
    }

    /**
     * 合规检测主方法。
     * 如果是粗粒度地址，则保存原值。
     * 如果是精细地址，则分别执行以下操作:
     * 将原地址精度降低至 小数点后两位, 存入 coarse地址中。
     * 将原地址精度降低至 小数点后6位, 存入 fine地址中。
     *
     * @param bean 合规数据载体
     * @param lon 经度
     */
    public static void complianceLon(LocationComplianceBean bean, double lon) {
        L.d(TAG, "complianceLon, lon: " + lon);
        if (BigDecimal.valueOf(lon).compareTo(new BigDecimal(DOUBLE_0_DOT_0_STR)) == 0) {
            L.e(TAG, "complianceLon, NO LON VALUE.");
            return;
        }

        if (isCoarse(lon)) {
            bean.setCoarseLon(lon);
        } else {
            bean.setCoarseLon(preciseDecimalPoints(lon));
            bean.setFineLon(preciseDecimalPoints(lon, 6, 4));
        }
    }

    /**
     * 该方法不是合规检测主方法，辅助。
     * 粗粒度：小数位数在 1 到 2 位之间
     * @return true 则是 粗粒度数据
     */
    public static boolean isCoarse(double isCoarse) {
        // 基于小数位数来判断是否不超过 2
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(isCoarse));
        // String.valueOf on a double always adds a decimal part, so whole degrees such as 30.0
        // give scale 1 and count as coarse. 30.12 is coarse; 30.123 is not.
        return bigDecimal.scale() > 0 && bigDecimal.scale() <= 2;
    }

    /**
     * 该方法不是合规检测主方法，辅助。
     * 精细粒度：小数位数在 5 到 6 位之间
     * @return true 则是 精细数据
     */
    public static boolean isFine(double isFine) {
        // 基于小数位数来判断是否大于 4 且不超过 6
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(isFine));
        // 30.12345 (scale 5) and 30.123456 (scale 6) pass; 30.1234 and 30.1234567 do not.
        return bigDecimal.scale() > 4 && bigDecimal.scale() <= 6;
    }

    public double getCoarseLon() {
        return coarseLon;
    }

    public double getCoarseLat() {
        return coarseLat;
    }

    public double getFineLon() {
        return fineLon;
    }

    public double getFineLat() {
        return fineLat;
    }

    public void setCoarseLon(double coarseLon) {
        this.coarseLon = coarseLon;
    }

    public void setCoarseLat(double coarseLat) {
        this.coarseLat = coarseLat;
    }

    public void setFineLon(double fineLon) {
        this.fineLon = fineLon;
    }

    public void setFineLat(double fineLat) {
        this.fineLat = fineLat;
    }

    @Override
    public String toString() {
        return "LocationComplianceBean{" +
                "coarseLon=" + coarseLon +
                ", coarseLat=" + coarseLat +
                ", fineLon=" + fineLon +
                ", fineLat=" + fineLat +
                '}';
    }
}
