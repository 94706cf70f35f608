// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.rpc.model;

import com.calverex.smart.jsbridge.runtime.HybridContext;
import java.io.File;

public class UploadFileModel {
    public void onDestroy() { }
    public UploadFileModel(HybridContext a0) { }
    public UploadFileModel() { }
    public void upload(String a0, File a1, String a2, String a3, com.calverex.smart.android.network.Business.ResultListener<FileUploadData> a4) { }
    public static class FileUploadData { public String cloudKey; }
}
