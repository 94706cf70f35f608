// Stands in for the one-tap sign-in SDK (com.rich.oauth), which no registry serves (see RichAuth).
package com.rich.oauth.callback;

/** Told when a privacy clause link is pressed. */
public interface PrivacyClauseClickListener {
    void onPrivacyClauseClick(String name, String url);
}
