// Stands in for TopRightMenu (com.zaaach.toprightmenu), which no registry serves: the app only declares a field of this type.
package com.zaaach.toprightmenu;

/** A drop-down menu at the top right; the app never builds one. */
public class TopRightMenu {
}
