/*
 * Signs a user in with a single sign-on token read from shared NGP storage. startSsoLogin saves
 * the caller's callback and asks the store loader for the SSO blob; handleSsoBlob either reports
 * NO_SSO_TOKEN at once or builds an AuthFailureError request that trades the token for account
 * data and queues it on mslAgent. Account data from that request goes to the inherited signIn.
 * Each outcome shown here (no token, exchange failure, sign-in success, sign-in failure) ends in
 * one onSsoLoginComplete call carrying a status, and each is also logged as a SignInSucceeded or
 * SignInFailed event.
 */
package com.netflix.mediaclient.service.user

import android.os.Handler
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.SignInFailed
import com.netflix.cl.model.event.discrete.game.SignInSucceeded
import com.netflix.cl.model.game.AuthType
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

class SsoLoginHandler(
    handler: Handler,
    ix: UserAgentImpl,
    e: com.netflix.mediaclient.service.msl.MslAgent,
    private val storeApi: NgpStoreApi,
) : SignInWorkflow(handler, ix, e) {
    /**
     * Set only by startSsoLogin and read when a flow finishes, so a second startSsoLogin call
     * makes an earlier, still running flow report to the newer callback.
     */
    private lateinit var callback: SsoLoginCallback

    fun startSsoLogin(ssoCallback: SsoLoginCallback) {
        callback = ssoCallback

        val storeCallback =
            object : com.netflix.mediaclient.service.configuration.ParseError.SsoCallback {
                override fun onSsoRead(blob: NgpStoreApi.NgpSsoStoreBlob?) {
                    handleSsoBlob(blob)
                }
            }

        // handleSsoBlob runs whenever the loader calls onSsoRead, possibly with a null blob.
        com.netflix.mediaclient.service.configuration.ParseError.loadSsoStore(packageName, storeApi, storeCallback)
    }

    private fun handleSsoBlob(blob: NgpStoreApi.NgpSsoStoreBlob?) {
        val ssoToken = blob?.ssoToken
        // A null blob and a blob without a token both fall to the NO_SSO_TOKEN branch below.
        if (ssoToken != null) {
            // The app language is passed into the mutation variables built by AuthFailureError.
            val currentAppLanguage = userAgent.currentAppLanguage
            val session =
                com.netflix.mediaclient.service.user.c.AuthFailureError(
                    ssoToken,
                    context,
                    currentAppLanguage,
                    object : com.netflix.mediaclient.service.user.c.AuthFailureError.ResponseCallback {
                        // Only the exchange step is done here; the account data still has to go
                        // through signIn before the login counts as complete.
                        override fun onTokenRead(request: com.netflix.nfgsdk.internal.graphql.data.d.AccountData) {
                            com.netflix.mediaclient.e.values.info("nf_userAgent_FlowNgpSso", "onSsoTokenReadFromSharedStorage got account data")
                            signIn(
                                request,
                                object : SignInWorkflow.SignInCallback {
                                    override fun onSignedIn() {
                                        com.netflix.mediaclient.e.values.debug(
                                            "nf_userAgent_FlowNgpSso",
                                            "%s createSSOTokenLoginCallback:: sign in success! Start profile gate!",
                                            packageName,
                                        )
                                        Logger.INSTANCE.logEvent(SignInSucceeded(AuthType.sso))
                                        // The logged-in flag is written to preferences before the
                                        // callback, so code run from onSsoLoginComplete already
                                        // sees it set.
                                        com.netflix.mediaclient.util.PreferenceUtils.putBooleanPref(userAgent.appContext, "nf_user_status_loggedin", true)
                                        callback.onSsoLoginComplete(com.netflix.mediaclient.android.app.UserStatuses.OK)
                                    }

                                    override fun onSignInFailed(status: Status) {
                                        com.netflix.mediaclient.e.values.errorWithThrowable(
                                            "nf_userAgent_FlowNgpSso", null,
                                            "%s createSSOTokenLoginCallback:: sign in failed. User will need to sign in manually!",
                                            packageName,
                                        )
                                        Logger.INSTANCE.logEvent(SignInFailed(AuthType.sso))
                                        // Reports the status from signIn unchanged, unlike the
                                        // missing-token branch, which uses a fixed status.
                                        callback.onSsoLoginComplete(status)
                                    }
                                },
                            )
                        }

                        override fun onFailure(status: Status) {
                            com.netflix.mediaclient.e.values.error("nf_userAgent_FlowNgpSso", "%s can not sign in using SSO token! %s", packageName, status)
                            Logger.INSTANCE.logEvent(SignInFailed(AuthType.sso))
                            callback.onSsoLoginComplete(status)
                            // Logged after the callback, so it runs even if the callback starts
                            // further work.
                            eventLogger.log("onNgpSSOLoginFailed")
                        }
                    },
                )

            // Called with the same "TEMP_PROFILE_ID" that the credentials below carry, before the
            // request exists in the queue.
            userAgent.getCurrentUserState().getCredentialRegistry().JSONException("TEMP_PROFILE_ID")
            val profileStore = userAgent.getCurrentUserState().getCredentialRegistry()
            // Credentials are attached before mslAgent.addRequest queues the session.
            session.JSONException(
                UserCredentials("TEMP_PROFILE_ID", null, profileStore),
            )

            mslAgent.addRequest(session)
        } else {
            callback.onSsoLoginComplete(com.netflix.mediaclient.android.app.UserStatuses.NO_SSO_TOKEN)
        }
    }

    interface SsoLoginCallback {
        fun onSsoLoginComplete(status: Status)
    }
}
