/*
 * Url-keyed maps of downloaded bytes and decoded MapBean results; ImageTask locks on this object.
 */
package com.dorsarel.imagecache;

import com.dorsarel.model2.MapBean;

import java.util.HashMap;
import java.util.Map;

public class MemoryCache {
    public Map<String, byte[]> bytes = new HashMap<>();
    public Map<String, MapBean> bitmaps = new HashMap<>();

    public MemoryCache(){
    }
}
