/*
 * Wraps one content view in a FrameLayout and swaps it with lazily inflated loading, empty and
 * error layouts, so that one child is visible at a time. The constructor reads attributes for
 * layout ids, texts, images, colours and sizes. layoutViews caches each inflated child by its
 * layout resource id, and the content view under its own view id. Each show method records its
 * state in currentLayout, then showLayout hides every cached child and reuses or inflates the
 * target. Setters store values for later inflations and patch any child that is already inflated.
 */
package com.quatator.library.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

import com.quatator.library.R;
import com.quatator.library.language.AppStrings;
import com.quatator.library.utils.StyleUtils;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.WifiUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class LoadingLayout extends FrameLayout {
    /**
     * Runs when the default empty or error layout inflates, or at once on registration if that
     * layout already exists.
     */
    public OnInflateListener emptyInflateListener;
    public OnInflateListener errorInflateListener;
    /**
     * When this is null, taps on the error image or retry button do nothing, not even show
     * loading.
     */
    public OnRetryClickListener retryClickListener;
    /**
     * These are the default layouts; getOrInflateLayout runs its built-in setup only for ids equal
     * to these, not for the configured ids below.
     */
    public final int emptyLayoutRes = R.layout.loading_layout_empty;
    public final int errorLayoutRes = R.layout.loading_layout_error;
    public final int loadingLayoutRes = R.layout.loading_layout_loading;
    public final int defaultRetryBackgroundRes = R.drawable.selector_btn_bg;
    /**
     * Configured ids, which attributes, setEmpty or setLoading can override; contentLayoutId is
     * filled by setContentView.
     */
    public int emptyLayoutId = -1;
    public int contentLayoutId = -1;
    public int loadingLayoutId = -1;
    public int errorLayoutId = -1;
    /**
     * A key's presence means its view is already a child of this layout; removeLayout drops both
     * the key and the child together.
     */
    public Map<Integer, View> layoutViews = new HashMap<>();
    public TextView emptyTextView;
    /**
     * Stays -1 until a show method runs, so isLoading, isEmpty and isError are all false before
     * then.
     */
    public int currentLayout = -1;
    public static final int LOADING_LAYOUT = 0;
    public static final int EMPTY_LAYOUT = 1;
    public static final int ERROR_LAYOUT = 2;
    public static final int CONTENT_LAYOUT = 3;
    public Context context;
    /**
     * -1 means no empty image was configured, so the layout keeps its own image.
     */
    public int emptyImageRes;
    public CharSequence emptyText;
    public boolean autoOpenLoading;
    public int errorImageRes;
    public CharSequence errorText;
    public CharSequence retryText;
    public int textColor;
    public int textSize;
    public int loadingBackgroundColor;
    public int retryTextColor;
    public int retryTextSize;
    public int retryBackgroundRes;
    /**
     * Set by setErrorLayoutBackground and consumed by the next inflation of the default empty or
     * error layout.
     */
    public boolean errorBackgroundPending;
    public int pendingErrorBackgroundColor;

    public LoadingLayout(Context context) {
        this(context, (AttributeSet)null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // XML attribute values take precedence over the default style chosen by
        // StyleUtils.setLoadingStyle.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingLayout, defStyleAttr, StyleUtils.setLoadingStyle(R.style.LoadingLayout_default, R.style.LoadingLayout_default_okp, R.style.LoadingLayout_default_useer));
        this.emptyLayoutId = a.getResourceId(R.styleable.LoadingLayout_EmptyResId, this.emptyLayoutRes);
        this.loadingLayoutId = a.getResourceId(R.styleable.LoadingLayout_LoadingResId, this.loadingLayoutRes);
        this.errorLayoutId = a.getResourceId(R.styleable.LoadingLayout_ErrorResId, this.errorLayoutRes);
        this.emptyImageRes = a.getResourceId(R.styleable.LoadingLayout_EmptyImage, -1);
        // This is null when the attribute is absent, which leaves the inflated text view blank.
        this.emptyText = resolveText(context, a, R.styleable.LoadingLayout_EmptyText);
        this.autoOpenLoading = a.getBoolean(R.styleable.LoadingLayout_AotuOpenLoading, true);
        this.errorImageRes = a.getResourceId(R.styleable.LoadingLayout_ErrorImage, R.mipmap.icon_loading_faild);
        this.errorText = resolveText(context, a, R.styleable.LoadingLayout_ErrorText);
        this.retryText = resolveText(context, a, R.styleable.LoadingLayout_RetryText);
        this.textColor = a.getColor(R.styleable.LoadingLayout_TextColor, 1046937);
        // Sizes are stored in pixels and later applied with COMPLEX_UNIT_PX, so they are not
        // scaled a second time.
        this.textSize = a.getDimensionPixelSize(R.styleable.LoadingLayout_TextSize, this.dp2Px(16));
        this.loadingBackgroundColor = a.getColor(R.styleable.LoadingLayout_LoadingBackground, -1);
        this.retryTextColor = a.getColor(R.styleable.LoadingLayout_RetryButtonTextColor, 1046937);
        this.retryTextSize = a.getDimensionPixelSize(R.styleable.LoadingLayout_RetryButtonTextSize, this.dp2Px(16));
        this.retryBackgroundRes = a.getResourceId(R.styleable.LoadingLayout_RetryButtonBackground, this.defaultRetryBackgroundRes);
        a.recycle();
    }

    public static CharSequence resolveText(Context context, TypedArray a, int index) {
        // A reference attribute gives a resource id and is resolved through AppStrings.getText; a
        // literal string gives 0 here and is returned as written.
        int resId = a.getResourceId(index, 0);
        return resId != 0 ? AppStrings.getText(context, resId) : a.getText(index);
    }

    /**
     * The new layout takes the view's index and LayoutParams, and the view moves inside it.
     * onFinishInflate runs only for XML inflation, so on this path autoOpenLoading is not applied:
     * the content stays visible and currentLayout stays -1 until a show call.
     */
    public static LoadingLayout init(View contentView) {
        if (contentView == null) {
            throw new RuntimeException("content view can not be null");
        } else {
            ViewGroup parent = (ViewGroup)contentView.getParent();
            if (parent == null) {
                throw new RuntimeException("parent view can not be null");
            } else {
                ViewGroup.LayoutParams params = contentView.getLayoutParams();
                // The index must be read while the view is still attached, and the view must be
                // removed before it can be added to the wrapper, because a view has only one
                // parent.
                int index = parent.indexOfChild(contentView);
                parent.removeView(contentView);
                LoadingLayout loadingLayout = new LoadingLayout(contentView.getContext());
                parent.addView(loadingLayout, index, params);
                loadingLayout.addView(contentView);
                loadingLayout.setContentView(contentView);
                return loadingLayout;
            }
        }
    }

    private void setContentView(View contentView) {
        // A content view without an id is stored under View.NO_ID, which is -1.
        this.contentLayoutId = contentView.getId();
        this.layoutViews.put(this.contentLayoutId, contentView);
    }

    public final void setChildText(int layoutId, int textViewId, CharSequence text) {
        // This only touches layouts that are already inflated; otherwise the field the caller
        // stored is applied when the layout inflates.
        if (this.layoutViews.containsKey(layoutId)) {
            TextView textView = (TextView)this.layoutViews.get(layoutId).findViewById(textViewId);
            if (textView != null) {
                textView.setText(text);
            }
        }

    }

    public final void setChildImageResource(int layoutId, int imageViewId, int imageRes) {
        if (this.layoutViews.containsKey(layoutId)) {
            ImageView imageView = (ImageView)this.layoutViews.get(layoutId).findViewById(imageViewId);
            if (imageView != null) {
                imageView.setImageResource(imageRes);
            }
        }

    }

    /**
     * Returns the cached child, or inflates it hidden with loadingBackgroundColor and adds it. A
     * custom empty or error layout gets neither the attribute values nor the inflate listeners,
     * because the setup below compares against the default resources.
     */
    public final View getOrInflateLayout(int layoutId) {
        if (this.layoutViews.containsKey(layoutId)) {
            return this.layoutViews.get(layoutId);
        } else {
            View layout = LayoutInflater.from(this.context).inflate(layoutId, this, false);
            layout.setVisibility(View.GONE);
            layout.setBackgroundColor(this.loadingBackgroundColor);
            this.addView(layout);
            this.layoutViews.put(layoutId, layout);
            if (layoutId == this.emptyLayoutRes) {
                ImageView emptyImage = (ImageView)layout.findViewById(R.id.empty_image);
                if (emptyImage != null && this.emptyImageRes != -1) {
                    emptyImage.setImageResource(this.emptyImageRes);
                }

                this.emptyTextView = (TextView)layout.findViewById(R.id.empty_text);
                if (this.emptyTextView != null) {
                    this.emptyTextView.setText(this.emptyText);
                    this.emptyTextView.setTextColor(this.textColor);
                    this.emptyTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)this.textSize);
                }

                if (this.emptyInflateListener != null) {
                    this.emptyInflateListener.onInflate(layout);
                }
            } else if (layoutId == this.errorLayoutRes) {
                ImageView errorImageView = (ImageView)layout.findViewById(R.id.error_image);
                if (errorImageView != null && this.errorImageRes != -1) {
                    errorImageView.setImageResource(this.errorImageRes);
                    // The click handler is attached only when an image id was set at inflation
                    // time; a later setErrorImage does not add it.
                    errorImageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (LoadingLayout.this.retryClickListener != null) {
                                // Loading is shown before the callback, so a listener that
                                // synchronously calls showError or showContent decides the final
                                // state.
                                LoadingLayout.this.showLoading();
                                LoadingLayout.this.retryClickListener.retryClick(v);
                            }

                        }
                    });
                }

                TextView errorTextView = (TextView)layout.findViewById(R.id.error_text);
                if (errorTextView != null) {
                    errorTextView.setText(this.errorText);
                    errorTextView.setTextColor(this.textColor);
                    errorTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)this.textSize);
                }

                TextView retryTextView = (TextView)layout.findViewById(R.id.retry_button);
                if (retryTextView != null) {
                    retryTextView.setText(this.retryText);
                    retryTextView.setTextColor(this.retryTextColor);
                    retryTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)this.retryTextSize);
                    retryTextView.setBackgroundResource(this.retryBackgroundRes);
                    retryTextView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (LoadingLayout.this.retryClickListener != null) {
                                LoadingLayout.this.showLoading();
                                LoadingLayout.this.retryClickListener.retryClick(v);
                            }

                        }
                    });
                }

                if (this.errorInflateListener != null) {
                    this.errorInflateListener.onInflate(layout);
                }
            }

            // The pending colour goes to whichever default empty or error layout inflates first,
            // and is then cleared. A colour of 0 never applies and leaves the flag set.
            if ((layoutId == this.errorLayoutRes || layoutId == this.emptyLayoutRes) && this.errorBackgroundPending && this.pendingErrorBackgroundColor != 0) {
                layout.setBackgroundColor(this.pendingErrorBackgroundColor);
                this.errorBackgroundPending = false;
                this.pendingErrorBackgroundColor = 0;
            }

            return layout;
        }
    }

    public final void removeLayout(int layoutId) {
        if (this.layoutViews.containsKey(layoutId)) {
            // Removing the map entry as well forces the next show of this id to inflate a fresh
            // view.
            this.removeView(this.layoutViews.remove(layoutId));
        }

    }

    /**
     * Every cached child, the content included, is hidden first. A newly inflated target starts as
     * GONE and is then made visible.
     */
    public final void showLayout(int layoutId) {
        Iterator iterator = this.layoutViews.values().iterator();

        while(iterator.hasNext()) {
            View view = (View)iterator.next();
            view.setVisibility(View.GONE);
        }

        View targetView = this.getOrInflateLayout(layoutId);
        targetView.setVisibility(View.VISIBLE);
    }

    /**
     * Rounds to the nearest pixel; for example, 15dp at density 1.5 gives 22.5 + 0.5 = 23.
     */
    public int dp2Px(int dp) {
        float density = this.getResources().getDisplayMetrics().density;
        return (int)((float)dp * density + 0.5F);
    }

    public int getCurrentLayout() {
        return this.currentLayout;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // XML must declare the content as a child, and any children after the first are discarded.
        if (this.getChildCount() == 0) {
            throw new RuntimeException("loadinglayout need a child");
        } else {
            if (this.getChildCount() > 1) {
                this.removeViews(1, this.getChildCount() - 1);
            }

            // The content is registered before showLoading, so it is in layoutViews and gets
            // hidden along with the others.
            this.setContentView(this.getChildAt(0));
            if (this.autoOpenLoading) {
                this.showLoading();
            }

        }
    }

    public boolean isLoading() {
        // This reflects the last show call, not visibility changed on children by other code.
        return this.currentLayout == 0;
    }

    public boolean isEmpty() {
        return this.currentLayout == 1;
    }

    public boolean isError() {
        return this.currentLayout == 2;
    }

    /**
     * This only affects the text view captured from the default empty layout. It does nothing
     * before that layout inflates, and a re-inflated layout shows its text again.
     */
    public void hideEmptyText() {
        if (this.emptyTextView != null) {
            this.emptyTextView.setVisibility(View.GONE);
        }

    }

    public void showContent() {
        this.currentLayout = 3;
        // The content view must have been registered by init or onFinishInflate; otherwise its id
        // is not cached and getOrInflateLayout tries to inflate it as a layout resource.
        this.showLayout(this.contentLayoutId);
    }

    public void showLoading() {
        this.currentLayout = 0;
        this.showLayout(this.loadingLayoutId);
    }

    public void showEmpty() {
        this.currentLayout = 1;
        this.showLayout(this.emptyLayoutId);
    }

    public void showError() {
        this.currentLayout = 2;
        this.showLayout(this.errorLayoutId);
        // On every call the automatic text and image overwrite earlier setErrorText or
        // setErrorImage values; for example, with no network the layout shows text_not_net and
        // icon_net_error.
        if (WifiUtils.isNetworkAvailable(this.context)) {
            this.setErrorText(UIUtils.getString(R.string.text_data_null));
            this.setErrorImage(R.mipmap.icon_loading_faild);
        } else {
            this.setErrorText(UIUtils.getString(R.string.text_not_net));
            this.setErrorImage(R.mipmap.icon_net_error);
        }

    }

    public LoadingLayout setErrorImage(@DrawableRes int resId) {
        this.errorImageRes = resId;
        this.setChildImageResource(this.errorLayoutId, R.id.error_image, resId);
        return this;
    }

    /**
     * This takes effect only on the next inflation of a default empty or error layout; a layout
     * that is already inflated keeps its background.
     */
    public void setErrorLayoutBackground(int color) {
        this.errorBackgroundPending = true;
        this.pendingErrorBackgroundColor = color;
    }

    public LoadingLayout setErrorText(String errorText) {
        this.errorText = errorText;
        this.setChildText(this.errorLayoutId, R.id.error_text, errorText);
        return this;
    }

    public LoadingLayout setRetryText(String retryText) {
        this.retryText = retryText;
        // setChildText casts the found view to TextView, so retry_button must be a TextView or a
        // subclass of it.
        this.setChildText(this.errorLayoutId, R.id.retry_button, retryText);
        return this;
    }

    /**
     * The old layout is dropped and nothing is re-shown. If the empty layout was visible, no child
     * is visible until the next show call.
     */
    public LoadingLayout setEmpty(@LayoutRes int layoutResId) {
        if (this.emptyLayoutId != layoutResId) {
            this.removeLayout(this.emptyLayoutId);
            this.emptyLayoutId = layoutResId;
        }

        return this;
    }

    public LoadingLayout setEmptyImage(@DrawableRes int resId) {
        // Only the default empty layout is set up with R.id.empty_image, so with a custom layout
        // this call is ignored.
        if (this.emptyLayoutId == this.emptyLayoutRes) {
            this.emptyImageRes = resId;
            this.setChildImageResource(this.emptyLayoutId, R.id.empty_image, resId);
        }

        return this;
    }

    public LoadingLayout setEmptyText(String emptyText) {
        this.emptyText = emptyText;
        this.setChildText(this.emptyLayoutId, R.id.empty_text, emptyText);
        return this;
    }

    /**
     * The loading layout follows the same replacement rules as setEmpty.
     */
    public LoadingLayout setLoading(@LayoutRes int layoutResId) {
        if (this.loadingLayoutId != layoutResId) {
            this.removeLayout(this.loadingLayoutId);
            this.loadingLayoutId = layoutResId;
        }

        return this;
    }

    public LoadingLayout setOnRetryClickListener(OnRetryClickListener onRetryClickListener) {
        this.retryClickListener = onRetryClickListener;
        return this;
    }

    public LoadingLayout setOnErrorInflateListener(OnInflateListener onInflateListener) {
        this.errorInflateListener = onInflateListener;
        // An already inflated layout has missed its inflation-time call, so the listener runs at
        // once instead.
        if (this.errorInflateListener != null && this.layoutViews.containsKey(this.errorLayoutId)) {
            this.errorInflateListener.onInflate(this.layoutViews.get(this.errorLayoutId));
        }

        return this;
    }

    public LoadingLayout setOnEmptyInflateListener(OnInflateListener onInflateListener) {
        this.emptyInflateListener = onInflateListener;
        if (this.emptyInflateListener != null && this.layoutViews.containsKey(this.emptyLayoutId)) {
            this.emptyInflateListener.onInflate(this.layoutViews.get(this.emptyLayoutId));
        }

        return this;
    }

    public void showError(OnRetryClickListener onRetryClickListener) {
        // This replaces any earlier retry listener before the error layout is shown.
        this.retryClickListener = onRetryClickListener;
        this.showError();
    }

    public void showError(CharSequence errorText, OnRetryClickListener onRetryClickListener) {
        // The text is written after showError, so it overrides the network-based message that
        // showError sets.
        this.showError(onRetryClickListener);
        this.errorText = errorText;
        this.setChildText(this.errorLayoutId, R.id.error_text, errorText);
    }

    public interface OnRetryClickListener {
        void retryClick(View view);
    }

    public interface OnInflateListener {
        void onInflate(View view);
    }
}
