// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.zenlanex.smart.gzlminiapp.open.api.platformconfig;

public interface OnPlatformConfigGetListener {
}
