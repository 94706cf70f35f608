/*
 * Holds the algorithm names that Gson reads from the "algorithm" JSON key; the list may be null.
 */
package com.brirolin.core.value.added.service

import com.google.gson.annotations.SerializedName

data class AiAbility(
    @SerializedName("algorithm")
    var algorithm: List<String>?
)
