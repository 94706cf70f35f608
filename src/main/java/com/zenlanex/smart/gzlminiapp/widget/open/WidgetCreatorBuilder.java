/*
 * Fluent builder that gathers an Android context and a list of per-deployment builders. Every
 * mutator returns this so calls chain. build(context) only stores the context, and it can be
 * called before or after the deploy builders are added.
 */
package com.zenlanex.smart.gzlminiapp.widget.open;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class WidgetCreatorBuilder
{
    /**
     * Stays null until build(context) is called.
     */
    @NonNull
    public Context context;
    @Nullable
    public List<WidgetDeployCreatorBuilder> deployCreatorBuilders;
    
    public WidgetCreatorBuilder() {
    }
    
    /**
     * The int argument is ignored; newInstance uses this constructor.
     */
    public WidgetCreatorBuilder(final int i) {
    }
    
    public static WidgetCreatorBuilder newInstance() {
        return new WidgetCreatorBuilder(0);
    }
    
    /**
     * The list is created on the first add, so getDeployCreatorBuilders returns null until then.
     * Duplicates are kept in insertion order.
     */
    public WidgetCreatorBuilder addDeployCreatorBuilder(@NonNull final WidgetDeployCreatorBuilder widgetDeployCreatorBuilder) {
        if (this.deployCreatorBuilders == null) {
            this.deployCreatorBuilders = new ArrayList<WidgetDeployCreatorBuilder>();
        }
        this.deployCreatorBuilders.add(widgetDeployCreatorBuilder);
        return this;
    }
    
    public WidgetCreatorBuilder build(@NonNull final Context context) {
        this.context = context;
        return this;
    }
    
    @NonNull
    public Context getContext() {
        return this.context;
    }
    
    @Nullable
    public List<WidgetDeployCreatorBuilder> getDeployCreatorBuilders() {
        return this.deployCreatorBuilders;
    }
}
