/*
 * First-run guide where the user confirms a country and language before reaching MainActivity. On
 * each resume it reloads the cached country and language, works out the language code, fills both
 * labels and enables Next only when both labels have text. If no language info is cached and the
 * code is not built in, it fetches the language list. If no country name resolves, it fetches the
 * country list and guesses the country from the time zone with Geocoder on a background thread,
 * then posts the match back to the UI thread. Next stores the chosen area's host and SMS platform
 * before starting MainActivity.
 */
package com.quatator.robotlife.ui.foreign_guide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.quatator.library.EventBusBean;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.utils.BuiltinLanguageCatalog;
import com.quatator.library.utils.LanguageUtils;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.MyContextWrapper;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ViewUtils;
import com.quatator.robotlife.MainActivity;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.CountryOrLanguageListBean;
import com.quatator.robotlife.databinding.ActivityForeignGuideBinding;
import com.quatator.robotlife.h5.ActivityStarter;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.CountryLocalizationResolver;
import com.quatator.robotlife.uitils.LanguageStateManager;
import com.quatator.robotlife.uitils.SharePrefsUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class ForeignGuideActivity extends BaseActivity implements View.OnClickListener {
    public ActivityForeignGuideBinding binding;
    public ForeignGuideViewModel viewModel;
    public CountryOrLanguageListBean.DataEntity countryInfo;
    public CountryOrLanguageListBean.DataEntity languageInfo;
    public String languageCode;
    public String countryName;
    /**
     * True while a language-list request is in flight. Success, error and failure all clear it, so
     * a new fetch can start on a later resume.
     */
    public boolean languageLoading;

    public static void startActivity(Context context) {
        ActivityStarter.startActivity(context, ForeignGuideActivity.class);
    }

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        setContentView(R.layout.activity_foreign_guide);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_foreign_guide);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(ForeignGuideViewModel.class);
        viewModel.setContext(mContext);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        initView();
    }

    private void initView() {
        ColorUtils.setButtonBackgroundColor(binding.btnNext,R.drawable.primary_button,R.drawable.primary_button_okp,R.drawable.primary_button_useer);
        binding.btnNext.setTextColor(UIUtils.getColor(R.color.white));
        binding.btnNext.setAlpha(0.6f);
        useEventBus();
        binding.titleview.showLeftImage(false);
        binding.btnNext.setOnClickListener(this);
        // This must come after setOnClickListener, because setting a listener makes a view
        // clickable again.
        binding.btnNext.setClickable(false);
    }

    @Override
    public void onChildResume() {
        super.onChildResume();
        countryInfo = SharePrefsUtils.getInstance().getCountryInfo();
        languageInfo = SharePrefsUtils.getInstance().getLanguageInfo();
        // Prefers the protocol language. When it is empty, the target locale's BCP 47 tag is used,
        // for example "en-US".
        languageCode = LanguageUtils.getCurrentProtocolLanguage();
        if (TextUtils.isEmpty(languageCode)) {
            languageCode = MyContextWrapper.getTargetLocale().toLanguageTag();
        }
        if (countryInfo != null) {
            countryName = CountryLocalizationResolver.resolveDisplayName(countryInfo, languageCode);
        }
        refreshLabels();
        updateNextButton();
        // The backend list is only needed when the language is neither cached nor in the built-in
        // catalog.
        if (languageInfo == null && !BuiltinLanguageCatalog.isBuiltinLanguage(languageCode)) {
            fetchLanguageList();
        }
        // countryName stays null when no country is cached, which triggers the time-zone guess.
        if (TextUtils.isEmpty(countryName)) {
            getCountryInfoList();
        }
    }

    /**
     * Runs on a worker thread because Geocoder lookups block. Exceptions are printed and
     * swallowed, leaving the country label empty and Next disabled.
     */
    public void getCountryByTimeZone(Context context, CountryOrLanguageListBean bean) {
        if (bean == null || bean.getData() == null || bean.getData().isEmpty()) {
            return;
        }
        TimeZone timeZone = TimeZone.getDefault();
        try {
            final Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            // The part after the first slash is used as the place name: "Europe/Paris" gives
            // "Paris", "America/Argentina/Buenos_Aires" gives "Argentina", and an id with no slash
            // such as "UTC" is used whole.
            String[] timeZoneStrings = timeZone.getID().split("/");
            String timeZoneStr = timeZone.getID();
            if (timeZoneStrings.length > 1) {
                timeZoneStr = timeZoneStrings[1];
            }
            List<Address> addresses = geocoder.getFromLocationName(timeZoneStr, 1);
            if (addresses != null && !addresses.isEmpty()) {
                final List<Address> finalAddresses = addresses;
                // Matching updates views, so it is posted to the UI handler and not run on this
                // worker thread.
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String regionCode = finalAddresses.get(0).getCountryCode();
                        matchCountryByIso(regionCode, bean);
                    }
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getCountryInfoList() {
        RestClient.builder().url(Config.URL.GET_COUNTRY_LIST).success(new JsonSuccess<CountryOrLanguageListBean>() {
            @Override
            public void onSuccess(CountryOrLanguageListBean bean) {
                if (bean == null || bean.getData() == null || bean.getData().isEmpty()) {
                    return;
                }
                // The geocoding call is moved off the callback thread, since getCountryByTimeZone
                // blocks.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        getCountryByTimeZone(mContext, bean);
                    }
                }).start();
            }
        }).error(new CountryListErrorCallback()).build().get();
    }

    /**
     * Static so CountryListErrorCallback can log without holding an activity reference.
     */
    public static void logCountryListError(int code, String message) {
        LogUtil.d("countryInfoList", "code =" + code + "; message = " + message);
    }

    @Override
    public void onClick(View v) {
        if (!ViewUtils.isValidClick(v)) {
            return;
        }
        if (v.getId() == R.id.btn_next) {
            if (countryInfo != null) {
                // is_sms 1 stores the country's SMS platform. Any other value stores an empty
                // string, which clears a platform saved earlier.
                if (countryInfo.getIs_sms() == 1) {
                    SharedPrefs.getInstance().setSmsPlatform(countryInfo.getSms_platform());
                } else {
                    SharedPrefs.getInstance().setSmsPlatform("");
                }
                SharedPrefs.getInstance().setHostUrl(countryInfo.getArea_url());
                SharedPrefs.getInstance().setOtherHostUrl(countryInfo.getArea_url());
                LogUtil.d(TAG, "host_url:" + countryInfo.getArea_url());
                // Registers the area URL under the "douban" domain name in RetrofitUrlManager, so
                // requests tagged with that name go to the chosen region's host.
                RetrofitUrlManager.getInstance().putDomain("douban", countryInfo.getArea_url());
            }
            // When no country was chosen, MainActivity still starts and the saved hosts stay
            // unchanged.
            MainActivity.startActivity(ForeignGuideActivity.this, true, 0);

        }
    }

    @Override
    public void onEventBus(EventBusBean event) {
        super.onEventBus(event);
        switch (event.getTag()) {
            // Closes this guide once another screen reports that login has finished.
            case "action_finish_login":
                //登录完成后关闭当前界面
                finish();
                break;
        }
    }

    /**
     * Requires a non-null entry. It saves the whole entry plus its phone code and id, and these
     * are read again on the next resume.
     */
    public void setCountryInfo(CountryOrLanguageListBean.DataEntity countryInfo) {
        this.countryInfo = countryInfo;
        SharePrefsUtils.getInstance().setCountryInfo(countryInfo);
        SharedPrefs.getInstance().setCurrentCountryCode(countryInfo.getPhoneCode());
        SharedPrefs.getInstance().setCurrentCountryId(countryInfo.getId());
    }

    /**
     * Takes the first entry whose iso_2code equals the Geocoder region code. An empty language
     * code or region code ends the search with nothing changed, and so does no match. countryName
     * itself is not set here; the next resume resolves it from the saved entry.
     */
    public final void matchCountryByIso(String regionCode, CountryOrLanguageListBean bean) {
        if (bean == null || bean.getData() == null || bean.getData().isEmpty()) {
            return;
        }
        for (CountryOrLanguageListBean.DataEntity data : bean.getData()) {
            if (TextUtils.isEmpty(languageCode) || TextUtils.isEmpty(regionCode)) {
                return;
            }
            if (!regionCode.equals(data.getIso_2code())) {
                continue;
            }
            String countryContent = CountryLocalizationResolver.resolveDisplayName(data, languageCode);
            binding.tvCountryContent.setText(countryContent);
            setCountryInfo(data);
            updateNextButton();
            return;
        }
    }

    /**
     * The flag stops repeated resumes from starting overlapping requests.
     */
    public final void fetchLanguageList() {
        if (languageLoading) {
            return;
        }
        languageLoading = true;
        final ForeignGuideActivity activity = this;
        RestClient.builder()
                .url(Config.URL.GET_LANGUAGE_LIST)
                .success(new JsonSuccess<CountryOrLanguageListBean>() {
                    @Override
                    public void onSuccess(CountryOrLanguageListBean bean) {
                        languageLoading = false;
                        languageInfo = LanguageStateManager.cacheCurrentBackendLanguageInfo(bean);
                        refreshLabels();
                        updateNextButton();
                    }
                }).error((code, msg) -> activity.onLanguageListError(code, msg))
                .failure(() -> activity.onLanguageListFailure()).build().get();
    }

    public final void onLanguageListError(int code, String msg) {
        languageLoading = false;
        LogUtil.d("languageInfoList", "code =" + code + "; message = " + msg);
    }

    public final void onLanguageListFailure() {
        languageLoading = false;
        LogUtil.d("languageInfoList network failure");
    }

    /**
     * Both labels need text for Next to work, so it looks at what is displayed, not at the fields.
     */
    public final void updateNextButton() {
        Editable languageText = binding.tvLanguageContent.getText();
        Editable countryText = binding.tvCountryContent.getText();
        if (!TextUtils.isEmpty(languageText) && !TextUtils.isEmpty(countryText)) {
            binding.btnNext.setClickable(true);
            binding.btnNext.setAlpha(1.0f);
        } else {
            binding.btnNext.setClickable(false);
            binding.btnNext.setAlpha(0.6f);
        }
    }

    @SuppressLint("SetTextI18n")
    public final void refreshLabels() {
        if (!TextUtils.isEmpty(countryName)) {
            binding.tvCountryContent.setText(countryName);
        }
        String languageText;
        if (languageInfo != null && !TextUtils.isEmpty(languageInfo.getName())) {
            languageText = languageInfo.getName();
        } else {
            languageText = LanguageUtils.getNativeDisplayName(languageCode);
        }
        binding.tvLanguageContent.setText(languageText);
    }
}
