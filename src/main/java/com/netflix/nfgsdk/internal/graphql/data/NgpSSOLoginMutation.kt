/*
 * Defines a GraphQL mutation that logs in with an SSO token, carrying the token, an avatar
 * dimension and an optional locale as its variables. Nested classes model the response. Data holds
 * an optional NgpSSOLogin, and its two nullable branches mirror the success inline fragment (an
 * Account with its accountFields data) and the failure inline fragment (a cause plus an optional
 * localized string). The Apollo runtime takes the request text from document, id and name, writes
 * the variables through serializeVariables, and parses the reply with adapter. rootField gets its
 * field name from decode, which keeps its working values in fields reached through CipherState and
 * holds a lock so calls run one at a time.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.widget.ExpandableListView
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.ProfileAvatarDimension as alertSender
import com.netflix.nfgsdk.internal.graphql.data.a.NGPSSOLoginFailureCause as endSession
import com.netflix.nfgsdk.internal.graphql.data.d.NgpSSOLoginVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.d.SsoLoginAdapters
import com.e.d.Request as CipherState

/**
 * The three constructor values are the operation's variables, and equals, hashCode and toString
 * cover exactly these three, so two mutations built with the same token, dimension and locale
 * compare equal.
 */
class NgpSSOLoginMutation(
    val ssoToken: String,
    val avatarDimension: alertSender,
    val locale: String?
) : Mutation<NgpSSOLoginMutation.Data> {
    /**
     * __typename keeps the concrete type the server reported, next to the two branch objects that
     * match the inline fragments in document.
     */
    class NgpSSOLogin(
        val __typename: String,
        val onNGPSSOLoginSuccess: OnNGPSSOLoginSuccess?,
        val onNGPSSOLoginFailure: OnNGPSSOLoginFailure?
    ) {
        override fun equals(other: Any?): kotlin.Boolean {
            if (this === other) return true
            if (other !is NgpSSOLogin) return false
            if (__typename != other.__typename) return false
            if (onNGPSSOLoginSuccess != other.onNGPSSOLoginSuccess) return false
            if (onNGPSSOLoginFailure != other.onNGPSSOLoginFailure) return false
            return true
        }

        override fun hashCode(): kotlin.Int {
            var result = __typename.hashCode()
            // A null branch adds 0, so with both branches null and __typename hashing to h the
            // result is 31 * (31 * h) = 961 * h.
            result = 31 * result + (onNGPSSOLoginSuccess?.hashCode() ?: 0)
            result = 31 * result + (onNGPSSOLoginFailure?.hashCode() ?: 0)
            return result
        }

        override fun toString(): kotlin.String {
            return "NgpSSOLogin(__typename=$__typename, onNGPSSOLoginSuccess=$onNGPSSOLoginSuccess, onNGPSSOLoginFailure=$onNGPSSOLoginFailure)"
        }
    }

    /**
     * Holds only the account, so its equality and hash are exactly those of Account.
     */
    class OnNGPSSOLoginSuccess(
        val account: Account
    ) {
        override fun equals(other: Any?): kotlin.Boolean {
            if (this === other) return true
            if (other !is OnNGPSSOLoginSuccess) return false
            if (account != other.account) return false
            return true
        }

        override fun hashCode(): kotlin.Int {
            return account.hashCode()
        }

        override fun toString(): kotlin.String {
            return "OnNGPSSOLoginSuccess(account=$account)"
        }
    }

    /**
     * accountFields carries the data selected by the accountFields spread in document, which in
     * turn spreads profileFields for each profile.
     */
    class Account(
        val __typename: String,
        val accountFields: com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields
    ) {
        override fun equals(other: Any?): kotlin.Boolean {
            if (this === other) return true
            if (other !is Account) return false
            if (__typename != other.__typename) return false
            if (accountFields != other.accountFields) return false
            return true
        }

        override fun hashCode(): kotlin.Int {
            var result = __typename.hashCode()
            result = 31 * result + accountFields.hashCode()
            return result
        }

        override fun toString(): kotlin.String {
            return "Account(__typename=$__typename, accountFields=$accountFields)"
        }
    }

    /**
     * cause is non-null, while localizedString may be absent from a failure response.
     */
    class OnNGPSSOLoginFailure(
        val cause: endSession,
        val localizedString: LocalizedString?
    ) {
        override fun equals(other: Any?): kotlin.Boolean {
            if (this === other) return true
            if (other !is OnNGPSSOLoginFailure) return false
            // cause is compared by identity (!==), not equals, so two failures match only when
            // they hold the same cause instance.
            if (cause !== other.cause) return false
            if (localizedString != other.localizedString) return false
            return true
        }

        override fun hashCode(): kotlin.Int {
            var result = cause.hashCode()
            result = 31 * result + (localizedString?.hashCode() ?: 0)
            return result
        }

        override fun toString(): kotlin.String {
            return "OnNGPSSOLoginFailure(cause=$cause, localizedString=$localizedString)"
        }
    }

    /**
     * value is nullable even when the wrapper is present; document requests it with the $locale
     * argument.
     */
    class LocalizedString(
        val value: kotlin.String?
    ) {
        override fun equals(other: Any?): kotlin.Boolean {
            if (this === other) return true
            if (other !is LocalizedString) return false
            if (value != other.value) return false
            return true
        }

        override fun hashCode(): kotlin.Int {
            return value?.hashCode() ?: 0
        }

        override fun toString(): kotlin.String {
            return "LocalizedString(value=$value)"
        }
    }

    /**
     * ngpSSOLogin is nullable, so a caller must handle a reply whose login field came back null.
     */
    class Data(
        val ngpSSOLogin: NgpSSOLogin?
    ) : Mutation.Data {
        override fun equals(other: Any?): kotlin.Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (ngpSSOLogin != other.ngpSSOLogin) return false
            return true
        }

        override fun hashCode(): kotlin.Int {
            return ngpSSOLogin?.hashCode() ?: 0
        }

        override fun toString(): kotlin.String {
            return "Data(ngpSSOLogin=$ngpSSOLogin)"
        }
    }

    override fun id(): kotlin.String {
        // The same constant is returned for every instance, whatever the variables.
        return "90a144bdc327290bb3f33a1a955f0ee89071985642240f1822a0a11d0a655a86"
    }

    override fun document(): kotlin.String {
        // The dollar signs are escaped so Kotlin leaves $ssoToken, $avatarDimension and $locale
        // for GraphQL. $avatarDimension is used only inside the profileFields fragment and $locale
        // only on value, yet all three are declared on the operation.
        return "mutation NgpSSOLogin(\$ssoToken: String!, \$avatarDimension: ProfileAvatarDimension!, \$locale: String) { ngpSSOLogin(ssoToken: \$ssoToken) { __typename ... on NGPSSOLoginSuccess { account { __typename ...accountFields } } ... on NGPSSOLoginFailure { cause localizedString { value(locale: \$locale) } } } }  fragment profileFields on Profile { guid userId name isAccountOwner isKids isPinLocked primaryLanguage avatar(dimension: \$avatarDimension) { url } publicIdentity { handle { fullHandle } } publicIdentityConfiguration { __typename ... on UPIConfiguration { handleConfiguration { __typename ... on UPIHandleConfiguration { handleMinLength handleMaxLength handlePattern isHandleRequired } ... on FeatureConfigurationUnavailable { reason } } } ... on FeatureUnavailable { reason } } }  fragment accountFields on Account { ownerGuid profiles { __typename ...profileFields } }"
    }

    override fun name(): kotlin.String {
        // Matches the operation name written after "mutation" in document.
        return "NgpSSOLogin"
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Passes this mutation to NgpSSOLoginVariablesAdapter so the adapter can read the
        // constructor values while writing to writer.
        NgpSSOLoginVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> {
        // obj() wraps the response adapter so that it reads and writes Data as a JSON object.
        return SsoLoginAdapters.NgpSsoLoginAdapter.obj()
    }

    override fun rootField(): CompiledField {
        // ExpandableListView.getPackedPositionChild(0L) returns -1 because a packed value of 0 is
        // a group position, so decode receives length 4. That covers all four chars produced from
        // the two encoded ints. The name is interned, and the field gets the Mutation type and the
        // selections from NgpSSOLoginSelections.
        return CompiledField.Builder(
            decode(intArrayOf(730745285, -1919577393),
                ExpandableListView.getPackedPositionChild(0L) + 5).intern(), com.netflix.nfgsdk.internal.graphql.data.a.Mutation.type as CompiledType
        ).selections(com.netflix.nfgsdk.internal.graphql.data.c.NgpSSOLoginSelections.selections()).build()
    }

    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is NgpSSOLoginMutation) return false
        if (ssoToken != other.ssoToken) return false
        // avatarDimension is compared by identity, while ssoToken and locale use equals.
        if (avatarDimension !== other.avatarDimension) return false
        if (locale != other.locale) return false
        return true
    }

    override fun hashCode(): kotlin.Int {
        var result = ssoToken.hashCode()
        // A null locale contributes 0 to the hash.
        result = 31 * result + avatarDimension.hashCode()
        result = 31 * result + (locale?.hashCode() ?: 0)
        return result
    }

    override fun toString(): kotlin.String {
        return "NgpSSOLoginMutation(ssoToken=$ssoToken, avatarDimension=$avatarDimension, locale=$locale)"
    }

    companion object {
        /**
         * Holds 18 ints. Indices 0 to 15 are used one per round in decode, and indices 16 and 17
         * are XORed into the halves after the rounds.
         */
        private val CIPHER_KEY = intArrayOf(1849717072, 961200540, -891626865, -42897446, -920901215, -1143732707,
            887521473, 665191568, 750527237, 1566112697, 174249173, 448704340, -592510128, -389266140, 1412729254,
            811866778, 1708272143, 504354366)

        // Decodes an encoded string constant block by block; the working state is shared in CipherState.
        private fun decode(encoded: IntArray, length: Int): kotlin.String {
            // The index and the two halves live in CipherState fields rather than locals, so two
            // decode calls running at once would overwrite each other's values; the lock on
            // CipherState.valueOf keeps callers that use that object from overlapping.
            synchronized(CipherState.valueOf) {
                val block = CharArray(4)
                // Each encoded int yields two chars, so length must not exceed encoded.size * 2,
                // or the String constructor below throws.
                val decoded = CharArray(encoded.size shl 1)
                // decode works on a copy, so anything CipherState.AuthFailureError does to the
                // array it receives cannot alter CIPHER_KEY.
                val key = CIPHER_KEY.clone()
                // The loop reads encoded[i + 1] and steps by 2, so encoded.size must be even; an
                // odd size fails with an index error on the last int.
                CipherState.JSONException = 0
                while (CipherState.JSONException < encoded.size) {
                    // Each int is split into its high and low 16 bits, and toChar keeps only the
                    // low 16 bits of each shifted value.
                    block[0] = (encoded[CipherState.JSONException] shr 16).toChar()
                    block[1] = encoded[CipherState.JSONException].toChar()
                    block[2] = (encoded[CipherState.JSONException + 1] shr 16).toChar()
                    block[3] = encoded[CipherState.JSONException + 1].toChar()
                    // Joining the two chars again gives back exactly the original int, since the
                    // low part lies in 0..65535 and cannot carry into the high part.
                    CipherState.AuthFailureError = (block[0].code shl 16) + block[1].code
                    CipherState.NetworkError = (block[2].code shl 16) + block[3].code
                    CipherState.AuthFailureError(key)
                    // Each of the 16 rounds XORs the left half with key[round], feeds the result
                    // through CipherState.values and XORs that into the right half, then swaps the
                    // halves.
                    for (round in 0 until 16) {
                        CipherState.AuthFailureError = CipherState.AuthFailureError xor key[round]
                        CipherState.NetworkError = CipherState.values(CipherState.AuthFailureError) xor CipherState.NetworkError
                        val swap = CipherState.AuthFailureError
                        CipherState.AuthFailureError = CipherState.NetworkError
                        CipherState.NetworkError = swap
                    }
                    // These lines undo the last swap of the loop, then XOR key[16] and key[17]
                    // into the two halves.
                    val left = CipherState.AuthFailureError
                    CipherState.AuthFailureError = CipherState.NetworkError
                    CipherState.NetworkError = left
                    CipherState.NetworkError = left xor key[16]
                    CipherState.AuthFailureError = CipherState.AuthFailureError xor key[17]
                    // ushr is used rather than shr so that a negative half does not fill the high
                    // char with sign bits before truncation.
                    block[0] = (CipherState.AuthFailureError ushr 16).toChar()
                    block[1] = CipherState.AuthFailureError.toChar()
                    block[2] = (CipherState.NetworkError ushr 16).toChar()
                    block[3] = CipherState.NetworkError.toChar()
                    CipherState.AuthFailureError(key)
                    // The int at index i fills chars 2i to 2i+3. The first block (i = 0) writes
                    // 0..3, and the next (i = 2) writes 4..7.
                    decoded[CipherState.JSONException shl 1] = block[0]
                    decoded[(CipherState.JSONException shl 1) + 1] = block[1]
                    decoded[(CipherState.JSONException shl 1) + 2] = block[2]
                    decoded[(CipherState.JSONException shl 1) + 3] = block[3]
                    CipherState.JSONException += 2
                }
                // Only the first length chars become the result; the rest of decoded is dropped.
                return String(decoded, 0, length)
            }
        }
    }
}
