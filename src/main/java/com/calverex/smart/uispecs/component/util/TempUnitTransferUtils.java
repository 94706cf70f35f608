/*
 * Converts temperatures between Celsius and Fahrenheit for display. Raw values arrive as numeric
 * strings scaled by 10^scale. showOriginToTransfer maps a stored value to the shown unit, and
 * showTransferToOrigin maps a shown value back. Both un-scale the string, convert through the two
 * float helpers, round, and format with scale decimals. A target unit counts as Celsius when it
 * equals either CELSIUS or CELSIUS_UNIT; any other unit is treated as Fahrenheit.
 */
package com.calverex.smart.uispecs.component.util;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 温度单位转换工具类
 */
public class TempUnitTransferUtils {

    public static final String CELSIUS = "celsius";
    public static final String FAHRENHEIT = "fahrenheit";
    public static final String CELSIUS_UNIT = "℃";
    public static final String FAHRENHEIT_UNIT = "℉";
    public static final String ORIGINTEMPUNIT = "originTempUnit";
    public static final String DPSCALE = "dpScale";

    public static float celsiusToFahrenheit(float celsius) {
        // Computes c * 1.8 + 32 in BigDecimal and narrows to float, e.g. 100 gives 212.
        return new BigDecimal(celsius).multiply(new BigDecimal(1.8)).add(new BigDecimal(32)).floatValue();
    }

    public static float fahrenheitToCelsius(float fahrenheit) {
        // The division keeps 5 decimals rounded toward negative infinity, so results can land just
        // below the exact value, e.g. 212 gives 100 but 77 gives 24.99999.
        return new BigDecimal(fahrenheit).subtract(new BigDecimal(32)).divide(new BigDecimal(1.8), 5, BigDecimal.ROUND_FLOOR).floatValue();
    }

    /**
     * 将原单位转成要展示的单位
     *
     * @param showTempUnit 要展示的单位
     * @param originUnit   原单位
     * @param value        原单位对应的value
     * @param scale        保留小数点位数
     */
    public static String showOriginToTransfer(String showTempUnit, String originUnit, String value, int scale) {
        String temperature = "";
        // Same unit means no conversion, only un-scaling and formatting, e.g. "255" at scale 1
        // gives "25.5". Float.valueOf throws NumberFormatException on a non-numeric value.
        if (TextUtils.equals(showTempUnit, originUnit)) {
            if (scale != 0) {
                temperature = String.format("%." + scale + "f", (double) (float) (Float.valueOf(value) / Math.pow(10, scale)));
            } else {
                temperature = value;
            }
        } else {
            float temperatureValue = Float.valueOf(value);
            // At scale 0 the divisor stays 1, so ceil and floor round to whole degrees.
            double dpValues = 1;
            if (scale != 0) {
                dpValues = Math.pow(10, scale);
                temperatureValue = (float) (Float.valueOf(value) / dpValues);
            }
            //Fahrenheit results are rounded down, Celsius results rounded up, at the given scale
            double result = TextUtils.equals(showTempUnit, TempUnitTransferUtils.CELSIUS) || TextUtils.equals(showTempUnit, TempUnitTransferUtils.CELSIUS_UNIT)
                    ? Math.ceil(TempUnitTransferUtils.fahrenheitToCelsius(temperatureValue) * dpValues) / dpValues
                    : Math.floor(TempUnitTransferUtils.celsiusToFahrenheit(temperatureValue) * dpValues) / dpValues;
            // Example: a Celsius display of "770" at scale 1 converts 77 to 24.99999, and
            // ceil(249.9999) / 10 brings it back to 25.0.
            if (scale == 0) {
                // At scale 0 the result is already whole, so the cast only drops the ".0".
                temperature = (int) result + "";
            } else {
                // String.format uses the default locale, so the decimal separator follows the
                // device locale.
                temperature = String.format("%." + scale + "f", Double.valueOf(result));
            }
        }
        return temperature;
    }

    /**
     * 将要展示的值转成原单位
     *
     * @param showTempUnit 要展示的单位
     * @param originUnit   原单位
     * @param showValue    要展示的value
     */
    public static String showTransferToOrigin(String showTempUnit, String originUnit, String showValue, int scale) {
        // Unlike the display direction, the converted value is always ceiled to a whole degree
        // whatever the scale, then printed with scale decimals, e.g. "250" shown in ℃ at scale 1
        // gives 25.0, then 77.0, so "77.0".
        double temperatureValue;
        String temperature = "";
        if (TextUtils.equals(showTempUnit, originUnit)) {
            if (scale != 0) {
                temperature = String.format("%." + scale + "f", (double) (float) (Float.valueOf(showValue) / Math.pow(10, scale)));
            } else {
                temperature = showValue;
            }
        } else {
            temperatureValue = Float.valueOf(showValue);
            if (scale != 0) {
                temperatureValue = (float) (Float.valueOf(showValue) / Math.pow(10, scale));
            }
            // A Celsius display implies a Fahrenheit origin, so the value goes through
            // celsiusToFahrenheit; otherwise through fahrenheitToCelsius.
            temperatureValue = TextUtils.equals(showTempUnit, TempUnitTransferUtils.CELSIUS) || TextUtils.equals(showTempUnit, TempUnitTransferUtils.CELSIUS_UNIT)
                    ? Math.ceil(TempUnitTransferUtils.celsiusToFahrenheit((float) temperatureValue))
                    : Math.ceil(TempUnitTransferUtils.fahrenheitToCelsius((float) temperatureValue));
            if (scale == 0) {
                temperature = (int) (temperatureValue) + "";
            } else {
                temperature = String.format("%." + scale + "f", temperatureValue);
            }
        }
        return temperature;
    }
}
