/*
 * Fetches the latest news and shows once in onCreate into two lists. search runs after every text
 * change and every arrival of data, and rebuilds the whole result list from scratch, news first
 * and then episodes. A counter of pending requests controls the progress bar and keeps the empty
 * message hidden until both loads have ended.
 */
package mobi.ixtevan.lbcinews.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import api.ApiCallback;
import api.ApiClient;
import app.adapter.MixedFeedAdapter;
import app.model.ClassicEpisode;
import app.model.NewsArticle;

import mobi.ixtevan.lbcinews.R;

/**
 * Searches what the app already loads, the latest news and the latest episodes: a row matches when
 * its title holds every typed word, in any case. A tap opens the details screen.
 */
public class SearchActivity extends BaseActivity implements TextWatcher, MixedFeedAdapter.ItemClickListener {

    private EditText searchField;
    private ProgressBar loadingView;
    private TextView emptyView;
    private MixedFeedAdapter adapter;

    private final List<NewsArticle> news = new ArrayList<>();
    private final List<ClassicEpisode> episodes = new ArrayList<>();
    /**
     * Requests still pending: set to 2 before both fetches and lowered by each onFinish.
     */
    private int loading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        searchField = findViewById(R.id.etSearch);
        loadingView = findViewById(R.id.pbLoading);
        emptyView = findViewById(R.id.tvEmpty);
        RecyclerView recyclerView = findViewById(R.id.rvResults);

        adapter = new MixedFeedAdapter(this);
        adapter.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        searchField.addTextChangedListener(this);

        loadContent();
    }

    private void loadContent() {
        // Set before the requests start, so each onFinish counts down from 2.
        loading = 2;
        loadingView.setVisibility(View.VISIBLE);
        ApiClient.getInstance().fetchLatestNews(new SearchSource<NewsArticle>(news));
        ApiClient.getInstance().fetchLatestShows(new SearchSource<ClassicEpisode>(episodes));
    }

    /**
     * Keeps one source's items and searches again when they arrive.
     */
    private class SearchSource<T> implements ApiCallback<ArrayList<T>> {
        private final List<T> target;

        SearchSource(List<T> target) {
            this.target = target;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
            // Reaching 0 means both sources are done; the bar is hidden only then.
            if (--loading == 0) {
                loadingView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onSuccess(String message, ArrayList<T> data) {
            // Appends to the list; loadContent runs only from onCreate, so each list is filled
            // once per screen.
            target.addAll(data);
            // Searching again lets a query typed before the data arrived find it now.
            search();
        }

        @Override
        public void onError(String message, int code, String url) {
        }
    }

    /**
     * Every word must be a substring of the lowercased text; String.valueOf turns a null title
     * into text instead of throwing.
     */
    private static boolean matches(String text, String[] words) {
        String lower = String.valueOf(text).toLowerCase(Locale.ROOT);
        for (String word : words) {
            if (!lower.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private void search() {
        // "  Beirut  News " is trimmed and lowered to "beirut  news", then split on whitespace
        // runs into [beirut, news]; "News from Beirut" matches and "Beirut weather" does not.
        String query = searchField.getText().toString().trim().toLowerCase(Locale.ROOT);
        adapter.clear();
        // An empty query shows no rows and no empty message.
        if (query.isEmpty()) {
            emptyView.setVisibility(View.GONE);
            return;
        }
        String[] words = query.split("\\s+");
        List<Object> found = new ArrayList<>();
        for (NewsArticle article : news) {
            if (matches(article.getNewsTitle(), words)) {
                found.add(article);
            }
        }
        for (ClassicEpisode episode : episodes) {
            // Program and episode titles are joined with a space, so the typed words may be spread
            // across both.
            if (matches(episode.getProgramTitle() + " " + episode.getEpisodeTitle(), words)) {
                found.add(episode);
            }
        }
        adapter.addItems(found);
        // The empty message waits until both loads have ended, so it does not show while results
        // may still arrive.
        emptyView.setVisibility(found.isEmpty() && loading == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        search();
    }

    @Override
    public void onNewsSelected(int id) {
        // The id goes to the details screen as a string with a type tag that marks it as news.
        startActivity(DetailsActivity.createIntent(this, String.valueOf(id), "type_news"));
    }

    @Override
    public void onEpisodeSelected(int id, int showId) {
        // Episodes also pass their show id, again as strings, with the shows type tag.
        startActivity(DetailsActivity.createIntentWithProgram(this, String.valueOf(id), String.valueOf(showId), "type_shows"));
    }
}
