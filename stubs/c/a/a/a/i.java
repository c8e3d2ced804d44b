// Stand-in for the Play Billing library's ProductDetailsResponseListener.
package c.a.a.a;

import java.util.List;

public interface i {
    void a(e billingResult, List<h> productDetailsList);
}
