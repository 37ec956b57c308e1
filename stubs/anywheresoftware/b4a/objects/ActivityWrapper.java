// Stand-in for outside code: the anywheresoftware.b4a runtime's activity object, on the activity's BALayout.
// LoadLayout reads the asset <name>.json, a list of views, each with its name, parent ("" for the activity),
// left, top, width and height in dip. Each view is bound to the activity's field _<name in lower case>: a
// wrapper that the code already initialized keeps its view, others are initialized with the view's name as
// their event name.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public class ActivityWrapper extends PanelWrapper {
	public ActivityWrapper(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName;
		view = ba.vg;
	}

	public void setColor(int color) {
		view.setBackgroundColor(color);
	}

	public void LoadLayout(String layout, BA ba) throws Exception {
		JSONArray views;
		// Reads <layout>.json in this stub; B4A loads the designer's .bal layout file.
		try (InputStream in = Common.File.OpenInput(Common.File.getDirAssets(), layout + ".json").getObject()) {
			views = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
		HashMap<String, PanelWrapper> panels = new HashMap<>();
		for (int i = 0; i < views.length(); i++) {
			JSONObject v = views.getJSONObject(i);
			String name = v.getString("name");
			ViewWrapper<?> w = (ViewWrapper<?>) ba.activity.getClass().getField("_" + name.toLowerCase(BA.cul)).get(ba.activity);
			if (w.getObject() == null)
				w.Initialize(ba, name);
			String parent = v.getString("parent");
			PanelWrapper target = parent.isEmpty() ? this : panels.get(parent);
			target.AddView(w.getObject(), Common.DipToCurrent(v.getInt("left")), Common.DipToCurrent(v.getInt("top")),
					Common.DipToCurrent(v.getInt("width")), Common.DipToCurrent(v.getInt("height")));
			if (w instanceof PanelWrapper)
				panels.put(name, (PanelWrapper) w);
		}
	}
}
