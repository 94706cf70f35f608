/*
 * Builds the payload for a log upload: one block of app and device details plus a list of event
 * records. Creating a LogUploadBean builds a CommonData, which fills its fields at construction
 * time from build constants, Config, SharedPrefs and Android system services. The event list is
 * seeded with one blank UploadEventData for the caller to fill in. CustomData is an ordered map
 * that an event can carry as free-form extra values. The memory, site and screen lookups catch
 * their own exceptions and fall back to an empty string.
 */
package com.quatator.library.bean;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.quatator.library.base.Config;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimeZone;

public class LogUploadBean {

    /**
     * Single block of app and device details sent with the event list.
     */
    private CommonData cp;
    private List<UploadEventData> e;

    public LogUploadBean() {
        cp = new CommonData();

        // The list starts with exactly one UploadEventData whose fields are blank or hold the app
        // version, so a fresh bean already has an event to fill in.
        e = new ArrayList<>();
        UploadEventData uploadEventData = new UploadEventData();
        e.add(uploadEventData);
    }

    public CommonData getCp() {
        return cp;
    }

    /**
     * Returns the field itself, not a copy, so edits or appends made through it change this bean.
     */
    public List<UploadEventData> getE() {
        return e;
    }

    public void setCp(CommonData cp) {
        this.cp = cp;
    }

    public void setE(List<UploadEventData> e) {
        this.e = e;
    }

    /**
     * All fields are set once in the constructor from values read at that moment, so later changes
     * to preferences, time zone or display are not reflected until a new CommonData is made.
     */
    public static class CommonData{
        private String env;
        private String app;//--> Lefant
        private String ai;//--> 1000
        private String pk;//--> com.quatator.robotlife
        private int vc;
        private String vn;
        private String ct;//--> android
        private String mf;
        private String v;
        private String b;
        private String m;
        private String i;
        private String oa;
        private String ol;
        private String ov;
        private String aid;//device_id
        private String tk;
        private String sh;
        private String sw;
        private String dy;
        private String uuid;
        private String cn;


        private String site;
        private String lang;
        private String tz;
        private String imsi;
        private String mac;
        private String memory;


        public CommonData() {
            // Each new CommonData starts with env set to "prod".
            env = "prod";
            app = "Lefant";
            ai = "1000";
            pk = "com.quatator.robotlife";
            // The version code stays an int here, while UploadEventData stores the same code as a
            // string.
            vc = Config.appVersionCode;
            vn = Config.appVersionName;
            ct="android";
            mf = android.os.Build.MANUFACTURER;
            v = "";
            b = Build.BRAND;
            m = Build.MODEL;
            i = "";
            oa = "";
            // ol gets the numeric SDK level as text, and ov gets the release string with an
            // "Android " prefix.
            ol = String.valueOf(Build.VERSION.SDK_INT);
            ov = "Android " + Build.VERSION.RELEASE;
            // aid and uuid both take the stable device id from SharedPrefs, so they match unless a
            // setter later changes one of them.
            aid = getStableDeviceUuid();//device_id
            tk = "";
            // Each screen lookup queries the default display separately through the UIUtils
            // context and returns pixels or dpi as a string, or an empty string if anything
            // throws.
            sh = getScreenHeight(UIUtils.getContext());
            sw = getScreenWidth(UIUtils.getContext());
            dy = getScreenDensityDpi(UIUtils.getContext());
            uuid = aid;
            cn = SharedPrefs.getInstance().getCurrentCountry();


            // site, cn and lang come from SharedPrefs, and tz is the ID of the default time zone
            // at construction time.
            site = getSiteValue();
            lang = SharedPrefs.getInstance().getCurrentLanguage();
            tz = TimeZone.getDefault().getID();
            imsi = "";
            mac = "";
            // memory is the total device memory as whole gigabytes with a "GB" suffix, or empty if
            // the lookup fails.
            memory = getMemoryValue();
        }

        /**
         * 获取总内存，单位GB，向上取整
         */
        private String getMemoryValue() {
            String value = "";
            try {

                ActivityManager am = (ActivityManager) UIUtils.getContext().getSystemService(Context.ACTIVITY_SERVICE);
                ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(mi);

                // Total memory in bytes is divided by 10^9, rounded half-up to two places, then
                // rounded up to a whole number. Example: 3,758,096,384 bytes gives 3.76 and then
                // 4, so the result is "4GB". 4,002,000,000 bytes first rounds to 4.00 and so stays
                // 4, not 5.
                int valueInt = (int) Math.ceil(Double.parseDouble(new BigDecimal(mi.totalMem).divide(new BigDecimal(1000000000), 2, RoundingMode.HALF_UP).toString()));
                value = valueInt+"GB";
            } catch (Exception e) {
            }
            return value;
        }

