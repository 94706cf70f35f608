// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.social.amazon.triple;

import android.content.Intent;

/** An app link is a view intent that carries an address. */
public class AlexaAuthAppLinks implements IAppLinks {
    @Override
    public boolean isAppLinks(Intent intent) {
        return intent != null && Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null;
    }
}
