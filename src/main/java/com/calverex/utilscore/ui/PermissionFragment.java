/*
 * Runs one runtime permission request from a headless fragment and reports the outcome to an
 * InnerPermissionCallbacks listener. The caller first calls requestPermission to store the
 * permission list and listener, then attachActivity to add the fragment. When the fragment resumes
 * it issues the request with REQUEST_CODE_PERMISSION. onRequestPermissionsResult then sorts the
 * answers into granted and denied lists, notifies the listener and removes the fragment. While the
 * fragment is attached, an activity with no requested orientation is pinned to its current
 * portrait or landscape orientation, and the pin is released on detach.
 */
package com.calverex.utilscore.ui;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.calverex.loguploader.util.DebugLog;
import com.calverex.utilscore.callback.InnerPermissionCallbacks;

import java.util.ArrayList;
import java.util.List;

@RequiresApi(Build.VERSION_CODES.M)
public class PermissionFragment extends Fragment {
    public static final int REQUEST_CODE_SETTING = 10087;
    public static final String TAG = "PermissionFragment";
    public static final int REQUEST_CODE_PERMISSION = 10086;

    private Activity activity;
    private List<String> perms;
    private int mScreenOrientation;
    private InnerPermissionCallbacks mListener;
    private String currentDenyPerm;

    /**
     * Splits the answers by matching index in the two parallel arrays: permissions {A, B} with
     * results {GRANTED, DENIED} give granted [A] and denied [B]. The raw result is always
     * forwarded. Each list is reported only when it is non-empty, and nothing is reported without
     * a listener.
     */
    private void handlePermissionResult(String[] permissions, int[] grantResults) {
        List<String> grantedPermissions = new ArrayList<>();

        List<String> deniedPermissions = new ArrayList<>();

        for (int i = 0 ; i < permissions.length; i++) {
            String perm = permissions[i];

            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                grantedPermissions.add(perm);
            } else {
                deniedPermissions.add(perm);
            }
        }

        if (mListener != null) {
            mListener.onPermissionsResult(permissions, grantResults);
            if (!grantedPermissions.isEmpty()) {
                mListener.onPermissionsGranted(grantedPermissions);
            }
            if (!deniedPermissions.isEmpty()) {
                mListener.onPermissionsDenied(deniedPermissions);
                // hasPermissionPermanentlyDenied sets currentDenyPerm, so it must run before
                // currentDenyPerm is read on the next line.
                if (hasPermissionPermanentlyDenied(deniedPermissions)) {
                    mListener.onPermissionPermanentlyDenied(currentDenyPerm);
                    detachActivity(activity);
                }
            }
        }
    }

    /**
     * Keeps the activity so the fragment can remove itself later. commitAllowingStateLoss lets the
     * add go through even after the activity has saved its state. The transaction runs later, so
     * onAttach and onResume happen after this method returns.
     */
    public void attachActivity(Activity activity) {
        this.activity = activity;
        activity.getFragmentManager().beginTransaction().add(this, TAG).commitAllowingStateLoss();
    }

    /**
     * Guards against being called before attachActivity has stored an activity.
     */
    public void detachActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    /**
     * Returns true at the first denied permission for which the system would not show a rationale,
     * and records that permission in currentDenyPerm. List order decides which one is recorded. An
     * empty list returns false.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean hasPermissionPermanentlyDenied(@NonNull List<String> deniedPermissions) {
        for (String deniedPermission : deniedPermissions) {
            if (!shouldShowRequestPermissionRationale(deniedPermission)) {
                DebugLog.logDebug("hasPermissionPermanentlyDenied: deniedPermission=", deniedPermission, TAG);
                currentDenyPerm = deniedPermission;
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Records the requested orientation. Only when it is unspecified does it lock the activity to
     * the orientation it currently has. A failure to set the orientation is printed and the
     * activity is left as it was.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Activity activity = getActivity();

        if (activity != null) {
            mScreenOrientation = activity.getRequestedOrientation();
            if (mScreenOrientation == SCREEN_ORIENTATION_UNSPECIFIED) {

                Configuration configuration = activity.getResources().getConfiguration();
                int orientation = configuration.orientation;

                try {
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the listener so no result reaches it after the fragment is destroyed.
        mListener = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Activity activity = getActivity();
        // Releases only the lock set in onAttach, which happens only when the recorded orientation
        // was unspecified. If no activity was present in onAttach, the field keeps its default of
        // 0, which is not unspecified, so nothing is reset.
        if (activity != null && mScreenOrientation == SCREEN_ORIENTATION_UNSPECIFIED) {
            activity.setRequestedOrientation(SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with any other request code go only to super and are not reported, but the
        // fragment is still removed below.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            handlePermissionResult(permissions, grantResults);
        }

        detachActivity(this.activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Issues the request on each resume while a non-empty list is stored; the answer returns
        // through onRequestPermissionsResult with code 10086.
        if (perms != null && perms.size() > 0) {
            requestPermissions(perms.toArray(perms.toArray(new String[0])), REQUEST_CODE_PERMISSION);
        }
    }

    /**
     * Must run before the fragment resumes, or there is no list to request. The list reference
     * itself is stored.
     */
    public void requestPermission(@NonNull List<String> perms, InnerPermissionCallbacks callback) {
        mListener = callback;
        this.perms = perms;
    }

}
