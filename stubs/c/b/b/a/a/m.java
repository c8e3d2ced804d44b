// Stand-in for the mobile ads SDK's load error.
package c.b.b.a.a;

public class m extends a_2 {
    public m(int code, String message) {
        super(code, message);
    }
}
