package rich;

import android.content.SharedPreferences;

/**
 * Writes configuration entries under their MD5 keys, as SsoUtils reads them; nothing is saved
 * before commit.
 */
public class PreferenceEditorWrapper {
    public final SharedPreferences.Editor editor;

    public PreferenceEditorWrapper(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    public PreferenceEditorWrapper putString(String key, String value) {
        editor.putString(SsoUtils.md5Key(key), value);
        return this;
    }

    public PreferenceEditorWrapper putInt(String key, int value) {
        editor.putInt(SsoUtils.md5Key(key), value);
        return this;
    }

    public PreferenceEditorWrapper putLong(String key, long value) {
        editor.putLong(SsoUtils.md5Key(key), value);
        return this;
    }

    public PreferenceEditorWrapper remove(String key) {
        editor.remove(SsoUtils.md5Key(key));
        return this;
    }

    public boolean commit() {
        return editor.commit();
    }
}
