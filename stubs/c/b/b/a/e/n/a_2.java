// Stand-in for the Play services logger; only its type is used.
package c.b.b.a.e.n;

public class a_2 {
}
