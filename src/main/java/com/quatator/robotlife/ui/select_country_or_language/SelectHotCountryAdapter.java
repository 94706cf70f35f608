/*
 * Binds the hot-country grid cells. Each cell shows the country name that
 * CountryLocalizationResolver gives for the display language fixed when the adapter is built.
 */
package com.quatator.robotlife.ui.select_country_or_language;

import android.content.Context;

import com.quatator.library.base.recyclerview.CommonAdapter;
import com.quatator.library.base.recyclerview.base.ViewHolder;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.CountryOrLanguageListBean;
import com.quatator.robotlife.uitils.CountryLocalizationResolver;

import java.util.List;

public class SelectHotCountryAdapter extends CommonAdapter<CountryOrLanguageListBean.DataEntity> {
    /**
     * May be null when the activity is showing a language list.
     */
    public final String displayLanguage;

    public SelectHotCountryAdapter(Context context, int layoutId, List<CountryOrLanguageListBean.DataEntity> datas,
                                   String displayLanguage) {
        super(context, layoutId, datas);
        this.displayLanguage = displayLanguage;
    }

    @Override
    public void convert(ViewHolder holder, CountryOrLanguageListBean.DataEntity dataEntity, int position) {
        // 也需要看语言
        holder.setText(R.id.tv_key, CountryLocalizationResolver.resolveDisplayName(dataEntity, displayLanguage));
    }
}
