/*
 * Captures Map<String,Object> as a Gson TypeToken, for parsing one JSON object.
 */
package com.quatator.library.utils;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class MapTypeToken extends TypeToken<Map<String,Object>> {
    public MapTypeToken(){

    }
}
