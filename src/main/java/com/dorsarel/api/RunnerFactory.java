/*
 * Builds a SimpleRecord from a RobotInfo and an id.
 */
package com.dorsarel.api;

import com.dorsarel.model2.RobotInfo;
import com.dorsarel.model2.SimpleRecord;

public interface RunnerFactory {
    SimpleRecord createRunner(RobotInfo deviceBean, String id);
}
