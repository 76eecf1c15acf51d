/*
 * Loads the push-notification settings for the app language from PushController and builds one row
 * per group in settingsContainer: a switch for the master group, a choice list for a group with
 * options, and a switch for other switch groups. Each user change sends a single update through
 * PushProxy. On success, reload clears all rows and counters and fetches again, so the screen is
 * rebuilt from the server state rather than edited in place. The master group's value from each
 * fetch enables or disables the other switches and the lists.
 */
package app.fragments;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.exception.ServiceException;
import app.settings.SettingGroup;
import app.settings.SettingOption;
import app.util.AppPrefs;
import app.util.FirebaseAnalyticsHelper;

import com.lib.apps2you.push_notification.api.PushProxy;
import com.lib.apps2you.push_notification.api.listener.ResponseListener;
import com.lib.apps2you.push_notification.api.model.ApiResponse;
import com.lib.apps2you.push_notification.PushController;

import java.util.ArrayList;
import java.util.List;

import mobi.ixtevan.lbcinews.R;

public class NotificationSettingsFragment extends BaseFragment {

	// Vues
	private LinearLayout settingsContainer;
	private ProgressBar progressBar;

	// Données
	private ArrayList<ListView> listViews;
	/**
	 * Checked state of the last list built or clicked, as returned by its ListView.
	 */
	private SparseBooleanArray checkedPositions;
	/**
	 * Number of checked options in multiple-choice lists, summed over all such lists at build time
	 * and reset by reload.
	 */
	private int checkedCount = 0;
	/**
	 * Master group of the current fetch, or null when the response has none.
	 */
	private SettingGroup masterSetting;
	private boolean masterEnabled;

	// ==================== HELPERS UI ====================

