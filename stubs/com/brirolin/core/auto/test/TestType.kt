// Stand-in for the IoT SDK's auto-test kinds.
package com.brirolin.core.auto.test

enum class TestType { RENDER_SPEED, STUTTER }
