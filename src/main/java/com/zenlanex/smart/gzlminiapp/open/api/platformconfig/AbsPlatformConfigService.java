/*
 * Abstract micro-service contract for platform configuration of a mini app at a given version. It
 * covers fetching and updating the configuration with a listener, reading the cached copy, theme
 * JS, merged CSS or a merged map, and cancelling work.
 */
package com.zenlanex.smart.gzlminiapp.open.api.platformconfig;

import com.calverex.smart.api.service.MicroService;

import java.util.Map;

public abstract class AbsPlatformConfigService extends MicroService
{
    /**
     * Results are reported to the listener, separately from the boolean this returns.
     */
    public abstract boolean getAndUpdatePlatformConfig(final String miniAppId, final String version, final boolean forceUpdate, final boolean useCache, final String extra, final OnPlatformConfigGetListener listener);
    
    public abstract String getAppThemeJs(final String miniAppId, final String version, final String theme);
    
    public abstract String getMergeConfigAppThemeCSS(final String miniAppId, final String version);
    
    public abstract Map<String, Object> getMergeConfigAppThemeMap(final String miniAppId, final String version);
    
    public abstract String getPlatformConfigFromCache(final String miniAppId, final String version);
    
    public abstract void onCancel();
}
