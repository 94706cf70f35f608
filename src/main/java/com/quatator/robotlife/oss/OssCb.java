/*
 * Download callback used by OssUtils: ok gets the object stream and its length, error gets the
 * request and the client or service exception.
 */
package com.quatator.robotlife.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;

import java.io.InputStream;

public interface OssCb {
    void ok(InputStream content, long length);
    void error(GetObjectRequest getObjectRequest, ClientException clientException, ServiceException serviceException);
}
