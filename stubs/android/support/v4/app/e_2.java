/* Stand-in: the support-library fragment under its second renamed name; it is Fragment. */
package android.support.v4.app;

public class e_2 extends Fragment {
}
