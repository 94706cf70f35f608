package com.quatator.robotlife.uitils;

import java.util.regex.Pattern;

/**
 * Checks on names the user types.
 */
public final class PatternUtil {

    /** Letters of any script, digits, spaces, '-' and '_'. */
    public static final Pattern NAME = Pattern.compile("[\\p{L}\\p{N} _\\-]*");

    private PatternUtil() {
    }

    /**
     * True when the text holds no special characters, only letters, digits, spaces, '-' and '_'.
     */
    public static boolean isContainCharacter(String text) {
        return text != null && NAME.matcher(text).matches();
    }
}
