/*
 * Holds one node of a parsed XML tree: its tag, its attributes, its text value and its child
 * elements, which nest recursively as further Element instances.
 */
package com.calverex.smart.theme.dynamic.resource.bean

data class Element(var tag: String = "",
                   var attributes: Array<Attribute> = emptyArray(),
                   var value: String = "",
                   var children: Array<Element> = emptyArray()) {

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Element

        if (tag != other.tag) return false
        if (!attributes.contentEquals(other.attributes)) return false
        if (value != other.value) return false
        // contentEquals compares children with their own equals, so comparison descends through
        // the whole subtree.
        if (!children.contentEquals(other.children)) return false

        return true
    }

    /**
     * Mixes the same four fields that equals compares, using content hashes for both arrays, so
     * elements that are equal always hash alike; children are hashed recursively.
     */
    override fun hashCode(): Int {
        var result = tag.hashCode()
        result = 31 * result + attributes.contentHashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + children.contentHashCode()
        return result
    }
}
