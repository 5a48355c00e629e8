/*
 * Builds the NgpRefreshAccount GraphQL request and reads its reply into an Account. The parsed
 * account reaches the callback with UserStatuses.OK, while a failure reaches it as a null account
 * with the failing status, so both outcomes arrive through the one callback method.
 */
package com.netflix.mediaclient.service.user.c;

import com.netflix.android.volley.VolleyError;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.webclient.model.leafs.game.Account;
import com.netflix.mediaclient.service.webclient.model.leafs.game.RefreshAccountResponse;

/**
 * Asks for the signed-in account again (its owner and profiles) and hands it, with the status, to
 * the callback.
 */
public final class RefreshAccountRequest extends com.netflix.mediaclient.service.msl.d.NetworkError {
    private final Callback callback;

    public interface Callback {
        void onAccountRefreshed(Account account, Status status);
    }

    public RefreshAccountRequest(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final Object ServerError() {
        return com.netflix.mediaclient.net.RequestType.REFRESH_ACCOUNT;
    }

    @Override
    public final String ExtLogger() {
        // The fields asked for mirror Account and Profile, including the handle rules read into
        // Profile.HandleConfiguration.
        return "query NgpRefreshAccount { account { ownerGuid profiles { guid name isKids isPinLocked isAccountOwner "
                + "primaryLanguage avatar(dimension: AVATAR_SIZE_320) { url } publicIdentity { handle { fullHandle } } "
                + "publicIdentityConfiguration { __typename ... on UPIConfiguration { handleConfiguration { __typename "
                + "... on UPIHandleConfiguration { handleMinLength handleMaxLength handlePattern isHandleRequired } } } } } } }";
    }

    /**
     * A reply missing response, data or account is thrown as a VolleyError, and the catch also
     * wraps any parse error; because that first throw sits inside the try, it is caught and
     * wrapped again, so the thrown error's cause holds the message.
     */
    @Override
    public final Object JSONException(String str) throws VolleyError {
        try {
            RefreshAccountResponse refreshAccountResponse = new RefreshAccountResponse(str);
            if (refreshAccountResponse.response == null || refreshAccountResponse.response.data == null
                    || refreshAccountResponse.response.data.account == null) {
                throw new VolleyError("Empty RefreshAccount Response");
            }
            return refreshAccountResponse.response.data.account;
        } catch (Throwable th) {
            throw new VolleyError(th);
        }
    }

    @Override
    public final void valueOf(Object obj) {
        this.callback.onAccountRefreshed((Account) obj, com.netflix.mediaclient.android.app.UserStatuses.OK);
    }

    @Override
    public final String send() {
        return "RefreshAccountMSLRequest";
    }

    /**
     * A failure gives a null account, so a callback must check the status before using the
     * account.
     */
    @Override
    public final void values(Status status) {
        this.callback.onAccountRefreshed(null, status);
    }
}
