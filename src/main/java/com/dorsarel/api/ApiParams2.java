/*
 * Pairs a parameter map with a silent flag, both given to the constructor.
 */
package com.dorsarel.api;

import java.util.Map;

public class ApiParams2 {
    public Map<String, Object> params;
    public boolean silent;
    public ApiParams2(Map<String, Object> params, boolean silent) {
        this.params = params;
        this.silent = silent;
    }
}
