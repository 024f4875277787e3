/* Stand-in for the support library's fragment manager: a() begins a platform transaction. */
package android.support.v4.app;

public class FragmentManager {
    private final android.app.FragmentManager manager;

    FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public o_2 a() {
        return new o_2(manager.beginTransaction());
    }
}
