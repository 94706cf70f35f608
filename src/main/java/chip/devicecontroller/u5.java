package chip.devicecontroller;

import java.util.ArrayList;

/**
 * Appends a list and a text to a StringBuilder and returns the builder's contents.
 */
public final class u5 {

    /**
     * Mutates the caller's builder; "a=", [1, 2], ";" returns "a=[1, 2];".
     */
    public static String a(StringBuilder accumulated, ArrayList list, String appendText) {
        accumulated.append(list);
        accumulated.append(appendText);
        return accumulated.toString();
    }

}
