/*
 * Wraps an existing Resources object so that a lookup that fails there is retried against the
 * system-wide resources from Resources.getSystem(). Every overridden getter reads from
 * baseResources first, and only a NotFoundException triggers the system retry. If the system
 * lookup also throws anything, the original NotFoundException from the base is rethrown. Getters
 * not overridden here run on the superclass state built from the base's assets, metrics and
 * configuration, and get no fallback.
 */
package com.quatator.library.utils;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SafeRestringResources extends Resources {

    /**
     * All overridden lookups go here first; the inherited superclass state serves only methods not
     * overridden.
     */
    public final Resources baseResources;

    public SafeRestringResources(Resources baseResources) {
        // Building the superclass from the base's assets, display metrics and configuration keeps
        // inherited getters resolving against the same assets as the wrapped object.
        super(baseResources.getAssets(), baseResources.getDisplayMetrics(), baseResources.getConfiguration());
        this.baseResources = baseResources;
    }

    @Override
    public XmlResourceParser getAnimation(int id) throws NotFoundException {
        // Pattern shared by every override: try the base, on NotFoundException try getSystem(),
        // and if that fails discard ex and rethrow e.
        try {
            return baseResources.getAnimation(id);
        } catch (NotFoundException e) {
            try{
                return getSystem().getAnimation(id);
            }catch(Exception ex){
                // Rethrowing e rather than ex makes callers see the exception from the app-side
                // lookup, not the system one.
                throw e;
            }
        }
    }

    @Override
    public boolean getBoolean(int id) throws NotFoundException {
        try {
            return baseResources.getBoolean(id);
        } catch (NotFoundException e) {
            try{
                return getSystem().getBoolean(id);
            }catch(Exception ex){
                throw e;
            }
        }
    }

    /**
     * The same Theme is passed to the system lookup, so a fallback color list is resolved against
     * the caller's theme.
     */
    @NonNull
    @Override
    public ColorStateList getColorStateList(int id, @Nullable Theme theme) throws NotFoundException {
        try {
            return baseResources.getColorStateList(id, theme);
        } catch (NotFoundException e) {
            try{
                return getSystem().getColorStateList(id, theme);
            }catch(Exception ex){
                throw e;
            }
        }
    }

    @Override
    public float getDimension(int id) throws NotFoundException {
        try {
            return baseResources.getDimension(id);
        } catch (NotFoundException e) {
            try{
                return getSystem().getDimension(id);
            }catch(Exception ex){
                throw e;
            }
        }
    }

    /**
     * Conversion to pixels is done by whichever Resources answers, using that object's display
     * metrics.
     */
    @Override
    public int getDimensionPixelOffset(int id) throws NotFoundException {
        try {
            return baseResources.getDimensionPixelOffset(id);
        } catch (NotFoundException e) {
            try{
                return getSystem().getDimensionPixelOffset(id);
            }catch(Exception ex){
                throw e;
            }
        }
    }

    @Override
    public int getDimensionPixelSize(int id) throws NotFoundException {
        try {
            return baseResources.getDimensionPixelSize(id);
        } catch (NotFoundException e) {
            try{
                return getSystem().getDimensionPixelSize(id);
            }catch(Exception ex){
                throw e;
            }
        }
    }

    /**
     * As with color lists, the caller's theme is reused when the drawable comes from system
     * resources.
     */
    @Override
    public Drawable getDrawable(int id, @Nullable Theme theme) throws NotFoundException {
        try {
            return baseResources.getDrawable(id, theme);
        } catch (NotFoundException e) {
            try{
                return getSystem().getDrawable(id, theme);
            }catch(Exception ex){
                throw e;
            }
        }
    }


    @Override
    public int getInteger(int id) throws NotFoundException {
        try {
            return baseResources.getInteger(id);
        } catch (NotFoundException e) {
            try{
                return getSystem().getInteger(id);
            }catch(Exception ex){
                throw e;
            }
        }
    }

    @Override
    public XmlResourceParser getLayout(int id) throws NotFoundException {
        try {
            return baseResources.getLayout(id);
        } catch (NotFoundException e) {
            try{
                return getSystem().getLayout(id);
            }catch(Exception ex){
                throw e;
            }
        }
    }

    /**
     * Only ids unknown to the base reach the system table; an id present in both always returns
     * the base's string.
     */
    @NonNull
    @Override
    public String getString(int id) throws NotFoundException {
        try {
            return baseResources.getString(id);
        } catch (NotFoundException e) {
            try{
                return getSystem().getString(id);
            }catch(Exception ex){
                throw e;
            }
        }
    }

    @NonNull
    @Override
    public CharSequence getText(int id) throws NotFoundException {
        try {
            return baseResources.getText(id);
        } catch (NotFoundException e) {
            try{
                return getSystem().getText(id);
            }catch(Exception ex){
                throw e;
            }
        }
    }

    /**
     * Results land in the caller's outValue, so a system fallback writes into the same object the
     * caller passed.
     */
    @Override
    public void getValue(int id, TypedValue outValue, boolean resolveRefs) throws NotFoundException {
        try {
            baseResources.getValue(id, outValue, resolveRefs);
        } catch (NotFoundException e) {
            try{
                getSystem().getValue(id, outValue, resolveRefs);
            }catch(Exception ex){
                throw e;
            }
        }
    }

    /**
     * The requested density is forwarded unchanged to both lookups.
     */
    @Override
    public void getValueForDensity(int id, int density, TypedValue outValue, boolean resolveRefs) throws NotFoundException {
        try {
            baseResources.getValueForDensity(id, density, outValue, resolveRefs);
        } catch (NotFoundException e) {
            try{
                getSystem().getValueForDensity(id, density, outValue, resolveRefs);
            }catch(Exception ex){
                throw e;
            }
        }
    }

    /**
     * The parser returned comes from whichever Resources answered, so the XML is read from that
     * object's assets.
     */
    @Override
    public XmlResourceParser getXml(int id) throws NotFoundException {
        try {
            return baseResources.getXml(id);
        } catch (NotFoundException e) {
            try{
                return getSystem().getXml(id);
            }catch(Exception ex){
                throw e;
            }
        }
    }

}
