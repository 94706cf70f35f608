// Stand-in for the device SDK class IAmazonAlexaAuthView (skeleton)
package com.tuya.social.amazon.view;

public class IAmazonAlexaAuthView {
}
