// Stand-in for a minified outside class whose nested callback interface GiftActivityBridge implements.
package c.b.b.b.z;

public class c_2 {
    public interface b_2 {
    }
}
