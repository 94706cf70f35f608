// Stands in for the Tencent Cloud COS SDK (com.tencent.cos / com.tencent.qcloud), which no registry serves: the cloud storage is not reachable here, so every transfer fails.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;

/** A download that fails: the listener hears so as soon as it is set. */
public class COSXMLDownloadTask {
    /** The client error code of "service not available". */
    public static final int SERVICE_UNAVAILABLE = 10000;

    private final CosXmlRequest request;

    COSXMLDownloadTask(CosXmlRequest request) {
        this.request = request;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        if (listener != null) {
            listener.onFail(request, new CosXmlClientException(SERVICE_UNAVAILABLE, "COS service not available"), null);
        }
    }
}
