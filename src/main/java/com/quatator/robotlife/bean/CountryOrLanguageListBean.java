/*
 * Models a list response of country or language entries: a status code, a message and a list of
 * entries. Each entry carries an id, an area, abbreviations and names in many languages, a phone
 * code, a sort order and int flags. Entries implement fastjson's ExtraProcessable, so JSON keys
 * that match no field or setter are passed to processExtra. Those beginning with name_ or abbr_
 * are kept, lowercased, in a map that getExtraLocalizedField reads case-insensitively. This lets
 * an entry hold localized names for languages that have no declared field.
 */
package com.quatator.robotlife.bean;

import com.alibaba.fastjson.parser.deserializer.ExtraProcessable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CountryOrLanguageListBean implements Serializable {

    private String message;
    private int status;
    /**
     * Null until set; a response without data leaves it null rather than empty.
     */
    private List<DataEntity> data;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity implements Serializable, ExtraProcessable {
        /**
         * Created lazily by processExtra, so it stays null when every JSON key matched a declared
         * member.
         */
        private Map<String, String> extraLocalizedFields;
        private int id ;
        private String abbr;
        private String abbr_en;
        private String abbr_zh;
        private String abbr_de;
        private String abbr_fr;
        private String abbr_es;
        private String abbr_pt;
        private String abbr_it;
        public String area_url;
        private String iso_2code;
        private String name;
        private String name_de;
        private String name_en;
        private String name_es;
        private String name_fr;
        private String name_it;
        private String name_ja;
        private String abbr_ja;
        private String area;
        private String name_zh;
        private String name_ko;

        /**
         * These public fields have no accessors; fastjson writes public fields directly, so these
         * keys never reach processExtra, and other code reads the fields themselves.
         */
        public String abbr_pl;
        public String name_pl;
        public String abbr_ru;
        public String name_ru;
        public String abbr_th;
        public String name_th;
        public String abbr_vi;
        public String name_vi;

        /**
         * Stored as an int flag rather than a boolean, like is_hot.
         */
        private int is_sms;
        public String sms_platform;

        private String name_pt;
        /**
         * is_hot and sort are plain ints, with 0 as the default when a key is absent.
         */
        private int is_hot;
        private String phoneCode;
        private int sort;

        public void setAbbr_en(String abbr_en) {
            this.abbr_en = abbr_en;
        }

        public void setAbbr_zh(String abbr_zh) {
            this.abbr_zh = abbr_zh;
        }

        public void setArea_url(String area_url) {
            this.area_url = area_url;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIso_2code(String iso_2code) {
            this.iso_2code = iso_2code;
        }

        public void setName_en(String name_en) {
            this.name_en = name_en;
        }

        public void setName_pt(String name_pt) {
            this.name_pt = name_pt;
        }

        public void setName_zh(String name_zh) {
            this.name_zh = name_zh;
        }

        public void setPhoneCode(String phoneCode) {
            this.phoneCode = phoneCode;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getAbbr_en() {
            return abbr_en;
        }

        public String getAbbr_zh() {
            return abbr_zh;
        }

        public String getArea_url() {
            return area_url;
        }

        public int getId() {
            return id;
        }

        public String getIso_2code() {
            return iso_2code;
        }

        public String getName_en() {
            return name_en;
        }

        public String getName_pt() {
            return name_pt;
        }

        public String getName_zh() {
            return name_zh;
        }

        public String getPhoneCode() {
            return phoneCode;
        }

        public int getSort() {
            return sort;
        }

        public String getName_de() {
            return name_de;
        }

        public void setName_de(String name_de) {
            this.name_de = name_de;
        }

        public String getAbbr_de() {
            return abbr_de;
        }

        public void setAbbr_de(String abbr_de) {
            this.abbr_de = abbr_de;
        }

        public String getName_fr() {
            return name_fr;
        }

        public void setName_fr(String name_fr) {
            this.name_fr = name_fr;
        }

        public String getAbbr_fr() {
            return abbr_fr;
        }

        public void setAbbr_fr(String abbr_fr) {
            this.abbr_fr = abbr_fr;
        }

        public String getName_es() {
            return name_es;
        }

        public void setName_es(String name_es) {
            this.name_es = name_es;
        }

        public String getAbbr_es() {
            return abbr_es;
        }

        public void setAbbr_es(String abbr_es) {
            this.abbr_es = abbr_es;
        }

        public int getIs_hot() {
            return is_hot;
        }

        public void setIs_hot(int is_hot) {
            this.is_hot = is_hot;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAbbr() {
            return abbr;
        }

        public void setAbbr(String abbr) {
            this.abbr = abbr;
        }

        public String getName_it() {
            return name_it;
        }

        public void setName_it(String name_it) {
            this.name_it = name_it;
        }

        public String getAbbr_it() {
            return abbr_it;
        }

        public void setAbbr_it(String abbr_it) {
            this.abbr_it = abbr_it;
        }

        public String getName_ja() {
            return name_ja;
        }

        public void setName_ja(String name_ja) {
            this.name_ja = name_ja;
        }

        public String getAbbr_ja() {
            return abbr_ja;
        }

        public void setAbbr_ja(String abbr_ja) {
            this.abbr_ja = abbr_ja;
        }

        public int getIs_sms() {
            return is_sms;
        }

        public void setIs_sms(int is_sms) {
            this.is_sms = is_sms;
        }

        public String getSms_platform() {
            return sms_platform;
        }

        public void setSms_platform(String sms_platform) {
            this.sms_platform = sms_platform;
        }

        public String getName_ko() {
            return name_ko;
        }

        public void setName_ko(String name_ko) {
            this.name_ko = name_ko;
        }

        public String getAbbr_pt() {
            return abbr_pt;
        }

        public void setAbbr_pt(String abbr_pt) {
            this.abbr_pt = abbr_pt;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        /**
         * Returns null when key is null, when no extra key was ever stored, or when the entry is
         * missing. Lowercasing the lookup makes it match processExtra's keys:
         * getExtraLocalizedField("Name_NL") finds a value stored under "name_nl".
         */
        public String getExtraLocalizedField(String key) {
            if (key == null || extraLocalizedFields == null) {
                return null;
            }
            return extraLocalizedFields.get(key.toLowerCase(Locale.ROOT));
        }

        /**
         * Returns the map itself, not a copy, so edits through it change this entry; it may be
         * null.
         */
        public Map<String, String> getExtraLocalizedFields() {
            return extraLocalizedFields;
        }

        @Override
        public void processExtra(String key, Object value) {
            // Null keys or values are dropped, so a JSON null never creates the map or an entry.
            if (key == null || value == null) {
                return;
            }
            // Locale.ROOT gives the same lowercasing on every device; under a Turkish default
            // locale, "NAME_IT" would otherwise become "name_ıt" with a dotless i, which differs
            // from a key stored elsewhere as "name_it".
            String normalizedKey = key.toLowerCase(Locale.ROOT);
            // Only localized name and abbreviation keys are kept, and others such as an unknown
            // "flag" key are ignored. For example, "Name_NL": "Nederland" is stored under name_nl
            // with the value Nederland.
            if (normalizedKey.startsWith("name_") || normalizedKey.startsWith("abbr_")) {
                if (extraLocalizedFields == null) {
                    extraLocalizedFields = new HashMap<>();
                }
                // String.valueOf turns non-string values into text, so 5 becomes "5"; a repeated
                // key overwrites the earlier value.
                extraLocalizedFields.put(normalizedKey, String.valueOf(value));
            }
        }

        /**
         * Replaces the map as given; keys that are not already lowercase will not be found by
         * getExtraLocalizedField, which lowercases only the lookup key.
         */
        public void setExtraLocalizedFields(Map<String, String> extraLocalizedFields) {
            this.extraLocalizedFields = extraLocalizedFields;
        }


    }
}