	private void addMultiChoice(final SettingGroup group, int selectionMode) {

		if (!isAdded()) {
			return;
		}
		// A group without options adds no row.
		if (group.getOptions().size() < 1) return;
		final List<SettingOption> options = group.getOptions();
		List<String> stringList = new ArrayList<>();
		for (SettingOption so : options) {
			stringList.add(so.getName());
		}
		// Each option name becomes one row, in the order of getOptions, so a row's position
		// indexes straight into options.
		ArrayAdapter adapter = new ArrayAdapter(getContext(), R.layout.custom_simple_list_item_multiple_choice, stringList);
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View item = inflater.inflate(R.layout.row_setting_list, settingsContainer, false);
		TextView textView = item.findViewById(R.id.tvSettingName);
		textView.setText(group.getName());
		final ListView listView = item.findViewById(R.id.lstSettingOptions);
		listView.setDivider(null);
		listView.setDividerHeight(0);
		// A selectionMode value of 1 gives single choice and 0 gives multiple. Any other value keeps the
		// ListView default of no choice mode.
		if (selectionMode == 1) {
			listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		} else if (selectionMode == 0) {
			listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		}
		listView.setAdapter(adapter);

		// positionnement des valeurs sauvegardés
		for (int i = 0; i < options.size(); i++) {
			// Rows are checked from the saved values (1 means on); in multiple mode, each checked
			// row adds to checkedCount.
			SettingOption opt = options.get(i);
			if (opt.getValue() == 1) {
				listView.setItemChecked(i, true);
				if (selectionMode == 0) checkedCount++;
			} else listView.setItemChecked(i, false);
		}
		checkedPositions = listView.getCheckedItemPositions();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				showLoading();
				if (!isAdded()) return;
				checkedPositions = listView.getCheckedItemPositions();
				// The ListView has already toggled the clicked row when this runs, so the state
				// read here is the new value to send.
				String value = (checkedPositions.get(position)) ? "1" : "0";
				// checkedCount comes from the last build, which reflects the server state because
				// each successful update triggers a rebuild.
				boolean lastChoice = (checkedCount == 1);

				// Unchecking the only selected option turns the master setting off, when there is
				// one, instead of saving an empty selection.
				if ((value.equals("0")) & (lastChoice) & (masterSetting != null)) {
					updateSetting(masterSetting.getId(), "0");
				} else {
					updateSetting(options.get(position).getId(), value);
				}
			}
		});

		// The list is also kept in listViews so setListsEnabled can reach it.
		settingsContainer.addView(item);
		listViews.add(listView);
	}

	private void addSwitch(final SettingGroup group, boolean isMaster) {

		if (!isAdded()) {
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View item = inflater.inflate(R.layout.row_setting_switch, settingsContainer, false);
		final Switch switchView = item.findViewById(R.id.switch_setting);
		switchView.setText(group.getName());
		boolean checked = group.getValue() == 1;
		// The saved state is set before the listener is attached, so showing it sends no update.
		switchView.setChecked(checked);
		switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				showLoading();
				String value = (isChecked) ? "1" : "0";
				// Each toggle sends one update with "1" or "0" for this group's id.
				updateSetting(group.getId(), value);
			}
		});
		settingsContainer.addView(item);
		// Non-master switches follow this fetch's master (enabled when it has none).
		if (!isMaster) switchView.setEnabled(masterEnabled);
	}

	/**
	 * Enables or disables every option list; with no lists it does nothing.
	 */
	private void setListsEnabled(boolean enabled) {

		if (listViews.size() < 1) return;
		for (ListView lst : listViews) {
			lst.setEnabled(enabled);
		}
	}

	// ==================== CHARGEMENT DES DONNÉES ====================

	private void loadSettings() throws ServiceException {

		if (!isAdded()) return;
		showLoading();
		// Requests the settings with the code from getLanguageParam. On success the response data
		// is copied before rows are built, and a null response only hides the progress bar.
		PushController.getInstance().fetchRegistrationSettings(getActivity(), this.getLanguageParam(), new ResponseListener<ApiResponse<ArrayList<SettingGroup>>>() {
			@Override
			public void Success(ApiResponse<ArrayList<SettingGroup>> response) {

				showContent();
				if (response != null) {
					ArrayList<SettingGroup> model = new ArrayList<>(response.getData());
					buildSettings(model);
				}
			}

			@Override
			public void failure(String errorMessage) {

				if (!isAdded()) return;
				showContent();
				// A failure keeps whatever rows exist and shows the message from the push library.
				Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
			}
		});
	}

	// ==================== MÉTHODES UI ====================

	private void showContent() {

		settingsContainer.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
	}

	private void reload() {

		// All rows and counters of the previous fetch are cleared before fetching again, so a
		// rebuild does not add rows twice or inflate checkedCount.
		checkedCount = 0;
		if (listViews != null) listViews.clear();
		if (checkedPositions != null) checkedPositions.clear();
		if (settingsContainer.getChildCount() > 0) settingsContainer.removeAllViews();
		try {
			this.loadSettings();
		} catch (ServiceException e) {
			// relance l'exception sans la déclarer
			throw sneakyThrow(e);
		}
	}

	/**
	 * Rethrows any Throwable without declaring it: the cast to T is erased, so the original
	 * exception propagates unchanged. The RuntimeException return type only lets callers write
	 * throw, since the method never returns.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	// ==================== MÉTHODES PUBLIQUES ====================

	public static NotificationSettingsFragment newInstance() {
		NotificationSettingsFragment fragment = new NotificationSettingsFragment();
		return fragment;
	}

	// ==================== MÉTHODES PRIVÉES ====================

	private void buildSettings(ArrayList<SettingGroup> settings) {

		if (!isAdded()) return;
		// Each build starts with a new list of ListViews and no master.
		listViews = new ArrayList<>();
		masterSetting = null;
		// Taken from this fetch's master before any row is built; without a master nothing is off.
		masterEnabled = true;
		// This first pass reads the master's value before any row is built, because addSwitch
		// disables non-master switches from masterEnabled and the master may come after them.
		for (SettingGroup sc : settings) {
			if (sc.isMaster()) masterEnabled = (sc.getValue() == 1);
		}
		for (SettingGroup sc : settings) {

			if (sc.isMaster()) {
				addSwitch(sc, true);
				this.masterSetting = sc;
				masterEnabled = sc.getValue() == 1;
			} else {
				if (sc.getOptions().size() > 0) {
					// A selection mode of 0 gives a multiple-choice list; every other value is
					// mapped to 1, a single-choice list.
					int selectionMode = (sc.getSelectionMode() == 0) ? 0 : 1;
					addMultiChoice(sc, selectionMode);
				} else {
					// A group with neither options nor the switch flag gets no row.
					if (sc.isSwitch()) addSwitch(sc, false);
				}
			}
		}
		// Lists are turned off only when a master exists and is off.
		if (masterSetting != null) setListsEnabled(masterEnabled);
	}

	private void showLoading() {

		settingsContainer.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
	}

	private void updateSetting(final String id, final String value) {

		if (!isAdded()) return;
		showLoading();
		// Sends one id and value pair. On success the whole screen is fetched again; on failure
		// the old rows stay and the error is shown.
		PushProxy.updateRegistrationSettings(getContext(), id, value, new ResponseListener<String>() {
			@Override
			public void Success(String response) {

				showContent();
				reload();
			}

			@Override
			public void failure(String errorMessage) {

				if (!isAdded()) return;
				showContent();
				Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
			}
		});
	}

	// ==================== MÉTHODES DE CYCLE DE VIE ====================

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_notification, container, false);
		settingsContainer = root.findViewById(R.id.linearLayout);
		progressBar = root.findViewById(R.id.pbLoading);
		setTitleResource(R.string.NOTIFICATIONS);
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// Wrapped so that any failure in the analytics call cannot break resuming the screen.
			FirebaseAnalyticsHelper.setFragmentScreen(getActivity(), "VideoNotification");
		} catch (Exception ignored) {
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Settings are first fetched once the view exists, since reload uses settingsContainer.
		reload();
	}

	/**
	 * Language code for the settings request: "1" when the app language is "en", "2" for any
	 * other.
	 */
	public String getLanguageParam() {

		String param = "2";
		String lang = AppPrefs.getLanguage();
		if (lang.equals("en")) {
			param = "1";
		}
		return param;
	}
}
