package com.ixrania.deskbooking.application.main

import analytics.logError
import app.prefs.AppPreferences
import app.startup.AndroidStartupPresenter
import app.startup.StartupActionHandler
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.startup.DeskStartupActivity
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.exception.MsalException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Receives the Microsoft sign-in that Intune enrollment needs after a sign-in on the start
 * screen: the account is kept (mam_upn, mam_aaid) and enrolled (StartupActionHandler kind 8). A
 * failed or cancelled sign-in goes on to the main screen without enrollment.
 */
class AuthenticationCallback(val activity: DeskStartupActivity, val presenter: AndroidStartupPresenter) :
    com.microsoft.identity.client.AuthenticationCallback {

    override fun onSuccess(authenticationResult: IAuthenticationResult) {
        val account = authenticationResult.account
        presenter.intuneRequest.set(
            presenter.interactor.sessionObservable()
                .singleOrError()
                .map { prefs ->
                    (prefs as AppPreferences).apply {
                        setString("mam_upn", account.username)
                        setString("mam_aaid", account.id)
                        applyChanges()
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(StartupActionHandler(presenter, 8), StartupActionHandler(presenter, 9))
        )
    }

    override fun onError(exception: MsalException) {
        logError("StartupActivity", activity.getString(R.string.app_failed_ms_auth), exception)
        activity.openMainScreen()
    }

    override fun onCancel() {
        activity.openMainScreen()
    }
}
