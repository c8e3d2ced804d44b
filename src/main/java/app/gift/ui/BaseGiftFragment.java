/*
 * Base fragment that keeps its host activity in a field and builds its view from a subclass's
 * layout id, handing the inflated root to initViews. viewDestroyed lets subclasses' asynchronous
 * callbacks tell whether the view still exists before touching it.
 */
package app.gift.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseGiftFragment extends Fragment {
    public b.l.a.e activity;
    public View rootView;
    /**
     * Starts true until a view is inflated, so callbacks that arrive before the view is created
     * are ignored as well.
     */
    public boolean viewDestroyed = true;

    @Override
    public void H(Activity activity) {
        this.activity = (b.l.a.e) activity;
        E = true;
    }

    @Override
    public final View K(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to k() when H has not already set the activity.
        if (activity == null) {
            activity = k();
        }

        rootView = inflater.inflate(getLayoutId(), null);
        viewDestroyed = false;
        initViews(rootView, inflater, savedInstanceState);
        return rootView;
    }

    @Override
    public void J(Bundle savedInstanceState) {
        super.J(savedInstanceState);
        if (activity == null) {
            activity = k();
        }
    }

    @Override
    public Context o() {
        // Returns the stored activity rather than looking the context up on each call.
        return activity;
    }

    public abstract void initViews(View rootView, LayoutInflater inflater, Bundle savedInstanceState);

    public abstract int getLayoutId();
}
