// Stand-in for outside code: the anywheresoftware.b4a runtime's activity interface, as the mains use it.
package anywheresoftware.b4a;

public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
