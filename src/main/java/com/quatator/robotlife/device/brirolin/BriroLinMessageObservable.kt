/*
 * Keeps one process-wide list of BriroLinMessageListener objects and relays each name and param
 * pair to them in the order added, so a listener must be added before notifyObservers to receive a
 * message.
 */
package com.quatator.robotlife.device.brirolin

class BriroLinMessageObservable {
    companion object {
        var listenerList: MutableList<BriroLinMessageListener> = mutableListOf()
        fun addObserver(listener: BriroLinMessageListener) {
            listenerList.add(listener)
        }

        fun notifyObservers(name: String, param: String) {
            try {
                // An exception from one listener is caught outside the loop, so listeners after it
                // miss that message.
                for (i in listenerList.indices) {
                    listenerList[i].onMessage(name, param)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun removeObserver(listener: BriroLinMessageListener) {
            try {
                listenerList.remove(listener)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
