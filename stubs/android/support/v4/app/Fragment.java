/*
 * Stand-in for the app's renamed support-library fragment. It hands on to the platform's own
 * android.app.Fragment: a(LayoutInflater, ViewGroup) builds the view, e() is the activity,
 * f() the resources, a(Intent) starts an activity, and j() / i() are the two teardown steps
 * (view destroyed, fragment destroyed).
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {

    public View a(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container);
    }

    public final Activity e() {
        return getActivity();
    }

    public final Resources f() {
        return getResources();
    }

    public final void a(Intent intent) {
        startActivity(intent);
    }

    public void i() {
    }

    public void j() {
    }

    @Override
    public final void onDestroyView() {
        j();
        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        i();
        super.onDestroy();
    }
}
