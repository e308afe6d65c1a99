/*
 * Collects sign-in settings in public mutable fields and turns them into a GoogleSignInOptions in
 * build(), which adjusts the scope set before copying it into a list. The no-argument constructor
 * creates empty scope and extension collections, but the int constructor leaves both null, so
 * scopes must be assigned before build() is called.
 */
package app.auth;

import android.accounts.Account;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class SignInOptionsBuilder {
    public Account account;
    public String hostedDomain;
    public boolean includeIdToken;
    public String logSessionId;
    public boolean serverAuthRequested;
    public String serverClientId;
    public HashSet scopes;
    public boolean forceCodeForRefresh;
    public HashMap extensions;

    public SignInOptionsBuilder() {
        this.scopes = new HashSet();
        this.extensions = new HashMap();
    }

    public final GoogleSignInOptions build() {
        HashSet hashSet = this.scopes;
        Scope scope = GoogleSignInOptions.D0;
        // When D0 is requested, C0 is dropped, so the two never reach the options together.
        if (hashSet.contains(scope)) {
            Scope scope2 = GoogleSignInOptions.C0;
            if (hashSet.contains(scope2)) {
                hashSet.remove(scope2);
            }
        }
        // B0 is added for an ID token unless an account is set and no scopes were requested; with
        // includeIdToken and a null account it is always added.
        if (this.includeIdToken && (this.account == null || !hashSet.isEmpty())) {
            hashSet.add(GoogleSignInOptions.B0);
        }
        // build() edits the builder's own scopes set in place, so a second build sees the earlier
        // removal and addition.
        return new GoogleSignInOptions(3, new ArrayList(hashSet), this.account, this.includeIdToken, this.serverAuthRequested, this.forceCodeForRefresh, this.serverClientId, this.hostedDomain, this.extensions, this.logSessionId);
    }

    public SignInOptionsBuilder(int ignored) {
    }
}
