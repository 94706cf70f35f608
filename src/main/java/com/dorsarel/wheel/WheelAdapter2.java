/*
 * Generic interface with no members, so implementing it requires no methods.
 */
package com.dorsarel.wheel;

public abstract interface WheelAdapter2<T>
{
}
