/*
 * Builds contexts whose resources use the app's chosen language, a font scale of 1.0 and a density
 * scaled against a baseline stored on first run. getTargetLocale picks the locale from SharedPrefs
 * or the system, wrapWithLocale applies it, and getStringContext caches one wrapped application
 * context per language tag and configuration under LOCK. Other helpers map language strings to
 * display names or a Chinese/non-Chinese answer.
 */
package com.quatator.library.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.util.Locale;

public class MyContextWrapper extends ContextWrapper {

    public static final String SHORT_SIDE_PX_KEY = "font_baseline_real_short_side_px_v1";
    public static final String DENSITY_DPI_KEY = "font_baseline_density_dpi_v1";

    /**
     * Guards the baseline read-then-write and the three cache fields, which must change together.
     */
    public static final Object LOCK = new Object();

    public static volatile Context cachedContext;
    public static Configuration cachedConfiguration;
    public static String cachedLanguageTag;

    public MyContextWrapper(Context base) {
        super(base);
    }

    public static MyContextWrapper wrapWithLocale(Context base, Locale locale) {
        Context baseContext = base;
        Resources baseResources = baseContext.getResources();
        // A copy, so the base context's own configuration stays untouched.
        Configuration configuration = new Configuration(baseResources.getConfiguration());
        // 1. 固定字体缩放
        configuration.fontScale = 1.0f;
        // 2. 固定密度：首次运行记录，后续用来反推才能获得同样的px 值
        int density  = computeDensityDpi(baseContext, baseResources);
        if (density > 0) {
            configuration.densityDpi = density;
        }
        configuration.setLocale(locale);
        configuration.setLocales(new LocaleList(locale));
        Context configurationContext = baseContext.createConfigurationContext(configuration);
        return new MyContextWrapper(configurationContext);
    }

    /**
     * 获取屏幕短边（px），用于密度补偿。
     * 取不到有效值时返回 0。
     */
    public static int getMinScreenSide(Context context, Resources res) {
        int realW = 0;
        int realH = 0;
        Object wm = context.getSystemService(Context.WINDOW_SERVICE);
        if (wm instanceof WindowManager) {
            Display display = ((WindowManager) wm).getDefaultDisplay();
            if (display != null) {
                Point point = new Point();
                // getRealSize includes the area under system bars; DisplayMetrics is used only
                // when the real size is unavailable.
                display.getRealSize(point);
                realW = point.x;
                realH = point.y;
            }
        }
        if (realW <= 0 || realH <= 0) {
            DisplayMetrics dm = res.getDisplayMetrics();
            realW = dm.widthPixels;
            realH = dm.heightPixels;
        }
        if (realW <= 0 || realH <= 0) {
            return 0;
        }
        return Math.min(realW, realH);
    }
    public static int computeDensityDpi(Context context,Resources res) {
        int currentDpi = res.getConfiguration().densityDpi;
        if (currentDpi <= 0) {
            currentDpi = res.getDisplayMetrics().densityDpi;
        }
        int currentShortPx = getMinScreenSide(context,res);
        synchronized (LOCK) {
            SharedPrefs prefs = SharedPrefs.getInstance();
            int baselineDpi = prefs.getInt(DENSITY_DPI_KEY,0);
            int baselineShortPx = prefs.getInt(SHORT_SIDE_PX_KEY,0);
            if (baselineDpi > 0 && baselineShortPx > 0 && currentShortPx > 0) {
                // Scaling dpi by the short-side ratio keeps the short side's width in dp constant:
                // baseline 440 dpi at 1080 px, now 1440 px, gives round(440*1440/1080) = 587. The
                // long result and bound check keep the int cast from overflowing.
                long compensatedDpi = Math.round((double) baselineDpi * currentShortPx / baselineShortPx);
                if (compensatedDpi > 0 && compensatedDpi <= Integer.MAX_VALUE) {
                    return (int) compensatedDpi;
                }
            } else if (currentDpi > 0 && currentShortPx > 0) {
                prefs.setInt(DENSITY_DPI_KEY, currentDpi);
                prefs.setInt(SHORT_SIDE_PX_KEY, currentShortPx);
            }
        }
        return currentDpi;
    }
    /**
     * 返回语言对应的显示名称
     *
     * @return 语言名称
     */
    public static String getCurLanguageDesc(String language) {
        // "zh-CN" or "zh" give Simplified Chinese, other strings containing "zh-" such as "zh-TW"
        // give Traditional, and the rest, including "zh_TW", give English; null throws
        // NullPointerException.
        if (language.equals("zh-CN") || language.equals("zh")) {
            return "简体中文";
        }
        if (language.contains( "zh-")) {
            return "繁体中文";
        }
        if (language.equals( "en")) {
            return "English";
        }
        return "English";
    }

