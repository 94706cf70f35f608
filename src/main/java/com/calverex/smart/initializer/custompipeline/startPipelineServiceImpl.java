/*
 * Service hook that maps a pipeline scenario string to an action: only the user-agree terms event
 * is handled, and it starts the user-agree task; any other scenario is ignored.
 */
package com.calverex.smart.initializer.custompipeline;

import com.calverex.smart.thingmodule_annotation.ThingService;
import com.calverex.utilscore.pipeline.start.api.CustomPipelineStartService;

@ThingService("com.calverex.utilscore.pipeline.start.api.CustomPipelineStartService")
public class startPipelineServiceImpl extends CustomPipelineStartService {
    //隐私协议start
    public static final String USER_AGREE = "event_user_agree_terms";

    @Override
    public void startPipeline(String scenario) {
        // A null scenario throws NullPointerException from the string switch.
        switch (scenario) {
            case USER_AGREE:
                UserAgreeScenarioType.startUserAgreeTask();
                break;
        }
    }

}
