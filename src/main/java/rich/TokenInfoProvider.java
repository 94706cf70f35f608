/*
 * Supplies a fixed token as its identifier. It gives a new empty JSON object for its info and
 * returns null for every key lookup.
 */
package rich;

import org.json.JSONObject;

public class TokenInfoProvider extends InfoProvider {
    public final String token;

    public TokenInfoProvider(String token) {
        this.token = token;
    }

    @Override
    public String getIdentifier() {
        return token;
    }

    @Override
    public JSONObject getJsonInfo() {
        return new JSONObject();
    }

    @Override
    public String lookup(String key) {
        return null;
    }
}
