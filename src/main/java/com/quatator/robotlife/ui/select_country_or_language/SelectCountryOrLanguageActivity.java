/*
 * Shows one screen that lists either countries or languages, chosen by the "type" extra, and saves
 * the entry the user picks. The screen reads its extras, asks the view model to load the list, and
 * builds its views each time the listData LiveData emits. For countries, entries flagged hot go
 * into a three-column grid, the full list fills the main list, and the letter index bar and search
 * box are wired to that list. A pick writes country fields to shared preferences or hands the
 * language to LanguageStateManager, sets canRedirect to false and finishes. finish() then uses
 * fromType, type and canRedirect to decide whether to open the guide screen or restart the main
 * screen first.
 */
package com.quatator.robotlife.ui.select_country_or_language;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.library.base.BaseActivity;
import com.quatator.library.base.recyclerview.MultiItemTypeAdapter;
import com.quatator.library.utils.LanguageUtils;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.MainActivity;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.CountryOrLanguageListBean;
import com.quatator.robotlife.databinding.ActivitySelectCountryOrLanguageBinding;
import com.quatator.robotlife.ui.foreign_guide.ForeignGuideActivity;
import com.quatator.robotlife.uitils.CountryLocalizationResolver;
import com.quatator.robotlife.uitils.LanguageStateManager;
import com.quatator.robotlife.uitils.SharePrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectCountryOrLanguageActivity extends BaseActivity {
    /**
     * The TYPE_* values are what callers pass in the "type" extra, and the FROM_TYPE_* values go
     * in "from_type". Each is compared with == in the observers and in finish().
     */
    public static int TYPE_COUNTRY = 1;
    public static int TYPE_LANGUAGE = 2;
    public static int FROM_TYPE_SETTING = 1;
    public static int FROM_TYPE_LOGIN = 2;
    /**
     * Stays -1 until initData reads the extra. -1 matches neither type constant, so initView falls
     * into its else branch and sets up the country layout.
     */
    public int type = -1;
    public int fromType;
    public ActivitySelectCountryOrLanguageBinding binding;
    public SelectCountryOrLanguageViewModel viewModel;
    public SelectHotCountryAdapter hotAdapter;
    public SelectCountryOrLanguageAdapter listAdapter;
    /**
     * Starts true and is only ever set to false, either by a pick or by a true
     * languageStateChanged value. finish() restarts the main screen from settings only while this
     * is false.
     */
    public boolean canRedirect = true;
    /**
     * Set only for country lists. For language lists it stays null and is passed as null to both
     * adapters and the resolver.
     */
    public String currentLanguage;

    @Override
    public void onChildCreate() {
        // initData must run before initView, because initView reads type and currentLanguage,
        // which initData sets. bindObservers needs binding and viewModel to exist first.
        super.onChildCreate();
        setContentView(R.layout.activity_select_country_or_language);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_country_or_language);
        // The provider scoped to this activity builds the view model through its no-argument
        // constructor and hands back the same instance when the activity is recreated.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(SelectCountryOrLanguageViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        bindObservers();
        initData();
        initView();
    }

    private void bindObservers() {
        // 观察数据加载
        viewModel.listData.observe(this, datas -> {
            if (type == TYPE_COUNTRY) {
                binding.locationBar.setVisibility(CountryLocalizationResolver.shouldShowIndexBar(currentLanguage) ? View.VISIBLE : View.GONE);
                // Hot entries are those with is_hot == 1. An empty result hides the grid.
                List<CountryOrLanguageListBean.DataEntity> hotData = getHotCountries(datas);
                if (hotData.size() > 0) {
                    binding.hotCountryLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.hotCountryLayout.setVisibility(View.GONE);
                }
                if (hotAdapter == null) {
                    setupHotAdapter(hotData);
                } else {
                    hotAdapter.setNewData(hotData);
                }
            } else {
                binding.hotCountryLayout.setVisibility(View.GONE);
            }
            if (listAdapter == null) {
                setupListAdapter(datas);
            } else {
                listAdapter.setNewData(datas);
            }
            binding.loadingLayout.showContent();
            if (type == TYPE_COUNTRY) {
                // Scans the full list from this emission, not the search result, for the first
                // entry whose index key starts with the touched letter. For example, with keys A,
                // B, C and "C" touched, it scrolls to position 2. If no key matches, nothing
                // scrolls.
                binding.locationBar.setOnTouchLitterChangedListener((touchIndex, s) -> {
                    for (int i = 0; i < datas.size(); i++) {
                        CountryOrLanguageListBean.DataEntity entity = datas.get(i);
                        String firstLetter = CountryLocalizationResolver.resolveIndexKey(entity, currentLanguage);
                        if (!firstLetter.startsWith(s)) {
                            continue;
                        }

                        binding.rvList.scrollToPosition(i);
                        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rvList.getLayoutManager();
                        if (layoutManager != null) {
                            // scrollToPosition only brings the row into view; the offset call of 0
                            // pins the row to the top of the list.
                            layoutManager.scrollToPositionWithOffset(i, 0);
                        }
                        break;
                    }
                });
            }
        });

        // 观察错误状态
        viewModel.isError.observe(this, this::onErrorChanged);
        // The view model only emits this for language lists. A true value sets canRedirect to
        // false, so leaving from settings restarts the main screen even when no row was picked.
        viewModel.languageStateChanged.observe(this, this::onLanguageStateChanged);
    }

    /**
     * 错误状态变化处理
     */
    private void onErrorChanged(Boolean isError) {
        // A false value leaves the screen as it is. A true value shows the error view, whose retry
        // callback requests the same list type again.
        if (isError) {
            binding.loadingLayout.showError(this::retryInitData);
        }
    }

    private void onLanguageStateChanged(Boolean changed) {
        if (Boolean.TRUE.equals(changed)) {
            canRedirect = false;
        }
    }

    /**
     * 重试初始化数据
     */
    private void retryInitData(View view) {
        viewModel.initData(type);
    }

    private void initData() {
        Intent intent = getIntent();
        // If an extra is missing, its value defaults to -1.
        type = intent.getIntExtra("type", -1);
        fromType = intent.getIntExtra("from_type", -1);
        if (type == TYPE_COUNTRY) {
            // The protocol language drives the country display names, the index keys and whether
            // the index bar is shown.
            currentLanguage = LanguageUtils.getCurrentProtocolLanguage();
        }
        viewModel.initData(type);

    }

    private void initView() {
        if (type == TYPE_LANGUAGE) {
            binding.locationBar.setVisibility(View.GONE);
            binding.titleview.setTitle(UIUtils.getString(R.string.text_language));
            binding.hotCountryLayout.setVisibility(View.GONE);
        } else {
            binding.hotCountryLayout.setVisibility(View.VISIBLE);
            binding.locationBar.setVisibility(CountryLocalizationResolver.shouldShowIndexBar(currentLanguage)
                    ? View.VISIBLE : View.GONE);
            binding.titleview.setTitle(UIUtils.getString(R.string.text_title_select_country));
        }
    }

    /**
     * Builds the intent with the two extras that initData reads back under the same keys.
     */
    public static void startActivity(Context context, int type, int fromType) {
        Intent intent = new Intent(context, SelectCountryOrLanguageActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("from_type", fromType);
        context.startActivity(intent);
    }

    /**
     * 初始化热门国家列表
     *
     * @param data 国家列表数据
     */
    public final void setupHotAdapter(List<CountryOrLanguageListBean.DataEntity> data) {
        // Three columns, so for example seven hot countries fill three rows.
        binding.hotData.setLayoutManager(new GridLayoutManager(this, 3));
        hotAdapter = new SelectHotCountryAdapter(this, R.layout.item_hot_country_view, data, currentLanguage);
        binding.hotData.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                CountryOrLanguageListBean.DataEntity entity = data.get(position);
                if (type == TYPE_COUNTRY) {
                    // A country pick stores the whole entity, plus its phone code and id, as the
                    // current country.
                    SharePrefsUtils.getInstance().setCountryInfo(entity);
                    SharedPrefs.getInstance().setCurrentCountryCode(entity.getPhoneCode());
                    SharedPrefs.getInstance().setCurrentCountryId(entity.getId());
                } else {
                    LanguageStateManager.applySelectedLanguage(entity);
                }
                // Set before finish() so that a language pick started from settings restarts the
                // main screen.
                canRedirect = false;
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    /**
     * 初始化国家列表
     */
    private void setupListAdapter(List<CountryOrLanguageListBean.DataEntity> data) {
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new SelectCountryOrLanguageAdapter(this, R.layout.item_country_list, data,
                type, currentLanguage);
        binding.rvList.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                CountryOrLanguageListBean.DataEntity entity = data.get(position);
                if (type == TYPE_COUNTRY) {
                    SharePrefsUtils.getInstance().setCountryInfo(entity);
                    SharedPrefs.getInstance().setCurrentCountryCode(entity.getPhoneCode());
                    SharedPrefs.getInstance().setCurrentCountryId(entity.getId());
                } else {
                    // Moves the check mark through the adapter before the language is applied and
                    // the screen closes.
                    listAdapter.setSelectedAbbr(entity.getAbbr());
                    LanguageStateManager.applySelectedLanguage(entity);
                }
                canRedirect = false;
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // The index bar shows only for country lists, and only when the resolver allows it for the
        // current language.
        boolean shouldShowLocationBar = type == TYPE_COUNTRY && CountryLocalizationResolver.shouldShowIndexBar(currentLanguage);
        binding.locationBar.setVisibility(shouldShowLocationBar ? View.VISIBLE : View.GONE);
        // flSelectCountry is hidden for language lists and shown otherwise.
        binding.flSelectCountry.setVisibility(type == TYPE_LANGUAGE ? View.GONE : View.VISIBLE);
        binding.stvSearch.setText(UIUtils.getString(R.string.text_title_select_country));
        binding.etSearchC.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's whole text. Empty text restores the hint title, the index bar
                // and the hot grid (only if the grid has items). Non-empty text clears the hint
                // and hides the bar and the grid.
                String text = binding.etSearchC.getText().toString();
                boolean isEmpty = TextUtils.isEmpty(text);
                binding.stvSearch.setText(isEmpty ? UIUtils.getString(R.string.text_title_select_country) : "");
                binding.stvSearch.setShowState(isEmpty);
                boolean showIndexBar = isEmpty && type == TYPE_COUNTRY
                        && CountryLocalizationResolver.shouldShowIndexBar(currentLanguage);
                binding.locationBar.setVisibility(showIndexBar ? View.VISIBLE : View.GONE);
                if (type == TYPE_COUNTRY) {
                    boolean hasHotData = hotAdapter != null && hotAdapter.getItemCount() > 0;
                    binding.hotCountryLayout.setVisibility(isEmpty && hasHotData ? View.VISIBLE : View.GONE);
                    // Only country lists are filtered. The result replaces the main list's data,
                    // and empty text brings back a copy of the full list from the view model.
                    viewModel.filterCountry(text, 国家或语言列表数据 -> {
                        listAdapter.setNewData(国家或语言列表数据);
                    });

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 获取热门国家列表
     *
     * @param datas 国家列表数据
     * @return 热门国家列表
     */
    public final List<CountryOrLanguageListBean.DataEntity> getHotCountries(List<CountryOrLanguageListBean.DataEntity> datas) {
        // Keeps the input order and always returns a new list, which is empty when nothing is
        // flagged hot.
        List<CountryOrLanguageListBean.DataEntity> hotDatas = new ArrayList<>();
        for (CountryOrLanguageListBean.DataEntity data : datas) {
            if (data.getIs_hot() == 1) {
                hotDatas.add(data);
            }
        }
        return hotDatas;
    }

    @Override
    public void finish() {
        // When started from recovery, the screen closes without any redirect.
        if (isStartFromRecovery()) {
            super.finish();
            return;
        }
        // From login, closing a language list opens the guide screen whether or not a row was
        // picked. From settings, the main screen is restarted only when canRedirect is false.
        if (fromType == FROM_TYPE_LOGIN && type == TYPE_LANGUAGE) {
            ForeignGuideActivity.startActivity(mContext);
        } else if (fromType == FROM_TYPE_SETTING && type == TYPE_LANGUAGE && !canRedirect) {
            // Restarts the main screen with 0 and the saved current home id.
            MainActivity.startClearActivity(mContext, 0, SharedPrefs.getInstance().getCurHomeId());
        }
        super.finish();
    }
}
