/*
 * Opens native previews for media chosen by web pages. media reads url and type from an org.json
 * JSONObject and hands them to MediaPreviewUtil with a numeric media type string. images parses an
 * ImageData with fastjson and routes to "video_or_pic" with a bundle holding the urls and start
 * index. Both answer synchronously; images replies before its route, which is posted to the UI
 * thread, has run.
 */
package com.calverex.smart.jsbridge.jscomponent.plugin;

import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.jsbridge.base.component.JSComponent;
import com.calverex.smart.jsbridge.data.ErrorResponseData;
import com.calverex.smart.jsbridge.data.ImageData;
import com.calverex.smart.jsbridge.data.ResponseData;
import com.calverex.smart.jsbridge.jscomponent.util.MediaPreviewUtil;
import com.calverex.smart.jsbridge.runtime.HybridContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaPreviewJSComponent extends JSComponent {
    public MediaPreviewJSComponent(HybridContext hybridContext) {
        super(hybridContext);
    }

    @Override
    public String getName() {
        return "plugin.preview";
    }

    @JavascriptInterface
    public ResponseData media(Object args) {
        JSONObject jsonObject = (JSONObject) args;
        ResponseData responseData = ResponseDataUtil.buildResponse(true);

        try {
            // A missing "url" or "type" throws JSONException and yields an args-invalid error.
            String url = jsonObject.getString("url");
            String type = jsonObject.getString("type");
            // "video" maps to "2"; any other type, including an unknown one, maps to "1".
            String mediaType = "1";
            if ("image".equals(type)) {
                mediaType = "1";
            } else if ("video".equals(type)) {
                mediaType = "2";
            }
            MediaPreviewUtil.previewMedia(mContext, url, mediaType);
        } catch (JSONException e) {
            ErrorResponseData errorResponseData = new ErrorResponseData();
            errorResponseData.setErrorCode(ErrorResponseData.RESPONSE_ARGS_INVALID);
            return errorResponseData;
        }

        return responseData;
    }

    @JavascriptInterface
    public ResponseData images(Object args) {
        ResponseData responseData = ResponseDataUtil.buildResponse(true);
        try {
            ImageData imagesData = JSON.parseObject(args.toString(), ImageData.class);
            List<String> images = imagesData.images;
            // With a null or empty list, or an initialIndex not below the list size, nothing is
            // shown and the response is still successful.
            if (images != null && images.size() > 0 && imagesData.initialIndex < images.size()) {
                Bundle bundle = new Bundle();
                Map<String, Object> map = new HashMap<>();
                map.put("urls", imagesData.images);
                map.put("selectIndex", imagesData.initialIndex);
                // The url extra is a JSON string such as
                // {"urls":["a.jpg","b.jpg"],"selectIndex":1}, sent with "3" as the media type.
                bundle.putString("message_media_url", JSON.toJSONString(map));
                bundle.putString("message_media_type", "3");

                if (mContext != null) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UrlRouter.execute(
                                    UrlRouter.makeBuilder(mContext, "video_or_pic", bundle)
                            );
                        }
                    });
                } else {
                    ErrorResponseData errorResponseData = new ErrorResponseData();
                    errorResponseData.setErrorCode(ErrorResponseData.RESPONSE_WEB_CONTAINER_INVALID);
                    return errorResponseData;
                }
            }
        } catch (Exception e) {
            // Catches any failure, including a null argument whose toString throws, and reports
            // invalid args.
            ErrorResponseData errorResponseData = new ErrorResponseData();
            errorResponseData.setErrorCode(ErrorResponseData.RESPONSE_ARGS_INVALID);
            return errorResponseData;
        }

        return responseData;
    }
}
