/*
 * Exposes an account authenticator to the system through a bound service. onCreate builds the
 * nested AccountAuthenticator with the service as its context, and onBind hands out that
 * authenticator's binder, so the account framework reaches the authenticator only through that
 * binder. Each authenticator override returns null.
 */
package com.qualador.airent.util.account

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder

class AuthenticationService :Service(){
    /**
     * Filled in onCreate; Android runs onCreate before any onBind, so the lateinit is set by the
     * time the binder is requested.
     */
    lateinit var accountAuthenticator: AccountAuthenticator

    override fun onBind(intent: Intent?): IBinder {
        // Every bind, whatever the intent, gets the binder of the same single authenticator
        // instance.
        return accountAuthenticator.iBinder
    }

    override fun onCreate() {
        super.onCreate()
        accountAuthenticator = AccountAuthenticator(this)
    }

    /**
     * Nested rather than inner, so its only link to the service is the context handed to
     * AbstractAccountAuthenticator.
     */
    class AccountAuthenticator(context: Context) : AbstractAccountAuthenticator(context) {


        override fun confirmCredentials(response: AccountAuthenticatorResponse?, account: Account?, options: Bundle?): Bundle? {
            return null
        }

        override fun getAuthToken(response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?, options: Bundle?): Bundle? {
            return null
        }

        override fun hasFeatures(response: AccountAuthenticatorResponse?, account: Account?, features: Array<out String>?): Bundle? {
            return null
        }

        override fun getAuthTokenLabel(authTokenType: String?): String? {
            return null
        }

        override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle? {
            return null
        }

        override fun updateCredentials(response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?, options: Bundle?): Bundle? {
            return null
        }

        override fun addAccount(response: AccountAuthenticatorResponse?, accountType: String?, authTokenType: String?, requiredFeatures: Array<out String>?, options: Bundle?): Bundle? {
            return null
        }
    }
}
