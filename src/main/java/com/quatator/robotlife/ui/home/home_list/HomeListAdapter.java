/*
 * Binds each HomeInfoBean to a LabelView row that shows the home's name and whether the user
 * created or joined it. The form value chosen at construction decides how the row behaves.
 * FORM_LIST rows are tappable and open the home detail screen. Any other form shows the same text
 * with clicks turned off.
 */
package com.quatator.robotlife.ui.home.home_list;

import android.content.Context;

import com.quatator.library.base.recyclerview.CommonAdapter;
import com.quatator.library.base.recyclerview.base.ViewHolder;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.HomeInfoBean;
import com.quatator.robotlife.ui.home.home_detail.HomeDetailActivity;
import com.quatator.robotlife.widget.LabelView;

import java.util.List;

public class HomeListAdapter extends CommonAdapter<HomeInfoBean> {

    public static int FORM_INDEX = 1;
    public static int FORM_LIST = 2; //家庭列表
    public int form;

    public HomeListAdapter(Context context, int layoutId, List<HomeInfoBean> datas, int form) {
        super(context, layoutId, datas);
        this.form = form;
    }

    @Override
    public void convert(ViewHolder holder, HomeInfoBean data, int position) {
        String home_name = data.getName();
        LabelView view = holder.getView(R.id.labelview);
        view.setLabel(home_name);
        if (form == FORM_LIST) {
            view.setLabelMaxEmx(8);
            view.setClickable(true);
            view.showRight(true);
            // Only role "1" gets the created-home text; any other role, including null, is
            // labelled as joined.
            if ("1".equals(data.getRole())) {
                view.setDesc(UIUtils.getString(R.string.text_my_create_home));
            } else {
                view.setDesc(UIUtils.getString(R.string.text_my_join_home));
            }
            // The third-party home id is parsed only when the row is tapped, so a null or
            // non-numeric value throws NumberFormatException at that moment, not while binding.
            view.setOnCallback(v -> HomeDetailActivity.startActivity(mContext, data.getHome_id(), Long.parseLong(data.getThird_home_id_tuya()), data.getName()));
        } else {
            view.showRight(true);
            view.setClickable(false);
            if ("1".equals(data.getRole())) {
                view.setDesc(UIUtils.getString(R.string.text_my_create_home));
            } else {
                view.setDesc(UIUtils.getString(R.string.text_my_join_home));
            }
        }
    }
}
