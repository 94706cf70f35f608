/*
 * Binds a MapView to its net and cache urls and writes both onto the view as tags. A later request
 * for the same view overwrites the tags, which makes older tasks fail isTargetValid and
 * deliverBitmap.
 */
package com.dorsarel.imagecache;

import com.dorsarel.lib.base.R;
import com.dorsarel.lib.livi.map.MapView;

public class ViewTarget implements Target {
    public MapView view;
    //网络路径
    public String netUrl;
    //缓存路径
    public String cacheUrl;

    public ViewTarget(MapView view, String url, String cacheUrl) {
        this.view = view;
        this.netUrl = url;
        this.cacheUrl = cacheUrl;
        //给view打上tag
        view.setTag(R.id.liviGlideTagNet, url);
        view.setTag(R.id.liviGlideTagCache, cacheUrl);
    }

    public Object getKey(int tag) {
        return tag == TAG_NET ? netUrl : cacheUrl;
    }
}
