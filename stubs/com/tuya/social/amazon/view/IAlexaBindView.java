// Stand-in for the device SDK class IAlexaBindView (skeleton)
package com.tuya.social.amazon.view;

public class IAlexaBindView {
}
