/*
 * Decides whether an incoming intent arrived as an app link.
 */
package com.calverex.social.amazon.triple;

import android.content.Intent;

import androidx.annotation.NonNull;

public interface IAppLinks {
    boolean isAppLinks(@NonNull Intent intent);
}
