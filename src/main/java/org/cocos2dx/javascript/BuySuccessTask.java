/*
 * Run on the GL thread after a successful consume, it calls JavaScript's
 * window.callAndroid.BuySuccess with the id in AppActivity.buyed; the constructor ignores its
 * argument.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class BuySuccessTask implements Runnable {
    public BuySuccessTask(PurchaseCallback callback) {
        super();
    }

    public void run() {
        StringBuilder stringBuilder = new StringBuilder("window.callAndroid.BuySuccess('");
        stringBuilder.append(AppActivity.buyed);
        stringBuilder.append("')");
        Cocos2dxJavascriptJavaBridge.evalString(stringBuilder.toString());
    }
}
