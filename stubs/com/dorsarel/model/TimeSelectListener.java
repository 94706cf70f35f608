// Stand-in for the robot SDK's time picker result callback under the name TimeSelectListener; it is the SDK's ResultCallback2.
package com.dorsarel.model;

public interface TimeSelectListener extends ResultCallback2 {
}
