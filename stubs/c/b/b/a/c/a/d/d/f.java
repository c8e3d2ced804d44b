// Stand-in for the Play services sign-in API implementation; only its type is used.
package c.b.b.a.c.a.d.d;

public class f {
}
