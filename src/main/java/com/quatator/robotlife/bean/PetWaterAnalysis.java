/*
 * Holds water-usage statistics as a map from time keys to numeric strings, plus a min value, and
 * turns that map into display Items. getResultList picks a date pattern from the flags and parses
 * each key into a Date. It then builds a label through TimeUtils and truncates the value to an
 * int. The instance overloads pass the stored result map to the static method.
 */
package com.quatator.robotlife.bean;

import com.quatator.robotlife.uitils.TimeUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:用水  上月、本月、本周、都有这个数据结构
 */
public class PetWaterAnalysis {

    String min;
    /**
     * Keys are time strings in the pattern chosen by getResultList; values are numbers as text,
     * e.g. "12.8".
     */
    HashMap<String, String> result;

    public String getMin() {
        return min;
    }

    public HashMap<String, String> getResult() {
        return result;
    }

    /**
     * Treats isDaily as false; result must be set first, or the loop throws a
     * NullPointerException.
     */
    public List<Item> getResultList(boolean isMonth) {
        return getResultList(isMonth, false, result);
    }

    public List<Item> getResultList(boolean isMonth, boolean isDaily) {
        return getResultList(isMonth, isDaily, result);
    }

    public void setMin(String min) {
        this.min = min;
    }

    public void setResult(HashMap<String, String> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "PetWaterAnalysis{" +
                "result=" + result +
                ", min='" + min + '\'' +
                '}';
    }


    /**
     * key 为时间：按小时 yyyyMMddHH，按天 yyyyMMdd，按月 yyyyMM
     */
    public static List<Item> getResultList(boolean isMonth, boolean isDaily, HashMap<String, String> result) {
        List<Item> list = new ArrayList<>();

        String format;
        // isDaily wins over isMonth: with both true, keys are parsed as hourly yyyyMMddHH.
        if (isDaily) {//按小时
            format = "yyyyMMddHH";
        } else if (isMonth) {//按天
            format = "yyyyMMdd";
        } else {//按月
            format = "yyyyMM";
        }

        // Built per call; SimpleDateFormat uses the default locale and time zone, which decide the
        // instant each key parses to.
        DateFormat df = new SimpleDateFormat(format);
        // HashMap iteration order is unspecified, so the returned list is not sorted by time; sort
        // by getDate if order matters.
        for (Map.Entry<String, String> entry : result.entrySet()) {

            System.out.println("key:" + entry.getKey() + " value:" + entry);

            Item item = new Item();
            try {
                // A key that fails to parse still adds an Item, with null date and text and number
                // 0, because the catch skips the rest of the block.
                Date parse = df.parse(entry.getKey());
                item.setDate(parse);
                item.setText(isDaily ? TimeUtils.getDateToString(parse.getTime(), "H:ss") : isMonth ? TimeUtils.getDateToString(parse.getTime(), "M.d") : TimeUtils.getDateToString(parse.getTime(), "M"));
                // Truncates toward zero: "12.8" becomes 12 and "-0.5" becomes 0; a non-numeric
                // value throws NumberFormatException, which this catch does not handle.
                item.setNumber((int) Float.parseFloat(entry.getValue()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            list.add(item);
        }
        return list;
    }

    public static class Item {
        String text;
        int number;
        Date date;

        public Item() {
        }

        public Item(String text, int number) {
            this.text = text;
            this.number = number;
        }

        public Item(String text, int number, Date date) {
            this.text = text;
            this.number = number;
            this.date = date;
        }

        public Date getDate() {
            return date;
        }

        public int getNumber() {
            return number;
        }

        public String getText() {
            return text;
        }

        public void setDate(Date date) {
            this.date = date;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setText(String text) {
            this.text = text;
        }
    }


}
