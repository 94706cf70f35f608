/*
 * Turns JSON commands from a web page into changes on a native title bar, and turns taps on that
 * bar back into JavaScript calls. The constructor inflates the layout and caches its child views.
 * setData must supply the Activity and WebView before any tap, since every click handler reads
 * them. setCallBack parses one JSON command, dispatches on its key to a setter, and each setter
 * updates one widget. A setter can also attach a listener that later runs either a named
 * JavaScript function or a fixed default.
 */
package com.quatator.library.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quatator.library.R;
import com.quatator.library.bean.H5CallBackBean;
import com.quatator.library.utils.GlideUtils;

public class WebviewTitleView extends RelativeLayout {

    /**
     * Both start null and are set only by setData; a tap that arrives before setData reaches a
     * null here when the handler dereferences it.
     */
    public Activity activity;
    public WebView webView;

    /**
     * These are constant variables, because they are final and initialised with literals, so they
     * can serve as case labels in the string switch of setCallBack.
     */
    public final String KEY_TITLE = "title";
    public final String KEY_LEFT_BUTTON = "left_button";
    public final String KEY_LEFT_TEXT_BUTTON = "left_text_button";
    public final String KEY_RIGHT_TEXT_BUTTON = "right_text_button";
    public final String KEY_RIGHT_FIRST_BUTTON = "right_first_button";
    public final String KEY_RIGHT_SECOND_BUTTON = "right_second_button";
    public final String KEY_TITLE_BAR_COLOR = "title_bar_color";
    public final String KEY_HIND_TITLE = "hind_title";

    public WebviewTitleView(Context context) {
        this(context, null, 0);
    }

    public WebviewTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebviewTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this as root attaches the layout directly, so the lookups below search
        // the layout's children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_webview_title, this);

        mTvActivityTitle = (TextView) view.findViewById(R.id.tv_activity_title);
        mTvLeft = (TextView) view.findViewById(R.id.tv_left);
        mIvLeftTitleButton = (ImageView) view.findViewById(R.id.iv_left_title_button);
        mIvRightFirstButton = (ImageView) view.findViewById(R.id.iv_right_first_button);
        mIvRightSecondButton = (ImageView) view.findViewById(R.id.iv_right_second_button);
        mTvRight = (TextView) view.findViewById(R.id.tv_right);
        mButtomLine = (TextView) view.findViewById(R.id.buttom_line);
        mRlTitle = (RelativeLayout) view.findViewById(R.id.rl_title);

