/*
 * Optional hooks, one per push service request, each handed that request's parameters and header
 * parameters as two RequestParams objects. Every hook has an empty body, so a subclass overrides
 * only the requests it wants to adjust and the rest do nothing.
 */
package app.push;

import com.lib.apps2you.push_notification.api.http_handler.RequestParams;

/**
 * Declares no abstract method, so subclasses compile without overriding anything; being abstract
 * only stops direct instantiation.
 */
public abstract class RequestListener
{
    public void onGeneralParams(RequestParams params, RequestParams headerParams)
    {
    }

    public void onEnableOfflineAvailability(RequestParams params, RequestParams headerParams)
    {
    }

    public void onGetLanguages(RequestParams params, RequestParams headerParams)
    {
    }

    public void onGetOfflineAvailability(RequestParams params, RequestParams headerParams)
    {
    }

    public void onGetRegistrationSettings(RequestParams params, RequestParams headerParams)
    {
    }

    public void onRegisterPush(RequestParams params, RequestParams headerParams)
    {
    }

    /**
     * A separate hook from onRegisterPush, so overriding one leaves the other's parameters
     * untouched; the same holds for onSetPushStatusListSync next to onSetPushStatusList.
     */
    public void onRegisterPushSync(RequestParams params, RequestParams headerParams)
    {
    }

    public void onSetOfflineAvailability(RequestParams params, RequestParams headerParams)
    {
    }

    public void onSetPushStatus(RequestParams params, RequestParams headerParams)
    {
    }

    public void onSetPushStatusList(RequestParams params, RequestParams headerParams)
    {
    }

    public void onSetPushStatusListSync(RequestParams params, RequestParams headerParams)
    {
    }

    public void onSetRegistrationSetting(RequestParams params, RequestParams headerParams)
    {
    }

    public void onSetUserInfo(RequestParams params, RequestParams headerParams)
    {
    }

    public void onUnRegisterPush(RequestParams params, RequestParams headerParams)
    {
    }

    public void onZones(RequestParams params, RequestParams headerParams)
    {
    }

    public void onCheckVersionControl(RequestParams params, RequestParams headerParams)
    {
    }
}
