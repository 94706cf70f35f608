/*
 * Binds each MessageBean to a list row. The icon is loaded through GlideUtils, and the title,
 * content and date are set as text. In the content, one string resource is replaced by another
 * when present. Then, if the text matches a three-part colon pattern, the last colon and the two
 * characters after it are cut out; otherwise the text is shown as it is.
 */
package com.quatator.robotlife.ui.notify;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.calverex.smart.sdk.bean.message.MessageBean;
import com.quatator.library.base.recyclerview.CommonAdapter;
import com.quatator.library.base.recyclerview.base.ViewHolder;
import com.quatator.library.utils.GlideUtils;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;

import java.util.List;

class NotifyListAdapter extends CommonAdapter<MessageBean> {
    public NotifyListAdapter(Context context, int layoutId, List<MessageBean> datas) {
        super(context, layoutId, datas);
    }


    @Override
    public void convert(ViewHolder holder, MessageBean msg, int position) {
        GlideUtils.display(msg.getIcon(),((ImageView) holder.getView(R.id.iv_flag)),true);
        holder.setText(R.id.tv_title, msg.getMsgTypeContent());
        String mSrc = msg.getMsgContent();
        if(mSrc != null && mSrc.contains(UIUtils.getString(R.string.text_accept_invitation_tips))){
            mSrc = mSrc.replace(UIUtils.getString(R.string.text_accept_invitation_tips),UIUtils.getString(R.string.text_accept_invitation_new_tips));
        }
        String finalStr = "";
        if (!TextUtils.isEmpty(mSrc)) {
            // Applies only when splitting on ":" gives exactly three pieces and the first and last
            // colons are three characters apart. For example, "Door opened 10:25:30 ok" keeps the
            // text up to the last colon and resumes three characters after it, giving "Door opened
            // 10:25 ok".
            String[] split = mSrc.split(":");
            if (split.length == 3) {
                int firstIndex = mSrc.indexOf(":");
                int lastIndex = mSrc.lastIndexOf(":");
                if (lastIndex - firstIndex == 3) {
                    finalStr = mSrc.substring(0, lastIndex) + mSrc.substring(lastIndex + 3);
                }
            }
        }
        // An empty finalStr means the pattern did not apply, so the text after the resource swap
        // is shown, including null.
        if (!TextUtils.isEmpty(finalStr)) {
            holder.setText(R.id.tv_content, finalStr);
        } else {
            holder.setText(R.id.tv_content, mSrc);
        }

        holder.setText(R.id.tv_date, msg.getDateTime());
    }

}
