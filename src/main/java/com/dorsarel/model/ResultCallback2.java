/*
 * Callback interface that receives a single TimeItem result.
 */
package com.dorsarel.model;

import com.dorsarel.model2.TimeItem;

public interface ResultCallback2 {
    void onResult(TimeItem timeItem);
}
