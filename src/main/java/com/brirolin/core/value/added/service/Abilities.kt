/*
 * Groups the optional storage, AI, traffic and smart-box abilities, each null until set, with
 * string constants naming each ability type.
 */
package com.brirolin.core.value.added.service

data class Abilities(
    var storage: StorageAbility? = null,
    var ai: AiAbility? = null,
    var traffic: TrafficAbility? = null,
    var smartBox: SmartBoxAbility? = null
) {
    companion object {
        const val TYPE_STORAGE = "storage"
        const val TYPE_TRAFFIC = "mobile_data"
        const val TYPE_AI = "ai"
        const val TYPE_SMART_BOX = "smart_box"
    }
}
