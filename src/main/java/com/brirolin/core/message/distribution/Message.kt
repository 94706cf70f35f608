/*
 * Name and parameter pair forwarded to the persistent-connection observer.
 */
package com.brirolin.core.message.distribution

data class Message(
    var name: String? = "",
    var param: String? = "",
)
