package rich;

/**
 * Links the privacy clauses shown on a sign-in page to the config whose listener hears their clicks.
 */
public class PrivacyClauseHolder {
    private final UmcUiConfig owner;

    public PrivacyClauseHolder(UmcUiConfig owner) {
        this.owner = owner;
    }

    public UmcUiConfig getOwner() {
        return owner;
    }
}
