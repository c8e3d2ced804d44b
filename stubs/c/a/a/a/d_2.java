// Stand-in for the Play Billing library's BillingFlowParams and its nested parameter types.
package c.a.a.a;

import c.b.b.a.h.i.s;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public class d_2 {
    public boolean a;
    public String b;
    public String c;
    public b_2 d;
    public s<a_2> e;
    public ArrayList<SkuDetails> f;
    public boolean g;

    /** ProductDetailsParams: the product and the offer to buy. */
    public static class a_2 {
        public final h a;
        public final String b;

        public a_2(a_3 builder) {
            a = builder.a;
            b = builder.b;
        }

        public static class a_3 {
            public h a;
            public String b;
        }
    }

    /** SubscriptionUpdateParams: the purchase replaced and how. */
    public static class b_2 {
        public String a;
        public int b;

        public static class a_2 {
            public boolean a;
        }
    }
}
