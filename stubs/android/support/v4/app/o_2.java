/*
 * Stand-in for the renamed support-library fragment transaction: a(fragment) adds the fragment
 * to the activity's content view, b() commits.
 */
package android.support.v4.app;

import android.app.FragmentTransaction;

public class o_2 {
    private final FragmentTransaction transaction;

    o_2(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public o_2 a(Fragment fragment) {
        transaction.add(android.R.id.content, fragment);
        return this;
    }

    public int b() {
        return transaction.commit();
    }
}
