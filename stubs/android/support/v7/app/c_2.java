/* Stand-in for the renamed support-library compat activity: the platform's Activity. */
package android.support.v7.app;

import android.app.Activity;

public class c_2 extends Activity {
}
