/*
 * Builds the compiled selection tree for the ngpLogin field and returns it from selections(). The
 * variables credentials and recaptchaResult are passed as arguments of the same names, so the
 * operation must declare both. __typename splits the outcome: LoginSuccess selects a non-null
 * account with ProfilesFragment fields, and LoginFailure selects its non-null cause. Lists
 * initialize top to bottom, so each must stay below the lists it uses.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.a.LoginOutcome
import com.netflix.nfgsdk.internal.graphql.data.a.LoginFailureCause
import com.netflix.nfgsdk.internal.graphql.data.a.StringType

object NgpLoginSelections {
    /**
     * __typename lets the Account type condition match before ProfilesFragment applies.
     */
    private val accountSelections = listOf<CompiledSelection>(
      CompiledField.Builder(
        name = "__typename",
        type = StringType.type().notNull()
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "Account",
        possibleTypes = listOf("Account")
      ).selections(
        selections = com.netflix.nfgsdk.internal.graphql.data.fragment.c.ProfilesFragment.selections
      ).build()
    )

    /**
     * Non-null here, unlike account in NgpAccountSelections.
     */
    private val accountFieldSelections = listOf<CompiledSelection>(
      CompiledField.Builder(
        name = "account",
        type =
            com.netflix.nfgsdk.internal.graphql.data.a.AccountType.type.notNull()
      ).selections(
        selections = accountSelections
      ).build()
    )

    /**
     * An unmatched cause string becomes UNKNOWN__ through LoginFailureCause.fromRawValue.
     */
    private val causeSelections = listOf<CompiledSelection>(
      CompiledField.Builder(
        name = "cause",
        type =
            LoginFailureCause.type().notNull()
      ).build(),
      CompiledField.Builder(
        name = "__typename",
        type = StringType.type().notNull()
      ).build()
    )

    /**
     * Any other outcome type gets only __typename.
     */
    private val loginResultSelections = listOf<CompiledSelection>(
      CompiledField.Builder(
        name = "__typename",
        type = StringType.type().notNull()
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "LoginSuccess",
        possibleTypes = listOf("LoginSuccess")
      ).selections(
        selections = accountFieldSelections
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "LoginFailure",
        possibleTypes = listOf("LoginFailure")
      ).selections(
        selections = causeSelections
      ).build()
    )

    /**
     * ngpLogin itself is nullable, because LoginOutcome.type is used without notNull().
     */
    private val ngpLoginSelections = listOf<CompiledSelection>(
      CompiledField.Builder(
        name = "ngpLogin",
        type =
            LoginOutcome.type
      ).arguments(
        arguments = listOf(
          CompiledArgument(
            name = "credentials",
            value = CompiledVariable("credentials")
          ),
          CompiledArgument(
            name = "recaptchaResult",
            value = CompiledVariable("recaptchaResult")
          )
        )
      ).selections(
        selections = loginResultSelections
      ).build()
    )

    /**
     * Returns the same shared list on each call.
     */
    @JvmStatic
    public fun selections(): List<CompiledSelection> = ngpLoginSelections
}
