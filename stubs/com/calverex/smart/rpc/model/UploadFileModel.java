// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.rpc.model;

import com.calverex.smart.jsbridge.runtime.HybridContext;

public class UploadFileModel {
    public static class FileUploadData { }
    public void onDestroy() { }
    public UploadFileModel(HybridContext a0) { }
    public UploadFileModel() { }
}
