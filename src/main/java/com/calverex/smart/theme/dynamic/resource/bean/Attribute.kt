/*
 * Holds one XML attribute as five mutable strings (namespace, prefix, name, value and type), each
 * defaulting to empty.
 */
package com.calverex.smart.theme.dynamic.resource.bean

data class Attribute(var namespace: String = "",
                     var prefix: String = "",
                     var name: String = "",
                     var value: String = "",
                     var type: String = "") {
}
