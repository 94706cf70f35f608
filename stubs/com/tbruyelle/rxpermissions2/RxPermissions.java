// Stands in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves: asks for permissions and emits the answers as an Observable.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

/** requestEach emits one Permission for each name: at once for the granted, after asking for the rest. */
public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(emitter -> {
            boolean allGranted = true;
            for (String p : permissions) {
                allGranted &= isGranted(p);
            }
            if (allGranted || !(activity instanceof FragmentActivity)) {
                for (String p : permissions) {
                    boolean granted = isGranted(p);
                    emitter.onNext(new Permission(p, granted,
                            !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, p)));
                }
                emitter.onComplete();
                return;
            }
            RxPermissionsFragment fragment = new RxPermissionsFragment();
            fragment.permissions = permissions;
            fragment.emitter = emitter;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(fragment, RxPermissionsFragment.class.getName()).commitAllowingStateLoss();
        });
    }
}
