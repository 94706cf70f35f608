/*
 * Holds one cluster's id, feature map, attribute values keyed by string, and its lists of command,
 * event and attribute ids; id defaults to -1.
 */
package com.calverex.sdk.matter.clusters

import androidx.annotation.Keep

@Keep
data class Cluster(
    var id:Long=-1,
    var featureMap: Long=0,
    var attributeValueMap: Map<String, Any> = emptyMap(),
    var acceptedCommandList: List<Int> = emptyList(),
    var eventList:List<Int>  = emptyList(),
    var attributeList:List<Long>  = emptyList()
)
