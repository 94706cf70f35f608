/*
 * Declares a public class that has no fields or methods.
 */
package com.quatator.library.framwork.net;

public class SSLSocketUtils
{
}
