// Stands in for the Matter controller library's platform helper that saves a long setting.
package chip.platform;

import android.content.SharedPreferences;

public final class f_2 {
  public static void a(SharedPreferences prefs, String key, long value) {
    prefs.edit().putLong(key, value).apply();
  }
}
