/*
 * Run on the GL thread after a failed consume, it calls JavaScript's window.callAndroid.BuyFail
 * with the id in AppActivity.buyed; the callback argument is never kept.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class BuyFailTask implements Runnable {
    public BuyFailTask(PurchaseCallback callback) {
        super();
    }

    public void run() {
        StringBuilder stringBuilder = new StringBuilder("window.callAndroid.BuyFail('");
        stringBuilder.append(AppActivity.buyed);
        stringBuilder.append("')");
        Cocos2dxJavascriptJavaBridge.evalString(stringBuilder.toString());
    }
}
