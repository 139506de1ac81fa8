package app.api;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Gives callers the signed-in GoogleSignInAccount through a single method.
 */
public interface SignInAccountProvider {
    /** Returns the signed-in {@link GoogleSignInAccount}. */
    GoogleSignInAccount getSignInAccount();
}
