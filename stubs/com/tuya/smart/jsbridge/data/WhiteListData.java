// Stand-in for the device SDK's web host allow list: host patterns that get the app's headers and cookies.
package com.tuya.smart.jsbridge.data;

import java.util.List;

public class WhiteListData {
    public List<String> include;
    public List<String> exclude;
}
