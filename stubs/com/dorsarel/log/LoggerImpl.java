// Stand-in for the robot SDK's logger under the name LoggerImpl; it is the SDK's Logger2, whose static log calls it inherits.
package com.dorsarel.log;

public class LoggerImpl extends Logger2 {
}
