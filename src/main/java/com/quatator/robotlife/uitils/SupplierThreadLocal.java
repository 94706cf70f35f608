/*
 * Fills each thread's first read of this ThreadLocal from the stored supplier. initialValue runs
 * once per thread, and again after remove.
 */
package com.quatator.robotlife.uitils;

public final class SupplierThreadLocal extends ThreadLocal {
    public final java.util.function.Supplier supplier;

    public SupplierThreadLocal(java.util.function.Supplier supplier) {
        this.supplier = supplier;
    }

    @Override // java.lang.ThreadLocal
    public Object initialValue() {
        return this.supplier.get();
    }
}
