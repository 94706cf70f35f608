/*
 * Records debug lines and uploads tracking events. An event is filled into a LogUploadBean,
 * serialized with fastjson, AES/CBC encrypted, Base64-encoded and posted as the "md" parameter;
 * errors, failures and encryption problems are reported through UIUtils.uploadDeviceInfo instead
 * of being thrown.
 */
package com.quatator.library.utils;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.quatator.library.base.Config;
import com.quatator.library.bean.LogUploadBean;
import com.quatator.library.framwork.net.RestClient;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class LogUploadUtils {

    /**
     * Starts false; while false, writeLogToFile drops lines and only LogUtil's logcat output
     * remains. Volatile so a change on one thread is seen by loggers on others.
     */
    public static volatile boolean log2FileReady = false;

    public static final  String VIPARA = "1269571569321210";
    public static String aesSecretKey = "YOUR_AES_KEY_16B";

    public static void logSuccess(Object response) {
      LogUtil.d("success");
    }

    public static void logFailure(String url) {
        UIUtils.uploadDeviceInfo("uploadLog","failure " + url + "\n");
    }

    /**
     * Logs a debug line and keeps it in the log file when file logging is on.
     */
    public static void d(Object msg) {
        LogUtil.d(String.valueOf(msg));
        writeLogToFile(msg);
    }

    public static void writeLogToFile(Object logText) {
       try {
           if (log2FileReady) {
               // An exception from the file logger is swallowed so a logging failure does not
               // reach the caller.
               LogUtils.d(logText + "\n");
           }
       } catch (Exception ignored) {
       }
    }


    public static void sendLogBean(LogUploadBean logBean) {
        String json = JSON.toJSONString(logBean);
        // If encryption fails this is "", and the request is still posted with an empty "md".
        String encrypt = encrypt(aesSecretKey, json);
        RestClient.builder()
                .url(Config.URL.FULL_URL_EVENT_TRACK_UPLOAD)
                .params("md", encrypt)
                .success(LogUploadUtils::logSuccess)
                .error((code, msg) -> {
                    // The error report carries the plain JSON, not the ciphertext.
                    UIUtils.uploadDeviceInfo("uploadLog","error " + json + "\n" + "msg = " + msg + "\n");
                })
                .failureNew(LogUploadUtils::logFailure)
                .build()
                .post();
    }

    /**
     * 加密
     * @param sSrc 加密key
     * @param str 加密的数据内容
     * @return Base64 编码的密文，失败时返回空字符串
     */
    public static String encrypt(String sSrc, String str){
        try {
            // getBytes uses the platform default charset; AES accepts only 16, 24 or 32 key bytes
            // and CBC needs a 16-byte IV, otherwise init throws and the catch returns "".
            byte[] raw = sSrc.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");//"算法/模式/补码方式"
            IvParameterSpec iv = new IvParameterSpec(VIPARA.getBytes());//使用CBC模式，需要一个向量iv
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            byte[] encrypted = cipher.doFinal(str.getBytes());
            // NO_WRAP keeps the output on one line so it goes out as a single form value.
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);//此处使用BASE64做转码
        } catch (Exception e) {
            UIUtils.uploadDeviceInfo("uploadLog","encrypt " + str + "\n");
            return "";
        }
    }

    public static void uploadLog(String eventCode,
                                 String eventCategory,
                                 String eventLabel) {
        LogUploadBean logUploadBean = new LogUploadBean();
        // Only the first entry of the bean's event list is filled, so the bean must be created
        // holding at least one entry.
        logUploadBean.getE().get(0).setEi(eventCode);
        logUploadBean.getE().get(0).setCt(eventCategory);
        logUploadBean.getE().get(0).setLb(eventLabel);
        logUploadBean.getE().get(0).setEt(System.currentTimeMillis());
        logUploadBean.getE().get(0).setTk(SharedPrefs.getInstance().getAccessToken());
        logUploadBean.getE().get(0).setUid(SharedPrefs.getInstance().getUserId());
        // Device id, model, current OTA version and an online flag are attached only for
        // "btn_click" events.
        if ("btn_click".equals(eventCode)) {
            //按钮点击事件
            logUploadBean.getE().get(0).setIotId(SharedPrefs.getInstance().getDeviceId());
            logUploadBean.getE().get(0).setIotModel(SharedPrefs.getInstance().getDeviceModelName());
            logUploadBean.getE().get(0).setIotVersion(SharedPrefs.getInstance().getCurrentOtaVersion());
            logUploadBean.getE().get(0).setIotOnline("Online");
        }
        sendLogBean(logUploadBean);
    }
}
