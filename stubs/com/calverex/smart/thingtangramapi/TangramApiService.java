// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.thingtangramapi;

public class TangramApiService {
    public Config path(String path) { return new Config(); }
    /** No remote configuration here: each value is its default. */
    public static class Config {
        public boolean valueBoolean(String k, boolean d) { return d; }
        public long valueLong(String k, long d) { return d; }
        public String valueString(String k, String d) { return d; }
    }
}
