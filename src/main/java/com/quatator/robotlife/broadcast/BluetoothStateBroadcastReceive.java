package com.quatator.robotlife.broadcast;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

/**
 * Posts whether Bluetooth is on whenever the adapter is switched on or off.
 */
public class BluetoothStateBroadcastReceive extends BroadcastReceiver {

    public static final MutableLiveData<Boolean> blutToochLiveData = new MutableLiveData<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        if (state == BluetoothAdapter.STATE_ON) {
            blutToochLiveData.setValue(true);
        } else if (state == BluetoothAdapter.STATE_OFF) {
            blutToochLiveData.setValue(false);
        }
    }
}
