/*
 * Abstract source of keyed info values. getHashedValue passes the lookup result through
 * SsoUtils.md5Key and lowercases it.
 */
package rich;

import org.json.JSONObject;

public abstract class InfoProvider {

    public abstract JSONObject getJsonInfo();

    public abstract String getIdentifier();

    public abstract String lookup(String str);

    public String getHashedValue(String str) {
        return SsoUtils.md5Key(lookup(str)).toLowerCase();
    }
}
