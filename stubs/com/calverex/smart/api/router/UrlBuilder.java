// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.api.router;

import android.os.Bundle;

public class UrlBuilder {
    public void setRequestCode(int a0) { }
    public void putExtras(Bundle a0) { }
}
