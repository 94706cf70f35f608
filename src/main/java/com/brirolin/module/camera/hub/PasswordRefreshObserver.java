/*
 * Handles the reply to the password request that handleConnectState makes after a wrong-password
 * status. On a successful reply carrying content, it copies the returned device into the
 * interaction's device, gives the camera the new password and uuid, and asks it to resend the
 * password. Failed replies and errors are only logged, and nothing retries the request.
 */
package com.brirolin.module.camera.hub;

import android.util.Log;

import com.brirolin.core.backend.service.response.RxResponse;
import com.brirolin.core.data.structure.Device;
import com.tg.appcommon.android.TGLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class PasswordRefreshObserver implements Observer<RxResponse> {
	private static final String TAG = "CameraInteraction";
	public final CameraInteraction interaction;

	public PasswordRefreshObserver(CameraInteraction interaction) {
		this.interaction = interaction;
	}

	@Override
	public void onSubscribe(Disposable d) {
	}

	@Override
	public final void onNext(RxResponse rxResponse) {
		// All three checks must pass; the content is then cast to Device.
		if (rxResponse != null && rxResponse.isSuccess && rxResponse.content != null) {
			TGLog.i(TAG, "[refreshDevicePassword][onNext] before after update = " + interaction.device);
			// Updates the shared Device object in place, so the interaction's final device field
			// holds the refreshed values.
			interaction.device.copy((Device) rxResponse.content);
			TGLog.i(TAG, "[refreshDevicePassword][onNext] device after update = " + interaction.device);
			TGLog.i(TAG, "[refreshDevicePassword][onNext] re-send password to camera");
			// The password and uid are set on the camera before reSendPwd, so the resend uses the
			// refreshed values.
			interaction.camera.disableLanSearch(interaction.device.getPassword());
			interaction.camera.uid = interaction.device.getUuid();
			interaction.camera.reSendPwd();
		} else {
			TGLog.i(TAG, "[refreshDevicePassword][onNext] failed to request password.");
			if (rxResponse != null) {
				TGLog.i(TAG, "[refreshDevicePassword][onNext] error: " + rxResponse.errorMsg);
			}
		}
	}

	@Override
	public void onError(Throwable e) {
		TGLog.i(TAG, "[refreshDevicePassword][onError] error: " + Log.getStackTraceString(e));
	}

	@Override
	public void onComplete() {
	}
}
