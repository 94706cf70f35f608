/*
 * Starts an activity of the given class through an explicit intent built from the context.
 */
package com.quatator.robotlife.h5;

import android.content.Context;
import android.content.Intent;

public final class ActivityStarter {
    public static void startActivity(Context context, Class cls) {
        context.startActivity(new Intent(context, cls));
    }
}
