package com.quatator.robotlife.uitils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.quatator.robotlife.bean.CountryOrLanguageListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The country list's names and index letters in the app's language. */
@RunWith(RobolectricTestRunner.class)
public class CountryLocalizationResolverTest {

    /** One row of the country list, parsed as the app's JsonSuccess parses the reply. */
    private static CountryOrLanguageListBean.DataEntity country(String row) {
        return JSON.parseObject("{\"status\":200,\"data\":[" + row + "]}", CountryOrLanguageListBean.class)
                .getData().get(0);
    }

    @Test
    public void aCountryIsNamedInTheLanguageOrItsBestFallback() {
        CountryOrLanguageListBean.DataEntity germany = country("{\"iso_2code\":\"DE\",\"name_en\":\"Germany\","
                + "\"name_de\":\"Deutschland\",\"NAME_SV\":\"Tyskland\",\"abbr_en\":\"G\",\"abbr_de\":\"D\"}");
        assertEquals("Deutschland", CountryLocalizationResolver.resolveDisplayName(germany, "de-DE"));
        assertEquals("Tyskland", CountryLocalizationResolver.resolveDisplayName(germany, "sv-SE"));
        assertEquals("Germany", CountryLocalizationResolver.resolveDisplayName(germany, "fr-FR"));
        assertEquals("D", CountryLocalizationResolver.resolveIndexKey(germany, "de"));
        assertEquals("G", CountryLocalizationResolver.resolveIndexKey(germany, "ja"));

        CountryOrLanguageListBean.DataEntity bare = country("{\"iso_2code\":\"XK\",\"name_de\":\"\"}");
        assertEquals("XK", CountryLocalizationResolver.resolveDisplayName(bare, "de"));
        assertEquals("", CountryLocalizationResolver.resolveIndexKey(bare, "de"));
    }

    @Test
    public void onlyJapaneseAndKoreanHideTheIndexBar() {
        assertFalse(CountryLocalizationResolver.shouldShowIndexBar("ja-JP"));
        assertFalse(CountryLocalizationResolver.shouldShowIndexBar("ko"));
        assertTrue(CountryLocalizationResolver.shouldShowIndexBar("zh-CN"));
    }
}
