/*
 * Contract for a screen component: it names a layout resource, builds its content view, creates a
 * presenter of any BasePresenter subtype, and receives view-created and ready callbacks with the
 * saved state.
 */
package me.ele.map.assembly.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import me.ele.map.assembly.base.BasePresenter;

public interface IView {
    int getLayoutRes();

    View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState);

    <P extends BasePresenter> P createPresenter();

    void viewCreated(Bundle savedInstanceState);

    void onReady(Bundle savedInstanceState);
}
