/*
 * Abstract microservice contract kept by @Keep; implementations build the card's view from a given
 * Context and refresh it on update.
 */
package com.tuya.smart.tuyamall.api;

import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;

import com.tuya.smart.api.service.MicroService;

/**
 * @describe 盒子场景卡片化，实现包含两个方法：1.更新卡片 2。返回盒子自定义view
 */
@Keep
public abstract class TuyaMallCardService extends MicroService {

    /**
     * 更新卡片信息
     */
    public abstract void update();

    public abstract View getView(Context context);



}
