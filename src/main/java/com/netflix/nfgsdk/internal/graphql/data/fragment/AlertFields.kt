/*
 * Holds an Apollo GraphQL fragment's alert data: title, message, error code and optional dismiss
 * and secondary actions, each text part carrying a __typename and a localizedStringFields value of
 * type JSONException.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Every property is nullable, so callers must handle any part being absent.
 */
data class AlertFields(
    val title: Title?, 
    val message: Message?, 
    val errorCode: String?,
    val dismissAction: DismissAction?,
    val secondaryAction: SecondaryAction?,
) : Fragment.Data {
    data class DismissAction(
        val label: Label?
    )

    data class SecondaryAction(
        val label: Label1?
    )

    data class Label(
        val __typename: String,
        val localizedStringFields: com.netflix.nfgsdk.internal.graphql.data.fragment.JSONException
    )

    /**
     * Has the same fields as Label but is a separate type, so the two are not interchangeable.
     */
    data class Label1(
        val __typename: String,
        val localizedStringFields: com.netflix.nfgsdk.internal.graphql.data.fragment.JSONException
    )

    data class Title(
        val __typename: String,
        val localizedStringFields: com.netflix.nfgsdk.internal.graphql.data.fragment.JSONException
    )

    data class Message(
        val __typename: String,
        val localizedStringFields: com.netflix.nfgsdk.internal.graphql.data.fragment.JSONException
    )
}
