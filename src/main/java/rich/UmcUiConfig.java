package rich;

import com.rich.oauth.core.UIConfigBuild;

/**
 * Look of the sign-in pages: title bar colours and sizes (sizes in dp, text size in sp), and the
 * app's own page settings in buildConfig.
 */
public class UmcUiConfig {
    public int textColor = 0xFFFFFFFF;
    public float textSize = 17.0f;
    public float returnButtonWidth = 24.0f;
    public float returnButtonHeight = 24.0f;
    public int backgroundColor = -16742704;
    public UIConfigBuild buildConfig;
    private final PrivacyClauseHolder privacyClauseHolder = new PrivacyClauseHolder(this);

    /** Only a config that holds the app's page settings can pass privacy clause clicks on. */
    public Object getPrivacyClauseHolder() {
        return buildConfig != null ? privacyClauseHolder : null;
    }
}