        /**
         * 取主机地址第一段中第一个"-"之后的部分
         */
        private String getSiteValue() {
            String value = "";
            try {
                // If the stored host is null, the split below throws inside the try and the result
                // stays empty.
                String site = SharedPrefs.getInstance().getHosturl();
                String[] splits = site.split("\\.");
                site = splits[0];
                // Example: "aa-bb.cc.dd" gives the first segment "aa-bb" and the result "bb". A
                // segment with no "-" has indexOf -1, so substring(0) returns the whole segment.
                value = site.substring(site.indexOf("-") + 1);
            } catch (Exception e) {
            }
            return value;
        }

        /**
         * 获取屏幕分辨率中的宽
         */
        private String getScreenWidth(Context context) {
            String value = "";
            try {
                // The three screen helpers share these steps and differ only in which
                // DisplayMetrics field they return.
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                value = String.valueOf(outMetrics.widthPixels);
            } catch (Exception e) {
            }
            return value;
        }

        /**
         * 获取屏幕密度值
         */
        private String getScreenDensityDpi(Context context) {
            String value = "";
            try {
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                value = String.valueOf(outMetrics.densityDpi);
            } catch (Exception e) {
            }
            return value;
        }

        /**
         * 获取屏幕分辨率中的高
         */
        private String getScreenHeight(Context context) {
            String value = "";
            try {
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                value = String.valueOf(outMetrics.heightPixels);
            } catch (Exception e) {
            }
            return value;
        }

        /**
         * Delegates to SharedPrefs; unlike the other lookups it has no try block, so an exception
         * here reaches the constructor.
         */
        private String getStableDeviceUuid() {
            return SharedPrefs.getInstance().getStableDeviceUuid();
        }

        public String getAi() {
            return ai;
        }

        public String getAid() {
            return aid;
        }

        public String getApp() {
            return app;
        }

        public String getB() {
            return b;
        }

        public String getCn() {
            return cn;
        }

        public String getCt() {
            return ct;
        }

        public String getDy() {
            return dy;
        }

        public String getEnv() {
            return env;
        }

        public String getI() {
            return i;
        }

        public String getImsi() {
            return imsi;
        }

        public String getLang() {
            return lang;
        }

        public String getM() {
            return m;
        }

        public String getMac() {
            return mac;
        }

        public String getMemory() {
            return memory;
        }

        public String getMf() {
            return mf;
        }

        public String getOa() {
            return oa;
        }

        public String getOl() {
            return ol;
        }

        public String getOv() {
            return ov;
        }

        public String getPk() {
            return pk;
        }

        public String getSh() {
            return sh;
        }

        public String getSite() {
            return site;
        }

        public String getSw() {
            return sw;
        }

        public String getTk() {
            return tk;
        }

        public String getTz() {
            return tz;
        }

        public String getUuid() {
            return uuid;
        }

        public String getV() {
            return v;
        }

        public int getVc() {
            return vc;
        }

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
         * Sets env for this CommonData object only.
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
     * One event record. The constructor sets every string field to empty text except vc and vn,
     * which take the app version, and leaves pm null until setPm is called.
     */
    public static class UploadEventData {

        private String ei;
        private String ev;
        private int en;
        private String ct;
        private String lb;
        private String vc;//--> APP版本号
        private String vn;//--> APP版本名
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
            ei = "";
            ev = "";
            en = 0;
            ct = "";
            lb = "";
            // Same version code as CommonData.vc, but converted to text.
            vc = String.valueOf(Config.appVersionCode);
            vn = Config.appVersionName;
            tk = "";
            // en and et start at zero until a caller sets them.
            et = 0;
            uid = "";
            muid = "";
            iotId = "";
            iotModel = "";
            iotVersion = "";
            iotOnline = "";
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

        /**
         * May return null, since the constructor never creates a CustomData.
         */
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
     * LinkedHashMap keeps insertion order, so iteration follows the order in which keys were first
     * put; putting an existing key again keeps its original place.
     */
    public static class CustomData extends LinkedHashMap<String, Object> {

    }



}
