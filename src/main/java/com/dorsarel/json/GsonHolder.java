/*
 * Shares one Gson instance that writes characters such as <, > and & unescaped.
 */
package com.dorsarel.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonHolder {
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping()
            .create();

}
