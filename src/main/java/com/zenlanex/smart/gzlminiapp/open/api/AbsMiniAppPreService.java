/*
 * Abstract micro-service contract for downloading a mini app ahead of use, either by id alone or
 * by id with an optional version and extra data.
 */
package com.zenlanex.smart.gzlminiapp.open.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.api.service.MicroService;

public abstract class AbsMiniAppPreService extends MicroService
{
    public abstract void preDownloadMiniApp(@NonNull final String miniAppId);
    
    public abstract void preDownloadMiniApp(@NonNull final String miniAppId, @Nullable final String appVersion, @Nullable final String extra);
}
