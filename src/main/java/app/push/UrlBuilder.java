/*
 * Builds endpoint URLs for the push service from string resources read through the Context held by
 * PushController. Each getter reads a configured URL. When the matching base URL resource is
 * empty, it returns that string unchanged; otherwise buildUrl or buildStatisticsUrl rebases it,
 * keeping only its path after "/push/", or falls back to a fixed default path. The two status
 * endpoints use the statistics base and every other endpoint the main base. Instances come only
 * from subclasses, which may override useAshxExtension or the base getters to change every URL at
 * once.
 */
package app.push;

import android.text.TextUtils;

import com.lib.apps2you.push_notification.PushController;

public abstract class UrlBuilder
{
    /**
     * Defaults to false; a subclass returning true gets ".ashx" added to default paths only, since
     * appendExtension is never applied to the kept part of a configured URL.
     */
    public boolean useAshxExtension()
    {
        return false;
    }

    private String appendExtension(String url)
    {
        return useAshxExtension() ? url + ".ashx" : url;
    }

    // Uses the part after "/push/" of a configured URL, or the default path when none is configured
    public String buildUrl(String configuredUrl, String defaultPath)
    {
        // An empty or null configured URL selects the default path. The join is plain
        // concatenation, so the base must carry the separating slash, as in base "x/" plus
        // "subscriber/RegisterDevice".
        if (TextUtils.isEmpty(configuredUrl))
            return getBaseUrl() + defaultPath;

        // Example: "x/Push/Subscriber/RegisterDevice" lowercases to
        // "x/push/subscriber/registerdevice" and splits into "x" and "subscriber/registerdevice",
        // giving base + "subscriber/registerdevice" in lowercase. Only the text between the first
        // "/push/" and any second one is kept, and a URL without "/push/" yields a one-element
        // array, so index 1 throws ArrayIndexOutOfBoundsException.
        return getBaseUrl() + configuredUrl.toLowerCase().split("/Push/".toLowerCase())[1];
    }

    public String buildStatisticsUrl(String configuredUrl, String defaultPath)
    {
        if (TextUtils.isEmpty(configuredUrl))
            return getStatisticsBaseUrl() + defaultPath;

        // Same rebasing as buildUrl, but onto the statistics base.
        return getStatisticsBaseUrl() + configuredUrl.toLowerCase().split("/Push/".toLowerCase())[1];
    }

    public String getAppId()
    {
        // Read from PushController's Context on each call with nothing cached, so PushController
        // must already hold a Context.
        return PushController.getInstance().getContext().getString(StringIds.push_app_id);
    }

    public String getBaseUrl()
    {
        return PushController.getInstance().getContext().getString(StringIds.set_base_url);
    }

    public String getStatisticsBaseUrl()
    {
        return PushController.getInstance().getContext().getString(StringIds.set_base_statistics_url);
    }

    public String getVersionControlUrl()
    {
        String s = PushController.getInstance().getContext().getString(StringIds.check_version_control);
        // Example: with a non-empty base and an empty configured string, the result is base +
        // "application/GetAppVersionControl", plus ".ashx" when useAshxExtension is true; with an
        // empty base, s is returned even if it is empty too.
        return !TextUtils.isEmpty(getBaseUrl()) ? buildUrl(s, appendExtension("application/GetAppVersionControl")) : s;
    }

    public String getOfflineAvailabilityUrl()
    {
        String s = PushController.getInstance().getContext().getString(StringIds.get_offline_availability);
        return !TextUtils.isEmpty(getBaseUrl()) ? buildUrl(s, appendExtension("Subscriber/OfflineAvailability/Get")) : s;
    }

    public String getZoneUrl()
    {
        String s = PushController.getInstance().getContext().getString(StringIds.get_zone);
        return !TextUtils.isEmpty(getBaseUrl()) ? buildUrl(s, appendExtension("Application/GeoZones")) : s;
    }

    public String getLanguagesUrl()
    {
        String s = PushController.getInstance().getContext().getString(StringIds.push_get_languages);
        return !TextUtils.isEmpty(getBaseUrl()) ? buildUrl(s, appendExtension("application/GetLanguages")) : s;
    }

    public String getPlatformsUrl()
    {
        String s = PushController.getInstance().getContext().getString(StringIds.push_get_plaforms);
        return !TextUtils.isEmpty(getBaseUrl()) ? buildUrl(s, appendExtension("application/GetPlatforms")) : s;
    }

    public String getPushSettingsUrl()
    {
        String s = PushController.getInstance().getContext().getString(StringIds.push_get_push_settings);
        return !TextUtils.isEmpty(getBaseUrl()) ? buildUrl(s, appendExtension("subscriber/GetDeviceSettings")) : s;
    }

    public String getRegisterUrl()
    {
        String s = PushController.getInstance().getContext().getString(StringIds.push_register);
        return !TextUtils.isEmpty(getBaseUrl()) ? buildUrl(s, appendExtension("subscriber/RegisterDevice")) : s;
    }

    public String getSetPushSettingsUrl()
    {
        String s = PushController.getInstance().getContext().getString(StringIds.push_set_push_settings);
        return !TextUtils.isEmpty(getBaseUrl()) ? buildUrl(s, appendExtension("subscriber/SetPushSettings")) : s;
    }

    public String getSetStatusUrl()
    {
        String s = PushController.getInstance().getContext().getString(StringIds.push_set_status);
        // Tests the statistics base, not the main base, so the status URLs are rebased
        // independently of the other endpoints.
        return !TextUtils.isEmpty(getStatisticsBaseUrl()) ? buildStatisticsUrl(s, appendExtension("subscriber/SetPushStatus")) : s;
    }

    public String getSetStatusesUrl()
    {
        String s = PushController.getInstance().getContext().getString(StringIds.push_set_statuses);
        return !TextUtils.isEmpty(getStatisticsBaseUrl()) ? buildStatisticsUrl(s, appendExtension("subscriber/SetPushStatuses")) : s;
    }

    public String getUnregisterUrl()
    {
        String s = PushController.getInstance().getContext().getString(StringIds.push_un_register);
        return !TextUtils.isEmpty(getBaseUrl()) ? buildUrl(s, appendExtension("subscriber/UnregisterDevice")) : s;
    }

    public String getSetOfflineAvailabilityEnableUrl()
    {
        String s = PushController.getInstance().getContext().getString(StringIds.set_offline_availability_enable);
        return !TextUtils.isEmpty(getBaseUrl()) ? buildUrl(s, appendExtension("Subscriber/OfflineAvailability/EnableDisable")) : s;
    }

    public String getSetOfflineAvailabilityUrl()
    {
        String s = PushController.getInstance().getContext().getString(StringIds.set_offline_availability);
        return !TextUtils.isEmpty(getBaseUrl()) ? buildUrl(s, appendExtension("Subscriber/OfflineAvailability")) : s;
    }

    public String getSetZoneUrl()
    {
        String s = PushController.getInstance().getContext().getString(StringIds.set_zone);
        return !TextUtils.isEmpty(getBaseUrl()) ? buildUrl(s, appendExtension("Subscriber/GeoZone")) : s;
    }

    public String getSetUserInfoUrl()
    {
        String s = PushController.getInstance().getContext().getString(StringIds.user_set_info);
        return !TextUtils.isEmpty(getBaseUrl()) ? buildUrl(s, appendExtension("subscriber/SetUserInfo")) : s;
    }
}
