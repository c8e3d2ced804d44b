// Stand-in for the minified Fragment of the fragment library: only the members the gift fragments use.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    /** Set by each lifecycle call; the host checks it after every call to see that super was reached. */
    public boolean E;
    /** The hosting activity; set by the host before the fragment is attached. */
    public b.l.a.e host;

    public Fragment() {
    }

    /** Attach. */
    public void H(Activity activity) {
        E = true;
    }

    /** Create. */
    public void J(Bundle savedInstanceState) {
        E = true;
    }

    /** Create the view; null means the fragment has none. */
    public View K(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Destroy the view. */
    public void M() {
        E = true;
    }

    /** The hosting activity. */
    public b.l.a.e k() {
        // host is never cleared, so this keeps returning the activity after destroy; the library's
        // getter gives null once the fragment is detached.
        return host;
    }

    /** The context of the hosting activity. */
    public Context o() {
        return host;
    }
}
