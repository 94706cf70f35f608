// Stand-in for the device SDK's user plug-in: the local user holder.
package com.tuya.smart.interior.api;

import com.tuya.smart.android.user.api.ITuyaUser;

public interface ITuyaUserPlugin {
    ITuyaUser getUserInstance();
}
