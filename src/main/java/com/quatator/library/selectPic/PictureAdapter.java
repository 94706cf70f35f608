/*
 * Feeds a RecyclerView grid with square image thumbnails. The cell size is computed once in the
 * constructor as a quarter of the screen width after three 2dp gaps, and the same size is both
 * forced onto each cell's ImageView and requested from Glide when decoding. setData swaps in a new
 * list and refreshes every row. A tap on a cell reports the view and its adapter position to the
 * registered ClickItemListener.
 */
package com.quatator.library.selectPic;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quatator.library.R;
import com.quatator.library.utils.UIUtils;

import java.util.List;

public class PictureAdapter extends RecyclerView.Adapter {
    private Activity mActivity;
    private List<LocalPictureBean> mImages;
    private ClickItemListener mOnClickItemListener;
    /**
     * Set once in the constructor and read by both ViewHolder and onBindViewHolder; the width
     * equals the height so cells are square.
     */
    private int overrideHeight = 0;
    private int overrideWidth = 0;

    public PictureAdapter(Activity mActivity) {
        this.mActivity = mActivity;
        DisplayMetrics dm = new DisplayMetrics();
        int width = mActivity.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        // With a 1080 px screen and 2dp equal to 6 px, the result is (1080 - 18) / 4 = 265 px,
        // because integer division drops the half pixel.
        overrideHeight = (width - 3 * UIUtils.dp2Px(2)) / 4; //屏幕宽度-图片间距*3，//每行数量永远都是4
        overrideWidth = overrideHeight;
    }

    @Override
    public int getItemCount() {
        // Before setData is called the list is null, so the grid shows no items.
        return mImages != null ? mImages.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        ViewHolder viewHolder = (com.quatator.library.selectPic.PictureAdapter.ViewHolder) holder;
        String path = mImages.get(position).getPath();//获取图片的路径
        RequestOptions options = new RequestOptions();
        // Decoding at the cell size keeps each bitmap no larger than the cell it fills, and
        // centerCrop fills the square.
        options.override(overrideWidth, overrideHeight);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.centerCrop();
        options.placeholder(R.drawable.image_placeholder);
        Glide.with(UIUtils.getContext())
                .asBitmap()
                .load(path)
                .apply(options)
                .into(viewHolder.mIvPic);

        //每个item的点击事件
        viewHolder.mIvPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickItemListener != null) {
                    // The position is the one captured at bind time; setData's full refresh
                    // rebinds every row, which keeps it current.
                    mOnClickItemListener.onClickItemListener(view, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_picture, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public void setData(List<LocalPictureBean> images) {
        this.mImages = images;
        notifyDataSetChanged();
    }

    /**
     * Declared as a non-static inner class so it can read the adapter's computed cell size.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView mIvPic;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvPic = itemView.findViewById(R.id.iv_pic);
            ViewGroup.LayoutParams layoutParams = mIvPic.getLayoutParams();
            // Overriding the inflated layout's size makes every cell match the Glide override
            // size.
            layoutParams.width = overrideWidth;
            layoutParams.height = overrideHeight;
            mIvPic.setLayoutParams(layoutParams);
        }
    }

    public interface ClickItemListener {
        void onClickItemListener(View view, int position);
    }

    /**
     * A null listener is allowed; taps are then ignored.
     */
    public void setOnClickItemListener(ClickItemListener listener) {
        this.mOnClickItemListener = listener;
    }

}
