/*
 * Resolves two-letter country codes for the app from several sources: the SIM through a utility,
 * the main and registration settings held in GlobalExtSettingManager, and a reverse-geocode
 * helper. Lookups based on settings prefer a code that was set directly. Otherwise they translate
 * a configured dialing number through a built-in JSON table, which is parsed on first use and kept
 * in a static field. Lookup and geocoding failures are logged and yield null instead of
 * propagating.
 */
package com.calverex.smart.android.common.countrycode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.ThingUtil;
import com.calverex.smart.android.network.ThingSmartNetWork;

import java.util.List;
import java.util.Locale;

import app.logging.ResponseFactory;

public class CountryISOCodeProvider implements ICountryISOCodeProvider {

    private static final String TAG = "CountryISOCode";

    /**
     * Parsed form of the dial-code table, filled lazily by getCountryISOCodeByCountryNumber and
     * shared across all instances; it stays null until the first lookup with a non-empty number.
     */
    private static JSONObject COUNTRY_ISO_NUMBER_MAPPER;

    /**
     * Reverse-geocodes a coordinate using the device locale and returns only the first match. It
     * returns null when the geocoder finds nothing or throws; the exception is logged, not
     * rethrown, so callers must handle null.
     */
    public static Address getAddress(Context context, double latitude, double longitude) {
        L.i(TAG, "latitude" + latitude + "'longitude：" + longitude);
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        Address address = null;
        try {
            // Asks for at most one result, so index 0 is the only candidate used below.
            List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
            if (addressList != null && !addressList.isEmpty()) {
                L.i(TAG, "address:" + addressList + "'longitude：" + addressList.get(0).getLongitude() + "latitude：" + addressList.get(0).getLatitude() + "countryName：" + addressList.get(0).getCountryName() + "countryCode:" + addressList.get(0).getCountryCode() + "locality：" + addressList.get(0).getLocality() + "addressLine1：" + addressList.get(0).getAddressLine(1) + "addressLine0：" + addressList.get(0).getAddressLine(0));
                address = addressList.get(0);
            }
        } catch (Exception e) {
            ResponseFactory.logException(e, new StringBuilder("getAddress error, "), TAG);
        }
        return address;
    }

    /**
     * Maps a dialing code to a country code by exact key match in the table after stripping every
     * '+'. For example, "+86" becomes "86" and returns "CN", while "+1340" returns "VI" rather
     * than the entry for "1". Returns null for null or empty input, for an unknown code, or when
     * parsing fails.
     */
    public static String getCountryISOCodeByCountryNumber(String countryNumber) {
        if (TextUtils.isEmpty(countryNumber))
            return null;

        try {
            // Parses the table only on the first call; if parsing left the field null, it is
            // retried on the next call.
            if (COUNTRY_ISO_NUMBER_MAPPER == null) {
                COUNTRY_ISO_NUMBER_MAPPER = JSON.parseObject(COUNTRY_CODE_NUMBER_WRAPPER_JSON);
            }
            if (COUNTRY_ISO_NUMBER_MAPPER != null) {
                String numberReplaceAll = countryNumber.replaceAll("\\+", "");
                // JSONObject.getString yields null for an absent key, so unknown numbers come back
                // as null.
                return COUNTRY_ISO_NUMBER_MAPPER.getString(numberReplaceAll);
            }
        } catch (Exception e) {
            ResponseFactory.logException(e, new StringBuilder("getCountryISOCodeByCountryNumber error, "), TAG);
        }
        return null;
    }

    @Override
    public String getCountryISOCodeBySim() {
        // Delegates to ThingUtil with the app-wide context taken from ThingSmartNetWork.
        return ThingUtil.getCountryCode(ThingSmartNetWork.getAppContext(), null);
    }

    @Override
    public String getMainCountryISOCode() {
        // A configured code wins. Only when it is null or empty is the configured main dialing
        // number translated, which gives null if that number was never set.
        String mainCountryISOCode = GlobalExtSettingManager.INSTANCE.getMainCountryISOCode();
        if (!TextUtils.isEmpty(mainCountryISOCode))
            return mainCountryISOCode;

        String mainCountryNumber = GlobalExtSettingManager.INSTANCE.getMainCountryNumber();
        return getCountryISOCodeByCountryNumber(mainCountryNumber);
    }

    @Override
    public String getRegCountryISOCode() {
        // Same precedence as the main code, but the registration number getter falls back to the
        // user's phone code and returns "" when neither exists; the lookup turns that empty string
        // into null.
        String regCountryISOCode = GlobalExtSettingManager.INSTANCE.getRegCountryISOCode();
        if (!TextUtils.isEmpty(regCountryISOCode))
            return regCountryISOCode;

        String regCountryNumber = GlobalExtSettingManager.INSTANCE.getRegCountryNumber();
        return getCountryISOCodeByCountryNumber(regCountryNumber);
    }

    @Override
    public String getCountryISOCodeByRealLocation(double latitude, double longitude) {
        return "";
    }

    @Override
    public String getCountryISOCodeByCacheLocation() {
        return "";
    }

