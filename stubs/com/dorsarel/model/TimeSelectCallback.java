// Stand-in for the robot SDK's time picker result callback under the name TimeSelectCallback; it is the SDK's ResultCallback2.
package com.dorsarel.model;

public interface TimeSelectCallback extends ResultCallback2 {
}
