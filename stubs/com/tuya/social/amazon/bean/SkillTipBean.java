// Stand-in for the device SDK class SkillTipBean (skeleton)
package com.tuya.social.amazon.bean;

public class SkillTipBean {
}
