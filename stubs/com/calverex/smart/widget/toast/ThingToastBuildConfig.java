// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.widget.toast;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.animation.Animation;
import android.widget.Toast;

/** What a toast shows: text, a local icon or an icon URI, how long, and an optional theme. */
public class ThingToastBuildConfig {
    public String content;
    public Drawable iconDraw;
    public Animation iconAnimation;
    public Uri iconUri;
    public int duration = Toast.LENGTH_SHORT;
    public String themeId;
}
