/*
 * A deprecated activity whose companion startActivity passes the same context and device on to
 * SectorEditActivity, so callers going through it open that activity instead.
 */
package com.quatator.robotlife.ui2.settings.mapEdit

import android.content.Context
import com.quatator.library.base.BaseActivity
import com.quatator.robotlife.device.SweeperDevice

@Deprecated("Merged into SectorEditActivity", ReplaceWith("SectorEditActivity"))
class SectorEditL11Activity : BaseActivity() {

    companion object {
        fun startActivity(context: Context, device: SweeperDevice) {
            SectorEditActivity.startActivity(context, device)
        }
    }
}
