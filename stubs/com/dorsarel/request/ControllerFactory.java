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
