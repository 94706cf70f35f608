// Stands in for the Matter controller library: the tag that names a value.
package com.calverex.sdk.matterlib;

public abstract class pbpdbqp {}
