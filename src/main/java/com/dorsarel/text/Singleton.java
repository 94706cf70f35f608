/*
 * Holds one lazily created instance, using double-checked locking on a volatile field; the class
 * has no other state or behaviour.
 */
package com.dorsarel.text;

public class Singleton {
    public static volatile Singleton instance;

    public static Singleton getInstance() {
        if (instance == null) {
            synchronized (Singleton.class) {
                if (instance == null) {
                    instance = new Singleton();
                }
            }
        }
        return instance;
    }
}
