/*
 * Declares a single source of an Android Account for callers.
 */
package app.api;

import android.accounts.Account;

public interface AccountProvider {
    Account getAccount();
}
