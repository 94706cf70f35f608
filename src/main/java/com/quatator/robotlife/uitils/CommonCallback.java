/*
 * Base callback whose hooks all have empty bodies, so a subclass overrides only the events it
 * handles (progress, success in several shapes, failure, cancel, final) and ignores the rest. Its
 * status codes are CODE_SUCCESS and NONT_LOGIN as static constants, plus three instance error
 * codes.
 */
package com.quatator.robotlife.uitils;

import android.graphics.Bitmap;
import android.view.View;

public class CommonCallback {
    public static final int CODE_SUCCESS = 1;
    public static final int NONT_LOGIN = 401;


    public void onNext() {

    }

    public void onCancel() {

    }

    public void onBeforeAction() {

    }

    public void onProgress(
            int progress, long total, long expect) {

    }

    public void onFinal() {

    }


    public void onFailure() {

    }

    public void onSuccess() {

    }

    public void onSuccess(Object obj, int value) {

    }

    public void onSuccess(Object obj, int value,String msg) {

    }

    public void onSuccess(String obj) {

    }

    public void onSuccess(boolean obj) {

    }

    public void onSuccess(Object value) {
    }

    public void onSuccessBitmap(String base64String, View view, Bitmap bitmap){
    }

    public void onSuccessJson(String value, int code){

    }

    /**
     * The error codes are negative, so they never equal CODE_SUCCESS or NONT_LOGIN.
     */
    public final int NETWORK_ERROR = -1;
    public final int JSON_ERROR = -2;
    public final int OTHER_ERROR = -3;
}
