// Stands in for the Matter controller library's platform helper that saves a string setting.
package chip.platform;

import android.content.SharedPreferences;

public final class e {
  public static void a(SharedPreferences prefs, String key, String value) {
    prefs.edit().putString(key, value).apply();
  }
}
