/* Stand-in for the renamed support-library fragment activity: d() gives its fragment manager. */
package android.support.v4.app;

import android.app.Activity;

public class f_2 extends Activity {

    public FragmentManager d() {
        return new FragmentManager(getFragmentManager());
    }
}
