// Stands in for the Matter controller library: an element handed to a writer.
package com.calverex.sdk.matterlib;

public class bdqqqpq {}
