package mobi.ixtevan.lbcinews.activities;

import android.app.Activity;

/*
 * TEMPORARY compile stand-in (network/models helper): the menu entries of api/models, and so
 * MenuConfig, DataService and ApiClient, call this screen, whose own file is not in the build yet.
 * It lives outside its package folder only because the build excludes that path while the real
 * file is left out. Delete it when the real one (src/main/java, same name) compiles: javac then
 * reports the duplicate class.
 */
public class MoreActivity extends Activity {
}
