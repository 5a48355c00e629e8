/*
 * Holds one localized string fragment, made of its GraphQL __typename and a possibly null value,
 * and compares instances by content.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

@Suppress(
  "DeprecatedCallableAddReplaceWith",
  "DeprecatedCallableAddReplaceWith",
  "LocalVariableName",
  "RedundantVisibilityModifier",
  "RemoveRedundantQualifierName",
  "UNCHECKED_CAST",
  "UNUSED_ANONYMOUS_PARAMETER",
  "UNUSED_PARAMETER",
  "UNUSED_VARIABLE",
  "USELESS_CAST",
  "UnnecessaryOptInAnnotation",
)
public class JSONException(
  public val __typename: String,
  public val value: String?,
) : Fragment.Data {
  /**
   * Equal only to another instance of exactly the same class with matching __typename and value.
   * Two null values count as equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null) return false
    if (this::class != other::class) return false
    other as JSONException
    if (__typename != other.__typename) return false
    if (value != other.value) return false
    return true
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    // A null value contributes 0, so an instance without a value hashes to 31 times its __typename
    // hash.
    result = 31 * result + (value?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "LocalizedStringFields(__typename=$__typename, value=$value)"

}
