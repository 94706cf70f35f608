/*
 * Holds one fully configured request and sends it through the shared Retrofit service from
 * RestCreator. Each verb method picks an HttpMethod. performRequest then fires the start callback,
 * shows the loader if a style was set, builds the matching Call and enqueues it with a
 * RequestCallbacks that carries every result callback. The constructor logs params and headers
 * under the rxhttp tag. download goes through DownloadHandler instead of performRequest. Instances
 * come from RestClientBuilder, and its maps are stored here as the same objects rather than
 * copies.
 */
package com.quatator.library.framwork.net;

import android.content.Context;

import com.quatator.library.framwork.net.callback.IError;
import com.quatator.library.framwork.net.callback.IFailure;
import com.quatator.library.framwork.net.callback.IFailureNew;
import com.quatator.library.framwork.net.callback.IRequest;
import com.quatator.library.framwork.net.callback.ISuccess;
import com.quatator.library.framwork.net.callback.RequestCallbacks;
import com.quatator.library.framwork.net.download.DownloadHandler;
import com.quatator.library.framwork.net.ui.LatteLoader;
import com.quatator.library.framwork.net.ui.LoaderStyle;
import com.quatator.library.utils.LogUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;

public class RestClient {
    public final String url;
    public final HashMap<String, Object> params;
    public final HashMap<String, String> headers;
    public final IRequest request;
    public final String dir;
    public final String fileName;
    public final LoaderStyle loaderStyle;
    public final Context context;
    public final String extension;
    public final String partName;
    /**
     * mediaType is the only non-final field. It sets the content type of the file part for UPLOAD
     * and POST_FILE, and the builder defaults it to multipart/form-data.
     */
    public MediaType mediaType;
    public final RequestBody body;
    public final File file;
    public final ISuccess success;
    public final IFailure failure;
    public final IFailureNew failureNew;
    public final IError error;

    public RestClient(String url,
                      HashMap<String, Object> params,
                      HashMap<String, String> headers,
                      IRequest request,
                      IError error,
                      IFailure failure,
                      IFailureNew failureNew,
                      ISuccess success,
                      RequestBody body,
                      File file,
                      Context context,
                      LoaderStyle loaderStyle,
                      String fileName,
                      String extension,
                      String dir,
                      String partName,
                      MediaType mediaType) {
        this.url = url;
        this.params = params;
        // A null header map becomes an empty one, so the Retrofit calls never receive a null
        // header map.
        this.headers = headers == null ? new HashMap<>() : headers;
        this.request = request;
        this.error = error;
        this.failure = failure;
        this.failureNew = failureNew;
        this.success = success;
        this.body = body;
        this.file = file;
        this.context = context;
        this.loaderStyle = loaderStyle;
        this.dir = dir;
        this.fileName = fileName;
        this.extension = extension;
        this.partName = partName;
        this.mediaType = mediaType;
        // Relies on params being non-null, which RestClientBuilder guarantees by starting from an
        // empty HashMap.
        if (!params.isEmpty()) {
            LogUtil.d("rxhttp", "params---begin");
            Set<Map.Entry<String, Object>> set = params.entrySet();
            for (Map.Entry<String, Object> entry : set) {
                LogUtil.d("rxhttp", "key:" + entry.getKey() + "--value:" + entry.getValue());
            }
            LogUtil.d("rxhttp", "params---end");
        }

        if (this.headers != null && !this.headers.isEmpty()) {
            LogUtil.d("rxhttp", "headers---begin");
            Set<Map.Entry<String, String>> set = this.headers.entrySet();
            for (Map.Entry<String, String> entry : set) {
                LogUtil.d("rxhttp", "key:" + entry.getKey() + "--value:" + entry.getValue());
            }
            LogUtil.d("rxhttp", "headers---end");
        }
    }

    public static RestClientBuilder builder() {
        return new RestClientBuilder();
    }

    public final void get() {
        performRequest(HttpMethod.GET);
    }

