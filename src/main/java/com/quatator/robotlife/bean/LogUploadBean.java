/*
 * Builds the payload for an app log upload: a LogUploadBean pairs one CommonData block of device,
 * app and locale fields with a list of UploadEventData events, and each event can carry a
 * CustomData map of extra parameters. CommonData fills every field in its constructor from build
 * constants, display metrics, memory info, the default time zone and SharedPrefs, so each
 * construction repeats these system lookups. The display, memory and site helpers catch any
 * exception and return an empty string. The SharedPrefs reads for the device id, country and
 * language are not guarded, so a failure there aborts construction. After construction every field
 * can be overwritten through its setter.
 */
package com.quatator.robotlife.bean;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * app 日志上报
 */
public class LogUploadBean {
    /**
     * Shared device and app fields, sent once per upload.
     */
    private CommonData cp;
    /**
     * Event records for this upload; the constructor seeds it with one default event, and setE can
     * put in any list, including null.
     */
    private List<UploadEventData> e;

    /**
     * Each new bean builds a fresh CommonData and so repeats all device lookups. The list starts
     * with exactly one UploadEventData whose fields are empty or zero, so getE().get(0) exists
     * right after construction.
     */
    public LogUploadBean() {
        cp = new CommonData();
        e = new ArrayList<>();
        UploadEventData data = new UploadEventData();
        e.add(data);
    }

    public CommonData getCp() {
        return cp;
    }

    /**
     * Returns the live list, not a copy, so adding or editing events through it changes what this
     * bean holds.
     */
    public List<UploadEventData> getE() {
        return e;
    }

    /**
     * Replaces the whole header, so every value the default CommonData computed is dropped.
     */
    public void setCp(CommonData cp) {
        this.cp = cp;
    }

    /**
     * Stores the given reference directly; the previous list, including the default event, is
     * dropped.
     */
    public void setE(List<UploadEventData> e) {
        this.e = e;
    }

    /**
     * Per-device header whose values are read once in the constructor and never refreshed, so time
     * zone, language or screen size stay as they were when the object was built.
     */
    public static class CommonData {
        /**
         * 环境，正式 prod
         */
        private String env;
        private String app;
        /**
         * 应用ID
         */
        private String ai;
        private String pk;
        /**
         * versionCode
         */
        private int vc;
        /**
         * 应用的versionName
         */
        private String vn;
        /**
         * 客户端类型（iphone,ipad,android)
         */
        private String ct;
        /**
         * 手机生产厂
         */
        private String mf;
        /**
         * 客户端版本
         */
        private String v;
        /**
         * 手机品牌
         */
        private String b;
        /**
         * 手机型号
         */
        private String m;
        /**
         * idfa
         */
        private String i;
        /**
         * 广告label
         */
        private String oa;
        /**
         * android 版本号
         */
        private String ol;
        /**
         * 操作系统版本号
         */
        private String ov;
        /**
         * 稳定的设备唯一标识符
         */
        private String aid;
        /**
         * android 推送 token，没有则留空
         */
        private String tk;
        /**
         * 屏幕高度
         */
        private String sh;
        /**
         * 屏幕宽度
         */
        private String sw;
        /**
         * 屏幕的dpi
         */
        private String dy;
        /**
         * 用户UUID
         */
        private String uuid;
        /**
         * 区号配置
         */
        private String cn;
        /**
         * 站点信息
         */
        private String site;
        /**
         * 当前系统语言
         */
        private String lang;
        /**
         * 当前时区
         */
        private String tz;
        /**
         * imsi，留空
         */
        private String imsi;
        /**
         * mac地址，留空
         */
        private String mac;
        /**
         * 当前手机运行内存,单位为GB
         */
        private String memory;

