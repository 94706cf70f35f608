/*
 * Renders each home in a banner as a card showing its name, whether the user created or joined it,
 * member and device counts, the last clean time and a background image. `onCreateHolder` saves the
 * layout's default unit text in the root view's tag so that `onBindView` can restore it on a
 * recycled card after an earlier bind cleared it. Tapping the card's home icon opens
 * `HomeListActivity`.
 */
package com.quatator.robotlife.ui.mine;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.youth.banner.adapter.BannerAdapter;
import com.quatator.library.base.recyclerview.base.ViewHolder;
import com.quatator.library.utils.GlideUtils;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.HomeInfoBean;
import com.quatator.robotlife.ui.home.home_list.HomeListActivity;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.TimeUtils;
import com.quatator.robotlife.widget.MediumTextView;

import java.util.List;

class HomeBannerAdapter extends BannerAdapter<HomeInfoBean, ViewHolder> {
    public Context context;

    public HomeBannerAdapter(List<HomeInfoBean> dataList, Context context) {
        super(dataList);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_banner_home_list, parent, false);
        // Keep the unit label's text from the layout, because `onBindView` blanks that label for
        // homes with no clean time. A recycled holder would otherwise keep the blank label for its
        // next home.
        inflate.setTag(R.id.tv_home_clear_time_uint, ((TextView) inflate.findViewById(R.id.tv_home_clear_time_uint)).getText());
        return ViewHolder.createViewHolder(context, inflate);
    }

    @Override
    public void onBindView(ViewHolder holder, HomeInfoBean s, int position, int size) {
        holder.setText(R.id.tv_home_name, s.getName());
        if ("1".equals(s.getRole())) {
            holder.setText(R.id.tv_home_rulo, UIUtils.getString(R.string.text_my_create_home));
        } else {
            holder.setText(R.id.tv_home_rulo, UIUtils.getString(R.string.text_my_join_home));
        }
        setCountText((MediumTextView) holder.getView(R.id.tv_member_count), R.string.text_format_peopel, s.getMember_number());
        setCountText((MediumTextView) holder.getView(R.id.tv_device_count), R.string.text_format_tai, s.getDevice_number());

        long last_work_time = s.getLast_work_time();
        // Zero or negative means no clean time is known, so the empty-record string is shown and
        // the unit label is cleared.
        if (last_work_time > 0) {
            // `getLast_work_time` is scaled by 1000 before formatting, so 1700000000 becomes
            // 1700000000000 ms and is shown as month-day hour:minute.
            String dateToString = TimeUtils.getDateToString(last_work_time * 1000, "MM-dd HH:mm");
            holder.setText(R.id.tv_home_clear_time, dateToString);
            ((TextView) holder.getView(R.id.tv_home_clear_time_uint)).setText((CharSequence) holder.getConvertView().getTag(R.id.tv_home_clear_time_uint));
        } else {
            holder.setText(R.id.tv_home_clear_time_uint, "");
            holder.setText(R.id.tv_home_clear_time, UIUtils.getString(R.string.text_clear_record_null));
        }
        // The image is loaded from `getHead_pic`, and `ColorUtils` picks one of the three
        // placeholder resources to show until it loads or if it fails.
        GlideUtils.display(s.getHead_pic(),
                (ImageView) holder.getView(R.id.iv_home_bg),
                ColorUtils.setImageResource(R.mipmap.icon_home_bg_place_holder, R.mipmap.icon_home_bg_place_holder_okp, R.mipmap.icon_home_bg_place_holder_useer));
        holder.getConvertView().findViewById(R.id.iv_my_home).setBackground(
                ColorUtils.setDrawable(context.getDrawable(R.drawable.mine_home_list_lefant), context.getDrawable(R.drawable.mine_home_list_okp), context.getDrawable(R.drawable.mine_home_list_useer))
        );
        // The listener is set again on every bind, replacing the one from the holder's previous
        // home.
        holder.getConvertView().findViewById(R.id.iv_my_home).setOnClickListener(view -> {
            HomeListActivity.startActivity(context);
        });
    }

    /**
     * Formats the count with the string resource and draws everything after the first
     * `number.length()` characters at half size. For "12" followed by a unit, characters from
     * index 2 to the end shrink. This only works if the format puts the number first.
     */
    private void setCountText(MediumTextView tv, int format, String number) {
        if (TextUtils.isEmpty(number)) {
            number = "0";//没拿到数量时展示默认值
        }
        String mmo = UIUtils.getString(format, number);
        SpannableString spanString = new SpannableString(mmo);
        spanString.setSpan(new RelativeSizeSpan(0.50f), number.length(), mmo.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(spanString);
    }
}
