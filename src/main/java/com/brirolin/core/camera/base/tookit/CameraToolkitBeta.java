/*
 * Final class with no members; nothing here can be called or built on.
 */
package com.brirolin.core.camera.base.tookit;

public final class CameraToolkitBeta {
}
