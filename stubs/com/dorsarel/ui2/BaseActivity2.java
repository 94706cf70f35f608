// Stand-in for the robot SDK's screen base class: the SDK's BaseUiActivity, with the short names its screens call.
package com.dorsarel.ui2;

public abstract class BaseActivity2 extends BaseUiActivity {
}
