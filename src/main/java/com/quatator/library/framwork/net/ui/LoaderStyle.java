package com.quatator.library.framwork.net.ui;

/**
 * Loader styles; each name is the indicator class name that LatteLoader asks for.
 */
public enum LoaderStyle {
    BallClipRotatePulseIndicator
}
