// Stand-in for the Play services GoogleSignInResult: the signed-in account (or null) and the status.
package c.b.b.a.c.a.d;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class c_2 {
    public final GoogleSignInAccount account;
    public final Status d;

    public c_2(GoogleSignInAccount account, Status status) {
        this.account = account;
        d = status;
    }
}
