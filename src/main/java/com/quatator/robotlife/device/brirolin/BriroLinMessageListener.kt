package com.quatator.robotlife.device.brirolin

interface BriroLinMessageListener {
    /**
     * Called by BriroLinMessageObservable.notifyObservers for each message, in registration order.
     */
    fun onMessage(name: String, param: String)
}
