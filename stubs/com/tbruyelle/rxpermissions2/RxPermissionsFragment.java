// Stands in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves: a fragment without a view that asks for permissions and emits each answer.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import io.reactivex.ObservableEmitter;

/** Asks once when it resumes, emits one Permission per name, completes and removes itself. */
public class RxPermissionsFragment extends Fragment {
    public static final int REQUEST_CODE = 0x2e1f;

    String[] permissions;
    ObservableEmitter<Permission> emitter;

    @Override
    public void onResume() {
        super.onResume();
        if (permissions != null) {
            requestPermissions(permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
        if (requestCode != REQUEST_CODE || emitter == null) {
            return;
        }
        ObservableEmitter<Permission> e = emitter;
        emitter = null;
        permissions = null;
        for (int i = 0; i < names.length; i++) {
            boolean granted = i < results.length && results[i] == PackageManager.PERMISSION_GRANTED;
            e.onNext(new Permission(names[i], granted, !granted && shouldShowRequestPermissionRationale(names[i])));
        }
        e.onComplete();
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
