/*
 * Contract for item views: subclasses create a view per index, bind it by position and report a
 * view type, while child clicks do nothing unless overridden.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewAdapter {

    public void onChildClick(int position, View view) { }

    public abstract void bindView(View view, int position);

    public abstract View createView(LayoutInflater inflater, ViewGroup parent, int index);

    public abstract int getItemViewType();
}
