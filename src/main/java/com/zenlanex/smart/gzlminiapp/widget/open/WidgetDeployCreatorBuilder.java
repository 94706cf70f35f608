/*
 * Fluent builder for one widget deployment, holding a URL, an entry code, and error and lifecycle
 * callbacks. Each mutator stores one field and returns this, and every field starts as null.
 * build(url) and buildWithEntryCode(entryCode) set separate fields, so calling both keeps both
 * values. Nothing here checks which one a consumer should use.
 */
package com.zenlanex.smart.gzlminiapp.widget.open;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlanex.smart.gzlminiapp.widget.callback.IGodzillaMiniWidgetErrorCallback;
import com.zenlanex.smart.gzlminiapp.widget.callback.IGodzillaMiniWidgetLifecycleCallback;

public class WidgetDeployCreatorBuilder
{
    @Nullable
    public String entryCode;
    @Nullable
    public IGodzillaMiniWidgetErrorCallback errorCB;
    @Nullable
    public IGodzillaMiniWidgetLifecycleCallback lifecycleCB;
    @Nullable
    public String url;
    
    public WidgetDeployCreatorBuilder() {
    }
    
    /**
     * The int argument is ignored; newInstance uses this constructor.
     */
    public WidgetDeployCreatorBuilder(final int i) {
    }
    
    public static WidgetDeployCreatorBuilder newInstance() {
        return new WidgetDeployCreatorBuilder(0);
    }
    
    /**
     * Only records the URL; a later call overwrites the earlier value.
     */
    public WidgetDeployCreatorBuilder build(@NonNull final String url) {
        this.url = url;
        return this;
    }
    
    public WidgetDeployCreatorBuilder buildWithEntryCode(@NonNull final String entryCode) {
        this.entryCode = entryCode;
        return this;
    }
    
    @Nullable
    public String getEntryCode() {
        return this.entryCode;
    }
    
    @Nullable
    public IGodzillaMiniWidgetErrorCallback getErrorCB() {
        return this.errorCB;
    }
    
    @Nullable
    public IGodzillaMiniWidgetLifecycleCallback getLifecycleCB() {
        return this.lifecycleCB;
    }
    
    @Nullable
    public String getUrl() {
        return this.url;
    }
    
    /**
     * Passing null clears a previously set error callback.
     */
    public WidgetDeployCreatorBuilder setErrorCB(@Nullable final IGodzillaMiniWidgetErrorCallback errorCB) {
        this.errorCB = errorCB;
        return this;
    }
    
    /**
     * Passing null clears a previously set lifecycle callback.
     */
    public WidgetDeployCreatorBuilder setLifecycleCB(@Nullable final IGodzillaMiniWidgetLifecycleCallback lifecycleCB) {
        this.lifecycleCB = lifecycleCB;
        return this;
    }
}
