/*
 * Plain holder for a widget error, made of a message, a type and an optional map of extra details.
 * The fields are public and also reachable through getters and setters, so both paths read and
 * change the same state.
 */
package com.zenlanex.smart.gzlminiapp.widget.error;

import androidx.annotation.Nullable;

import java.util.Map;

public class GodzillaMiniWidgetError
{
    public String message;
    public WidgetErrorType errorType;
    /**
     * May stay null; getExtraInfo hands back whatever is stored.
     */
    @Nullable
    public Map<String, Object> extraInfo;
    
    public WidgetErrorType getErrorType() {
        return this.errorType;
    }
    
    public Map<String, Object> getExtraInfo() {
        return this.extraInfo;
    }
    
    public String getMessage() {
        return this.message;
    }
    
    public void setErrorType(final WidgetErrorType errorType) {
        this.errorType = errorType;
    }
    
    public void setExtraInfo(final Map<String, Object> extraInfo) {
        this.extraInfo = extraInfo;
    }
    
    public void setMessage(final String message) {
        this.message = message;
    }
    
    public enum WidgetErrorType
    {
        SUCCESS, 
        ERROR_JS, 
        ERROR_REMOTE_FAIL, 
        ERROR_TERMINATE;
    }
}
