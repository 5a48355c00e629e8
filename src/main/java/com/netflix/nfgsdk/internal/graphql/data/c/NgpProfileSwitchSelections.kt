/*
 * Describes, as Apollo compiled selections, which response fields are requested from the
 * ngpProfileSwitch root field. The small inner lists (token, profile id and loggingId, user id,
 * failure text) are nested into a success branch and a failure branch. Those two branches are
 * chosen by __typename in switchSelections, which hangs under the one root field returned by
 * selections(). Each list is declared after the lists it nests, since object properties initialize
 * from top to bottom.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.a.NgpProfileType
import com.netflix.nfgsdk.internal.graphql.data.a.NgpProfileSwitchOutcomeType
import com.netflix.nfgsdk.internal.graphql.data.a.LocalizedStringType
import com.netflix.nfgsdk.internal.graphql.data.a.NGPProfileSwitchFailureReason
import com.netflix.nfgsdk.internal.graphql.data.a.StringType
import com.netflix.nfgsdk.internal.graphql.data.a.NgpAuthenticatedUserType
import com.netflix.nfgsdk.internal.graphql.data.a.NgpAccessTokenType

object NgpProfileSwitchSelections {
  private val tokenSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "token",
      type = StringType.type().notNull()
    ).build()
  )

  private val profileSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = com.netflix.nfgsdk.internal.graphql.data.a.IdType.type.notNull()
    ).build(), 
    CompiledField.Builder(
      name = "loggingId",
      type = StringType.type().notNull()
    ).build()
  )

  private val authenticatedUserSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = com.netflix.nfgsdk.internal.graphql.data.a.IdType.type.notNull()
    ).build()
  )

  /**
   * On success, accessToken and ngpProfile are non-null, but ngpAuthenticatedUser is nullable, so
   * a successful switch can come back with no authenticated user.
   */
  private val switchSuccessSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "accessToken",
      type = NgpAccessTokenType.type().notNull()
    ).selections(
      selections = tokenSelections
    ).build(), 
    CompiledField.Builder(
      name = "ngpProfile",
      type = NgpProfileType.type.notNull()
    ).selections(
      selections = profileSelections
    ).build(), 
    CompiledField.Builder(
      name = "ngpAuthenticatedUser",
      type = NgpAuthenticatedUserType.type()
    ).selections(
      selections = authenticatedUserSelections
    ).build()
  )

  /**
   * The localized failure text is nullable, so a failure can carry a reason with no readable
   * message.
   */
  private val switchFailureValueSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = StringType.type()
    ).build()
  )

  /**
   * The reason enum is always required, while localizedString may be null.
   */
  private val switchFailureSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "reason",
      type = NGPProfileSwitchFailureReason.type.notNull()
    ).build(), 
    CompiledField.Builder(
      name = "localizedString",
      type = LocalizedStringType.type
    ).selections(
      selections = switchFailureValueSelections
    ).build()
  )

  /**
   * __typename is requested first and is non-null, so the response parser can match it against the
   * two fragment type conditions. A typename matching neither fragment yields only __typename.
   */
  private val switchSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringType.type().notNull()
    ).build(), 
    CompiledFragment.Builder(
      typeCondition = "NGPProfileSwitchSuccess",
      possibleTypes = listOf("NGPProfileSwitchSuccess")
    ).selections(
      selections = switchSuccessSelections
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPProfileSwitchFailure",
      possibleTypes = listOf("NGPProfileSwitchFailure")
    ).selections(
      selections = switchFailureSelections
    ).build()
  )

  /**
   * The schema argument targetProfileGuid reads the operation variable profileGuid, so the
   * argument name and variable name differ. The operation must declare both profileAccessPin and
   * profileGuid. The outcome itself is nullable.
   */
  private val ngpProfileSwitchField: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ngpProfileSwitch",
      type = NgpProfileSwitchOutcomeType.type
    ).arguments(
      listOf(
        CompiledArgument(
          name = "profileAccessPin",
          value = CompiledVariable("profileAccessPin")
        ),
        CompiledArgument(
          name = "targetProfileGuid",
          value = CompiledVariable("profileGuid")
        )
      )
    ).selections(
      selections = switchSelections
    ).build()
  )

  /**
   * Returns the same prebuilt list on every call rather than building a new one.
   */
  fun selections(): List<CompiledSelection> = ngpProfileSwitchField
}
