/*
 * Builds view pieces from the UI config held by UmcConfigManager. dpToPx converts every size.
 * createTitleBar either hosts a caller's view with a centered title, or builds a default bar with
 * title, return button and background colour. notifyPrivacyClick forwards a privacy-clause click
 * to the listener in the holder owner's build config.
 */
package rich;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rich.oauth.core.UIConfigBuild;

public class UmcLayoutUtils {
    /**
     * Negative inputs pass through unchanged, so layout constants such as MATCH_PARENT (-1)
     * survive. Positive values are rounded: 49 dp at density 2.75 gives 134.75 + 0.5 = 135.25,
     * which becomes 135 px. Any exception, such as a null context, returns the raw value
     * truncated.
     */
    public static int dpToPx(Context context, float f) {
        if (f < 0.0f) {
            return (int) f;
        }
        try {
            return (int) ((f * context.getResources().getDisplayMetrics().density) + 0.5f);
        } catch (Exception ignored) {
            return (int) f;
        }
    }

    public static RelativeLayout createTitleBar(Context context, View view, int barId, int returnButtonId, String title, View.OnClickListener onClickListener) {
        UmcUiConfig uiConfig = UmcConfigManager.getInstance(context).getUiConfig();
        RelativeLayout relativeLayout = new RelativeLayout(context);
        // A caller's view sets the bar height by wrapping its content; otherwise the bar is a
        // fixed 49 dp.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, view != null ? ViewGroup.LayoutParams.WRAP_CONTENT : dpToPx(context, 49.0f));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        relativeLayout.setLayoutParams(layoutParams);
        relativeLayout.setId(barId);
        TextView textView = new TextView(context);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        textView.setLayoutParams(layoutParams2);
        textView.setTextColor(uiConfig.textColor);
        // In sp, so the size follows the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, uiConfig.textSize);
        textView.setText(title);
        // The title always gets this fixed ID, whatever barId and returnButtonId the caller
        // passes.
        textView.setId(3355443);
        // With a caller's view there is no return button and no background colour. A ViewGroup
        // receives the title as a child, while any other view gets the title as a sibling centred
        // in the bar.
        if (view != null) {
            relativeLayout.addView(view);
            if (view instanceof ViewGroup) {
                ((ViewGroup) view).addView(textView);
            } else {
                relativeLayout.addView(textView);
            }
        } else {
            relativeLayout.addView(textView);
            ImageButton imageButton2 = new ImageButton(context);
            // Button width and height come from the config in dp, and the button sits 12 dp from
            // the left edge, centred vertically.
            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(dpToPx(context, uiConfig.returnButtonWidth), dpToPx(context, uiConfig.returnButtonHeight));
            layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            layoutParams3.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            layoutParams3.setMargins(dpToPx(context, 12.0f), 0, 0, 0);
            imageButton2.setLayoutParams(layoutParams3);
            imageButton2.setId(returnButtonId);
            imageButton2.setOnClickListener(onClickListener);
            // A transparent background lets only the image resource below show.
            imageButton2.setBackgroundColor(0);
            relativeLayout.addView(imageButton2);
            // The config is fetched again here; if that throws, the bar falls back to a fixed ARGB
            // colour.
            try {
                relativeLayout.setBackgroundColor(UmcConfigManager.getInstance(context).getUiConfig().backgroundColor);
            } catch (Exception ignored) {
                relativeLayout.setBackgroundColor(-16742704);
            }
            // The drawable is looked up by resource name at run time, not through a compiled R
            // field.
            imageButton2.setImageResource(SsoUtils.getDrawableResId(context, "umcsdk_return_bg"));
        }
        return relativeLayout;
    }

    /**
     * The listener receives the arguments swapped: name first, then url. Nothing fires without a
     * holder, build config or listener.
     */
    public static void notifyPrivacyClick(UmcUiConfig umcUiConfig, String url, String name) {
        if (umcUiConfig.getPrivacyClauseHolder() != null) {
            // The holder comes back untyped; anything other than a PrivacyClauseHolder makes this
            // cast throw ClassCastException.
            PrivacyClauseHolder privacyClauseHolder = (PrivacyClauseHolder) umcUiConfig.getPrivacyClauseHolder();
            UIConfigBuild buildConfig = privacyClauseHolder.getOwner().buildConfig;
            if (buildConfig != null && buildConfig.getPrivacyClauseClickListener() != null) {
                privacyClauseHolder.getOwner().buildConfig.getPrivacyClauseClickListener().onPrivacyClauseClick(name, url);
            }
        }
    }
}
