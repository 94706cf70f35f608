package com.tuya.smart.theme.dynamic.resource.util

import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object ReflectionUtil {
    /**
     * Searches the object's own class first, then each superclass, stopping before Object. This
     * finds private fields declared in parents. Returns null if no class in the chain declares the
     * name.
     */
    fun getDeclaredField(obj: Any, fieldName: String): Field? {
        var superClass: Class<*> = obj.javaClass
        while (superClass != Any::class.java) {
            try {
                return superClass.getDeclaredField(fieldName)
            } catch (e: Exception) {
                superClass = superClass.superclass as Class<*>
            }
        }
        return null
    }
    
    /**
     * Uses the same upward search as getDeclaredField. The parameter types must match the declared
     * signature exactly.
     */
    fun getDeclaredMethod(obj: Any, methodName: String, vararg parameterTypes: Class<*>): Method? {
        var superClass: Class<*> = obj.javaClass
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
     * Returns null if the field is not found or cannot be read. Read failures are printed, not
     * thrown.
     */
    fun getFieldValue(obj: Any, fieldName: String): Any? {
        val field = getDeclaredField(obj, fieldName)
        var value: Any? = null
        field?.isAccessible = true
        try {
            value = field?.get(obj)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return value
    }
    
    /**
     * Returns null if the method is missing, returns nothing, or throws. Any exception thrown by
     * the target is printed, not rethrown.
     */
    fun invokeMethod(obj: Any, methodName: String, parameterTypes: Array<Class<*>>, parameters: Array<Any>): Any? {
        var value: Any? = null
        val method = getDeclaredMethod(obj, methodName, *parameterTypes)
        method?.isAccessible = true
        try {
            value = method?.invoke(obj, *parameters)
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
     * Does nothing if the field is missing. A wrong value type or an access failure is printed,
     * not thrown.
     */
    fun setFieldValue(obj: Any, fieldName: String, value: Any?) {
        val field = getDeclaredField(obj, fieldName)
        field?.isAccessible = true
        try {
            field?.set(obj, value)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }
}
