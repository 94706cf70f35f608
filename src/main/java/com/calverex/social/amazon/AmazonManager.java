/*
 * A process-wide singleton implementing IThingAmazonLogin. supportAlexaFlip fetches binding status
 * through AmazonBusiness and caches hasBinded, skillName and isAppAccountLink. The alexaBind
 * variants and alexaBindByOperate then read that cache to open AmazonBindProcessActivity with type
 * "bind_status_true" (plus the skill name) or "goto_link". Until supportAlexaFlip succeeds, they
 * open "goto_link". A comma-joined list of user ids in preferences records whom skill tips were
 * shown to.
 */
package com.calverex.social.amazon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.interior.api.IThingUserPlugin;
import com.calverex.smart.social.auth.manager.api.alexa.IThingAlexaSupport;
import com.calverex.smart.social.auth.manager.api.alexa.IThingAmazonLogin;
import com.calverex.smart.social.auth.manager.api.bean.AlexaBindResultBean;
import com.calverex.social.amazon.activity.AmazonBindProcessActivity;
import com.calverex.social.amazon.business.AmazonBusiness;
import com.calverex.social.amazon.model.AlexaUrlCache;
import com.calverex.stencil.utils.ActivityUtils;
import com.calverex.stencil.utils.PreferencesGlobalUtil;

import java.util.ArrayList;
import java.util.List;

public class AmazonManager implements IThingAmazonLogin {
    /**
     * volatile is needed for the double-checked locking below, so other threads never see a partly
     * built instance.
     */
    public static volatile AmazonManager amazonManager;
    private boolean hasBinded = false;
    /**
     * skillName is static while the other flags are per instance; since only the singleton writes
     * it, they stay in step.
     */
    private static String skillName = "";
    private boolean isAppAccountLink = false;
    private static final String TAG = "com.calverex.social.amazon.AmazonManager";
    private static final String KEY_SKILL_SHOWED_INFO = "key_skill_showed_info";

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two racing threads from each creating an instance.
     */
    public static AmazonManager getAmazonManagerInstance() {
        if (amazonManager == null) {
            synchronized (AmazonManager.class) {
                if (amazonManager == null) {
                    amazonManager = new AmazonManager();
                }
            }
        }

        return amazonManager;
    }


    @Override
    public void alexaBind(final Activity activity,String url,String title) {
        if(!TextUtils.isEmpty(url)){
            // A non-empty URL is cached in AlexaUrlCache; a null or empty one leaves the
            // previously cached URL in place.
            AlexaUrlCache.saveAlexaUrl(url);
        }
        Intent mIntent = new Intent(activity, AmazonBindProcessActivity.class);
        mIntent.putExtra("title", title);
        if (hasBinded) {
            mIntent.putExtra("type", "bind_status_true");
            mIntent.putExtra("skill", skillName);
        } else {
            mIntent.putExtra("type", "goto_link");
        }

        ActivityUtils.startActivity(activity, mIntent, 0, false);
    }

    /**
     * Same as the three-argument overload, plus a devId extra.
     */
    @Override
    public void alexaBind(final Activity activity,String url,String devid, String title) {
        if(!TextUtils.isEmpty(url)){
            AlexaUrlCache.saveAlexaUrl(url);
        }
        Intent mIntent = new Intent(activity, AmazonBindProcessActivity.class);
        mIntent.putExtra("title", title);
        mIntent.putExtra("devId",devid);
        if (hasBinded) {
            mIntent.putExtra("type", "bind_status_true");
            mIntent.putExtra("skill", skillName);
        } else {
            mIntent.putExtra("type", "goto_link");
        }

        ActivityUtils.startActivity(activity, mIntent, 0, false);
    }


    public void alexaBindByOperate(final Context context, String url, String title) {
        if(!TextUtils.isEmpty(url)){
            AlexaUrlCache.saveAlexaUrl(url);
        }
        Intent mIntent = new Intent(context, AmazonBindProcessActivity.class);
        mIntent.putExtra("title", title);
        if (hasBinded) {
            mIntent.putExtra("type", "bind_status_true");
            mIntent.putExtra("skill", skillName);
        } else {
            mIntent.putExtra("type", "goto_link");
        }
        // Starting an activity from a non-Activity context needs NEW_TASK; Activity contexts go
        // through ActivityUtils instead.
        if (!(context instanceof Activity)) {
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (context instanceof Activity) {
            ActivityUtils.startActivity((Activity) context, mIntent, 0, false);
        } else {
            context.startActivity(mIntent);
        }
    }

    @Override
    public void supportAlexaFlip(Activity activity,final IThingAlexaSupport callback) {
        // The cache is reset before the request, so callers see the unbound state while it is in
        // flight and after a failure.
        hasBinded = false;
        isAppAccountLink = false;
        skillName = "";
        new AmazonBusiness().obtainAmazonSupport(new Business.ResultListener<AlexaBindResultBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, AlexaBindResultBean pluginBean, String apiName) {
                // callback must be non-null; the response's error code and message are passed
                // through unchanged.
                callback.onFailure(businessResponse.errorCode, businessResponse.errorMsg);
                hasBinded = false;
                isAppAccountLink = false;
                skillName = "";
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, AlexaBindResultBean pluginBeanResult, String apiName) {
                // The skill name is set only when the result is bound and carries a link DTO. For
                // example, a bound result with no DTO gives hasBinded true and skillName "".
                skillName = "";
                if (pluginBeanResult.isBinding()) {
                    hasBinded = true;
                    if (pluginBeanResult.getAmazonAccountLinkDTO() != null) {
                        skillName = pluginBeanResult.getAmazonAccountLinkDTO().getSkillName();
                    }
                } else {
                    hasBinded = false;
                }
                isAppAccountLink = pluginBeanResult.isAppAccountLink();
                // The callback runs after the cache is updated, so code it triggers, such as
                // alexaBindByOperate, sees the new hasBinded and skillName.
                callback.onSuccess(pluginBeanResult);
            }
        });

    }

    @Override
    public void checkSkillTips(final Activity activity, final long gid) {
    }

    public List<String> getCachedSkillTips() {
        String info = PreferencesGlobalUtil.getString(KEY_SKILL_SHOWED_INFO);
        // Arrays.asList gives a fixed-size list, which is why saveShowedInfo copies it into an
        // ArrayList before adding.
        List<String> list = Utils.stringToList(info);
        return list;
    }

    public boolean isAppAccountLink() {
        return isAppAccountLink;
    }

    public void saveShowedInfo(){
        IThingUserPlugin userPlugin = PluginManager.service(IThingUserPlugin.class);
        // uid stays "" when there is no user plugin or no user, so an empty entry is stored. The
        // same uid is appended again on every call, with no duplicate check.
        String uid = "";
        if (userPlugin!=null){
            User user = userPlugin.getUserInstance().getUser();
            if (user!=null){
                uid = user.getUid();
            }
        }
        List<String> list = new ArrayList<>(getCachedSkillTips());
        list.add(uid);

        // The list always has at least one entry here, so ArrayListToString never returns null for
        // this call.
        PreferencesGlobalUtil.set(KEY_SKILL_SHOWED_INFO, Utils.ArrayListToString(list));
    }

}
