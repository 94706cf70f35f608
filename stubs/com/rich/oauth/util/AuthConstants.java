// Stands in for the one-tap sign-in SDK (com.rich.oauth), which no registry serves (see RichAuth).
package com.rich.oauth.util;

/** How the page tells that the consent box is unticked. */
public final class AuthConstants {
    public static final int AUTHUNCHECKWAY_TOAST = 0;
    public static final int AUTHUNCHECKWAY_DIALOG = 1;

    private AuthConstants() {
    }
}
