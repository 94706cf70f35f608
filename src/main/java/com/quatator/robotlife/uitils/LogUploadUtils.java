/*
 * Builds track-event records in one shared static bean, encrypts the bean's JSON with AES and
 * posts it to the log upload endpoint, and forwards plain log lines to the library logger. Callers
 * reach reportEvent through the uploadTrackEvent and uploadLog overloads. Those that carry a value
 * first park it in pendingEv and pendingEn, which reportEvent copies into the event and then
 * clears. reportEvent resets the bean, fills its first event, adds token, user and device fields
 * by event id, and calls uploadLogs only when the brand flag allows.
 */
package com.quatator.robotlife.uitils;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.IError;
import com.quatator.library.framwork.net.callback.IFailure;
import com.quatator.library.framwork.net.callback.ISuccess;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.bean.LogUploadBean;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class LogUploadUtils {

    /**
     * Key handed to encryptAes by uploadLogs; its byte length must be a valid AES key size (16, 24
     * or 32 bytes), otherwise encryption throws and encryptAes returns null.
     */
    public static String AES_KEY = "YOUR_16_BYTE_KEY";

    /**
     * Shared report bean, created lazily by reportEvent and reused for every event;
     * resetUploadData needs it to be non-null.
     */
    public static LogUploadBean uploadBean;

    /** Value and number of the next event, set by uploadTrackEventLogTow. */
    public static String pendingEv = "";
    public static int pendingEn;

    /**
     * Encrypts with AES in CBC mode with PKCS5 padding under a fixed IV, then Base64-encodes
     * without line breaks so the result fits in one form field. Key and text become bytes in the
     * platform default charset. Any exception, such as a key of the wrong length, is printed and
     * null is returned, which uploadLogs then sends as md.
     */
    public static String encryptAes(String aesKey, String codeContent) {
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(aesKey.getBytes(), "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            String ivParameter = "1269571569321210";//iv是偏移量
            IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

            byte[] encrypted = cipher.doFinal(codeContent.getBytes());//此处使用BASE64做转码
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Blanks every field of every event in the bean so values from the previous report never carry
     * into the next; strings become empty and numbers zero.
     */
    public static void resetUploadData() {
        for (LogUploadBean.UploadEventData data : uploadBean.getE()) {
            data.setEi("");
            data.setEv("");
            data.setEn(0);
            data.setCt("");
            data.setLb("");
            data.setTk("");
            data.setEt(0);
            data.setUid("");
            data.setMuid("");
            data.setIotId("");
            data.setIotModel("");
            data.setIotVersion("");
            data.setIotOnline("");

        }
    }

    /**
     * Reuses the one bean: it resets it, then fills only its first event with the id, category,
     * label, current time in milliseconds, and the pending value and number.
     */
    public static void reportEvent(String ei, String ct, String lb){
        if (uploadBean == null){
            uploadBean = new LogUploadBean();
        }
        resetUploadData();
        uploadBean.getE().get(0).setEi(ei);
        uploadBean.getE().get(0).setCt(ct);
        uploadBean.getE().get(0).setLb(lb);
        uploadBean.getE().get(0).setEt(System.currentTimeMillis());
        uploadBean.getE().get(0).setEv(pendingEv);
        uploadBean.getE().get(0).setEn(pendingEn);
        // Clearing here ties a parked value to this event only; the next plain event gets an empty
        // value and 0.
        pendingEv = "";
        pendingEn = 0;

        if (!"app_start".equals(ei) && !"op_screen".equals(ei)) { //截面和启动事件 比较特殊 不需要uid tk 等信息
            // Token and user id are read from the stored login at report time, so they reflect
            // whatever SharedPrefs holds when the event fires.
            uploadBean.getE().get(0).setTk(SharedPrefs.getInstance().getAccessToken());
            uploadBean.getE().get(0).setUid(SharedPrefs.getInstance().getUserId());
        }

        if ("btn_click".equals(ei)) { //针对IOT的事件需要 上传设备信息
            uploadBean.getE().get(0).setIotId(SharedPrefs.getInstance().getDeviceId());
            uploadBean.getE().get(0).setIotModel(SharedPrefs.getInstance().getDeviceModelName());
            uploadBean.getE().get(0).setIotVersion(SharedPrefs.getInstance().getCurrentOtaVersion());
            // The online field is always the fixed text Online, not a queried state.
            uploadBean.getE().get(0).setIotOnline("Online");
        }


        //对应品牌才进行上报操作
        if (Config.AppBrand.logUploadEnabled){
            // When the brand flag is off, the bean is still filled but nothing is sent.
            uploadLogs();
        }
    }

    /**
     * Serializes the whole bean with fastjson, encrypts it and posts it as the single md
     * parameter; the three callbacks only log the outcome, so a lost report is not sent again.
     */
    public static void uploadLogs() {
        String md = encryptAes(AES_KEY, JSON.toJSONString(uploadBean));
        RestClient.builder().url(Config.URL.LOG_UPLOAD)
                .params("md", md)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(Object response) {
                        LogUtil.d("success");
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        LogUtil.d("error");
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        LogUtil.d("failure");
                    }
                })
                .build().post();

    }



    /**
     * Forwards to the library logger of the same name.
     */
    public static void d(Object msg) {
        com.quatator.library.utils.LogUploadUtils.d(msg);
    }

    /**
     * Writes to logcat and also appends to the log file through the library.
     */
    public static void e(Object msg) {
        LogUtil.e(String.valueOf(msg));
        com.quatator.library.utils.LogUploadUtils.writeLogToFile(msg);
    }

    public static void uploadMapStateLog(String msg) {
        d(msg);
    }

    public static void uploadTrackEventLog(String ei, String ct, String lb) {
        reportEvent(ei, ct, lb);
    }

    /**
     * Carries ev with the number 0.
     */
    public static void uploadTrackEventLog(String ei, String ct, String lb, String ev) {
        uploadTrackEventLogTow(ei, ct, lb, ev, 0);
    }

    /**
     * An event with a value and a number, e.g. a notice's title and type.
     */
    public static void uploadTrackEventLogTow(String ei, String ct, String lb, String ev, int en) {
        // These two statics hold the value only until reportEvent on the next line reads and
        // clears them, so the set and the report must stay together.
        pendingEv = ev;
        pendingEn = en;
        reportEvent(ei, ct, lb);
    }

    /**
     * String.valueOf turns a null ev into the text null.
     */
    public static void uploadLog(String ei, String ct, String lb, Object ev) {
        uploadTrackEventLogTow(ei, ct, lb, String.valueOf(ev), 0);
    }

    public static void uploadLog(String ei, String ct, String lb) {
        // Goes to the library's uploadLog, not to reportEvent, so this bean is not touched.
        com.quatator.library.utils.LogUploadUtils.uploadLog(ei, ct, lb);
    }

    /**
     * Sends a log report (what it is about, and whose) to url.
     */
    public static void uploadAppLog(String url, String description) {
        // The user id is read from SharedPrefs when the request is built.
        RestClient.builder().url(url)
                .params("description", description)
                .params("uid", SharedPrefs.getInstance().getUserId())
                .success(new LogUploadSuccessCallback())
                .error(new LogUploadErrorCallback())
                .failure(new LogUploadFailureCallback())
                .build().post();
    }

    /**
     * These three handlers only log the outcome, as the callbacks inside uploadLogs do.
     */
    public static void handleRequestSuccess(Object response) {
        LogUtil.d("success");
    }

    public static void handleRequestError(int code, String msg) {
        LogUtil.d("error");
    }

    public static void handleRequestFailure() {
        LogUtil.d("failure");
    }
}
