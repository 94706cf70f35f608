// Stand-in for the robot SDK's controller factory: gives a screen the controller of its requests.
package com.dorsarel.request;

/**
 * Gives a screen the controller for its requests.
 */
public final class ControllerFactory {

    private ControllerFactory() {
    }

    public static Controller create(Object owner) {
        return new ControllerImpl(owner);
    }
}
