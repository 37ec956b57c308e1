// Stand-in for outside code: the anywheresoftware.b4a runtime's preference screen. PreferenceScreenWrapper
// describes the screen; CreateIntent opens this activity, which shows it with Android's preferences, saved in
// the app's default shared preferences that PreferenceManager reads and writes.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.DialogPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Rebuilds the screen from the title and category rows that CreateIntent puts in its intent, one
 * PreferenceCategory per row list; each list preference uses its entries as both the shown texts
 * and the stored values.
 */
public class preferenceactivity extends PreferenceActivity {
	@Override
	@SuppressWarnings("unchecked")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("title"));
		PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
		setPreferenceScreen(screen);
		for (ArrayList<String[]> rows : (ArrayList<ArrayList<String[]>>) getIntent().getSerializableExtra("categories")) {
			PreferenceCategory category = new PreferenceCategory(this);
			category.setTitle(rows.get(0)[0]);
			screen.addPreference(category);
			for (String[] row : rows.subList(1, rows.size())) {
				DialogPreference preference;
				if (row[0].equals("list")) {
					ListPreference list = new ListPreference(this);
					// Entries begin at index 5, after kind, key, title, summary and default, the
					// order in which AddList writes a row.
					String[] entries = Arrays.copyOfRange(row, 5, row.length);
					list.setEntries(entries);
					list.setEntryValues(entries);
					preference = list;
				} else {
					preference = new EditTextPreference(this);
				}
				preference.setKey(row[1]);
				preference.setTitle(row[2]);
				preference.setSummary(row[3]);
				preference.setDefaultValue(row[4]);
				category.addPreference(preference);
			}
		}
	}

	public static class PreferenceManager {
		private static SharedPreferences preferences() {
			return android.preference.PreferenceManager.getDefaultSharedPreferences(BA.applicationContext);
		}

		/** The stored text, or "" for none. */
		public String GetString(String key) {
			return preferences().getString(key, "");
		}

		public void SetString(String key, String value) {
			preferences().edit().putString(key, value).commit();
		}

		public Map GetAll() {
			return new Map(preferences().getAll());
		}
	}

	public static class PreferenceScreenWrapper {
		private String title;
		private final ArrayList<ArrayList<String[]>> categories = new ArrayList<>();

		public void Initialize(String title, String summary) {
			this.title = title;
			categories.clear();
		}

		public void AddPreferenceCategory(PreferenceCategoryWrapper category) {
			categories.add(category.rows);
		}

		public Intent CreateIntent() {
			return new Intent(BA.applicationContext, preferenceactivity.class).putExtra("title", title)
					.putExtra("categories", categories);
		}
	}

	/** Its first row holds the title; each other row a preference: kind, key, title, summary, default, entries. */
	public static class PreferenceCategoryWrapper {
		private final ArrayList<String[]> rows = new ArrayList<>();

		public void Initialize(String title) {
			rows.clear();
			rows.add(new String[] { title });
		}

		public void AddEditText(String key, String title, String summary, String defaultValue) {
			rows.add(new String[] { "edit", key, title, summary, defaultValue });
		}

		public void AddList(String key, String title, String summary, String defaultValue, List entries) {
			ArrayList<String> row = new ArrayList<>(Arrays.asList("list", key, title, summary, defaultValue));
			for (int i = 0; i < entries.getSize(); i++)
				row.add(String.valueOf(entries.Get(i)));
			rows.add(row.toArray(new String[0]));
		}
	}
}
