// Stand-in for the device SDK class ScrollableVerticalLine (skeleton)
package com.tuya.smart.widget.view;

public class ScrollableVerticalLine {
}
