/*
 * Describes a gift app's store link, checks that its required fields are set and builds the
 * referrer suffix for its store URL.
 */
package gift.core;

public class GiftInfo {

    public String id;
    public String name;
    public String url;
    public String icon;
    public String packageName;
    public String utmSource;
    public String utmCampaign;
    public String iconUrl;
    public boolean enabled;
    public boolean free;
    public boolean featured;

    public GiftInfo() {

    }

    /**
     * Build referrer params
     *
     * @return referrer params part with "&referrer=" as prefix
     */
    public String buildReferrerQuery() {
        // Both values are required; for example, source "a" and campaign "b" give
        // "&referrer=utm_source%3Da%26utm_campaign%3Db", otherwise the result is empty.
        if (utmSource != null && utmCampaign != null) {
            return "&referrer=utm_source%3D" + utmSource + "%26utm_campaign%3D" + utmCampaign;
        }
        return "";
    }

    public boolean isValid() {
        // The icon fields, utm values and flags are not required for validity.
        return this.id != null && this.name != null && this.url != null && this.packageName != null;
    }
}
