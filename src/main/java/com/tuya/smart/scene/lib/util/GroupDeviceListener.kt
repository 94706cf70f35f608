/*
 * Adapts the SDK group listener to one lambda that receives the group id and raw dps string from
 * data-point updates.
 */
package com.tuya.smart.scene.lib.util

import com.tuya.smart.sdk.api.IGroupListener

class GroupDeviceListener constructor(
    private val listener: (groupId: Long, dps: String?) -> Unit
) : IGroupListener {


    /**
     * The code-keyed map variant is ignored, so only the string form of an update reaches the
     * lambda.
     */
    override fun onDpCodeUpdate(groupId: Long, dpCodeMap: MutableMap<String, Any>?) {
    }

    override fun onDpUpdate(groupId: Long, dps: String?) {
        listener.invoke(groupId, dps)
    }

    override fun onGroupInfoUpdate(groupId: Long) {
    }

    override fun onGroupRemoved(groupId: Long) {
    }

}
