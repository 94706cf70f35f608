/*
 * Handles the Google flip entry points: a stored global flag decides whether to send the user to
 * the Google auth screen, and a network query reports whether Google binding is supported.
 * checkIsFromGoogleButNotLogin reads the flag, starts GoogleFlipAuthActivity with the "fromLogin"
 * extra, then checks the running tasks for it. isSupportBindGoogleFlip hands the result of a
 * GoogleFlipBusiness request to the caller's listener, skipping a null listener. The status check
 * only logs a warning.
 */
package com.calverex.smart.google_flip;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.google_flip.model.GoogleFlipBusiness;
import com.calverex.smart.google_flip.view.GoogleFlipAuthActivity;
import com.calverex.smart.social.auth.manager.api.bean.GoogleDpLinkBean;
import com.calverex.smart.social.auth.manager.api.google.GoogleFlipService;
import com.calverex.smart.social.auth.manager.api.google.IThingGoogleFlipBind;
import com.calverex.smart.social.auth.manager.api.google.IThingGoogleFlipDpLink;
import com.calverex.smart.thingmodule_annotation.ThingService;
import com.calverex.stencil.utils.ActivityUtils;
import com.calverex.stencil.utils.PreferencesGlobalUtil;

import java.util.List;

@ThingService("com.calverex.smart.social.auth.manager.api.google.GoogleFlipService")
public class GoogleFlipServiceImpl extends GoogleFlipService {

    private static final String TAG = "GoogleFlipServiceImpl";

    @Override
    public void checkGoogleFlipStatus(Activity currentActivity, final IThingGoogleFlipBind bindListener) {
        // Only a warning is logged here, and bindListener is never called, so a caller gets no
        // callback from this method.
        L.w(TAG, "checkGoogleFlipStatus is no-op!!! because no one use it");
    }

    @Override
    public boolean checkIsFromGoogleButNotLogin(Activity imageCaptureActivity) {
        // Returns true only when the stored flag is set; the caller then knows the auth screen has
        // been opened instead of the current flow.
        if (getIsFromGoogleButNotLogin()) {
            Intent intent = new Intent(imageCaptureActivity, GoogleFlipAuthActivity.class);
            intent.putExtra("fromLogin", true);
            // With CLEAR_TOP, if an auth activity instance already sits in the task, the
            // activities above it are removed rather than a second copy being stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ActivityUtils.startActivity(imageCaptureActivity, intent, 0, true);
            // The boolean result is not used here, so this call only writes its log line.
            isLaunchedActivity(imageCaptureActivity, GoogleFlipAuthActivity.class);
            return true;
        }
        return false;
    }

    private boolean getIsFromGoogleButNotLogin() {
        return PreferencesGlobalUtil.getBoolean("google_flip_is_from_google");
    }

    public boolean isLaunchedActivity(Context context, Class<?> cls) {
        boolean result = false;
        Intent intent = new Intent(context, cls);
        // resolveActivity gives null when no activity matches the intent, and then result stays
        // false without querying tasks.
        ComponentName cn = intent.resolveActivity(context.getPackageManager());
        if(cn != null) {
            final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only up to ten running tasks are examined, and a match needs the component to be the
            // task's root activity, so an auth screen started on top of another root activity
            // yields false.
            List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo task : taskList) {
                if (task.baseActivity.equals(cn)) {
                    result = true;
                    break;

                }
            }
        }
        L.e(TAG, "isLaunchedActivity\uff1a" + result);
        return result;
    }


    @Override
    public void isSupportBindGoogleFlip(final IThingGoogleFlipDpLink googleFlipDpLink) {
        // A fresh business object is created for each request, and both outcomes arrive through
        // the anonymous listener below.
        new GoogleFlipBusiness().getIsSupportBindGoogleFlip(new Business.ResultListener<GoogleDpLinkBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, GoogleDpLinkBean bean, String apiName) {

                L.e("GoogleFlipService","isSupportBindGoogleFlip onFailure : "+businessResponse.getErrorCode());

                // A null listener is tolerated: the error is still logged but nothing is
                // forwarded.
                if(googleFlipDpLink!=null){
                    googleFlipDpLink.onFailure(businessResponse.errorCode, businessResponse.errorMsg);
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, GoogleDpLinkBean bean, String apiName) {

                if(googleFlipDpLink!=null){
                    googleFlipDpLink.onSuccess(bean);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
