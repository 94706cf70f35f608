// Stand-in for the device SDK class NormalScene (skeleton)
package com.tuya.smart.scene.model;

public class NormalScene {
}
