/*
 * Sets the fragment's layout to fragment_connect_wifi after the base class finishes its own view
 * setup.
 */
package com.quatator.robotlife.ui.device.bind_process;

import android.os.Bundle;

import com.quatator.library.base.BaseFragment;
import com.quatator.robotlife.R;

public class ConnectWifiFragment extends BaseFragment {
    @Override
    public void onCreateView(Bundle bundle) {
        super.onCreateView(bundle);
        setContentView(R.layout.fragment_connect_wifi);
    }
}
