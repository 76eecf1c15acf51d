package app.push;

import com.lib.apps2you.push_notification.api.http_handler.RequestParams;

/**
 * Every hook has an empty body, so subclasses, including anonymous ones, override only the events
 * they need. The class is abstract even though it has no abstract methods. Adding an abstract
 * method would break every existing subclass.
 */
public abstract class RequestListener
{
    public void onBegin(RequestParams request, RequestParams response)
    {
    }

    public void onStart(RequestParams request, RequestParams response)
    {
    }

    public void onFinish(RequestParams request, RequestParams response)
    {
    }

    public void onSuccess(RequestParams request, RequestParams requestFailed)
    {
    }

    public void onFailure(RequestParams request, RequestParams requestFailed)
    {
    }

    public void onError(RequestParams request, RequestParams requestFailed)
    {
    }

    public void onCancel(RequestParams request, RequestParams requestFailed)
    {
    }

    public void onProgress(RequestParams request, RequestParams requestFailed)
    {
    }

    public void onRetry(RequestParams request, RequestParams requestFailed)
    {
    }

    public void onResponse(RequestParams request, RequestParams requestFailed)
    {
    }

    public void onTimeout(RequestParams request, RequestParams requestFailed)
    {
    }

    public void onRedirect(RequestParams request, RequestParams requestFailed)
    {
    }

    public void onSend(RequestParams request, RequestParams requestFailed)
    {
    }

    public void onReceive(RequestParams request, RequestParams requestFailed)
    {
    }

    public void onComplete(RequestParams request, RequestParams requestFailed)
    {
    }

    public void onEnd(RequestParams request, RequestParams requestFailed)
    {
    }
}
