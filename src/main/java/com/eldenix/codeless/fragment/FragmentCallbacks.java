/*
 * Declares callbacks for fragment lifecycle steps from attach to destroy; onCreateFragmentView
 * receives the created view and returns the view to use.
 */
package com.eldenix.codeless.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

public interface FragmentCallbacks {
    void onFragmentAttached(Fragment fragment);

    void onFragmentCreated(Fragment fragment, Bundle savedInstanceState);

    View onCreateFragmentView(Fragment fragment, View view);

    void onFragmentViewCreated(Fragment fragment, View view, Bundle savedInstanceState);

    void onFragmentDestroyed(Fragment fragment);
}
