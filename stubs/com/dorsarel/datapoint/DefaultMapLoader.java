// Stand-in for the robot SDK's a8 data-point transfer (robot link): no robot here, so it does what the SDK's no-op transfer does.
package com.dorsarel.datapoint;

import com.dorsarel.stub.NoOpTransfer;

public class DefaultMapLoader extends NoOpTransfer {
}
