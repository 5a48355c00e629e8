/*
 * Converts the account query's JSON response to and from NgpAccountQuery objects using Apollo
 * adapters. DataAdapter handles the top-level "account" field and hands the nested object to
 * AccountAdapter, which allows a null account. AccountAdapter reads __typename first, then rewinds
 * and lets AccountFieldsAdapter parse the same object into the fragment. Writing follows the same
 * order.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpAccountQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFieldsAdapters

class NgpAccountAdapters {
  object DataAdapter : Adapter<NgpAccountQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("account")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpAccountQuery.Data {
      var _account: NgpAccountQuery.Account? = null
      while (true) {
        // Any index other than 0 ends the loop, so a response with no "account" field leaves
        // _account null.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object so that AccountAdapter's rewind can read it a
          // second time, and nullable turns a JSON null into a null Account.
          0 -> _account = AccountAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NgpAccountQuery.Data(
        account = _account
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NgpAccountQuery.Data) {
      writer.name("account")
      AccountAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.account)
    }
  }

  object AccountAdapter : Adapter<NgpAccountQuery.Account> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpAccountQuery.Account {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing __typename throws IllegalStateException before the fragment is parsed.
      check(__typename != null) {
        "__typename was not found"
      }

      // The fragment fields are read again from the start of the same object
      reader.rewind()
      return NgpAccountQuery.Account(
        __typename = __typename,
        accountFragment = AccountFieldsAdapters.AccountFieldsAdapter.fromJson(reader, customScalarAdapters)
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NgpAccountQuery.Account) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Nothing is opened or named before the fragment, so its fields follow __typename in the
      // same object, matching how fromJson reads them.
      AccountFieldsAdapters.AccountFieldsAdapter.toJson(writer, customScalarAdapters, value.accountFragment)
    }
  }
}
