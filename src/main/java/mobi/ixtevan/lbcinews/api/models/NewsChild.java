/*
 * Common contract for menu items: a display name, an image that may be null, an open action, and
 * parceling.
 */
package mobi.ixtevan.lbcinews.api.models;

import android.content.Context;
import android.os.Parcelable;

public interface NewsChild extends Parcelable{
    String getDisplayName();
    void open(Context context);
    String getImage();
}
