// Stand-in for the minified FragmentActivity of the fragment library: an Activity that attaches,
// creates and shows its fragments, and destroys their views when it is destroyed.
package b.l.a;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class e extends Activity {
    public final List<Fragment> fragments = new ArrayList<>();

    /** Attaches f, creates it, and adds its view to the container with the given id. */
    public void addFragment(int containerId, Fragment f) {
        ViewGroup container = (ViewGroup) findViewById(containerId);
        f.host = this;
        f.E = false;
        f.H(this);
        checkCalled(f, "H");
        f.E = false;
        f.J(null);
        checkCalled(f, "J");
        View view = f.K(getLayoutInflater(), container, null);
        if (view != null) {
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        fragments.add(f);
    }

    @Override
    protected void onDestroy() {
        // Only M runs here; the library also takes each fragment through destroy and detach when
        // the activity is destroyed.
        for (Fragment f : fragments) {
            f.E = false;
            f.M();
            checkCalled(f, "M");
        }
        fragments.clear();
        super.onDestroy();
    }

    private static void checkCalled(Fragment f, String method) {
        if (!f.E) {
            throw new IllegalStateException("Fragment " + f + " did not call through to super." + method + "()");
        }
    }
}
