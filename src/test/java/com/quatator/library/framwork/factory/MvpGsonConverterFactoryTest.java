package com.quatator.library.framwork.factory;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

import okhttp3.RequestBody;
import okio.Buffer;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** A service method that sends an object as its body, on a Retrofit built as RestCreator builds it. */
@RunWith(RobolectricTestRunner.class)
public class MvpGsonConverterFactoryTest {

    interface JsonService {
        @POST("api/v1/echo")
        Call<String> send(@Body Map<String, Object> body);
    }

    @Test
    public void anObjectBodyIsSentAsJson() throws Exception {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:9/")
                .addConverterFactory(MvpGsonConverterFactory.create())
                .build();
        RequestBody body = retrofit.create(JsonService.class)
                .send(Collections.singletonMap("name", "home")).request().body();
        Buffer sent = new Buffer();
        body.writeTo(sent);
        assertEquals("application/json; charset=UTF-8", body.contentType().toString());
        assertEquals("{\"name\":\"home\"}", sent.readUtf8());
    }
}