        public CommonData() {
            // env belongs to this instance. It starts as "prod", and setEnv changes only this
            // instance.
            env = "prod";
            app = "Lefant";
            ai = "1000";
            pk = "com.quatator.robotlife";
            // The version code and name are literals here and in UploadEventData, not read from
            // the package, so they do not follow the installed version unless both places are
            // edited.
            vc = 34601;
            vn = "v3.4.6";
            ct = "android";
            mf = Build.MANUFACTURER;
            // The client version, idfa, ad label, push token, imsi and mac all start empty, and
            // only their setters fill them.
            v = "";
            b = Build.BRAND;
            m = Build.MODEL;
            i = "";
            oa = "";
            // ol carries the numeric API level, for example "33", while ov carries the release
            // string with an Android prefix, for example "Android 13".
            ol = String.valueOf(Build.VERSION.SDK_INT);
            ov = "Android " + Build.VERSION.RELEASE;
            // The stable id is read once and copied into both aid and uuid below, so the two start
            // equal, but setAid and setUuid change them independently.
            aid = getStableDeviceUuid();
            tk = "";
            // Each screen helper looks up the window service on its own. A failure, including a
            // null context, leaves only that field as an empty string; height and width are pixel
            // counts of the default display as getMetrics reports them.
            sh = getScreenHeight(UIUtils.getContext());
            sw = getScreenWidth(UIUtils.getContext());
            dy = getScreenDensityDpi(UIUtils.getContext());
            uuid = aid;
            cn = SharedPrefs.getInstance().getCurrentCountry();
            site = getSiteValue();
            lang = SharedPrefs.getInstance().getCurrentLanguage();
            // This is the id of the default zone at construction time, for example
            // "Europe/Berlin"; a later zone change does not update it.
            tz = TimeZone.getDefault().getID();
            imsi = "";
            mac = "";
            memory = getMemoryValue();
        }


        /**
         * 获取稳定的设备唯一标识
         */
        private String getStableDeviceUuid() {
            // Unlike the other helpers, this one has no try and no fallback value.
            return SharedPrefs.getInstance().getStableDeviceUuid();
        }

        /**
         * 获取当前手机的运行内存
         */
        private String getMemoryValue() {
            try {
                ActivityManager systemService = (ActivityManager) UIUtils.getContext().getSystemService(Context.ACTIVITY_SERVICE);
                ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
                systemService.getMemoryInfo(info);
                // totalMem is in bytes. It is divided by 10^9, not 2^30, kept to two decimals with
                // HALF_UP, then rounded up to a whole number. 5,800,000,000 gives 5.80 and "6GB".
                // 4,003,000,000 gives 4.00 and stays "4GB", because the two-decimal rounding drops
                // the small excess before the ceiling. 4,006,000,000 gives 4.01 and becomes "5GB".
                long totalMem = info.totalMem;
                BigDecimal bigDecimal = new BigDecimal(totalMem);
                BigDecimal gb = new BigDecimal(1000000000);
                BigDecimal memorySize = bigDecimal.divide(gb, 2, RoundingMode.HALF_UP);
                String value = memorySize.toString();
                int memoryValue = (int) Math.ceil(Double.parseDouble(value));
                return memoryValue + "GB";
            } catch (Exception e) {
                // Any failure, such as a missing service, yields an empty string rather than a
                // partial value.
                return "";
            }
        }

        /**
         * 获取当前屏幕高度
         */
        private String getScreenHeight(Context context) {
            try {
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = windowManager.getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                return String.valueOf(metrics.heightPixels);
            } catch (Exception e) {
                return "";
            }
        }

        /**
         * 获取当前屏幕宽度
         */
        private String getScreenWidth(Context context) {
            try {
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = windowManager.getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                return String.valueOf(metrics.widthPixels);
            } catch (Exception e) {
                return "";
            }
        }

        /**
         * 获取当前屏幕DPI
         */
        private String getScreenDensityDpi(Context context) {
            try {
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = windowManager.getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                // densityDpi is the density value the system reports, for example 480, not a
                // measured physical dpi.
                return String.valueOf(metrics.densityDpi);
            } catch (Exception e) {
                return "";
            }
        }

