/*
 * Reflection helpers that find a declared field or method on a target by searching its class and
 * then each superclass. The read, write and invoke helpers first make the member accessible, then
 * report failure as null or a printed stack trace instead of throwing.
 */
package com.tuya.smart.theme.dynamic.resource.util

import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object ReflectionUtil {
    /**
     * The search checks each class from the runtime class upward and stops before Object, so
     * members declared only on Object are never found and null is returned.
     */
    fun getDeclaredField(target: Any, fieldName: String): Field? {
        var superClass: Class<*> = target.javaClass
        while (superClass != Any::class.java) {
            try {
                return superClass.getDeclaredField(fieldName)
            } catch (e: Exception) {
                superClass = superClass.superclass as Class<*>
            }
        }
        return null
    }
    
    fun getDeclaredMethod(target: Any, methodName: String, vararg parameterTypes: Class<*>): Method? {
        var superClass: Class<*> = target.javaClass
        while (superClass != Any::class.java) {
            try {
                return superClass.getDeclaredMethod(methodName, *parameterTypes)
            } catch (e: Exception) {
                superClass = superClass.superclass as Class<*>
            }
        }
        return null
    }
    
    /**
     * Returns null both when the field is missing and when its value really is null, so callers
     * can't tell the two apart.
     */
    fun getFieldValue(target: Any, fieldName: String): Any? {
        val field = getDeclaredField(target, fieldName)
        var value: Any? = null
        field?.isAccessible = true
        try {
            value = field?.get(target)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return value
    }
    
    /**
     * The result is null when the method isn't found, when it returns void or null, or when one of
     * the three caught exceptions occurs; any other exception still reaches the caller.
     */
    fun invokeMethod(target: Any, methodName: String, parameterTypes: Array<Class<*>>, parameters: Array<Any>): Any? {
        var value: Any? = null
        val method = getDeclaredMethod(target, methodName, *parameterTypes)
        method?.isAccessible = true
        try {
            value = method?.invoke(target, *parameters)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
        return value
    }
    
    /**
     * If no field with that name exists in the hierarchy, nothing is written and no error is
     * raised.
     */
    fun setFieldValue(target: Any, fieldName: String, value: Any?) {
        val field = getDeclaredField(target, fieldName)
        field?.isAccessible = true
        try {
            field?.set(target, value)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }
}
