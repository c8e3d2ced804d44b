// Stand-in for the mobile ads SDK's native ad: a() destroys it; c_2 is told when one has loaded.
package c.b.b.a.a.c0;

public abstract class b_2 {
    public final String adUnitId;
    public boolean destroyed;

    protected b_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a() {
        destroyed = true;
    }

    @Override
    public String toString() {
        return "NativeAd{" + adUnitId + (destroyed ? ", destroyed" : "") + "}";
    }

    public interface c_2 {
        void a(b_2 nativeAd);
    }
}
