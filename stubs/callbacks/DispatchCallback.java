// Stand-in for AppCompat's internal panel-menu callback of ToolbarActionBar (merged by R8 into a kind-switched class); only built.
package callbacks;

public final class DispatchCallback {
    public DispatchCallback(int kind, Object owner) {
    }
}
