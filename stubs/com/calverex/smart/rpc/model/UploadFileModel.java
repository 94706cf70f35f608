// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.rpc.model;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;

import java.io.File;

/** Uploads a file to the cloud's storage; there is no cloud here, so each upload fails through its listener. */
public class UploadFileModel {
    private boolean destroyed;

    public UploadFileModel() { }

    public UploadFileModel(android.content.Context context) { }

    public void onDestroy() { destroyed = true; }

    public void upload(String bizType, File file, String fileName, String contentType, Business.ResultListener<FileUploadData> listener) {
        if (listener == null || destroyed) return;
        listener.onFailure(new BusinessResponse(BusinessResponse.CLOUD_UNAVAILABLE, "cloud not available here", "upload"), null, "upload");
    }

    public static class FileUploadData { public String cloudKey; }
}
