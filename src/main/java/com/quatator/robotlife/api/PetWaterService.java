/*
 * Retrofit declarations for three form-encoded POSTs, each sending a home device id and a home id
 * and returning an RxJava Observable of DataBase. One fetches DeviceDetail, and the other two
 * reset the filter element and the cleaning reminder. With Retrofit's RxJava adapter, no request
 * is sent until the Observable is subscribed.
 */
package com.quatator.robotlife.api;

import com.quatator.library.bean.DataBase;
import com.quatator.robotlife.bean.DeviceDetail;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PetWaterService {
    @FormUrlEncoded
    @POST("/v5/home/device-detail-info")
    Observable<DataBase<DeviceDetail>> deviceDetailInfo(@Field("home_device_id") String homeDeviceId,
                                                        @Field("home_id") String homeId);
    @FormUrlEncoded
    @POST("/v1/home/device-filter-element-reset")
    Observable<DataBase<Object>> filterElementReset(@Field("home_device_id") String homeDeviceId,
                                                    @Field("home_id") String homeId);

    /**
     * Also sends action_type as given and remind_days as a decimal form value.
     */
    @FormUrlEncoded
    @POST("/v1/home/device-cleaning-reset-or-remind-set")
    Observable<DataBase<Object>> cleanElementReset(@Field("home_device_id") String homeDeviceId,
                                                    @Field("home_id") String homeId,
                                                    @Field("action_type") String action_type,
                                                      @Field("remind_days") int  val);
}
