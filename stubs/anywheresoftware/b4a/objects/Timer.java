// Stand-in for outside code: the anywheresoftware.b4a runtime's timer. The scrollview app creates one and
// never starts it, so it has no members here.
package anywheresoftware.b4a.objects;

public class Timer {
}
