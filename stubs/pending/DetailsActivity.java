package mobi.ixtevan.lbcinews.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/*
 * TEMPORARY compile stand-in (network/models helper): the menu entries of api/models, and so
 * MenuConfig, DataService and ApiClient, call this screen, whose own file is not in the build yet.
 * It lives outside its package folder only because the build excludes that path while the real
 * file is left out. Delete it when the real one (src/main/java, same name) compiles: javac then
 * reports the duplicate class.
 */
public class DetailsActivity extends Activity {

    public static Intent createIntent(Context context, String id, String type) {
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtra("mobi.ixtevan.lbcinews.extra_id", id);
        intent.putExtra("mobi.ixtevan.lbcinews.extra_type", type);
        return intent;
    }

    public static Intent createIntentWithLanguage(Context context, String id, String programId, String type) {
        return createIntentFull(context, id, programId, type, null, null);
    }

    public static Intent createShowsIntent(Context context, String id, String lang, String chapterId) {
        return createIntentFull(context, id, "", "type_shows", lang, chapterId);
    }

    private static Intent createIntentFull(Context context, String id, String programId, String type, String lang, String chapterId) {
        Intent intent = createIntent(context, id, type);
        intent.putExtra("mobi.ixtevan.lbcinews.extra_program_id", programId);
        intent.putExtra("LANG", lang);
        intent.putExtra("EXTRA_CHAPTER_ID", chapterId);
        return intent;
    }
}