        // Gives the image button a default handler at creation: with no callback, a tap finishes
        // the activity.
        setLeftButton(null, null, true);

    }

    /**
     * Parses the JSON into H5CallBackBean and acts only when a non-empty key is present. A key
     * that matches no case is ignored. The value, callback and clickable flag are forwarded to the
     * chosen setter.
     */
    public void setCallBack(String callBack) {
        H5CallBackBean bean = JSON.parseObject(callBack, H5CallBackBean.class);
        if (bean != null && !TextUtils.isEmpty(bean.getKey())) {
            switch (bean.getKey()) {
                case KEY_LEFT_BUTTON:
                    setLeftButton(bean.getValue(), bean.getCallback(), bean.isClickable());
                    break;

                case KEY_TITLE:
                    setTitleText(bean.getValue(), bean.getCallback(), bean.isClickable());
                    break;

                case KEY_RIGHT_FIRST_BUTTON:
                    setRightFirstButton(bean.getValue(), bean.getCallback(), bean.isClickable());
                    break;

                case KEY_RIGHT_SECOND_BUTTON:
                    setRightSecondButton(bean.getValue(), bean.getCallback(), bean.isClickable());
                    break;

                case KEY_RIGHT_TEXT_BUTTON:
                    setRightTextButton(bean.getValue(), bean.getCallback(), bean.isClickable());
                    break;
                case KEY_LEFT_TEXT_BUTTON:
                    setLeftTextButton(bean.getValue(), bean.getCallback(), bean.isClickable());
                    break;

                case KEY_TITLE_BAR_COLOR:
                    setTitleBarColor(bean.getValue());
                    break;

                // The title bar is hidden, and no method here makes it visible again.
                case KEY_HIND_TITLE:
                    mRlTitle.setVisibility(GONE);
                    break;
            }
        }
    }


    /**
     * Static accessors read the fields at tap time rather than at listener creation, so a later
     * setData call still takes effect.
     */
    public static Activity getActivity(WebviewTitleView titleView) {
        return titleView.activity;
    }

    public static WebView getWebView(WebviewTitleView titleView) {
        return titleView.webView;
    }

    /**
     * Must run before any title tap, because the click handlers read these fields through the
     * static getters.
     */
    public void setData(Activity activity, WebView mWebview) {
        this.activity = activity;
        this.webView = mWebview;
    }


    /**
     * A non-empty value is handed to GlideUtils.display for the left image. An empty callback
     * makes a tap finish the activity. Otherwise the tap calls that JavaScript function with no
     * arguments, so callback "onBack" loads "javascript:onBack()".
     */
    public void setLeftButton(String value, final String callback, boolean clickable) {
        if (!TextUtils.isEmpty(value)) {
            GlideUtils.display(value, mIvLeftTitleButton, false);
        }
        // Unlike the other setters, a false clickable here removes any earlier listener, including
        // the default installed by the constructor.
        if (!clickable) {
            mIvLeftTitleButton.setOnClickListener(null);
            return;
        }
        mIvLeftTitleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(callback)) {
                	getActivity(WebviewTitleView.this).finish();
                } else {
                    getWebView(WebviewTitleView.this).loadUrl("javascript:" + callback + "()");
                }
            }
        });
    }


    /**
     * Non-empty text shows the text view and hides the left image, so the two left controls are
     * not shown together. With no callback, a tap calls leftTextClick().
     */
    public void setLeftTextButton(String value, final String callback, boolean clickable) {
        if (!TextUtils.isEmpty(value)) {
            mTvLeft.setText(value);
            mTvLeft.setVisibility(VISIBLE);
            mIvLeftTitleButton.setVisibility(GONE);
        }
        // When clickable is false, the existing listener on this view is left as it was.
        if (clickable) {
            mTvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(callback)) {
                        getWebView(WebviewTitleView.this).loadUrl("javascript:leftTextClick()");
                    } else {
                        getWebView(WebviewTitleView.this).loadUrl("javascript:" + callback + "()");
                    }
                }
            });
        }
    }


    /**
     * The image view is made visible even when value is empty, so a command without a value shows
     * whatever image the view already holds. With no callback, a tap calls rightFirstBtnClick().
     */
    public void setRightFirstButton(String value, final String callback, boolean clickable) {
        if (!TextUtils.isEmpty(value)) {
            GlideUtils.display(value, mIvRightFirstButton, false);
        }
        mIvRightFirstButton.setVisibility(VISIBLE);
        if (clickable) {
            mIvRightFirstButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(callback)) {
                        getWebView(WebviewTitleView.this).loadUrl("javascript:rightFirstBtnClick()");
                    } else {
                        getWebView(WebviewTitleView.this).loadUrl("javascript:" + callback + "()");
                    }
                }
            });
        }
    }

    /**
     * Works like setRightFirstButton on the second image view; with no callback, a tap calls
     * rightSecondBtnClick().
     */
    public void setRightSecondButton(String value, final String callback, boolean clickable) {
        if (!TextUtils.isEmpty(value)) {
            GlideUtils.display(value, mIvRightSecondButton, false);
        }
        mIvRightSecondButton.setVisibility(VISIBLE);
        if (clickable) {
            mIvRightSecondButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(callback)) {
                        getWebView(WebviewTitleView.this).loadUrl("javascript:rightSecondBtnClick()");
                    } else {
                        getWebView(WebviewTitleView.this).loadUrl("javascript:" + callback + "()");
                    }
                }
            });
        }
    }

    /**
     * Text is shown only when non-empty. With no callback, a tap calls rightTextClick().
     */
    public void setRightTextButton(String value, final String callback, boolean clickable) {
        if (!TextUtils.isEmpty(value)) {
            mTvRight.setText(value);
            mTvRight.setVisibility(VISIBLE);
        }
        if (clickable) {
            mTvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(callback)) {
                        getWebView(WebviewTitleView.this).loadUrl("javascript:rightTextClick()");
                    } else {
                        getWebView(WebviewTitleView.this).loadUrl("javascript:" + callback + "()");
                    }
                }
            });
        }
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB", so "#FF0000" gives red. It throws
     * IllegalArgumentException for an unknown string, and nothing here catches that.
     */
    public void setTitleBarColor(String value) {
        if (!TextUtils.isEmpty(value)) {
            mRlTitle.setBackgroundColor(Color.parseColor(value));
        }
    }

    /**
     * Only a non-empty value replaces the text. With no callback, a tap calls titleClick().
     */
    public void setTitleText(String value, final String callback, boolean clickable) {
        if (!TextUtils.isEmpty(value)) {
            mTvActivityTitle.setText(value);
        }
        if (clickable) {
            mTvActivityTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(callback)) {
                        getWebView(WebviewTitleView.this).loadUrl("javascript:titleClick()");
                    } else {
                        getWebView(WebviewTitleView.this).loadUrl("javascript:" + callback + "()");
                    }
                }
            });
        }
    }


    /**
     * The constructor fills these from the inflated layout, and the setters assume they are
     * non-null. mButtomLine is looked up but no method here uses it.
     */
    TextView mTvActivityTitle;
    TextView mTvLeft;
    ImageView mIvLeftTitleButton;
    ImageView mIvRightFirstButton;
    ImageView mIvRightSecondButton;
    TextView mTvRight;
    TextView mButtomLine;
    RelativeLayout mRlTitle;
}
