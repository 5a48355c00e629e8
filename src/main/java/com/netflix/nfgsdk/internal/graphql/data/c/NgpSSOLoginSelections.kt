/*
 * Builds Apollo compiled selection trees for two root fields: ngpSSOLogin, which takes the
 * variables ssoToken and locale, and ngpPublicUsers, which takes userIds. Each tree is assembled
 * from inner lists upward. Both trees resolve union results by requesting __typename beside one
 * fragment per concrete type. The login success branch takes its account fields from
 * ProfilesFragment.selections, so editing that fragment changes what this login requests.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.a.LocalizedStringType
import com.netflix.nfgsdk.internal.graphql.data.a.NgpssoLoginOutcomeType
import com.netflix.nfgsdk.internal.graphql.data.a.NGPSSOLoginFailureCause
import com.netflix.nfgsdk.internal.graphql.data.a.NGPPublicUserOutcome
import com.netflix.nfgsdk.internal.graphql.data.a.UPIHandle
import com.netflix.nfgsdk.internal.graphql.data.a.StringType
import com.netflix.nfgsdk.internal.graphql.data.a.PublicIdentityType

/**
 * Compiled selection sets for the ngpSSOLogin field, with the ngpPublicUsers sets nested in
 * NgpPublicUsersSelections. Every list is built once when the object initializes, and the same
 * instances are shared by all callers of selections().
 */
object NgpSSOLoginSelections {
  /**
   * A separate root tree whose selections() is independent of the outer object's selections(). As
   * a nested object it is its own JVM class, initialized on first access rather than together with
   * the outer object.
   */
  object NgpPublicUsersSelections {
    private val fullHandleSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "fullHandle",
        type = StringType.type()
      ).build()
    )

    /**
     * The handle object is nullable and only its nullable fullHandle is read, so a user can
     * resolve with no usable handle string.
     */
    private val handleSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = StringType.type().notNull()
      ).build(), 
      CompiledField.Builder(
        name = "handle",
        type = UPIHandle.type
      ).selections(
        selections = fullHandleSelections
      ).build()
    )

    /**
     * Fields read when an outcome is an NGPPublicUser: a non-null id and a nullable
     * publicIdentity.
     */
    private val publicIdentitySelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "id",
        type = com.netflix.nfgsdk.internal.graphql.data.a.IdType.type.notNull()
      ).build(), 
      CompiledField.Builder(
        name = "publicIdentity",
        type = PublicIdentityType.type()
      ).selections(
        selections = handleSelections
      ).build()
    )

    /**
     * This list has the same contents as lookupValueSelections but is a distinct instance. It is
     * used only under the not-found branch.
     */
    private val valueSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "value",
        type = StringType.type()
      ).build()
    )

    /**
     * The not-found branch returns the non-null userId of the id that failed, so a caller can tell
     * which requested user was missing.
     */
    private val notFoundSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = StringType.type().notNull()
      ).build(), 
      CompiledField.Builder(
        name = "userId",
        type = com.netflix.nfgsdk.internal.graphql.data.a.IdType.type.notNull()
      ).build(), 
      CompiledField.Builder(
        name = "localizedDescription",
        type = LocalizedStringType.type
      ).selections(
        selections = valueSelections
      ).build()
    )

    private val lookupValueSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "value",
        type = StringType.type()
      ).build()
    )

    /**
     * This list has the same shape as notFoundSelections but is kept as its own list, so editing
     * one branch leaves the other unchanged.
     */
    private val lookupErrorSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = StringType.type().notNull()
      ).build(), 
      CompiledField.Builder(
        name = "userId",
        type = com.netflix.nfgsdk.internal.graphql.data.a.IdType.type.notNull()
      ).build(), 
      CompiledField.Builder(
        name = "localizedDescription",
        type = LocalizedStringType.type
      ).selections(
        selections = lookupValueSelections
      ).build()
    )

    /**
     * Each element's __typename decides which of the three fragments supplies its fields. For
     * example, "NGPPublicUserLookupError" reads userId and localizedDescription, not
     * publicIdentity.
     */
    private val publicUserSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = StringType.type().notNull()
      ).build(), 
      CompiledFragment.Builder(
        typeCondition = "NGPPublicUser",
        possibleTypes = listOf("NGPPublicUser")
      ).selections(
        selections = publicIdentitySelections
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "NGPPublicUserNotFoundError",
        possibleTypes = listOf("NGPPublicUserNotFoundError")
      ).selections(
        selections = notFoundSelections
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "NGPPublicUserLookupError",
        possibleTypes = listOf("NGPPublicUserLookupError")
      ).selections(
        selections = lookupErrorSelections
      ).build()
    )

    /**
     * The type is notNull().list(), which makes the list itself nullable while each element in it
     * is non-null. Each element is one of the three outcome types above.
     */
    private val ngpPublicUsersField: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "ngpPublicUsers",
        type = NGPPublicUserOutcome.type.notNull().list()
      ).arguments(
        listOf(
          CompiledArgument(
            name = "userIds",
            value = CompiledVariable("userIds")
          )
        )
      ).selections(
        selections = publicUserSelections
      ).build()
    )

    /**
     * Returns only the ngpPublicUsers tree; the outer selections() does not include it.
     */
    fun selections(): List<CompiledSelection> = ngpPublicUsersField
  }

  /**
   * Account fields are not listed here. They come entirely from ProfilesFragment.selections,
   * applied when __typename is "Account".
   */
  private val accountSelections: List<CompiledSelection> = listOf(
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
   * Inside a login success, account is non-null.
   */
  private val accountField: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "account",
      type = com.netflix.nfgsdk.internal.graphql.data.a.AccountType.type.notNull()
    ).selections(
      selections = accountSelections
    ).build()
  )

  /**
   * This value field takes a locale argument bound to the variable locale, unlike the other value
   * fields in this object. Any operation using this tree must therefore declare locale as well as
   * ssoToken.
   */
  private val localeValueSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = StringType.type()
    ).arguments(
      listOf(
        CompiledArgument(
          name = "locale",
          value = CompiledVariable("locale")
        )
      )
    ).build()
  )

  /**
   * A login failure always carries a non-null cause, while its localized message is optional.
   */
  private val loginFailureSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cause",
      type = NGPSSOLoginFailureCause.type.notNull()
    ).build(), 
    CompiledField.Builder(
      name = "localizedString",
      type = LocalizedStringType.type
    ).selections(
      selections = localeValueSelections
    ).build()
  )

  /**
   * __typename selects between the success branch, which reads account, and the failure branch,
   * which reads cause and message.
   */
  private val ssoLoginSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringType.type().notNull()
    ).build(), 
    CompiledFragment.Builder(
      typeCondition = "NGPSSOLoginSuccess",
      possibleTypes = listOf("NGPSSOLoginSuccess")
    ).selections(
      selections = accountField
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPSSOLoginFailure",
      possibleTypes = listOf("NGPSSOLoginFailure")
    ).selections(
      selections = loginFailureSelections
    ).build()
  )

  /**
   * The ngpSSOLogin outcome is nullable and is parameterized only by ssoToken at this level.
   */
  private val ssoLoginField: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ngpSSOLogin",
      type = NgpssoLoginOutcomeType.type
    ).arguments(
      listOf(
        CompiledArgument(
          name = "ssoToken",
          value = CompiledVariable("ssoToken")
        )
      )
    ).selections(
      selections = ssoLoginSelections
    ).build()
  )

  /**
   * Returns the shared login tree, excluding the nested ngpPublicUsers tree.
   */
  fun selections(): List<CompiledSelection> = ssoLoginField
}
