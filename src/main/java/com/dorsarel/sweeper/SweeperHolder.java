/*
 * Holds a lazily created, double-checked singleton SweeperHolder and nothing else.
 */
package com.dorsarel.sweeper;

public class SweeperHolder {

    public static volatile SweeperHolder instance;

    public static SweeperHolder getInstance() {

        if(instance == null) {

            synchronized (SweeperHolder.class) {

                if(instance == null) {

                    instance = new SweeperHolder();

                }
            }

        }

        return instance;
    }
}
