/*
 * A sorted map entry that keeps its key, a changeable value and the owning zzgv it belongs to.
 * Equality and hashing follow the Map.Entry contract: key and value are compared with null-aware
 * equality, and the hash is the XOR of their hash codes, with null counting as 0. Ordering
 * compares keys only and assumes the other object is also a zzgp. Writes go through setValue,
 * which asks the owner's zzj() first.
 */
package com.google.android.gms.internal.auth;

import app.keys.TextJoiner;

import java.util.Map;

final class zzgp implements Map.Entry, Comparable
{
    private final Comparable zzb;
    final zzgv zza;
    private Object zzc;
    
    /**
     * Null-aware equality: two nulls are equal, and null against a non-null value is unequal.
     */
    private static final boolean zzb(final Object o, final Object o2) {
        boolean equals = true;
        if (o != null) {
            equals = o.equals(o2);
        }
        else if (o2 != null) {
            equals = false;
        }
        return equals;
    }
    
    public zzgp(final zzgv owner, final Comparable key, final Object value) {
        this.zza = owner;
        this.zzb = key;
        this.zzc = value;
    }
    
    @Override
    public final int compareTo(final Object o) {
        // A non-zzgp argument throws ClassCastException, and a null key throws
        // NullPointerException.
        return this.zzb.compareTo(((zzgp)o).zzb);
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        final Map.Entry entry = (Map.Entry)o;
        return zzb(this.zzb, entry.getKey()) && zzb(this.zzc, entry.getValue());
    }
    
    @Override
    public final Object getKey() {
        return this.zzb;
    }
    
    @Override
    public final Object getValue() {
        return this.zzc;
    }
    
    @Override
    public final int hashCode() {
        final Comparable key = this.zzb;
        int hashCode = 0;
        int hashCode2;
        if (key == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = key.hashCode();
        }
        final Object value = this.zzc;
        if (value != null) {
            hashCode = value.hashCode();
        }
        return hashCode2 ^ hashCode;
    }
    
    @Override
    public final Object setValue(final Object value) {
        // When the owner's zzj() reports true the value is fixed; otherwise the previous value is
        // returned.
        if (this.zza.zzj()) {
            throw new UnsupportedOperationException();
        }
        final Object oldValue = this.zzc;
        this.zzc = value;
        return oldValue;
    }
    
    @Override
    public final String toString() {
        // String.valueOf turns a null key or value into the text null.
        final String keyText = String.valueOf(this.zzb);
        final String valueText = String.valueOf(this.zzc);
        return TextJoiner.join(keyText, "=", valueText);
    }
    
    public final Comparable zza() {
        return this.zzb;
    }
}
