// Stand-in for outside code: the anywheresoftware.b4a runtime's map, as PreferenceManager.GetAll gives it.
package anywheresoftware.b4a.objects.collections;

public class Map {
	private final java.util.Map<String, ?> items;

	public Map(java.util.Map<String, ?> items) {
		this.items = items;
	}

	public int getSize() {
		return items.size();
	}
}
