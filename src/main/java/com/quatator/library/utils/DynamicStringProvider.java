/*
 * Returns replacement text for a string resource entry name, or null.
 */
package com.quatator.library.utils;

import androidx.annotation.Nullable;

public interface DynamicStringProvider {

  @Nullable
  String getString(String resName);
}
