// Stand-in for the robot SDK's time picker result callback under the name TimeItemCallback; it is the SDK's ResultCallback2.
package com.dorsarel.picker;

import com.dorsarel.model.ResultCallback2;

public interface TimeItemCallback extends ResultCallback2 {
}
