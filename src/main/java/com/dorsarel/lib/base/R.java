package com.dorsarel.lib.base;

public final class R {

    public static final class id {

        public static final int liviGlideTagCache = com.dorsarel.lib.livi.a8.R.id.liviGlideTagCache;
        public static final int liviGlideTagNet = com.dorsarel.lib.livi.a8.R.id.liviGlideTagNet;
    }
    
}