    public static String[] getCurLocal() {
        // wrap replaces the default LocaleList, so after it runs this reflects the chosen locale,
        // not the system one.
        Locale locale = LocaleList.getDefault().get(0);
        String country = locale.getCountry(); // CN|US
        String language = locale.getLanguage(); // zh|en
        return new String[]{country, language};
    }

    /**
     * 获取配置了语言的字符串Context
     * 优化思路：相同配置+复用上下文 避免重复创建
     */
    public static Context getStringContext(Context context) {
        // The application context is wrapped so the cached context does not hold on to an
        // Activity.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }
 
        Configuration configuration = context.getResources().getConfiguration();
        Locale locale = getTargetLocale();
        String languageTag = locale.toLanguageTag();
 
        // Unlocked fast path through the volatile field; the lock is taken only when the tag or
        // configuration changed, and the test is repeated inside so two threads do not both
        // rebuild.
        Context localCached = cachedContext;
        if (localCached != null
            && languageTag.equals(cachedLanguageTag)
            && configuration.equals(cachedConfiguration)) {
            return localCached;
        }
 
        synchronized (LOCK) {
            if (cachedContext == null
                || !languageTag.equals(cachedLanguageTag)
                || !configuration.equals(cachedConfiguration)) {
                cachedContext = wrapWithLocale(context, locale);
                // Stored as a copy so later changes to the live configuration object still show up
                // as differences.
                cachedConfiguration = new Configuration(configuration);
                cachedLanguageTag = languageTag;
            }
            return cachedContext;
        }
    }

    /**
     * 获取当前使用的语言
     *
     * @return 缓存中的语言，或未设置缓存时的系统语言
     */
    public static Locale getTargetLocale() {
        String language = SharedPrefs.getInstance().getCurrentLanguage();
        if (!TextUtils.isEmpty(language)) {
            // Stored tags may use '_', which forLanguageTag does not accept; a value that still
            // yields no language falls through to the system locale.
            Locale locale = Locale.forLanguageTag(language.replace('_', '-'));
            if (!TextUtils.isEmpty(locale.getLanguage())) {
                return locale;
            }
        }
 
        Configuration configuration = Resources.getSystem().getConfiguration();
        if (!configuration.getLocales().isEmpty()) {
            return configuration.getLocales().get(0);
        }
        Locale systemLocale = configuration.locale;
        return systemLocale != null ? systemLocale : Locale.getDefault();
    }

    /**
     * 是否为中国语言，区分：中文|英文
     *
     * @param language 语言，为空时取本地系统语言。
     * @return 是否为中文
     */
    public static boolean isChina(String language) {
        if(TextUtils.isEmpty(language)){
            String[] strings = MyContextWrapper.getCurLocal();
            String country = strings[0];//CN|US
            String languagecn = strings[1];//zh|en
            // With no argument only the language part counts, so any "zh" region matches; a given
            // value counts as Chinese when it contains "zh" anywhere, as "zh_TW" does.
            return Locale.CHINA.getLanguage().equals(languagecn);
        }
        else{
            String languagecn = language;
            return Locale.CHINA.getLanguage().equals(languagecn) || languagecn.contains("zh");
        }
    }

    /**
     * 当前是否为中文
     */
    public static boolean isCurChina() {
        return MyContextWrapper.isChina(SharedPrefs.getInstance().getCurrentLanguage());
    }

    public static ContextWrapper wrap(Context context) {
        Locale curLanguage = getTargetLocale();
        // Changes the process-wide default Locale and LocaleList, not just this context, so
        // Locale.getDefault and getCurLocal follow the chosen language.
        Locale.setDefault(curLanguage);
        LocaleList.setDefault(new LocaleList(curLanguage));
 
        return wrapWithLocale(context, curLanguage);
    }
}
