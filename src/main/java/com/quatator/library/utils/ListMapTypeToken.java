/*
 * Captures List<Map<String,Object>> as a Gson TypeToken, for parsing arrays of JSON objects.
 */
package com.quatator.library.utils;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

class ListMapTypeToken extends TypeToken<List<Map<String,Object>>>{
    public ListMapTypeToken(){
    }
}
