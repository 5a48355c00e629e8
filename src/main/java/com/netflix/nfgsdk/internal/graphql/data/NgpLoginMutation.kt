/*
 * Defines the NgpLogin Apollo mutation, which carries login credentials, an optional reCAPTCHA
 * result and an avatar dimension as its variables. The operation text comes from document(). The
 * variables are written by LoginInputAdapter, and the reply is read by DataAdapter into the nested
 * Data classes. rootField() takes its name from the companion's decode helper, which needs the
 * keys array that the companion's init block fills first.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.text.TextUtils

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.AcquisitionRecaptchaResult as NetworkError
import com.netflix.nfgsdk.internal.graphql.data.a.ProfileAvatarDimension as alertSender
import com.netflix.nfgsdk.internal.graphql.data.a.LoginCredentials as getLogTag
import com.netflix.nfgsdk.internal.graphql.data.a.LoginFailureCause

public data class NgpLoginMutation(
  public val credentials: getLogTag,
  public val recaptchaResult: NetworkError?,
  public val avatarDimension: alertSender,
) : Mutation<NgpLoginMutation.Data> {
  /**
   * Constant identifier for this operation; it does not vary with the variable values.
   */
  public override fun id(): String {
    return "a5a976c25fc584f17cc9ef9a4a6aee0558bcc4ede045766a3789b31332db7a33"
  }

  /**
   * The three parts form one document because accountFields spreads profileFields.
   * $avatarDimension is declared on the operation but is used only inside profileFields, for the
   * avatar URL.
   */
  public override fun document(): String = 
    "mutation NgpLogin(${'$'}credentials: LoginCredentials!, ${'$'}recaptchaResult: AcquisitionRecaptchaResult, ${'$'}avatarDimension: ProfileAvatarDimension!) { ngpLogin(credentials: ${'$'}credentials, recaptchaResult: ${'$'}recaptchaResult) { __typename ... on LoginSuccess { account { __typename ...accountFields } } ... on LoginFailure { cause __typename } } }  " +
    "fragment profileFields on Profile { guid userId name isAccountOwner isKids isPinLocked primaryLanguage avatar(dimension: ${'$'}avatarDimension) { url } publicIdentity { handle { fullHandle } } publicIdentityConfiguration { __typename ... on UPIConfiguration { handleConfiguration { __typename ... on UPIHandleConfiguration { handleMinLength handleMaxLength handlePattern isHandleRequired } ... on FeatureConfigurationUnavailable { reason } } } ... on FeatureUnavailable { reason } } }  " +
    "fragment accountFields on Account { ownerGuid profiles { __typename ...profileFields } }"

  public override fun name(): String = "NgpLogin"

  /**
   * Passes this whole instance to LoginInputAdapter, so all three properties are available when
   * the variables are written.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = 
      com.netflix.nfgsdk.internal.graphql.data.d.LoginInputAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * obj() wraps DataAdapter as an object adapter that parses the response into Data.
   */
  public override fun adapter(): Adapter<Data> =
      com.netflix.nfgsdk.internal.graphql.data.d.LocalNotificationPayload.DataAdapter.obj()

  public override fun rootField(): CompiledField {
    // TextUtils.getOffsetBefore returns 0 for offset 0, so the length is 4, which matches the four
    // chars that two input ints decode to; intern() returns the pooled copy of the name.
    val builder = CompiledField.Builder(name = decode(intArrayOf(-1969485991, 935274874), TextUtils.getOffsetBefore("", 0) + 4).intern(), type = com.netflix.nfgsdk.internal.graphql.data.a.Mutation.type)
        .selections(com.netflix.nfgsdk.internal.graphql.data.c.NgpLoginSelections.selections())
    return builder.build()
  }

  public data class Data(
    public val ngpLogin: NgpLogin?,
  ) : Mutation.Data

  /**
   * onLoginSuccess and onLoginFailure mirror the LoginSuccess and LoginFailure inline fragments in
   * the document, and __typename carries the concrete type name returned.
   */
  public data class NgpLogin(
    public val __typename: String,
    public val onLoginSuccess: OnLoginSuccess?,
    public val onLoginFailure: OnLoginFailure?,
  )

  public data class OnLoginSuccess(
    public val account: Account,
  )

  public data class Account(
    public val __typename: String,
    public val accountFields: com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields,
  )

  public data class OnLoginFailure(
    public val cause: LoginFailureCause,
    public val __typename: String,
  )

  public companion object {
/**
 * Holds 18 round keys; decode reads only a clone of it, so changes made during decoding never
 * reach this array.
 */
private lateinit var keys: kotlin.IntArray
init {
  initKeys()
}

// Decodes a string packed two chars per int, running each pair of ints through a keyed Feistel-style block cipher.
private fun decode(input: kotlin.IntArray, length: kotlin.Int): String = synchronized(com.e.d.Request.valueOf) {
    val block: kotlin.CharArray = CharArray(4)
    // Two chars per input int, so two ints fill four chars.
    val decoded: kotlin.CharArray = CharArray(input.size shl 1)
    val roundKeys: kotlin.IntArray = keys.clone()
    com.e.d.Request.JSONException = 0
    while (com.e.d.Request.JSONException < input.size) {
        // The high 16 bits and the truncated low 16 bits of each int become separate chars.
        block[0] = (input[com.e.d.Request.JSONException] shr 16).toChar()
        block[1] = input[com.e.d.Request.JSONException].toChar()
        block[2] = (input[com.e.d.Request.JSONException + 1] shr 16).toChar()
        block[3] = input[com.e.d.Request.JSONException + 1].toChar()
        com.e.d.Request.AuthFailureError = (block[0].code shl 16) + block[1].code
        com.e.d.Request.NetworkError = (block[2].code shl 16) + block[3].code
        com.e.d.Request.AuthFailureError(roundKeys)
        // Each of the sixteen rounds mixes the left half with roundKeys[round] and feeds it
        // through Request.values into the right half, then swaps the halves.
        for (round in 0 until 16) {
            com.e.d.Request.AuthFailureError = com.e.d.Request.AuthFailureError xor roundKeys[round]
            com.e.d.Request.NetworkError = com.e.d.Request.values(com.e.d.Request.AuthFailureError) xor com.e.d.Request.NetworkError
            val previous: kotlin.Int = com.e.d.Request.AuthFailureError
            com.e.d.Request.AuthFailureError = com.e.d.Request.NetworkError
            com.e.d.Request.NetworkError = previous
        }
        // Undoes the last round's swap, then combines the halves with the two final keys at
        // indices 16 and 17.
        val last: kotlin.Int = com.e.d.Request.AuthFailureError
        com.e.d.Request.AuthFailureError = com.e.d.Request.NetworkError
        com.e.d.Request.NetworkError = last
        com.e.d.Request.NetworkError = last xor roundKeys[16]
        com.e.d.Request.AuthFailureError = com.e.d.Request.AuthFailureError xor roundKeys[17]
        val left: kotlin.Int = com.e.d.Request.AuthFailureError
        val right: kotlin.Int = com.e.d.Request.NetworkError
        block[0] = (com.e.d.Request.AuthFailureError ushr 16).toChar()
        block[1] = com.e.d.Request.AuthFailureError.toChar()
        block[2] = (com.e.d.Request.NetworkError ushr 16).toChar()
        block[3] = com.e.d.Request.NetworkError.toChar()
        com.e.d.Request.AuthFailureError(roundKeys)
        decoded[com.e.d.Request.JSONException shl 1] = block[0]
        decoded[(com.e.d.Request.JSONException shl 1) + 1] = block[1]
        decoded[(com.e.d.Request.JSONException shl 1) + 2] = block[2]
        decoded[(com.e.d.Request.JSONException shl 1) + 3] = block[3]
        com.e.d.Request.JSONException += 2
    }
    // Keeps only the first length chars, dropping any padding in the last block.
    String(decoded, 0, length)
}
/**
 * Fills all 18 slots: 16 per-round keys plus the two used after the rounds.
 */
private fun initKeys() {
    this.keys = intArrayOf(0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0)
}
  }
}
