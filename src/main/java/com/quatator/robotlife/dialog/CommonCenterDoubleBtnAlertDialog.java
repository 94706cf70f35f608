/*
 * Builds and shows a centered dialog from one inflated layout, with a title, a scrollable message
 * and left and right buttons. Callers either set fields through the chained setters and call
 * show(Context, CommonCallback), or pass every value to a show overload. The shorter overloads
 * fill in defaults and pass them on to the ten-argument show. Every path creates a new
 * non-cancelable Dialog, stores it in the dialog field for isShowing, and sets the window width to
 * 80 percent of the screen width. The left button reports through onCancel and the right one
 * through onNext; showOnlyNotice hides the right button to leave a single-button notice.
 */
package com.quatator.robotlife.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quatator.library.utils.ScreenUtils;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.uitils.CommonCallback;
import com.quatator.robotlife.uitils.TextUtil;

public class CommonCenterDoubleBtnAlertDialog {

    /**
     * Holds the dialog from the most recent show or showOnlyNotice call. Each call replaces it, so
     * isShowing reports only on the latest dialog.
     */
    public Dialog dialog;
    public String title;
    /**
     * Starts as an empty string rather than null, so show(Context, CommonCallback) has text to set
     * even when setContent is never called.
     */
    public String content = "";
    public String rightBtnWord;
    public String leftBtnWord;
    /**
     * Zero means keep the layout's own button color, so a color whose int value is 0 can never be
     * applied.
     */
    public int rightBtnWordColor = 0;
    public int leftBtnWordColor = 0;
    /**
     * Zero keeps the layout's text size; any other value goes to TextView.setTextSize, which reads
     * it as sp.
     */
    public int textSize = 0;
    /**
     * -1 keeps the layout's gravity for the message; any other value is passed to
     * TextView.setGravity.
     */
    public int gravity = -1;
    /**
     * Reassigned on every show so the scroll-to-bottom listener works on the newest dialog's view.
     */
    public ScrollView scrollView;

    /**
     * Returns false before any show call, because dialog is still null.
     */
    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    /**
     * The setters only store values for the next show(Context, CommonCallback) call and leave a
     * dialog that is already on screen unchanged. Each returns this so calls can be chained.
     */
    public CommonCenterDoubleBtnAlertDialog setContent(String content) {
        this.content = content;
        return this;
    }


    public CommonCenterDoubleBtnAlertDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public CommonCenterDoubleBtnAlertDialog setLeftBtnWord(String leftBtnWord) {
        this.leftBtnWord = leftBtnWord;
        return this;
    }

    public CommonCenterDoubleBtnAlertDialog setLeftBtnWordColor(int leftBtnWordColor) {
        this.leftBtnWordColor = leftBtnWordColor;
        return this;
    }

    public CommonCenterDoubleBtnAlertDialog setRightBtnWord(String rightBtnWord) {
        this.rightBtnWord = rightBtnWord;
        return this;
    }

    public CommonCenterDoubleBtnAlertDialog setRightBtnWordColor(int rightBtnWordColor) {
        this.rightBtnWordColor = rightBtnWordColor;
        return this;
    }

    public CommonCenterDoubleBtnAlertDialog setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public CommonCenterDoubleBtnAlertDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Reads every field set by the chained setters, while the other overloads take their values as
     * arguments. The click listeners capture the local dialog, so each listener still closes its
     * own dialog after the field is replaced.
     */
    public void show(Context context, CommonCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.CustomBottomSheetDialogTheme);
        this.dialog = dialog;
        View contentView = View.inflate(context, R.layout.view_commondoublebtn_dialog, null);
        TextView tvTitle = contentView
                .findViewById(R.id.title);
        TextView tvContent = contentView
                .findViewById(R.id.content);
        TextView tvLeft = contentView
                .findViewById(R.id.tv_left);
        TextView tvRight = contentView
                .findViewById(R.id.tv_right);
        scrollView = contentView
                .findViewById(R.id.scrollview);

