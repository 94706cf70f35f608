/*
 * Reports fixed build identity values (version, commit hash, branch and release flag) and combines
 * them into display strings.
 */
package com.brirolin.base.toolkit

object KitVersions {

    fun versionName(): String {
        return "2026.0413.0155.22064"
    }

    fun commitHash(): String {
        return "e13921d1b"
    }

    fun branchName(): String {
        return "master"
    }

    fun detail(): String {
        // The leading "v" is stripped and added back, so the second line starts with "v" in both
        // the release form and the "- BETA" form.
        return "Hash: ${commitHash()}  |  Branch: ${branchName()}\nv${readableVersion().removePrefix("v")}"
    }

    fun readableVersion(): String {
        return if (isReleaseVersion()) {
            "v2026.0413.0155.22064"
        } else {
            "2026.0413.0155.22064 - BETA"
        }
    }

    fun isReleaseVersion(): Boolean {
        return true
    }
}
