/*
 * Sends analytics events for the auth screen through the StatService found in MicroContext's
 * service manager. The action and page-time helpers each build a one-entry parameter map and pass
 * it to setStatEvent. When no StatService is registered, every method returns without recording
 * anything.
 */
package com.calverex.smart.google_flip.utils;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.statapi.StatService;

import java.util.HashMap;
import java.util.Map;

public class GoogleStatUtils {

    public static final String EVENT_GOOGLE_FLIP_AUTH_STATISTICS =
            "thing_1qqdfnkc8fjkr7krvs9chjxwz683mvnx";
    public static final String EVENT_GOOGLE_FLIP_AUTH_ACTION =
            "thing_46n3eos6d1i38as547ldgab79zxq3wfv";

    /**
     * Parameter key under which setActionsEvent stores one of the ACTION_ values below.
     */
    private static final String THING_EVENT_PARAM_NAME_ACTION = "actions";
    /**
     * Parameter key for the time passed to setPageTimeEvent; the activity passes whole seconds.
     */
    private static final String THING_EVENT_PARAM_CONSUMPTION_TIME = "consumption_time";

    public static final String ACTION_BACK = "back";
    public static final String ACTION_CONFIRM = "confirm";
    public static final String ACTION_DENY = "deny";
    public static final String ACTION_ANOTHER = "another";

    public static void setActionsEvent(String eventKey, String actions) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put(THING_EVENT_PARAM_NAME_ACTION, actions);
        setStatEvent(eventKey, paramsMap);
    }

    public static void setPageTimeEvent(String eventKey, long time) {
        Map params = new HashMap();
        params.put(THING_EVENT_PARAM_CONSUMPTION_TIME, time);
        setStatEvent(eventKey, params);
    }

    public static void setStatEvent(String eventKey) {
        // The service is looked up anew on every call, not cached.
        StatService statService = (StatService) MicroContext.getServiceManager()
                .findServiceByInterface(StatService.class.getName());
        if (statService != null) {
            statService.event(eventKey);
        }
    }

    public static void setStatEvent(String eventKey, Map<String, String> params) {
        StatService statService = (StatService) MicroContext.getServiceManager()
                .findServiceByInterface(StatService.class.getName());
        if (statService != null) {
            statService.event(eventKey, params);
        }
    }
}
