/*
 * Wraps an OSS client for batch deletion, prefix listing and object download. Either constructor
 * builds the client first, and every other method relies on oss being set. The no-arg path obtains
 * STS credentials from the host URL stored in SharedPrefs; the two-arg path uses the given key
 * pair. Deletion retries through the retryCount field, which spans one whole delete-and-retry
 * chain and is reset when the chain reports, so overlapping deletions on one instance share the
 * same count. Downloads exist in a blocking and an asynchronous form, both reporting through OssCb
 * and showing a toast on failure.
 */
package com.quatator.robotlife.oss;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.DeleteMultipleObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteMultipleObjectResult;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.ListObjectsRequest;
import com.alibaba.sdk.android.oss.model.ListObjectsResult;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.MyApplication;
import com.quatator.robotlife.R;
import com.quatator.robotlife.uitils.CommonCallback;
import com.quatator.robotlife.uitils.ToastUtils;

import java.util.List;

public class OssUtils {
    OSS oss;

    //云端删除重试机制
    public final int maxRetries = 3;
    /**
     * Counts batches that came back with failed keys in the current delete chain, and is set back
     * to 0 whenever the chain reports success or failure.
     */
    public int retryCount = 0;

    public final void initClient() {
        // The STS endpoint is the stored host URL plus this path; OSSAuthCredentialsProvider
        // requests temporary credentials from it when the client needs them.
        String URL = SharedPrefs.getInstance().getHosturl() + "/api/sdk/apists/getStsToken";
        // 初始化一个OSSAuthCredentialsProvider方式。
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(URL);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒。
        conf.setSocketTimeout(15 * 1000); // socket超时15秒。
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个。
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次。

        // All requests from this client go to the Shenzhen region endpoint and use the application
        // context.
        oss =new OSSClient(MyApplication.getInstances(), "https://oss-cn-shenzhen.aliyuncs.com", credentialProvider, conf);
    }
    public final void initClient(String accessKeyId,String accessKeySecret) {
        // This client is built without the ClientConfiguration used by the no-arg path, so the
        // 15-second timeouts, concurrency limit and error retries set there do not apply here.
        OSSStsTokenCredentialProvider credentialProvider =
                new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, "");
        oss = new OSSClient(MyApplication.getInstances(), "https://oss-cn-shenzhen.aliyuncs.com", credentialProvider);
    }

    public OssUtils() {
        initClient();
    }

    /**
     * 使用给定的 accessKeyId 与 accessKeySecret 创建客户端。
     * @param accessKeyId
     * @param accessKeySecret
     */
    public OssUtils(String accessKeyId, String accessKeySecret) {
        initClient(accessKeyId,accessKeySecret);
    }

    public void deleteMultiMapsInCloud(String bucketName, List<String> sourceDirs, CommonCallback commonCallback) {
        // The true flag requests quiet mode, in which the result reports only the keys that could
        // not be deleted.
        DeleteMultipleObjectRequest del = new DeleteMultipleObjectRequest(bucketName, sourceDirs, true);
        oss.asyncDeleteMultipleObject(del, new OSSCompletedCallback<DeleteMultipleObjectRequest, DeleteMultipleObjectResult>() {
            @Override
            public void onSuccess(DeleteMultipleObjectRequest request, DeleteMultipleObjectResult result) {
                // 有删除失败的文件时，等待后重试。
                if (result != null && result.getFailedObjects() != null && !result.getFailedObjects().isEmpty()) {
                    // The count is incremented before the comparison. With maxRetries 3, failures
                    // 1 and 2 each lead to a retry, and failure 3 falls through to the report
                    // below, so the request is sent at most three times.
                    if (++retryCount < maxRetries) {
                        try {
                            // Waits 2 seconds on the thread delivering this SDK callback before
                            // resending; an interrupt is rethrown as an unchecked exception.
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }
                        // Resends the whole original sourceDirs list, not just the failed keys,
                        // and returns so this callback reports nothing; the last call in the chain
                        // delivers the outcome.
                        deleteMultiMapsInCloud(bucketName, sourceDirs, commonCallback);
                        return;
                    }
                }
                // This line is reached both on full success and after the last retry, so onFailure
                // is reported when some objects still failed to delete.
                retryCount = 0;
                if (commonCallback != null) {
                    if (result != null && result.getFailedObjects() != null && !result.getFailedObjects().isEmpty()) {
                        commonCallback.onFailure();
                    } else {
                        commonCallback.onSuccess(null, 0);
                    }
                }
            }

            @Override
            public void onFailure(DeleteMultipleObjectRequest deleteMultipleObjectRequest, ClientException e, ServiceException e1) {
                // A client or service error is not retried by this class; the count is reset so
                // the next deletion starts from zero.
                retryCount = 0;
                if (commonCallback != null) {
                    commonCallback.onFailure();
                }
            }
        });
    }

    /**
     * Sends one asynchronous listing request for keys under the dir prefix and hands the raw
     * request and result to the caller's callback, with no toast or retry here.
     */
    public void getMapManagementListInCloud (String dir, String bucketName, OSSCompletedCallback<ListObjectsRequest, ListObjectsResult> callback) {
        ListObjectsRequest listObjectsRequest = new ListObjectsRequest(bucketName);
        listObjectsRequest.setPrefix(dir); // 设置前缀。
        oss.asyncListObjects(listObjectsRequest, callback);
    }

    public void downloadFull(String bucketName , String url, OssCb cb) {
        GetObjectRequest get = new GetObjectRequest(bucketName, url);
        try {
            // Blocking network call on the caller's thread, so this must not run on the main
            // thread; on success ok receives the open content stream, which the callback is
            // responsible for reading and closing.
            GetObjectResult getObjectResult = oss.getObject(get);
            cb.ok(getObjectResult.getObjectContent(), getObjectResult.getContentLength());
        } catch (ClientException ce) {
            String ossError = ce.getMessage();
            ToastUtils.showToast(UIUtils.getString(R.string.footer_failed) + ossError);
            // Only the matching exception is passed and the other argument is null, so the
            // callback can tell client and service failures apart.
            cb.error(get, ce, null);
            // 客户端异常。
        } catch (ServiceException se) {
            String ossError = se.getMessage();
            ToastUtils.showToast(UIUtils.getString(R.string.footer_failed) + ossError);
            cb.error(get, null, se);
            // 服务端异常。
        }
    }

    public void downloadFullAsync(String bucketName , String url, OssCb callback) {
        // 构造请求。
        GetObjectRequest get = new GetObjectRequest(bucketName, url);
        // Unlike downloadFull, this returns at once and both outcomes arrive later through the
        // SDK's completion callback.
        oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                // 请求成功。
                callback.ok(result.getObjectContent(), result.getContentLength());
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常。
                String ossError = clientException != null ? clientException.getMessage() : "";
                if (serviceException != null) {
                    // 服务异常。
                    ossError += serviceException.getMessage();
                }
                ToastUtils.showToast(UIUtils.getString(R.string.footer_failed) + ossError);
                // The error callback receives both exceptions exactly as the SDK passed them, so
                // either may be null.
                callback.error(request, clientException, serviceException);
            }
        });
    }
}
