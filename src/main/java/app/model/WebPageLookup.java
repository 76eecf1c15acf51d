/*
 * Looks up links by title in the WebViewsPages list that Gson reads from JSON. Each public link
 * getter passes a fixed key to findLinkByTitle, which returns the link of the first page whose
 * title matches, ignoring case.
 */
package app.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class WebPageLookup {
    private final String registerKey = "Register";
    private final String subscribeKey = "subscribe";
    private final String forgetPasswordKey = "forgetpassword";
    private final String orderHistoryKey = "orderhistory";
    private final String manageSubscriptionKey = "ManageSubscription";

    @SerializedName("WebViewsPages")
    private ArrayList<WebPage> webViewPages = null;



    /**
     * Returns null when the list is absent or no title matches. Each page's title must be
     * non-null, since equalsIgnoreCase is called on it. For example, a page titled REGISTER
     * matches registerKey.
     */
    private String findLinkByTitle(String title){
        if(getWebViewPages() == null)
            return null;

        for (WebPage webViewPage : getWebViewPages()) {
            if(webViewPage.getTitle().equalsIgnoreCase(title))
                return webViewPage.getLink();
        }

        return null;
    }

    public String getForgetPasswordLink(){
        return findLinkByTitle(forgetPasswordKey);
    }
    /**
     * getSubscribePageLink and getSubscribeLink both search with subscribeKey, so they return the
     * same link.
     */
    public String getSubscribePageLink(){
        return findLinkByTitle(subscribeKey);
    }
    public String getRegisterLink(){
        return findLinkByTitle(registerKey);
    }
    public String getSubscribeLink(){
        return findLinkByTitle(subscribeKey);
    }

    public ArrayList<WebPage> getWebViewPages() {
        return webViewPages;
    }
}
