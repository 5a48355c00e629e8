/*
 * Turns the JSON response of the upiSetHandle mutation into UpiSetHandleMutation objects and
 * writes them back. DataAdapter buffers the upiSetHandle object so that UpiSetHandleAdapter can
 * read __typename, rewind, and offer the same object to four type conditions: success, validation
 * error, moderation error and unavailable error. The success case reads its handle through
 * HandleAdapter, which needs no rewind and so uses an unbuffered object adapter. Each error case
 * buffers its alert so that AlertAdapter, Alert1Adapter or Alert2Adapter can rewind it for
 * AlertFieldsAdapter. Writing reverses the path: each fragment that is present adds its fields to
 * the outcome object after __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.UpiSetHandleMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.AuthFailureError.AlertFieldsAdapter

/**
 * Adapters for the upiSetHandle response: a success with the new handle, or one of three errors
 * that each carry an alert.
 */
object UpiSetHandleAdapters {
    /**
     * Root data object. Its only selected field is upiSetHandle.
     */
    object DataAdapter : Adapter<UpiSetHandleMutation.Data> {
        private val names = listOf("upiSetHandle")

        /**
         * Unknown fields are skipped, and the loop stops when selectName returns -1 at the end of
         * the object. A missing or JSON null upiSetHandle leaves Data holding null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiSetHandleMutation.Data {
            var upiSetHandle: UpiSetHandleMutation.UpiSetHandle? = null
            while (true) {
                when (reader.selectName(names)) {
                    // obj(true) buffers the object so that the outcome adapter can rewind it.
                    0 -> upiSetHandle = UpiSetHandleAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return UpiSetHandleMutation.Data(upiSetHandle)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiSetHandleMutation.Data) {
            writer.name("upiSetHandle")
            // Null is written as JSON null. Otherwise the object adapter wraps the fields of
            // UpiSetHandleAdapter in braces.
            UpiSetHandleAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.upiSetHandle)
        }
    }

    /**
     * Chooses the outcome fragments by __typename. Because the four type names are distinct, at
     * most one of the four fragment fields is set.
     */
    object UpiSetHandleAdapter : Adapter<UpiSetHandleMutation.UpiSetHandle> {
        private val names = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiSetHandleMutation.UpiSetHandle {
            var __typename: String? = null
            // The first pass reads __typename only, skipping other fields wherever they sit in the
            // object.
            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // An absent __typename throws IllegalStateException here, so no fragment adapter runs
            // on an untyped object.
            checkNotNull(__typename) { "__typename was not found" }

            // Each branch whose type matches reads the same object again from its start.
            reader.rewind()
            // For example, __typename "UPIHandleModerationError" leaves success and validation
            // null, fills moderation from the third pass and leaves unavailable null. A name that
            // matches none of the four gives an UpiSetHandle with only its type name.
            val success = if (possibleTypes("UPISetHandleSuccess").evaluate(customScalarAdapters.variables(), __typename))
                SuccessAdapter.fromJson(reader, customScalarAdapters) else null
            // Every pass starts with a rewind because the previous adapter, if it ran, has moved
            // the reader to the end of the object.
            reader.rewind()
            val validation = if (possibleTypes("UPIHandleValidationError").evaluate(customScalarAdapters.variables(), __typename))
                ValidationErrorAdapter.fromJson(reader, customScalarAdapters) else null
            reader.rewind()
            val moderation = if (possibleTypes("UPIHandleModerationError").evaluate(customScalarAdapters.variables(), __typename))
                ModerationErrorAdapter.fromJson(reader, customScalarAdapters) else null
            reader.rewind()
            val unavailable = if (possibleTypes("UPIHandleUnavailableError").evaluate(customScalarAdapters.variables(), __typename))
                UnavailableErrorAdapter.fromJson(reader, customScalarAdapters) else null
            return UpiSetHandleMutation.UpiSetHandle(__typename, success, validation, moderation, unavailable)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiSetHandleMutation.UpiSetHandle) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Fragment adapters write bare fields, so each non-null fragment adds its fields into
            // this same object.
            value.onUPISetHandleSuccess?.let { SuccessAdapter.toJson(writer, customScalarAdapters, it) }
            value.onUPIHandleValidationError?.let { ValidationErrorAdapter.toJson(writer, customScalarAdapters, it) }
            value.onUPIHandleModerationError?.let { ModerationErrorAdapter.toJson(writer, customScalarAdapters, it) }
            value.onUPIHandleUnavailableError?.let { UnavailableErrorAdapter.toJson(writer, customScalarAdapters, it) }
        }
    }

    object SuccessAdapter : Adapter<UpiSetHandleMutation.OnUPISetHandleSuccess> {
        private val names = listOf("handle")

