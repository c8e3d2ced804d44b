// Stand-in for the mobile ads SDK's video options parcel.
package c.b.b.a.a.z.a;

public class p3 {
    public final c.b.b.a.a.t options;

    public p3(c.b.b.a.a.t options) {
        this.options = options;
    }
}
