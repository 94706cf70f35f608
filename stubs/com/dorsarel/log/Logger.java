// Stand-in for the robot SDK's logger under the name Logger; it is the SDK's Logger2, whose static log calls it inherits.
package com.dorsarel.log;

public class Logger extends Logger2 {
}