        /**
         * Reads the success case from the rewound outcome object. Its handle is an ordinary nested
         * object that is read without rewinding.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiSetHandleMutation.OnUPISetHandleSuccess {
            var handle: UpiSetHandleMutation.Handle? = null
            while (true) {
                when (reader.selectName(names)) {
                    // obj() without buffering is enough here because HandleAdapter reads its
                    // fields in one pass.
                    0 -> handle = HandleAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return UpiSetHandleMutation.OnUPISetHandleSuccess(handle)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiSetHandleMutation.OnUPISetHandleSuccess) {
            writer.name("handle")
            HandleAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.handle)
        }
    }

    object HandleAdapter : Adapter<UpiSetHandleMutation.Handle> {
        private val names = listOf("__typename", "fullHandle")

        /**
         * Reads __typename and fullHandle in a single pass, in any order. fullHandle may be null
         * or absent.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiSetHandleMutation.Handle {
            var __typename: String? = null
            var fullHandle: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> fullHandle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // If __typename is missing, the !! throws NullPointerException instead of the
            // IllegalStateException that the rewinding adapters use.
            return UpiSetHandleMutation.Handle(__typename!!, fullHandle)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiSetHandleMutation.Handle) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("fullHandle")
            // A null fullHandle is written as JSON null, so the key is always present.
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullHandle)
        }
    }

    object ValidationErrorAdapter : Adapter<UpiSetHandleMutation.OnUPIHandleValidationError> {
        private val names = listOf("__typename", "alert")

        /**
         * Reads the validation-error case from the rewound outcome object, taking __typename here
         * as well as the alert.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiSetHandleMutation.OnUPIHandleValidationError {
            var __typename: String? = null
            var alert: UpiSetHandleMutation.Alert? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the alert, which is rewound for its alertFields fragment.
                    1 -> alert = AlertAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing __typename throws NullPointerException through !!. A missing or JSON null
            // alert stays null.
            return UpiSetHandleMutation.OnUPIHandleValidationError(__typename!!, alert)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiSetHandleMutation.OnUPIHandleValidationError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("alert")
            AlertAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.alert)
        }
    }

    object AlertAdapter : Adapter<UpiSetHandleMutation.Alert> {
        private val names = listOf("__typename")

        /**
         * Uses the same two passes as the other alert adapters: find __typename, rewind, then let
         * AlertFieldsAdapter read the whole alert.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiSetHandleMutation.Alert {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            checkNotNull(__typename) { "__typename was not found" }
            reader.rewind()
            return UpiSetHandleMutation.Alert(__typename, AlertFieldsAdapter.fromJson(reader, customScalarAdapters))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiSetHandleMutation.Alert) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields follow __typename inside the alert object.
            AlertFieldsAdapter.toJson(writer, customScalarAdapters, value.alertFields)
        }
    }

    object ModerationErrorAdapter : Adapter<UpiSetHandleMutation.OnUPIHandleModerationError> {
        private val names = listOf("__typename", "alert")

        /**
         * Moderation-error case. It reads in the same way as ValidationErrorAdapter but builds its
         * alert as Alert1.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiSetHandleMutation.OnUPIHandleModerationError {
            var __typename: String? = null
            var alert: UpiSetHandleMutation.Alert1? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the alert, which is rewound for its alertFields fragment.
                    1 -> alert = Alert1Adapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // As with the validation case, a missing __typename throws NullPointerException, while
            // a missing alert is left null.
            return UpiSetHandleMutation.OnUPIHandleModerationError(__typename!!, alert)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiSetHandleMutation.OnUPIHandleModerationError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("alert")
            Alert1Adapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.alert)
        }
    }

    object Alert1Adapter : Adapter<UpiSetHandleMutation.Alert1> {
        private val names = listOf("__typename")

        /**
         * Alert1 shares AlertFieldsAdapter with Alert and Alert2 and differs only in the type it
         * builds. A missing __typename throws IllegalStateException before the rewind.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiSetHandleMutation.Alert1 {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            checkNotNull(__typename) { "__typename was not found" }
            reader.rewind()
            return UpiSetHandleMutation.Alert1(__typename, AlertFieldsAdapter.fromJson(reader, customScalarAdapters))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiSetHandleMutation.Alert1) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            AlertFieldsAdapter.toJson(writer, customScalarAdapters, value.alertFields)
        }
    }

    object UnavailableErrorAdapter : Adapter<UpiSetHandleMutation.OnUPIHandleUnavailableError> {
        private val names = listOf("__typename", "alert")

        /**
         * Unavailable-error case. It follows the same reading rules as the other error adapters
         * and builds its alert as Alert2.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiSetHandleMutation.OnUPIHandleUnavailableError {
            var __typename: String? = null
            var alert: UpiSetHandleMutation.Alert2? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the alert, which is rewound for its alertFields fragment.
                    1 -> alert = Alert2Adapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing __typename throws NullPointerException. A JSON null alert is returned as
            // null.
            return UpiSetHandleMutation.OnUPIHandleUnavailableError(__typename!!, alert)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiSetHandleMutation.OnUPIHandleUnavailableError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("alert")
            Alert2Adapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.alert)
        }
    }

    object Alert2Adapter : Adapter<UpiSetHandleMutation.Alert2> {
        private val names = listOf("__typename")

        /**
         * Requires __typename, then rewinds so that AlertFieldsAdapter reads the alert object from
         * its start.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiSetHandleMutation.Alert2 {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            checkNotNull(__typename) { "__typename was not found" }
            reader.rewind()
            return UpiSetHandleMutation.Alert2(__typename, AlertFieldsAdapter.fromJson(reader, customScalarAdapters))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiSetHandleMutation.Alert2) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Writing mirrors reading: the alert fragment's fields are appended after __typename
            // in the same object.
            AlertFieldsAdapter.toJson(writer, customScalarAdapters, value.alertFields)
        }
    }
}
