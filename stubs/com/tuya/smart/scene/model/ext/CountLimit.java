// Stand-in for the device SDK class CountLimit (skeleton)
package com.tuya.smart.scene.model.ext;

public class CountLimit {
}
