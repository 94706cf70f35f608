/*
 * Supplies the result of SafeLogFileEngine.createDateFormat on each get call, which suits
 * SupplierThreadLocal, since that calls get once per thread.
 */
package com.quatator.robotlife.uitils;

public final class SafeLogSupplier implements java.util.function.Supplier {
    public SafeLogSupplier() {}

    public SafeLogSupplier(int ignored) {}

    @Override // java.util.function.Supplier
    public final Object get() {
        return SafeLogFileEngine.createDateFormat();
    }
}
