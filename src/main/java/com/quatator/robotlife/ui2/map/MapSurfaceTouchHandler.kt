package com.quatator.robotlife.ui2.map

/**
 * Holds touch state and the listener for touches on the map surface.
 */
class MapSurfaceTouchHandler {

    /**
     * The x-position of the last touch event.
     */
    var touchX: Float = 0f
        /**
         * Callers can only read the position; only this class can change it.
         */
        private set

    /**
     * The y-position of the last touch event.
     */
    var touchY: Float = 0f
        private set

    /**
     * The [TouchListener] used to notify listeners of touch events.
     */
    private var touchListener: MapSurfaceTouchHandler.TouchListener? = null

    /**
     * Sets the [TouchListener].
     *
     * @param touchListener the new [TouchListener]
     */
    fun setTouchListener(touchListener: MapSurfaceTouchHandler.TouchListener?) {
        // Only one listener is held at a time, and passing null removes it.
        this.touchListener = touchListener
    }

    /**
     * Interface to notify listeners of new touches.
     */
    interface TouchListener {
        /**
         * Notifies the listeners of a new touch.
         */
        fun onTouch()
    }
}
