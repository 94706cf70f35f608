/*
 * Callback interface that hands a single integer result code to whoever implements it.
 */
package com.dorsarel.callback;

public interface ResultCallback2 {
    void onResult(int resultCode);

}
