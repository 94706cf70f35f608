/*
 * Joins a list of strings with commas and splits such a string back, as used for the stored list
 * of user ids.
 */
package com.calverex.social.amazon;

import java.util.Arrays;
import java.util.List;

public class Utils {
    public static String ArrayListToString(List<String> list){
        // A null or empty list yields null, not an empty string.
        if (list==null || list.size()==0){
            return null;
        }
        StringBuffer s = new StringBuffer();
        boolean isFirst = true;
        for (String uuid:list){
            if (isFirst){
                isFirst = false;
            }else {
                s.append(",");
            }
            s.append(uuid);
        }

        return s.toString();
    }

    public static List<String> stringToList(String strs) {
        // split drops trailing empty pieces, so "a,b," gives [a, b]. "" gives a single empty
        // element, and a null argument throws.
        return Arrays.asList(strs.split(","));
    }
}
