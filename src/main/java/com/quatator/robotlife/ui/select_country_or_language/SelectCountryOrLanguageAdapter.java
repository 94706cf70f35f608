/*
 * Renders rows of the main list in one of two modes, chosen by listType. In language mode it keeps
 * the abbreviation of the selected language, seeded from the saved current language or else from
 * the system locale. It shows a check mark on rows that match that abbreviation loosely through
 * isSameLanguage, and setSelectedAbbr moves the mark by refreshing only the rows that match the
 * old or new value. In country mode each row shows a name from CountryLocalizationResolver and
 * never shows a check mark.
 */
package com.quatator.robotlife.ui.select_country_or_language;

import android.content.Context;
import android.text.TextUtils;

import com.quatator.library.base.recyclerview.CommonAdapter;
import com.quatator.library.base.recyclerview.base.ViewHolder;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.SystemLocalUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.CountryOrLanguageListBean;
import com.quatator.robotlife.uitils.CountryLocalizationResolver;

import java.util.List;

class SelectCountryOrLanguageAdapter extends CommonAdapter<CountryOrLanguageListBean.DataEntity> {
    public int listType;
    public String selectedAbbr;
    public final String displayLanguage;

    public SelectCountryOrLanguageAdapter(Context context, int layoutId, List<CountryOrLanguageListBean.DataEntity> datas,
                                          int listType, String displayLanguage) {
        super(context, layoutId, datas);
        this.listType = listType;
        this.displayLanguage = displayLanguage;
        if (listType == SelectCountryOrLanguageActivity.TYPE_LANGUAGE) {
            selectedAbbr = SharedPrefs.getInstance().getCurrentLanguage();
            // Used when no language is saved. The second element of the system locale array is
            // taken. If the array has fewer than two elements, selectedAbbr stays empty and no row
            // is marked.
            if (TextUtils.isEmpty(selectedAbbr)) {
                String[] currentLocal = SystemLocalUtils.getCurLocal();
                if (currentLocal.length > 1) {
                    selectedAbbr = currentLocal[1];
                }
            }
        }
    }

    /**
     * Matches on equality, on the second value starting with the first plus "-" or "_", or on both
     * sharing the part before the first separator. For example, ("zh","zh-CN") and
     * ("zh_TW","zh-CN") both give true, while ("en","eng") gives false. A null or empty value on
     * either side gives false.
     */
    public final boolean isSameLanguage(String currentLanguage, String languageAbbr) {
        if (TextUtils.isEmpty(currentLanguage) || TextUtils.isEmpty(languageAbbr)) {
            return false;
        }
        if (currentLanguage.equals(languageAbbr)) {
            return true;
        }
        if (languageAbbr.startsWith(currentLanguage + "-") || languageAbbr.startsWith(currentLanguage + "_")) {
            return true;
        }
        if (currentLanguage.contains("-") || currentLanguage.contains("_")) {
            // The part before the first "-" or "_" becomes the prefix. For example, "zh_TW" gives
            // "zh", which then matches "zh", "zh-CN" or "zh_HK".
            String prefix = currentLanguage.split("[-_]")[0];
            return languageAbbr.startsWith(prefix + "-") || languageAbbr.startsWith(prefix + "_") || languageAbbr.equals(prefix);
        }
        return false;
    }

    public void setSelectedAbbr(String newSelectedAbbr) {
        // Setting the same value again does nothing. TextUtils.equals also treats two nulls as
        // equal.
        if (!TextUtils.equals(selectedAbbr, newSelectedAbbr)) {
            String oldSelectedAbbr = selectedAbbr;
            selectedAbbr = newSelectedAbbr;

            // 刷新选中状态变化的项
            List<CountryOrLanguageListBean.DataEntity> datas = getDatas();
            if (datas != null && !datas.isEmpty()) {
                for (int i = 0; i < datas.size(); i++) {
                    CountryOrLanguageListBean.DataEntity entity = datas.get(i);
                    if (entity != null) {
                        String abbr = entity.getAbbr();
                        // Redraws only the affected rows, not the whole list. Old rows are found
                        // and new rows are both found by the loose match.
                        if (isSameLanguage(oldSelectedAbbr, abbr) || isSameLanguage(newSelectedAbbr, abbr)) {
                            notifyItemChanged(i);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void convert(ViewHolder holder, CountryOrLanguageListBean.DataEntity dataEntity, int position) {
        // Language rows show the raw name and the second divider. Country rows show the localized
        // name, the first divider and no check mark.
        if (listType == SelectCountryOrLanguageActivity.TYPE_LANGUAGE) {
            holder.setText(R.id.tv_key, dataEntity.getName());
            holder.setVisible(R.id.v_line_1, false);
            holder.setVisible(R.id.v_line_2, true);
            boolean isSelected = isSameLanguage(selectedAbbr, dataEntity.getAbbr());
            holder.setVisible(R.id.iv_selected, isSelected);
        } else {
            holder.setText(R.id.tv_key, CountryLocalizationResolver.resolveDisplayName(dataEntity, displayLanguage));
            holder.setVisible(R.id.v_line_1, true);
            holder.setVisible(R.id.v_line_2, false);
            holder.setVisible(R.id.iv_selected, false);
        }
    }
}
