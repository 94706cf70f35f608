/*
 * Two string helpers: numeric comparison of dot-separated versions, and extraction of a segment
 * between underscores.
 */
package com.quatator.robotlife.uitils;

public class Utils {

    /**
     * 比较版本号的大小,前者大则返回一个正数,后者大返回一个负数,相等则返回0
     *
     * @param sourceVersion 当前版本号
     * @param targetVersion 比较版本号
     */
    public static int compareVersion(String sourceVersion, String targetVersion) {
        // An empty or null source counts as older, even when the target is also empty.
        if (sourceVersion == null || sourceVersion.isEmpty()) {
            LogUploadUtils.d("compareVersion sourceVersion is empty");
            return -1;
        }

        if (sourceVersion.equals(targetVersion)) return 0;

        String[] versionArr1 = sourceVersion.split("\\.");
        String[] versionArr2 = targetVersion.split("\\.");

        // Missing segments count as 0, and segments compare as numbers: 1.2 vs 1.2.0 gives 0, and
        // 1.10 vs 1.9 gives 1. A non-numeric segment throws NumberFormatException.
        int maxLength = Math.max(versionArr1.length, versionArr2.length);
        for (int i = 0; i < maxLength; i++) {
            int v1 = i < versionArr1.length ? Integer.parseInt(versionArr1[i]) : 0;
            int v2 = i < versionArr2.length ? Integer.parseInt(versionArr2[i]) : 0;
            if (v1 < v2) {
                return -1;
            } else if (v1 > v2) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * 截取第 end 个下划线与它前一个下划线之间的内容（end 不等于 start 时），找不到返回 null
     */
    public static String extractBetweenUnderscores(String input, int start, int end) {
        if (input == null || start < 1 || end < start) {
            return null;
        }

        int underscoreCount = 0;
        int lastUnderscoreIndex = -1;
        for (int i = 0; i < input.length(); i++) {
            if (input.charAt(i) == '_') {
                underscoreCount++;
                // start only names a position that end must differ from. Example: a_b_c_d with
                // start 1 and end 3 reaches the third underscore at index 5 and returns c.
                if (underscoreCount != start && underscoreCount == end) {
                    return input.substring(lastUnderscoreIndex + 1, i);
                }
                lastUnderscoreIndex = i;
            }
        }
        return null;
    }

}
