/*
 * Android account authenticator in which every operation returns null and never calls the response
 * object. Adding accounts, confirming or updating credentials, issuing tokens, labelling token
 * types, editing properties and feature checks therefore produce no result through this class.
 */
package com.sky.vault.account;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.content.Context;
import android.os.Bundle;

@SuppressWarnings("WeakerAccess")
public class VaultAccountAuthenticator extends AbstractAccountAuthenticator {

    /**
     * The Context is only handed to the framework base class; no field keeps it here.
     */
    public VaultAccountAuthenticator(final Context context) {
        super(context);
    }

    /**
     * Returns null, so no account is created and no intent is offered through this authenticator.
     */
    @Override
    public Bundle addAccount(final AccountAuthenticatorResponse accountAuthenticatorResponse,
                             final String s, final String s1,
                             final String[] strings,
                             final Bundle bundle) {
        return null;
    }

    @Override
    public Bundle confirmCredentials(final AccountAuthenticatorResponse accountAuthenticatorResponse,
                                     final Account account,
                                     final Bundle bundle) {
        return null;
    }

    @Override
    public Bundle editProperties(final AccountAuthenticatorResponse accountAuthenticatorResponse,
                                 final String s) {
        return null;
    }

    /**
     * No token is produced for any account or token type, and the response is left untouched.
     */
    @Override
    public Bundle getAuthToken(final AccountAuthenticatorResponse accountAuthenticatorResponse,
                               final Account account,
                               final String s,
                               final Bundle bundle) {
        return null;
    }

    /**
     * No label is given for any token type.
     */
    @Override
    public String getAuthTokenLabel(final String s) {
        return null;
    }

    @Override
    public Bundle hasFeatures(final AccountAuthenticatorResponse accountAuthenticatorResponse,
                              final Account account,
                              final String[] strings) {
        return null;
    }

    @Override
    public Bundle updateCredentials(final AccountAuthenticatorResponse accountAuthenticatorResponse,
                                    final Account account,
                                    final String s,
                                    final Bundle bundle) {
        return null;
    }

}
