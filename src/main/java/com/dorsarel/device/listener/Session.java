/*
 * Lazily creates one shared Session that holds a public string value.
 */
package com.dorsarel.device.listener;

public class Session {
    public static volatile Session session;
    public String value;

    public static Session getInstance() {
        // A volatile field plus a second null check inside the class lock stops concurrent callers
        // from creating two instances.
        if (session == null) {
            synchronized (Session.class) {
                if (session == null) {
                    session = new Session();
                }
            }
        }
        return session;
    }

}