    public final void post() {
        // Without a raw body this is a form POST of params. With one set by raw, params must be
        // empty or a RuntimeException is thrown, because POST_RAW sends only the body and would
        // drop them.
        if (body == null) {
            performRequest(HttpMethod.POST);
        } else {
            if (params != null && !params.isEmpty()) {
                throw new RuntimeException("params must be null!");
            }
            performRequest(HttpMethod.POST_RAW);
        }
    }

    public final void put() {
        // Same split as post: either a form PUT of params, or PUT_RAW with the raw body, which is
        // allowed only when params is empty.
        if (body == null) {
            performRequest(HttpMethod.PUT);
        } else {
            if (!params.isEmpty()) {
                throw new RuntimeException("params must be null!");
            }
            performRequest(HttpMethod.PUT_RAW);
        }
    }

    public final void delete() {
        performRequest(HttpMethod.DELETE);
    }

    /**
     * Sends the file alone as one multipart part named partName; params are not included.
     */
    public final void upload() {
        performRequest(HttpMethod.UPLOAD);
    }

    /**
     * Sends the file together with every params entry as text fields in one multipart form.
     */
    public final void postFile() {
        performRequest(HttpMethod.POST_FILE);
    }

    /**
     * Runs synchronously up to enqueue, and the response arrives later on the callback from
     * getCallback. Every HttpMethod value has its own case, so call is set before the enqueue
     * check.
     */
    public final void performRequest(HttpMethod method) {
        // On first use, fetching the service triggers creation of the shared Retrofit instance and
        // OkHttp client in RestCreator.
        final RestService service = RestCreator.getRestService();
        Call<String> call = null;

        if (request != null) {
            request.onRequestStart();
        }

        if (this.loaderStyle != null) {
            LatteLoader.showLoading(this.context, this.loaderStyle);
        }

        switch (method) {
            case GET:
                call = service.get(url, headers, params);
                break;
            case POST:
                call = service.post(url, headers, params);
                break;
            case POST_RAW:
                call = service.postRaw(url, headers, this.body);
                break;
            case PUT:
                call = service.put(url, headers, params);
                break;
            case PUT_RAW:
                call = service.putRaw(url, headers, this.body);
                break;
            case DELETE:
                call = service.delete(url, headers, params);
                break;
            case UPLOAD: {
                // file must be set for an upload. The part's filename comes from file.getName()
                // and its content type from mediaType.
                final RequestBody requestBody =
                        RequestBody.create(this.mediaType, this.file);
                final MultipartBody.Part body =
                        MultipartBody.Part.createFormData(partName, file.getName(), requestBody);
                call = service.upload(url, headers, body);
                break;
            }
            case POST_FILE: {
                RequestBody requestBody =
                        RequestBody.create(this.mediaType, this.file);
                MultipartBody.Builder builder = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart(this.partName, this.file.getName(), requestBody);

                // Each param becomes a text field through String.valueOf. For example, {"id": 7}
                // adds the field id=7, and a null value adds the text null.
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    builder.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
                }
                // The finished multipart body is passed whole as @Body, so its parts and boundary
                // are sent as built here.
                call = service.postFile(url, headers, builder.build());
                break;
            }
            default:
                break;
        }

        if (call != null) {
            // enqueue returns at once; OkHttp runs the request in the background and Retrofit
            // hands the outcome to the callback.
            call.enqueue(getCallback());
        }
    }

    /**
     * Creates a new callback on each call, bundling the start, success, both failure and error
     * callbacks together with loaderStyle.
     */
    public final Callback<String> getCallback() {
        return new RequestCallbacks(request, success, failure, failureNew, error, loaderStyle);
    }


    /**
     * Bypasses performRequest. DownloadHandler receives only the URL, params, start callback, dir,
     * extension, fileName and the success, failure and error callbacks, so headers, the loader and
     * failureNew take no part in a download.
     */
    public final void download() {
        new DownloadHandler(
                url,
                params,
                request,
                dir,
                extension,
                fileName, success, failure, error)
                .handleDownload();

    }


}