        // On each layout pass this posts a scroll to the bottom of the message; posting lets the
        // current layout finish first, so the scroll range is known. The listener is never
        // removed, so every later relayout scrolls down again.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
            }
        });

        View leftLayout = contentView.findViewById(R.id.ll_left);
        View rightLayout = contentView.findViewById(R.id.ll_right);
        // A blank title removes the title view from the layout instead of leaving an empty row.
        if (TextUtil.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }

        if (textSize != 0) {
            tvContent.setTextSize(textSize);
        }

        tvContent.setText(content);

        if (gravity != -1) {
            tvContent.setGravity(gravity);
        }
        // Button text and color are overridden only when set, so unset values keep what the layout
        // declares.
        if (!TextUtil.isEmpty(rightBtnWord)) {
            tvRight.setText(rightBtnWord);
        }
        if (!TextUtil.isEmpty(leftBtnWord)) {
            tvLeft.setText(leftBtnWord);
        }

        if (rightBtnWordColor != 0) {
            tvRight.setTextColor(rightBtnWordColor);
        }
        if (leftBtnWordColor != 0) {
            tvLeft.setTextColor(leftBtnWordColor);
        }
        // The callback runs before dismiss, and a null callback still lets the button close the
        // dialog.
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancel();
                }
                dialog.dismiss();
            }
        });

        rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onNext();
                }
                dialog.dismiss();
            }
        });



        // With both cancel options off, back presses and outside taps do nothing; only the buttons
        // close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.addContentView(contentView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Example: a screen width of 1080 px from ScreenUtils.getScreenWidth gives a window width
        // of 864 px.
        layoutParams.width = (int) (ScreenUtils.getScreenWidth(context) * 0.8f);
        window.setAttributes(layoutParams);
        dialog.show();

    }


    /**
     * Single-button variant that takes its values as parameters. They shadow the same-named
     * fields, so values stored through the setters are ignored here, and no gravity is applied.
     * Only the left button stays visible, and it calls onCancel before closing the dialog.
     */
    public void  showOnlyNotice(Context context, String content, String title, String leftBtnWord, int leftBtnWordColor,int textSize, CommonCallback callback){
        dialog = new Dialog(context, R.style.CustomBottomSheetDialogTheme);
        View contentView = View.inflate(context, R.layout.view_commondoublebtn_dialog, null);
        TextView tvTitle = contentView
                .findViewById(R.id.title);
        TextView tvContent = contentView
                .findViewById(R.id.content);
        TextView tvLeft = contentView
                .findViewById(R.id.tv_left);
        scrollView = contentView
                .findViewById(R.id.scrollview);

        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
            }
        });

        View leftLayout = contentView.findViewById(R.id.ll_left);
        View rightLayout = contentView.findViewById(R.id.ll_right);
        // Hides the right button so only the left one remains. Its listener below is still
        // attached but cannot be tapped while the view is gone.
        rightLayout.setVisibility(View.GONE);
        if (TextUtil.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }

        if (textSize != 0) {
            tvContent.setTextSize(textSize);
        }

        tvContent.setText(content);

        if (!TextUtil.isEmpty(leftBtnWord)) {
            tvLeft.setText(leftBtnWord);
        }

        if (leftBtnWordColor != 0) {
            tvLeft.setTextColor(leftBtnWordColor);
        }
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancel();
                }
                dialog.dismiss();
            }
        });

        rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onNext();
                    dialog.dismiss();
                }
            }
        });



        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.addContentView(contentView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (ScreenUtils.getScreenWidth(context) * 0.8f);
        window.setAttributes(layoutParams);
        dialog.show();
    }


    /**
     * The convenience overloads fill missing arguments with "" for texts, 0 for colors and text
     * size, and -1 for gravity. The full overload treats each of these as keep the layout default.
     * All of them end in the ten-argument show.
     */
    public void show(Context context, String content, CommonCallback callback) {
        show(context
                , content
                , ""
                , callback);
    }



    public void show(Context context, final String content, String title, CommonCallback callback) {
        show(context
                , content
                , title
                , ""
                , ""
                , callback);
    }


    public void show(Context context, final String content, String title, String rightBtnText, CommonCallback callback) {
        show(context
                , content
                , title
                , rightBtnText
                , ""
                , 0
                , 0
                , 0
                , -1
                , callback);
    }


    public void show(Context context, final String content, String title, String rightBtnText, String leftBtnText, CommonCallback callback) {
        show(context
                , content
                , title
                , rightBtnText
                , leftBtnText
                , 0
                , 0
                , 0
                , -1
                , callback);
    }

    public void show(Context context, final String content, String title, String rightBtnText, int rightBtnWordColor, CommonCallback callback) {
        show(context
                , content
                , title
                , rightBtnText
                , ""
                , rightBtnWordColor
                , 0
                , 0
                , -1
                , callback);
    }

    public void show(Context context, final String content, String title,
                     int rightBtnWordColor, int leftBtnWordColor, CommonCallback callback) {
        show(context
                , content
                , title
                , ""
                , ""
                , rightBtnWordColor
                , leftBtnWordColor
                , 0
                , -1
                , callback);
    }

    /**
     * Differs from the title-taking overload only in that the fourth argument is an int color. It
     * passes an empty title, so no title row is shown.
     */
    public void show(Context context, final String content, String rightBtnText, int rightBtnWordColor, CommonCallback callback) {
        show(context
                , content
                , ""
                , rightBtnText
                , ""
                , rightBtnWordColor
                , 0
                , 0
                , -1
                , callback);
    }

    public void show(Context context, final String content, String title, String rightBtnText, String leftBtnText, int rightBtnWordColor, int leftBtnWordColor, int textSize,
                     CommonCallback callback) {
        show(context
                , content
                , title
                , rightBtnText
                , leftBtnText
                , rightBtnWordColor
                , leftBtnWordColor
                , textSize
                , -1
                , callback);
    }

    /**
     * Full form that every convenience overload ends in. It works only from its arguments, except
     * the right button color, which falls back to the rightBtnWordColor field when the argument is
     * 0.
     */
    public void show(Context context, final String content, String title, String rightBtnText, String leftBtnText, int rightBtnWordColor, int leftBtnWordColor, int textSize, int gravity,
                     CommonCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.CustomBottomSheetDialogTheme);
        this.dialog = dialog;
        View contentView = View.inflate(context, R.layout.view_commondoublebtn_dialog, null);
        TextView tvTitle = contentView
                .findViewById(R.id.title);
        TextView tvContent = contentView
                .findViewById(R.id.content);
        TextView tvLeft = contentView
                .findViewById(R.id.tv_left);
        TextView tvRight = contentView
                .findViewById(R.id.tv_right);

        scrollView = contentView
                .findViewById(R.id.scrollview);
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
            }
        });

        View leftLayout = contentView.findViewById(R.id.ll_left);
        View rightLayout = contentView.findViewById(R.id.ll_right);
        if (TextUtil.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }


        if (textSize != 0) {
            tvContent.setTextSize(textSize);
        }

        // Unlike show(Context, CommonCallback), an empty message hides the content view instead of
        // showing a blank area.
        if (TextUtil.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }

        if (gravity != -1) {
            tvContent.setGravity(gravity);
        }

        if (!TextUtil.isEmpty(rightBtnText)) {
            tvRight.setText(rightBtnText);
        }
        if (!TextUtil.isEmpty(leftBtnText)) {
            tvLeft.setText(leftBtnText);
        }


        // Example: if the argument is 0 and the field was set with
        // setRightBtnWordColor(0xFFFF0000), the right text is still drawn red. The left color has
        // no such fallback.
        if (rightBtnWordColor != 0) {
            tvRight.setTextColor(rightBtnWordColor);
        } else {
            if (this.rightBtnWordColor != 0) {
                tvRight.setTextColor(this.rightBtnWordColor);
            }
        }

        if (leftBtnWordColor != 0) {
            tvLeft.setTextColor(leftBtnWordColor);
        }
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancel();
                }
                dialog.dismiss();
            }
        });

        rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onNext();
                }
                dialog.dismiss();
            }
        });


        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.addContentView(contentView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Takes the screen width from UIUtils.getContext() instead of the context argument; the
        // same 0.8 factor is applied.
        layoutParams.width = (int) (ScreenUtils.getScreenWidth(UIUtils.getContext()) * 0.8f);
        window.setAttributes(layoutParams);
        dialog.show();
    }

}
