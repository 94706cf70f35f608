/*
 * Looks up string resources with an optional runtime override. getString and getText first call
 * getDynamicString, which goes through getProviderString to pass the resource entry name to the
 * installed provider. When that yields null, they fall back to the app's Resources. The provider
 * is a shared static set through setProvider and read once per lookup. Only the app's own string
 * resources are offered to it, and empty values, provider errors and format errors all lead back
 * to the resource value.
 */
package com.quatator.library.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.util.Locale;

public final class DynamicStringRegistry {

  public static volatile DynamicStringProvider provider;

  public static boolean isAppStringResource(Context context, Resources resources, int stringId) {
    if (stringId == 0) {
      return false;
    }

    // 只处理应用自身包（0x7f）下的资源
    int packageId = (stringId >>> 24) & 0xff;
    if (packageId != 0x7f) {
      return false;
    }

    try {
      return "string".equals(resources.getResourceTypeName(stringId));
    } catch (Resources.NotFoundException e) {
      return false;
    }
  }

  public static Locale getLocale(Configuration configuration) {
    if (!configuration.getLocales().isEmpty()) {
      return configuration.getLocales().get(0);
    }
    Locale locale = configuration.locale;
    return locale != null ? locale : Locale.getDefault();
  }

  @Nullable
  public static String getProviderString(Context context, Resources resources,
      int stringId) {
    // Reading the volatile field once keeps the null check and the call on the same provider even
    // if setProvider runs at the same time.
    DynamicStringProvider currentProvider = provider;
    if (currentProvider == null || !isAppStringResource(context, resources, stringId)) {
      return null;
    }

    try {
      String resName = resources.getResourceEntryName(stringId);
      String dynamicValue = currentProvider.getString(resName);
      return TextUtils.isEmpty(dynamicValue) ? null : dynamicValue;
    } catch (Exception ignored) {
      return null;
    }
  }

  @Nullable
  public static String getDynamicString(Context context, @StringRes int stringId,
      Object... formatArgs) {
    Resources resources = context.getResources();
    String dynamicValue = getProviderString(context, resources, stringId);
    if (dynamicValue == null) {
      return null;
    }
    if (formatArgs == null || formatArgs.length == 0) {
      return dynamicValue;
    }
    try {
      // Formatting uses the first configured locale, so digits and separators follow the resource
      // configuration.
      Locale locale = getLocale(resources.getConfiguration());
      return String.format(locale, dynamicValue, formatArgs);
    } catch (Exception ignored) {
      return null;
    }
  }

  public static String getString(Context context, @StringRes int stringId, Object... formatArgs) {
    Resources resources = context.getResources();
    String dynamicValue = getDynamicString(context, stringId, formatArgs);
    if (dynamicValue != null) {
      return dynamicValue;
    }
    if (formatArgs != null && formatArgs.length != 0) {
      return resources.getString(stringId, formatArgs);
    }
    return resources.getString(stringId);
  }

  public static CharSequence getText(Context context, @StringRes int stringId) {
    Resources resources = context.getResources();
    String dynamicValue = getDynamicString(context, stringId);
    // Provider text comes back as a plain String, while the fallback getText can keep styling from
    // the resource.
    return dynamicValue != null ? dynamicValue : resources.getText(stringId);
  }

  public static void setProvider(DynamicStringProvider provider) {
    DynamicStringRegistry.provider = provider;
  }
}