        /**
         * 获取当前的基本site信息
         */
        private String getSiteValue() {
            try {
                // Takes the first dot-separated label of the host url and keeps what follows its
                // first hyphen, so "api-eu.example.com" gives "api-eu" and then "eu". A label with
                // no hyphen is returned whole, because indexOf gives -1 and the substring starts
                // at 0. A null url, or one made only of dots so that split returns no parts,
                // throws and falls to the empty-string result.
                String host = SharedPrefs.getInstance().getHosturl().split("\\.")[0];
                return host.substring(host.indexOf("-") + 1);
            } catch (Exception e) {
                return "";
            }
        }

        /**
         * 获取应用ID
         */
        public String getAi() {
            return ai;
        }

        /**
         * 获取aid
         */
        public String getAid() {
            return aid;
        }

        /**
         * 获取应用名称
         */
        public String getApp() {
            return app;
        }

        /**
         * 获取手机品牌信息
         */
        public String getB() {
            return b;
        }

        /**
         * 获取当前区号
         */
        public String getCn() {
            return cn;
        }

        /**
         * 获取设备类型
         */
        public String getCt() {
            return ct;
        }

        /**
         * 获取手机屏幕dpi
         */
        public String getDy() {
            return dy;
        }

        /**
         * 获取当前环境
         */
        public String getEnv() {
            return env;
        }

        /**
         * 获取idfa
         */
        public String getI() {
            return i;
        }

        /**
         * 获取手机卡的imsi值
         */
        public String getImsi() {
            return imsi;
        }

        /**
         * 获取当前语言类型
         */
        public String getLang() {
            return lang;
        }

        /**
         * 获取手机型号
         */
        public String getM() {
            return m;
        }

        /**
         * 获取手机mac地址
         */
        public String getMac() {
            return mac;
        }

        public String getMemory() {
            return memory;
        }

        /**
         * 获取手机生产厂
         */
        public String getMf() {
            return mf;
        }

        /**
         * 获取广告label
         */
        public String getOa() {
            return oa;
        }

        /**
         * 获取android 版本号
         */
        public String getOl() {
            return ol;
        }

        /**
         * 获取操作系统版本号
         */
        public String getOv() {
            return ov;
        }

        /**
         * 获取应用程序包名
         */
        public String getPk() {
            return pk;
        }

        /**
         * 获取手机屏幕高度
         */
        public String getSh() {
            return sh;
        }

        /**
         * 获取站点信息
         */
        public String getSite() {
            return site;
        }

        /**
         * 获取屏幕宽度
         */
        public String getSw() {
            return sw;
        }

        /**
         * 获取当前推送token tk没有的话为空
         */
        public String getTk() {
            return tk;
        }

        /**
         * 获取当前时区
         */
        public String getTz() {
            return tz;
        }

        /**
         * 获取用户UUID
         */
        public String getUuid() {
            return uuid;
        }

        /**
         * 获取客户端版本号
         */
        public String getV() {
            return v;
        }

        /**
         * 获取客户端版本code
         */
        public int getVc() {
            return vc;
        }

        /**
         * 获取客户端版本vn
         */
        public String getVn() {
            return vn;
        }

