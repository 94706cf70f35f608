/*
 * Plain data holder for the two URL strings parsed from the obtainAmazonUrl response, the Alexa
 * app URL and the lwa fallback URL, with getters, setters and a toString that prints both values.
 */
package com.calverex.social.amazon.bean;

public class AmazonUrlBean {
    private String alexaAppUrl;
    private String lwaFallbackUrl;

    public String getAlexaAppUrl() {
        return alexaAppUrl;
    }

    public void setAlexaAppUrl(String alexaAppUrl) {
        this.alexaAppUrl = alexaAppUrl;
    }

    public String getLwaFallbackUrl() {
        return lwaFallbackUrl;
    }

    public void setLwaFallbackUrl(String lwaFallbackUrl) {
        this.lwaFallbackUrl = lwaFallbackUrl;
    }

    @Override
    public String toString() {
        return "AmazonUrlBean{" +
                "alexaAppUrl='" + alexaAppUrl + '\'' +
                ", lwaFallbackUrl='" + lwaFallbackUrl + '\'' +
                '}';
    }
}
