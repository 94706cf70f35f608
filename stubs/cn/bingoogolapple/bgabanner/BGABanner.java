// Stands in for BGABanner (cn.bingoogolapple.bgabanner), which no registry serves for androidx: a paged banner with points that turns by itself.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * One ImageView page per model, filled by the adapter; a row of points at the bottom marks the
 * current page; with auto play on, the pages turn every AUTO_PLAY_INTERVAL_MS while shown.
 */
public class BGABanner extends RelativeLayout {
    public static final long AUTO_PLAY_INTERVAL_MS = 3000;

    /** Fills a page's view for its model. */
    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    /** Told when a page is clicked. */
    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }

    private final ViewPager viewPager;
    private final LinearLayout pointContainer;
    private final List<Object> models = new ArrayList<>();
    private List<String> tips;
    private Adapter adapter;
    private Delegate delegate;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private boolean autoPlayAble = true;
    private int pointDrawableResId;
    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (models.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % models.size(), true);
            }
            postDelayed(this, AUTO_PLAY_INTERVAL_MS);
        }
    };

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pointContainer = new LinearLayout(context);
        pointContainer.setOrientation(LinearLayout.HORIZONTAL);
        pointContainer.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        pointContainer.setPadding(pad, pad, pad, pad);
        addView(pointContainer, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
        stopAutoPlay();
        startAutoPlay();
    }

    /** The point drawable, a selector whose selected state marks the current page. */
    public void setBannerPointDrawable(int resId) {
        pointDrawableResId = resId;
        initPoints();
    }

    public int getItemCount() {
        return models.size();
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public List<String> getTips() {
        return tips;
    }

    /** One page per model; tips may be null. */
    public void setData(List<? extends Object> models, List<String> tips) {
        this.models.clear();
        if (models != null) {
            this.models.addAll(models);
        }
        this.tips = tips;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return BGABanner.this.models.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @SuppressWarnings("unchecked")
            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                final ImageView itemView = new ImageView(getContext());
                itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                final Object model = BGABanner.this.models.get(position);
                if (adapter != null) {
                    adapter.fillBannerItem(BGABanner.this, itemView, model, position);
                }
                itemView.setOnClickListener(v -> {
                    if (delegate != null) {
                        delegate.onBannerItemClick(BGABanner.this, itemView, model, position);
                    }
                });
                container.addView(itemView);
                return itemView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        initPoints();
        selectPoint(0);
        stopAutoPlay();
        startAutoPlay();
    }

    private void initPoints() {
        pointContainer.removeAllViews();
        if (pointDrawableResId == 0 || models.size() < 2) {
            return;
        }
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < models.size(); i++) {
            ImageView point = new ImageView(getContext());
            point.setImageResource(pointDrawableResId);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            pointContainer.addView(point, lp);
        }
        selectPoint(viewPager.getCurrentItem());
    }

    private void selectPoint(int position) {
        for (int i = 0; i < pointContainer.getChildCount(); i++) {
            pointContainer.getChildAt(i).setSelected(i == position);
        }
    }

    public void startAutoPlay() {
        if (autoPlayAble && models.size() > 1) {
            postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL_MS);
        }
    }

    public void stopAutoPlay() {
        removeCallbacks(autoPlayTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        stopAutoPlay();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }
}
