// Stand-in for the Cocos2d-x Java-to-script bridge: with no script engine, each line the script would
// evaluate is logged and kept in order in `evaluated`, so a run or a test can read what the script received.
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {
    private static final String TAG = "Cocos2dxJavascriptJavaBridge";
    public static final List<String> evaluated = Collections.synchronizedList(new ArrayList<>());

    public static int evalString(String value) {
        Log.d(TAG, value);
        evaluated.add(value);
        return 0;
    }
}