    /**
     * Keys are dialing codes without '+', and values are the codes the lookup returns. Longer
     * codes such as "1340" are separate keys from "1", so no prefix matching takes place.
     */
    private static final String COUNTRY_CODE_NUMBER_WRAPPER_JSON = "{\"1340\": \"VI\",\"591\": \"BO\",\"592\": \"GY\",\"593\": \"EC\",\"230\": \"MU\",\"351\": \"PT\",\"231\": \"LR\",\"352\": \"LU\",\"353\": \"IE\",\"595\": \"PY\",\"232\": \"SL\",\"233\": \"GH\",\"354\": \"IS\",\"992\": \"TJ\",\"355\": \"AL\",\"234\": \"NG\",\"597\": \"SR\",\"993\": \"TM\",\"994\": \"AZ\",\"235\": \"TD\",\"356\": \"MT\",\"598\": \"UY\",\"236\": \"CF\",\"357\": \"CY\",\"995\": \"GE\",\"237\": \"CM\",\"358\": \"FI\",\"996\": \"KG\",\"359\": \"BG\",\"238\": \"CV\",\"90\": \"TR\",\"91\": \"IN\",\"998\": \"UZ\",\"92\": \"PK\",\"93\": \"AF\",\"94\": \"LK\",\"95\": \"MM\",\"98\": \"IR\",\"240\": \"GQ\",\"241\": \"GA\",\"880\": \"BD\",\"242\": \"CG\",\"1\": \"US\",\"243\": \"CD\",\"244\": \"AO\",\"1345\": \"KY\",\"886\": \"TW\",\"7\": \"RU\",\"249\": \"SD\",\"20\": \"EG\",\"1868\": \"TT\",\"27\": \"ZA\",\"370\": \"LT\",\"371\": \"LV\",\"250\": \"RW\",\"372\": \"EE\",\"251\": \"ET\",\"373\": \"MD\",\"252\": \"SO\",\"374\": \"AM\",\"253\": \"DJ\",\"375\": \"BY\",\"1876\": \"JM\",\"254\": \"KE\",\"255\": \"TZ\",\"377\": \"MC\",\"256\": \"UG\",\"257\": \"BI\",\"378\": \"SM\",\"258\": \"MZ\",\"379\": \"VA\",\"30\": \"GR\",\"31\": \"NL\",\"32\": \"BE\",\"33\": \"FR\",\"34\": \"ES\",\"36\": \"HU\",\"39\": \"IT\",\"1809\": \"DO\",\"380\": \"UA\",\"381\": \"RS\",\"260\": \"ZM\",\"261\": \"MG\",\"382\": \"ME\",\"262\": \"RE\",\"263\": \"ZW\",\"385\": \"HR\",\"264\": \"NA\",\"265\": \"MW\",\"386\": \"SI\",\"387\": \"BA\",\"420\": \"CZ\",\"266\": \"LS\",\"267\": \"BW\",\"421\": \"SK\",\"389\": \"MK\",\"268\": \"SZ\",\"269\": \"KM\",\"40\": \"RO\",\"41\": \"CH\",\"43\": \"AT\",\"44\": \"GB\",\"45\": \"DK\",\"46\": \"SE\",\"47\": \"NO\",\"48\": \"PL\",\"49\": \"DE\",\"673\": \"BN\",\"676\": \"TO\",\"679\": \"FJ\",\"51\": \"PE\",\"52\": \"MX\",\"54\": \"AR\",\"55\": \"BR\",\"56\": \"CL\",\"57\": \"CO\",\"58\": \"VE\",\"1787\": \"PR\",\"960\": \"MV\",\"961\": \"LB\",\"962\": \"JO\",\"687\": \"NCL\",\"963\": \"SY\",\"964\": \"IQ\",\"965\": \"KW\",\"966\": \"SA\",\"60\": \"MY\",\"967\": \"YE\",\"61\": \"AU\",\"968\": \"OM\",\"62\": \"ID\",\"63\": \"PH\",\"64\": \"NZ\",\"65\": \"SG\",\"66\": \"TH\",\"1284\": \"VG\",\"291\": \"ER\",\"299\": \"GL\",\"212\": \"MA\",\"850\": \"KP\",\"971\": \"AE\",\"213\": \"DZ\",\"972\": \"IL\",\"973\": \"BH\",\"852\": \"HK\",\"853\": \"MO\",\"974\": \"QA\",\"975\": \"BT\",\"216\": \"TN\",\"855\": \"KH\",\"976\": \"MN\",\"856\": \"LA\",\"218\": \"LY\",\"977\": \"NP\",\"220\": \"GM\",\"221\": \"SN\",\"222\": \"MR\",\"223\": \"ML\",\"224\": \"GN\",\"225\": \"CI\",\"501\": \"BZ\",\"226\": \"BF\",\"502\": \"GT\",\"227\": \"NE\",\"503\": \"SV\",\"228\": \"TG\",\"229\": \"BJ\",\"504\": \"HN\",\"81\": \"JP\",\"82\": \"KR\",\"505\": \"NI\",\"506\": \"CR\",\"507\": \"PA\",\"84\": \"VN\",\"86\": \"CN\",\"509\": \"HT\"}";
}
