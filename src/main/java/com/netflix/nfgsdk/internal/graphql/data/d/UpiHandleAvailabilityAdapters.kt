/*
 * Turns the JSON response of the upiHandleAvailability query into UpiHandleAvailabilityQuery
 * objects and writes them back out. DataAdapter reads the top-level field through a buffered
 * object adapter, so AvailabilityAdapter can first scan for __typename, rewind, and hand the same
 * object to AvailableAdapter or UnavailableErrorAdapter, depending on which type condition
 * matches. LocalizedDescriptionAdapter and AlertAdapter use the same scan-then-rewind order to
 * pass their objects to shared fragment adapters. Writing goes the other way: each adapter emits
 * __typename, and then the fragment adapters that are present add their own fields to the same
 * JSON object.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.UpiHandleAvailabilityQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.AuthFailureError.AlertFieldsAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.localizedStringFields

/**
 * Adapters for the upiHandleAvailability response: available with a description, or unavailable
 * with an alert.
 */
object UpiHandleAvailabilityAdapters {
    /**
     * Reads and writes the root data object, whose only selected field is upiHandleAvailability.
     */
    object DataAdapter : Adapter<UpiHandleAvailabilityQuery.Data> {
        private val names = listOf("upiHandleAvailability")

        /**
         * selectName skips fields other than upiHandleAvailability and returns -1 at the end of
         * the object, which ends the loop. If the field never appears, or is JSON null, Data holds
         * null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiHandleAvailabilityQuery.Data {
            var upiHandleAvailability: UpiHandleAvailabilityQuery.UpiHandleAvailability? = null
            while (true) {
                when (reader.selectName(names)) {
                    // obj(true) buffers the object so that the outcome adapter can rewind it.
                    0 -> upiHandleAvailability = AvailabilityAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return UpiHandleAvailabilityQuery.Data(upiHandleAvailability)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiHandleAvailabilityQuery.Data) {
            writer.name("upiHandleAvailability")
            // A null upiHandleAvailability is written as JSON null. Otherwise the object adapter
            // opens and closes the JSON object around the fields that AvailabilityAdapter writes.
            AvailabilityAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.upiHandleAvailability)
        }
    }

    /**
     * Reads the outcome object by its __typename and fills at most one of the two fragment fields,
     * because the two type names differ.
     */
    object AvailabilityAdapter : Adapter<UpiHandleAvailabilityQuery.UpiHandleAvailability> {
        private val names = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiHandleAvailabilityQuery.UpiHandleAvailability {
            var __typename: String? = null
            // This first pass reads only __typename and skips every other field, so the order of
            // fields in the response does not matter.
            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing __typename throws IllegalStateException with this message before any
            // fragment is read.
            checkNotNull(__typename) { "__typename was not found" }

            // Each branch whose type matches reads the same object again from its start.
            reader.rewind()
            // For example, __typename "UPIHandleAvailable" sets available and leaves unavailable
            // null, and "UPIHandleUnavailableError" does the reverse. Any other type name leaves
            // both null and keeps only the name.
            val available = if (possibleTypes("UPIHandleAvailable").evaluate(customScalarAdapters.variables(), __typename))
                AvailableAdapter.fromJson(reader, customScalarAdapters) else null
            reader.rewind()
            val unavailable = if (possibleTypes("UPIHandleUnavailableError").evaluate(customScalarAdapters.variables(), __typename))
                UnavailableErrorAdapter.fromJson(reader, customScalarAdapters) else null
            return UpiHandleAvailabilityQuery.UpiHandleAvailability(__typename, available, unavailable)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiHandleAvailabilityQuery.UpiHandleAvailability) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Fragment adapters write no key or braces of their own, so their fields land in this
            // same object right after __typename.
            value.onUPIHandleAvailable?.let { AvailableAdapter.toJson(writer, customScalarAdapters, it) }
            value.onUPIHandleUnavailableError?.let { UnavailableErrorAdapter.toJson(writer, customScalarAdapters, it) }
        }
    }

    /**
     * Reads the available case from the rewound outcome object. It skips __typename there because
     * that key is not in names.
     */
    object AvailableAdapter : Adapter<UpiHandleAvailabilityQuery.OnUPIHandleAvailable> {
        private val names = listOf("localizedDescription")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiHandleAvailabilityQuery.OnUPIHandleAvailable {
            var localizedDescription: UpiHandleAvailabilityQuery.LocalizedDescription? = null
            while (true) {
                when (reader.selectName(names)) {
                    // The description is buffered so that LocalizedDescriptionAdapter can rewind
                    // it.
                    0 -> localizedDescription = LocalizedDescriptionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return UpiHandleAvailabilityQuery.OnUPIHandleAvailable(localizedDescription)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiHandleAvailabilityQuery.OnUPIHandleAvailable) {
            writer.name("localizedDescription")
            LocalizedDescriptionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.localizedDescription)
        }
    }

    object LocalizedDescriptionAdapter : Adapter<UpiHandleAvailabilityQuery.LocalizedDescription> {
        private val names = listOf("__typename")

        /**
         * Takes the same two-pass path as AvailabilityAdapter: find __typename, rewind, then let
         * the localizedStringFields fragment adapter read the whole object again.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiHandleAvailabilityQuery.LocalizedDescription {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            checkNotNull(__typename) { "__typename was not found" }
            reader.rewind()
            return UpiHandleAvailabilityQuery.LocalizedDescription(__typename,
                localizedStringFields.JSONExceptionAdapter.read(reader, customScalarAdapters))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiHandleAvailabilityQuery.LocalizedDescription) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields follow __typename inside the same description object,
            // mirroring how they were read.
            localizedStringFields.JSONExceptionAdapter.write(writer, customScalarAdapters, value.localizedStringFields)
        }
    }

    object UnavailableErrorAdapter : Adapter<UpiHandleAvailabilityQuery.OnUPIHandleUnavailableError> {
        private val names = listOf("alert")

        /**
         * Reads the unavailable case. Its alert is buffered so that AlertAdapter can rewind it.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiHandleAvailabilityQuery.OnUPIHandleUnavailableError {
            var alert: UpiHandleAvailabilityQuery.Alert? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> alert = AlertAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return UpiHandleAvailabilityQuery.OnUPIHandleUnavailableError(alert)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiHandleAvailabilityQuery.OnUPIHandleUnavailableError) {
            writer.name("alert")
            AlertAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.alert)
        }
    }

    object AlertAdapter : Adapter<UpiHandleAvailabilityQuery.Alert> {
        private val names = listOf("__typename")

        /**
         * Requires __typename like the other typed adapters, then rewinds so that
         * AlertFieldsAdapter reads the alert from its start.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiHandleAvailabilityQuery.Alert {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            checkNotNull(__typename) { "__typename was not found" }
            reader.rewind()
            return UpiHandleAvailabilityQuery.Alert(__typename, AlertFieldsAdapter.fromJson(reader, customScalarAdapters))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiHandleAvailabilityQuery.Alert) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            AlertFieldsAdapter.toJson(writer, customScalarAdapters, value.alertFields)
        }
    }
}