        public void setAi(String ai) {
            this.ai = ai;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public void setApp(String app) {
            this.app = app;
        }

        public void setB(String b) {
            this.b = b;
        }

        public void setCn(String cn) {
            this.cn = cn;
        }

        public void setCt(String ct) {
            this.ct = ct;
        }

        public void setDy(String dy) {
            this.dy = dy;
        }

        /**
         * This writes the field of this instance only.
         */
        public void setEnv(String env) {
            this.env = env;
        }

        public void setI(String i) {
            this.i = i;
        }

        public void setImsi(String imsi) {
            this.imsi = imsi;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public void setM(String m) {
            this.m = m;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setMemory(String memory) {
            this.memory = memory;
        }

        public void setMf(String mf) {
            this.mf = mf;
        }

        public void setOa(String oa) {
            this.oa = oa;
        }

        public void setOl(String ol) {
            this.ol = ol;
        }

        public void setOv(String ov) {
            this.ov = ov;
        }

        public void setPk(String pk) {
            this.pk = pk;
        }

        public void setSh(String sh) {
            this.sh = sh;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSw(String sw) {
            this.sw = sw;
        }

        public void setTk(String tk) {
            this.tk = tk;
        }

        public void setTz(String tz) {
            this.tz = tz;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setV(String v) {
            this.v = v;
        }

        public void setVc(int vc) {
            this.vc = vc;
        }

        public void setVn(String vn) {
            this.vn = vn;
        }
    }

    /**
     * One event record. The constructor sets every string field to empty, en and et to zero, and
     * the version fields to the same literals as CommonData, but it stores vc as a String rather
     * than an int. pm stays null until setPm is called, so readers must allow for a missing
     * parameter map.
     */
    public static class UploadEventData {
        private String ei;
        private String ev;
        private int en;
        private String ct;
        private String lb;
        private String vc;
        private String vn;
        private String tk;
        private long et;
        private String uid;
        private String muid;
        private String iotId;
        private String iotModel;
        private String iotVersion;
        private String iotOnline;
        private CustomData pm;

        public UploadEventData() {
            this.ei = "";
            this.ev = "";
            this.en = 0;
            this.ct = "";
            this.lb = "";
            this.vc = String.valueOf(34601);
            this.vn = "v3.4.6";
            this.tk = "";
            // Nothing in this class sets a time, so an event keeps 0 unless setEt is called.
            this.et = 0;
            this.uid = "";
            this.muid = "";
            this.iotId = "";
            this.iotModel = "";
            this.iotVersion = "";
            this.iotOnline = "";
        }

        public String getCt() {
            return ct;
        }

        public String getEi() {
            return ei;
        }

        public int getEn() {
            return en;
        }

        public long getEt() {
            return et;
        }

        public String getEv() {
            return ev;
        }

        public String getIotId() {
            return iotId;
        }

        public String getIotModel() {
            return iotModel;
        }

        public String getIotOnline() {
            return iotOnline;
        }

        public String getIotVersion() {
            return iotVersion;
        }

        public String getLb() {
            return lb;
        }

        public String getMuid() {
            return muid;
        }

        public CustomData getPm() {
            return pm;
        }

        public String getTk() {
            return tk;
        }

        public String getUid() {
            return uid;
        }

        public String getVc() {
            return vc;
        }

        public String getVn() {
            return vn;
        }

        public void setCt(String ct) {
            this.ct = ct;
        }

        public void setEi(String ei) {
            this.ei = ei;
        }

        public void setEn(int en) {
            this.en = en;
        }

        public void setEt(long et) {
            this.et = et;
        }

        public void setEv(String ev) {
            this.ev = ev;
        }

        public void setIotId(String iotId) {
            this.iotId = iotId;
        }

        public void setIotModel(String iotModel) {
            this.iotModel = iotModel;
        }

        public void setIotOnline(String iotOnline) {
            this.iotOnline = iotOnline;
        }

        public void setIotVersion(String iotVersion) {
            this.iotVersion = iotVersion;
        }

        public void setLb(String lb) {
            this.lb = lb;
        }

        public void setMuid(String muid) {
            this.muid = muid;
        }

        public void setPm(CustomData pm) {
            this.pm = pm;
        }

        public void setTk(String tk) {
            this.tk = tk;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setVc(String vc) {
            this.vc = vc;
        }

        public void setVn(String vn) {
            this.vn = vn;
        }
    }

    /**
     * Free-form event parameters; as a LinkedHashMap it iterates keys in insertion order and
     * accepts any value type, including null values.
     */
    public static class CustomData extends LinkedHashMap<String, Object> {

    }
}
