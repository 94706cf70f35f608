/*
 * Interface with no methods, so implementing it adds only the type itself.
 */
package com.dorsarel.devicerobot;

public interface EmptyMarker {
}
