// Stand-in for the media SDK's system-service shortcuts.
package com.brirolin.ai.iot.core.media.capture.video

import android.content.Context
import android.hardware.camera2.CameraManager
import android.view.WindowManager

fun cm(context: Context): CameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager

fun wm(context: Context): WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
