/*
 * Builds a toString-style text such as "Point[x=1, y=2]" from a class's simple name, a
 * ';'-separated list of names and values matched by index.
 */
package com.quatator.robotlife.ui.notify;

public final class ToStringFormatter {

    // names is a ';'-separated list of field names matching args by index
    public static String formatNamedValues(Object[] args, Class clazz, String names) {
        // An empty names string gives no fields and so "Point[]", because "".split(";") would
        // return one empty name. Every name needs a matching entry in args at the same index.
        String[] fields = names.length() == 0 ? new String[0] : names.split(";");
        StringBuilder sb = new StringBuilder();
        sb.append(clazz.getSimpleName()).append("[");
        for (int i = 0; i < fields.length; i++) {
            sb.append(fields[i]);
            sb.append("=");
            sb.append(args[i]);
            if (i != fields.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
