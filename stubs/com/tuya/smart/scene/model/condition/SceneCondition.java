// Stand-in for the device SDK class SceneCondition (skeleton)
package com.tuya.smart.scene.model.condition;

public class SceneCondition {
}
