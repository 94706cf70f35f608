/*
 * Sends scene and automation requests to the server: listing, fetching, saving, triggering,
 * enabling, sorting and removing rules, binding rules to devices, recommendations, condition
 * sources, weather city lookups and execution logs. Each method builds a ThingApiParams holding an
 * endpoint name and version, either through the ApiParams constructor or a factory helper, and
 * adds post data. It then hands the params to an inherited async call chosen by result shape:
 * asyncArrayList with an element class for lists, asyncRequest for one object, or
 * asyncRequestBoolean for a flag. The class declares only static endpoint names, and each result
 * reaches the caller through the listener passed in.
 */
package com.calverex.sdk.scenelib;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.bluetooth.ApiParamsExtras;
import com.calverex.sdk.bluetooth.HomeApiParams;
import com.calverex.sdk.bluetooth.KeyedApiParams;
import com.calverex.sdk.bluetooth.PostDataApiParams;
import com.calverex.sdk.bluetooth.SessionApiParams;
import com.calverex.sdk.scene.bean.LocalSceneResBean;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.home.sdk.bean.scene.ActRespBean;
import com.calverex.smart.home.sdk.bean.scene.ConditionAllBean;
import com.calverex.smart.home.sdk.bean.scene.ConditionRespBean;
import com.calverex.smart.home.sdk.bean.scene.FunctionListBean;
import com.calverex.smart.home.sdk.bean.scene.PlaceFacadeBean;
import com.calverex.smart.home.sdk.bean.scene.SceneAppearance;
import com.calverex.smart.home.sdk.bean.scene.SceneBean;
import com.calverex.smart.home.sdk.bean.scene.SceneIdBean;
import com.calverex.smart.home.sdk.bean.scene.SceneLogDetailBean;
import com.calverex.smart.home.sdk.bean.scene.SceneLogResBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SceneLinkageApi extends Business {

    /**
     * 获取自动化列表
     */
    private static final String RULE_QUERY = "thing.m.linkage.rule.query";

    /**
     * querySimpleRules calls this at version 4.0, while queryRules calls RULE_QUERY at version
     * 5.0; both results are parsed into SceneBean lists.
     */
    private static final String RULE_SIMPLE_QUERY = "thing.m.linkage.rule.simple.query";

    /**
     * 查询条件数据源能力集
     */
    private static final String CONDITION_ENV = "thing.m.linkage.condition.env";
    /**
     * The deprecated queryEnvConditions points callers here; queryAllConditions calls it with a
     * home id and parses one ConditionAllBean rather than a list.
     */
    private static final String CONDITION_ALL = "thing.m.linkage.condition.all";

    /**
     * queryConditionSources calls this, sending its entity id under the key devId.
     */
    private static final String CONDITION_SOURCE = "thing.m.linkage.condition.source";

    private static final String COND_DEV_LIST = "thing.m.linkage.cond.dev.list";


    /**
     * 删除
     */
    private static final String RULE_REMOVE = "thing.m.linkage.rule.remove";

    /**
     * 获取动作
     */
    private static final String ACTION_LIST = "thing.m.action.list";

    private static final String SCENARIO_MODIFY = "thing.m.scenario.modify";
    /**
     * 保存场景
     */
    private static final String RULE_SAVE = "thing.m.linkage.rule.save";

    /**
     * 触发场景
     */
    private static final String RULE_TRIGGER = "thing.m.linkage.rule.trigger";

    /**
     * 保存设备和本地场景绑定
     */
    private static final String RULE_BIND_SAVE = "thing.m.linkage.rule.bind.save";
    /**
     * 删除设备和本地场景绑定
     */
    private static final String RULE_BIND_REMOVE = "thing.m.linkage.rule.bind.remove";

    /**
     * queryRuleDetail calls this at version 2.0, with the home id from the factory and the rule id
     * in the post data.
     */
    private static final String RULE_DETAIL_FIND = "thing.m.linkage.rule.detail.find";
    /**
     * 批量删除规则
     */
    private static final String RULE_REMOVE_BATCH = "thing.m.linkage.rule.removeBatch";
    /**
     * 根据设备获取当前设备可关联的本地sid
     */
    private static final String RULE_BIND_QUERY = "thing.m.linkage.rule.bind.query";


    /**
     * queryBindCandidates calls this, sending a gateway id under the key devId.
     */
    private static final String RULE_BIND_CANDIDATES = "thing.m.linkage.rule.bind.candidates";


    /**
     * 查询场景设备列表
     */
    private static final String SCENARIO_DEVICE_LIST = "thing.m.scenario.device.list";

    private static final String FUNCTION_LIST = "thing.m.linkage.function.list";

    private static final String DEV_LIST = "thing.m.linkage.dev.list";

    private static final String CITY_INFO_POSITION = "thing.p.weather.city.info.position";

    private static final String CITY_INFO_ID = "thing.p.weather.city.info.id";

    private static final String CITY_INFO_LIST = "thing.p.weather.city.info.list";


    //智能推荐场景
    public static final String RECOM_RULE_LIST = "thing.m.linkage.recom.rule.list";

    public static final String TOP_RECOMMEND_RULE_LIST = "thing.m.linkage.top.recommend.rule.list";

    private static final String RECOM_LIBRARY_MATCH = "thing.m.linkage.recom.library.match";

    public static final String RECOM_RULE_HANDLE = "thing.m.linkage.recom.rule.handle";

    public static final String TOP_RECOMMEND_RULE_REMOVE = "thing.m.linkage.top.recommend.rule.remove";

    //日志查询
    private static final String LOG_INFO_QUERY = "thing.m.linkage.log.info.query";
    //日志设备查询
    private static final String LOG_INFO_DEV_QUERY = "thing.m.linkage.log.info.dev.query";
    //日志详情查询
    private static final String LOG_DETAIL_QUERY = "thing.m.linkage.log.detail.query";
    /**
     * setRuleEnabled chooses between this and RULE_DISABLE; setRuleEnabledWithTime calls this one
     * again at version 2.0 with an extra time value.
     */
    private static final String RULE_ENABLE = "thing.m.linkage.rule.enable";
    private static final String RULE_DISABLE = "thing.m.linkage.rule.disable";


    private static final String RULE_SORT = "thing.m.linkage.rule.sort";

    private static final String AUTH_CHILD_RULE = "thing.m.linkage.auth.child.rule";

    private static final String DEV_GROUP_LIST = "thing.m.linkage.dev.group.list";

    /**
     * Two methods share this endpoint: queryResCoverList at version 1.0 parses a list of strings,
     * and querySceneAppearance at version 2.0 parses one SceneAppearance.
     */
    private static final String RES_COVER_LIST = "thing.m.linkage.res.cover.list";


    public void queryActionsByGroup(String groupId, Business.ResultListener<ArrayList<ActRespBean>> listener) {
        // Uses the same endpoint as queryActionsByDevice, but at version 2.0 with the key groupId,
        // so the version and key together select the group variant.
        asyncArrayList(KeyedApiParams.create(ACTION_LIST, "2.0", true, "groupId", groupId), ActRespBean.class, listener);

    }

    /**
     * 查询设备动作信息
     *
     * @param devId
     *            设备id
     */
    public void queryActionsByDevice(String devId, Business.ResultListener<ArrayList<ActRespBean>> listener) {
        asyncArrayList(KeyedApiParams.create(ACTION_LIST, "1.0", true, "devId", devId), ActRespBean.class, listener);

    }

    public void removeRulesBatch(long homeId, String ruleIds, Business.ResultListener<Boolean> listener) {
        // The ruleIds value goes into the post data as a single string beside the home id, and the
        // listener receives only a success flag.
        ThingApiParams params = HomeApiParams.create(RULE_REMOVE_BATCH, "1.0", true, homeId);
        params.putPostData("ruleIds", ruleIds);
        asyncRequestBoolean(params, listener);
    }

    /**
     * 查询设备可用的逻辑功能项
     */
    public void queryFunctionsByGroup(String groupId, Business.ResultListener<ArrayList<FunctionListBean>> listener) {
        // The group and device variants differ only in the lookup key; both call version 3.0.
        asyncArrayList(KeyedApiParams.create(FUNCTION_LIST, "3.0", true, "groupId", groupId), FunctionListBean.class, listener);
    }

    public void queryFunctionsByDevice(String devId, Business.ResultListener<ArrayList<FunctionListBean>> listener) {
        asyncArrayList(KeyedApiParams.create(FUNCTION_LIST, "3.0", true, "devId", devId), FunctionListBean.class, listener);
    }

    public void queryLocalScenesByDevice(String devId, Business.ResultListener<ArrayList<LocalSceneResBean>> listener) {
        asyncArrayList(PostDataApiParams.create(RULE_BIND_QUERY, "1.0", "devId", devId), LocalSceneResBean.class, listener);
    }

    public void triggerRule(String id, Business.ResultListener<Boolean> listener) {
        asyncRequestBoolean(KeyedApiParams.create(RULE_TRIGGER, "1.0", true, "ruleId", id), listener);
    }

    /**
     * 删除规则
     */
    public void removeRule(String id, Business.ResultListener<Boolean> listener) {
        asyncRequestBoolean(KeyedApiParams.create(RULE_REMOVE, "1.0", true, "ruleId", id), listener);
    }

    public void queryConditionSources(String entityId, Business.ResultListener<ArrayList<ConditionRespBean>> listResultListener) {
        // Built by hand instead of through a factory: the entity id is stored under the key devId,
        // and the session requirement is set explicitly before the request is sent.
        ThingApiParams apiParams = new ApiParams(CONDITION_SOURCE, "4.0");
        apiParams.putPostData("devId", entityId);
        apiParams.setSessionRequire(true);
        asyncArrayList(apiParams, ConditionRespBean.class, listResultListener);
    }

    public void queryCityInfoList(String countryCode, Business.ResultListener<ArrayList<PlaceFacadeBean>> listResultListener) {
        // The country code is the only post data, and this request sets the session requirement,
        // unlike queryCityInfoById.
        ThingApiParams apiParams = new ApiParams(CITY_INFO_LIST, "1.0");
        apiParams.putPostData("countryCode", countryCode);
        apiParams.setSessionRequire(true);
        asyncArrayList(apiParams, PlaceFacadeBean.class, listResultListener);
    }

    public void queryDevList(long homeId, String sourceType, Business.ResultListener<ArrayList<String>> listener) {
        ThingApiParams params = SessionApiParams.create(DEV_LIST, "2.0", true);
        // The home id goes into the post data as gid here, whereas the HomeApiParams methods pass
        // it to the factory.
        params.putPostData("gid", homeId);
        params.putPostData("sourceType", sourceType);
        asyncArrayList(params, String.class, listener);
    }

    /**
     * 智能推荐，启用
     */
    public void matchRecommendLibrary(long homeid, Business.ResultListener<Boolean> listener) {
        asyncRequestBoolean(HomeApiParams.create(RECOM_LIBRARY_MATCH, "1.0", true, homeid), listener);
    }

    public void matchRecommendLibraryNoCache(long homeid, Business.ResultListener<Boolean> listener) {
        // Version 2.0 sends useCache as false; matchRecommendLibrary calls version 1.0 and sends
        // no cache flag at all.
        ThingApiParams params = HomeApiParams.create(RECOM_LIBRARY_MATCH, "2.0", true, homeid);
        params.putPostData("useCache", false);
        asyncRequestBoolean(params, listener);
    }

    public void queryRuleDetail(long homeId, String ruleId, Business.ResultListener<SceneBean> listener) {
        ThingApiParams params = HomeApiParams.create(RULE_DETAIL_FIND, "2.0", true, homeId);
        params.putPostData("ruleId", ruleId);
        asyncRequest(params, SceneBean.class, listener);
    }

    public void querySimpleRules(long homeId, Business.ResultListener<ArrayList<SceneBean>> listener) {
        // Lighter sibling of queryRules: it uses a different endpoint and version but returns the
        // same SceneBean list type.
        asyncArrayList(HomeApiParams.create(RULE_SIMPLE_QUERY, "4.0", true, homeId), SceneBean.class, listener);
    }


    public void queryDevGroupList(long homeId, Business.ResultListener<JSONObject> listener) {
        ThingApiParams params = SessionApiParams.create(DEV_GROUP_LIST, "3.0", true);
        params.putPostData("gid", homeId);
        // The reply stays a raw fastjson JSONObject instead of being mapped to a bean, so callers
        // read its fields by name.
        asyncRequest(params, listener);
    }

    public void queryResCoverList(Business.ResultListener<ArrayList<String>> listener) {
        asyncArrayList(SessionApiParams.create(RES_COVER_LIST, "1.0", true), String.class, listener);
    }

    public void queryCityInfoById(long cityIndex, Business.ResultListener<PlaceFacadeBean> listener) {
        // No session requirement is set here, unlike queryCityInfoList; the city index is sent as
        // a number under the key cityId.
        ThingApiParams apiParams = new ApiParams(CITY_INFO_ID, "1.0");
        apiParams.putPostData("cityId", cityIndex);
        asyncRequest(apiParams, PlaceFacadeBean.class, listener);
    }

    public void queryRules(long homeId, Business.ResultListener<ArrayList<SceneBean>> listener) {
        asyncArrayList(HomeApiParams.create(RULE_QUERY, "5.0", true, homeId), SceneBean.class, listener);
    }

    public void queryAuthChildRules(long homeid, Business.ResultListener<ArrayList<SceneBean>> listResultListener) {
        asyncArrayList(HomeApiParams.create(AUTH_CHILD_RULE, "1.0", true, homeid), SceneBean.class, listResultListener);
    }

    public void queryRecommendRules(long homeid, Business.ResultListener<ArrayList<SceneBean>> listResultListener) {
        asyncArrayList(HomeApiParams.create(RECOM_RULE_LIST, "3.0", true, homeid), SceneBean.class, listResultListener);
    }


    public void queryBindCandidates(String gwId, Business.ResultListener<ArrayList<SceneBean>> listener) {
        // The gateway id is sent under the key devId, the same key queryLocalScenesByDevice uses
        // for a device id.
        asyncArrayList(PostDataApiParams.create(RULE_BIND_CANDIDATES, "1.0", "devId", gwId), SceneBean.class, listener);
    }

    public void createRule(long homeid, SceneBean ruleExpr, Business.ResultListener<SceneBean> listResultListener) {
        // createRule puts the SceneBean object itself as ruleExpr, while updateRule first turns it
        // into a JSON string with fastjson. The home id is attached with setGid, and the saved
        // rule is parsed back into a SceneBean.
        ThingApiParams apiParams = new ApiParams(RULE_SAVE, "5.0");
        apiParams.putPostData("ruleExpr", ruleExpr);
        apiParams.setGid(homeid);
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, SceneBean.class, listResultListener);
    }


    /**
     * 删除场景推荐
     */
    public void removeTopRecommendRule(long homeid, String recommendId, Business.ResultListener<Boolean> listener) {
        // The home id, session requirement and recommendId are set one by one on a plain
        // ApiParams; the listener gets only a success flag.
        ThingApiParams apiParams = new ApiParams(TOP_RECOMMEND_RULE_REMOVE, "1.0");
        apiParams.setGid(homeid);
        apiParams.setSessionRequire(true);
        apiParams.putPostData("recommendId", recommendId);
        asyncRequestBoolean(apiParams, listener);
    }


    /**
     * 更新自动化
     */
    public void updateRule(SceneBean ruleExpr, Business.ResultListener<SceneBean> listResultListener) {
        // Uses the same endpoint and version as createRule, but also sends the rule's id as its
        // own field beside the serialized rule. ruleExpr must not be null, because getId is called
        // on it first.
        ThingApiParams params = SessionApiParams.create(RULE_SAVE, "5.0", true);
        params.putPostData("id", ruleExpr.getId());
        params.putPostData("ruleExpr", JSON.toJSONString(ruleExpr));
        asyncRequest(params, SceneBean.class, listResultListener);
    }


    public void updateRuleMaybeCleanGid(boolean needCleanGidSid, SceneBean ruleExpr, Business.ResultListener<SceneBean> listResultListener) {
        // When the flag is true, the request matches updateRule plus needCleanGidSid set to true.
        // When it is false, the method delegates to updateRule, so the flag is never sent as
        // false.
        if(needCleanGidSid){
            ThingApiParams params = SessionApiParams.create(RULE_SAVE, "5.0", true);
            params.putPostData("id", ruleExpr.getId());
            params.putPostData("ruleExpr", JSON.toJSONString(ruleExpr));
            params.putPostData("needCleanGidSid",needCleanGidSid);
            asyncRequest(params, SceneBean.class, listResultListener);
        } else {
            updateRule(ruleExpr,listResultListener);
        }
    }


    /**
     * 根据条件获取设备列表
     */
    public void queryCondDevices(long homeid, int entityType, Business.ResultListener<ArrayList<String>> listener) {
        // The entity type is sent under the key type, next to the home id from the factory.
        ThingApiParams params = HomeApiParams.create(COND_DEV_LIST, "1.0", true, homeid);
        params.putPostData("type", entityType);
        asyncArrayList(params, String.class, listener);

    }

    public void queryCityByPosition(String lon, String lat, Business.ResultListener<PlaceFacadeBean> listener) {
        ThingApiParams apiParams = new ApiParams(CITY_INFO_POSITION, "1.0");
        // Both coordinates arrive as strings and are parsed with Double.parseDouble, so a null or
        // non-numeric value throws before any request is made. Each is rounded to four decimals
        // and sent as a string again; for example, lon "120.123456" becomes "120.1235".
        apiParams.putPostData("lon", String.valueOf(roundToScale(Double.parseDouble(lon), 4, 4)));
        apiParams.putPostData("lat", String.valueOf(roundToScale(Double.parseDouble(lat), 4, 4)));
        asyncRequest(apiParams, PlaceFacadeBean.class, listener);
    }

    public static double roundToScale(double d, int newScale, int roundingMode) {
        // BigDecimal.valueOf starts from the double's shortest decimal text, so 1.23455 stays
        // 1.23455 and then rounds to 1.2346 at scale 4 with mode 4 (ROUND_HALF_UP). Trailing zeros
        // are lost in doubleValue, so 2.5 comes back as 2.5. NaN or an infinite input throws
        // NumberFormatException.
        return BigDecimal.valueOf(d).setScale(newScale, roundingMode).doubleValue();
    }

    /**
     * 已经废弃 使用 queryAllConditions
     */
    @Deprecated
    public void queryEnvConditions(boolean showFahrenheit, Business.ResultListener<ArrayList<ConditionRespBean>> listResultListener) {
        // The Fahrenheit flag is the only post data; there is no home id, unlike
        // queryAllConditions.
        ThingApiParams params = SessionApiParams.create(CONDITION_ENV, "2.0", true);
        params.putPostData("showFahrenheit", showFahrenheit);
        asyncArrayList(params, ConditionRespBean.class, listResultListener);
    }

    public void queryAllConditions(long homeId, boolean showFahrenheit,String windSpeedUnit, Business.ResultListener<ConditionAllBean> listener) {
        ThingApiParams params = HomeApiParams.create(CONDITION_ALL, "3.0", true, homeId);
        // condAbility is always sent as the fixed long 6, whatever the caller passes.
        params.putPostData("condAbility", 6L);
        params.putPostData("showFahrenheit", showFahrenheit);
        // TextUtils.isEmpty treats null and "" alike, so in either case windSpeedUnit is left out
        // of the request instead of being sent empty.
        if (!TextUtils.isEmpty(windSpeedUnit)){
            params.putPostData("windSpeedUnit", windSpeedUnit);
        }
        asyncRequest(params, ConditionAllBean.class, listener);
    }

    public void sortRules(long homeId, List<String> sceneIds, Business.ResultListener<Boolean> listener) {
        // The order of sceneIds is the order sent as sortedRuleIds. No session requirement is set,
        // and the reply is parsed with Boolean.class through asyncRequest rather than
        // asyncRequestBoolean.
        ThingApiParams apiParams = new ApiParams(RULE_SORT, "1.0");
        apiParams.setGid(homeId);
        apiParams.putPostData("sortedRuleIds", sceneIds);
        asyncRequest(apiParams, Boolean.class, listener);
    }

    public void setRuleEnabled(boolean enabled, String sceneId, Business.ResultListener<Boolean> listener) {
        // The flag picks only the endpoint; both endpoints receive the rule id under the same key,
        // ruleId.
        ThingApiParams apiParams = new ApiParams(enabled ? RULE_ENABLE : RULE_DISABLE, "1.0");
        apiParams.putPostData("ruleId", sceneId);
        asyncRequest(apiParams, Boolean.class, listener);
    }

    public void setRuleEnabledWithTime(String sceneId, int time, Business.ResultListener<Boolean> listener) {
        // Sends the time as an int beside the rule id, on version 2.0 of the enable endpoint.
        ThingApiParams params = PostDataApiParams.create(RULE_ENABLE, "2.0", "ruleId", sceneId);
        params.putPostData("time", time);
        asyncRequest(params, Boolean.class, listener);
    }

    public void allocSceneGroup(List<String> gwIds, Business.ResultListener<ArrayList<SceneIdBean>> listener) {
        // This is the only endpoint in the class written inline instead of through a constant; the
        // gateway id list is sent as one value.
        ThingApiParams apiParams = new ApiParams("thing.m.device.scene.group.alloc", "1.0");
        apiParams.putPostData("gwIds", gwIds);
        asyncArrayList(apiParams, SceneIdBean.class, listener);
    }

    public void bindRuleToDevice(String devId, long dpId, String gwId, String localSid, String ruleId, Business.ResultListener<Boolean> listener) {
        // The binding is keyed by device id and dp id; removeRuleBinding sends the same pair to
        // undo it, while gwId, localSid and ruleId are sent only when saving.
        ThingApiParams params = PostDataApiParams.create(RULE_BIND_SAVE, "1.0", "devId", devId);
        params.putPostData("dpId", dpId);
        params.putPostData("gwId", gwId);
        params.putPostData("localSid", localSid);
        params.putPostData("ruleId", ruleId);
        asyncRequestBoolean(params, listener);
    }

    public void removeRuleBinding(String devId, long dpId, Business.ResultListener<Boolean> listener) {
        // Only devId and dpId identify the binding to remove; no rule id is sent.
        ThingApiParams params = PostDataApiParams.create(RULE_BIND_REMOVE, "1.0", "devId", devId);
        params.putPostData("dpId", dpId);
        asyncRequestBoolean(params, listener);
    }


    public void querySceneAppearance(Business.ResultListener<SceneAppearance> listener) {
        // Uses version 2.0 of the cover endpoint, whose reply is parsed into one SceneAppearance
        // rather than a list of strings.
        asyncRequest(SessionApiParams.create(RES_COVER_LIST, "2.0", true), SceneAppearance.class, listener);
    }

    public void queryRecommendRulesByDevice(long homeid, String devId, int size,
            Business.ResultListener<ArrayList<SceneBean>> listResultListener) {
        // Version 4.0 of the recommendation list adds devId and size through
        // ApiParamsExtras.putPair; queryRecommendRules calls version 3.0 with the home id only.
        ApiParams params = HomeApiParams.create(RECOM_RULE_LIST, "4.0", true, homeid);
        ApiParamsExtras.putPair(params, "devId", devId, size, "size");
        asyncArrayList(params, SceneBean.class, listResultListener);
    }

    /**
     * 上传智能规则被用户处理的内容
     */
    public void handleRecommendRule(long homeid, long ruleId, String action, SceneBean sceneBean, Business.ResultListener<Boolean> listener) {
        ThingApiParams apiParams = new ApiParams(RECOM_RULE_HANDLE, "1.0");
        apiParams.setGid(homeid);
        apiParams.setSessionRequire(true);
        apiParams.putPostData("recomRuleId", ruleId);
        apiParams.putPostData("action", action);
        // ruleExpr is attached only when a SceneBean is given, so the request can report a handled
        // recommendation without a rule body.
        if (sceneBean != null) {
            apiParams.putPostData("ruleExpr", sceneBean);
        }
        asyncRequestBoolean(apiParams, listener);
    }

    /**
     * 智能推荐
     */
    public void queryTopRecommendRules(long homeid, Business.ResultListener<ArrayList<SceneBean>> listResultListener) {
        // Sends only the home id from the factory and parses the reply into a SceneBean list.
        ThingApiParams params = HomeApiParams.create(TOP_RECOMMEND_RULE_LIST, "1.0", true, homeid);
        asyncArrayList(params, SceneBean.class, listResultListener);
    }

    ///logs/////////////////
    public void queryLogInfo(long homeId, long startTime, long endTime, int size, String lastRecordId, long lastRecordTime, Business.ResultListener<SceneLogResBean> listener) {
        // Queries the home's log within startTime to endTime, returning at most size records in
        // one SceneLogResBean.
        ThingApiParams params = HomeApiParams.create(LOG_INFO_QUERY, "1.0", true, homeId);
        params.putPostData("startTime", startTime);
        params.putPostData("endTime", endTime);
        params.putPostData("size", size);
        // The paging cursor is sent only when both parts are set: lastRecordId non-empty and
        // lastRecordTime non-zero. For example, ("abc", 0) or ("", 1700) sends neither field, so
        // the request carries no cursor.
        if (!TextUtils.isEmpty(lastRecordId) && lastRecordTime != 0) {
            params.putPostData("lastId", lastRecordId);
            params.putPostData("lastRecordTime", lastRecordTime);
        }
        asyncRequest(params, SceneLogResBean.class, listener);
    }


    public void queryLogInfoByDevice(long homeId, String devId, long startTime, long endTime, int size, String lastRecordId,
            long lastRecordTime, Business.ResultListener<SceneLogResBean> listener) {
        ThingApiParams params = HomeApiParams.create(LOG_INFO_DEV_QUERY, "1.0", true, homeId);
        // Same shape as queryLogInfo, with devId added to limit the log to one device; the cursor
        // rule below is the same.
        params.putPostData("devId", devId);
        params.putPostData("startTime", startTime);
        params.putPostData("endTime", endTime);
        params.putPostData("size", size);
        // As in queryLogInfo, an empty id or a zero time drops both cursor fields together, never
        // just one of them.
        if (!TextUtils.isEmpty(lastRecordId) && lastRecordTime != 0) {
            params.putPostData("lastId", lastRecordId);
            params.putPostData("lastRecordTime", lastRecordTime);
        }
        asyncRequest(params, SceneLogResBean.class, listener);
    }


    public void queryLogDetail(long homeId, String eventId, long startTime, long endTime, long returnType, Business.ResultListener<ArrayList<SceneLogDetailBean>> listener) {
        ThingApiParams params = HomeApiParams.create(LOG_DETAIL_QUERY, "1.0", true, homeId);
        // The event id selects the entry to expand, and returnType is passed through unchanged as
        // a long; the details come back as a SceneLogDetailBean list.
        params.putPostData("eventId", eventId);
        params.putPostData("startTime", startTime);
        params.putPostData("endTime", endTime);
        params.putPostData("returnType", returnType);
        asyncArrayList(params, SceneLogDetailBean.class, listener);
    }

}
