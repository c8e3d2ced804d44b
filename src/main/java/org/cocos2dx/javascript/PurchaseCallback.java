/*
 * Receives the consume result from handlePurchase and queues BuySuccessTask on the GL thread for
 * code 0, or BuyFailTask for any other code; the token is not read.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import c.a.a.a.e;
import c.a.a.a.g;

import org.cocos2dx.lib.Cocos2dxHelper;

public class PurchaseCallback implements g {

    @Override
    public void a(e billingResult, String purchaseToken) {
        if (billingResult.a == 0) {
            Log.e("566","商品购买成功!");
            Cocos2dxHelper.runOnGLThread(new BuySuccessTask(this));
        } else {
            Log.e("566","因网络原因商品购买失败!");
            Cocos2dxHelper.runOnGLThread(new BuyFailTask(this));
        }
    }
}
