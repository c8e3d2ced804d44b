// Stand-in for the mobile ads SDK's "user earned reward" listener.
package c.b.b.a.a;

public interface p {
    void a(c.b.b.a.a.f0.a_2 rewardItem);
}
