// Stand-in for the IoT SDK's backend API; paths are this project's own, the device cloud is not here.
package com.brirolin.core.backend.service.api;

import com.brirolin.core.data.structure.Response;
import com.google.gson.JsonObject;
import com.tg.data.http.entity.BindDeviceBean;
import com.tg.data.http.entity.DeviceMatchBean;
import com.tg.data.http.entity.ServerHub;
import io.reactivex.Observable;
import java.util.Map;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TGCoreServiceApi {
    @FormUrlEncoded
    @POST("hub")
    Observable<Response<ServerHub>> getHub(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("device/bind")
    Observable<Response<BindDeviceBean>> bindDevice(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("device/match")
    Observable<Response<DeviceMatchBean>> deviceMatch(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("device/list")
    Observable<Response<JsonObject>> getDeviceBasicList(@FieldMap Map<String, String> params);
}
