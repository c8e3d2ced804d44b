// Stand-in for the Play Billing library's Purchase: the purchase JSON as the billing service sent it.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public final JSONObject c;

    /**
     * Unlike the library's Purchase(json, signature), this stub takes no signature argument.
     */
    public Purchase(String json) throws JSONException {
        c = new JSONObject(json);
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + c;
    }
}
