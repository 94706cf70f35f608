/*
 * Loads the country or language list over REST for the activity and keeps a copy for local search.
 * initData picks the endpoint by type. A null body, a non-200 status or null data raise isError.
 * Otherwise, for language lists, it publishes the result of LanguageStateManager's reconciliation
 * in languageStateChanged, publishes the list through listData and refills filterData.
 * filterCountry searches filterData synchronously and hands the result to the observer it is
 * given. updateCountryInfo fetches the countries again and saves the entry whose id matches.
 */
package com.quatator.robotlife.ui.select_country_or_language;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.quatator.library.base.BaseViewModel;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.IError;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.utils.LanguageUtils;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.bean.CountryOrLanguageListBean;
import com.quatator.robotlife.uitils.CountryLocalizationResolver;
import com.quatator.robotlife.uitils.LanguageStateManager;
import com.quatator.robotlife.uitils.SharePrefsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SelectCountryOrLanguageViewModel extends BaseViewModel {
    public MutableLiveData<List<CountryOrLanguageListBean.DataEntity>> listData = new MutableLiveData<>();
    public MutableLiveData<Boolean> languageStateChanged = new MutableLiveData<>();
    /**
     * Holds the last successfully loaded list. It is empty until the first load succeeds, so
     * searches before then return nothing.
     */
    public List<CountryOrLanguageListBean.DataEntity> filterData = new ArrayList<>();

    public final boolean containsKeyword(String value, String keyword) {
        // The keyword must already be lowercase. Locale.ROOT keeps the device locale's casing
        // rules out of the match. A null value never matches.
        return value != null && value.toLowerCase(Locale.ROOT).contains(keyword);
    }

    public void filterCountry(String keyword, @NonNull Observer<List<CountryOrLanguageListBean.DataEntity>> observer) {
        if (TextUtils.isEmpty(keyword)) {
            // Empty text returns a copy of the whole cached list, not the cached list itself.
            observer.onChanged(new ArrayList<>(filterData));
            return;
        }

        String lowerCaseKeyword = keyword.toLowerCase(Locale.ROOT);
        // The language is read again on every call, so the display names follow the current
        // protocol language.
        String languageCode = LanguageUtils.getCurrentProtocolLanguage();
        List<CountryOrLanguageListBean.DataEntity> filterList = new ArrayList<>();
        for (CountryOrLanguageListBean.DataEntity data : filterData) {
            if (data == null) {
                continue;
            }
            // An entry matches if any of the four fields contains the keyword. For example, "CN"
            // is lowered to "cn" and matches an iso code of "CN", and "86" matches any phone code
            // containing "86".
            if (containsKeyword(CountryLocalizationResolver.resolveDisplayName(data, languageCode), lowerCaseKeyword)
                    || containsKeyword(data.getName_en(), lowerCaseKeyword)
                    || containsKeyword(data.getIso_2code(), lowerCaseKeyword)
                    || containsKeyword(data.getPhoneCode(), lowerCaseKeyword)) {
                filterList.add(data);
            }
        }
        observer.onChanged(filterList);
    }

    public void initData(int type) {
        String url = type == SelectCountryOrLanguageActivity.TYPE_LANGUAGE ? Config.URL.GET_LANGUAGE_LIST : Config.URL.GET_COUNTRY_LIST;
        RestClient.builder().url(url)
                .success(new JsonSuccess<CountryOrLanguageListBean>() {
                    @Override
                    public void onSuccess(CountryOrLanguageListBean data) {
                        // On these failures only isError changes; listData and filterData keep
                        // their previous values.
                        if (data == null || data.getStatus() != 200 || data.getData() == null) {
                            isError.setValue(true);
                            return;
                        }
                        List<CountryOrLanguageListBean.DataEntity> dataEntities = data.getData();
                        if (type == SelectCountryOrLanguageActivity.TYPE_LANGUAGE) {
                            // Only language lists are reconciled, and the result drives the
                            // activity's canRedirect.
                            languageStateChanged.setValue(LanguageStateManager.reconcileAuthoritativeLanguageList(data));
                        }
                        listData.setValue(dataEntities);
                        filterData.clear();
                        filterData.addAll(dataEntities);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        isError.setValue(true);
                        // Besides raising isError, the failure code and message are sent through
                        // uploadDeviceInfo and logged.
                        UIUtils.uploadDeviceInfo("10003", "SelectCountryOrLanguage code = " + code + "; message = " + msg);
                        LogUtil.d("selectCountryOrLanguage", "code = " + code + "; message = " + msg);
                    }
                }).build().get();
    }

    /**
     * Stops at the first entry with the matching id. If no id matches, or the request fails, the
     * saved country info stays as it was.
     */
    public void updateCountryInfo(int countryId) {
        RestClient.builder().url(Config.URL.GET_COUNTRY_LIST)
                .success(new JsonSuccess<CountryOrLanguageListBean>() {
                    @Override
                    public void onSuccess(CountryOrLanguageListBean data) {
                        if (data == null || data.getData() == null) {
                            return;
                        }
                        List<CountryOrLanguageListBean.DataEntity> dataEntities = data.getData();
                        for (CountryOrLanguageListBean.DataEntity dataEntity : dataEntities) {
                            if (countryId == dataEntity.getId()) {
                                SharePrefsUtils.getInstance().setCountryInfo(dataEntity);
                                break;
                            }
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                    }
                }).build().get();
    }
}
