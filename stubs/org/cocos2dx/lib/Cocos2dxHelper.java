// Stand-in for the Cocos2d-x engine helper: without a GL thread, "GL thread" work runs on the main looper.
package org.cocos2dx.lib;

import android.os.Handler;
import android.os.Looper;

public class Cocos2dxHelper {
    private static final Handler glHandler = new Handler(Looper.getMainLooper());

    public static void runOnGLThread(Runnable runnable) {
        glHandler.post(runnable);
    }
}
