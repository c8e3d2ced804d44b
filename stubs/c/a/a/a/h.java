// Stand-in for the Play Billing library's ProductDetails, read from the JSON the billing service answers.
package c.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public class h {
    private final JSONObject json;
    public final String c_4;
    public final String d;
    public final String f;
    private final a_2 oneTimeOffer;

    public h(String jsonText) throws JSONException {
        json = new JSONObject(jsonText);
        c_4 = json.optString("productId");
        d = json.optString("type");
        f = json.optString("skuDetailsToken");
        if (c_4.isEmpty()) {
            throw new IllegalArgumentException("Product id cannot be empty.");
        }
        // Only the one-time offer is read here, while the library's ProductDetails also parses
        // subscription offers.
        JSONObject offer = json.optJSONObject("oneTimePurchaseOfferDetails");
        oneTimeOffer = offer == null ? null : new a_2(offer);
    }

    public a_2 a() {
        return oneTimeOffer;
    }

    public String b() {
        return json.optString("packageName");
    }

    @Override
    public String toString() {
        return "ProductDetails{jsonString='" + json + "'}";
    }

    /** The one-time purchase offer of an in-app product. */
    public static class a_2 {
        public final String a;

        a_2(JSONObject offer) {
            a = offer.optString("offerIdToken");
        }
    }
}
