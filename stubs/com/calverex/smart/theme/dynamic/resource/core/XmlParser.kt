// Stand-in for the device cloud SDK's theme XML reader: turns a resource XML tree into Element objects.
package com.calverex.smart.theme.dynamic.resource.core

import com.calverex.smart.theme.dynamic.resource.bean.Attribute
import com.calverex.smart.theme.dynamic.resource.bean.Element
import org.xmlpull.v1.XmlPullParser

object XmlParser {
    /** Reads the parser's first element with its attributes, text and children; an empty document gives an empty Element. */
    fun parse(parser: XmlPullParser): Element {
        var event = parser.eventType
        while (event != XmlPullParser.START_TAG && event != XmlPullParser.END_DOCUMENT) event = parser.next()
        return if (event == XmlPullParser.START_TAG) readElement(parser) else Element()
    }

    private fun readElement(parser: XmlPullParser): Element {
        val attributes = Array(parser.attributeCount) { i ->
            Attribute(
                namespace = parser.getAttributeNamespace(i) ?: "",
                prefix = parser.getAttributePrefix(i) ?: "",
                name = parser.getAttributeName(i) ?: "",
                value = parser.getAttributeValue(i) ?: "",
                type = parser.getAttributeType(i) ?: ""
            )
        }
        val element = Element(tag = parser.name ?: "", attributes = attributes)
        val children = ArrayList<Element>()
        val text = StringBuilder()
        var event = parser.next()
        while (event != XmlPullParser.END_TAG && event != XmlPullParser.END_DOCUMENT) {
            when (event) {
                XmlPullParser.START_TAG -> children.add(readElement(parser))
                XmlPullParser.TEXT -> text.append(parser.text)
            }
            event = parser.next()
        }
        element.children = children.toTypedArray()
        element.value = text.toString().trim()
        return element
    }
}
