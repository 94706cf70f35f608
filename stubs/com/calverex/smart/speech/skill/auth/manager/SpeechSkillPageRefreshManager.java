// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.speech.skill.auth.manager;

public class SpeechSkillPageRefreshManager {
    public static final SpeechSkillPageRefreshManager INSTANCE = new SpeechSkillPageRefreshManager();
    public void postPageRefresh(java.util.Map<String, Object> params) { }
}
