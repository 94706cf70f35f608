/*
 * Empty final class with no fields or methods; it holds no state and does nothing.
 */
package com.quatator.library.framwork.net.storage;

public final class StorageHolder {
}
