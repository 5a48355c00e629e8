/*
 * Holds an account's owner GUID and profile fragments, turns them into user profiles once at
 * construction, and picks the primary one for lookups and logging. The nested objects are Apollo
 * adapters for the NgpProgressGetSlotQuery data. Reading goes from SlotWrapperAdapter to
 * ProgressSlotAdapter to SlotAdapter to SnapshotAdapter, and ends in the snapshot fragment
 * adapter. ProgressSlotAdapter and SnapshotAdapter scan an object for __typename and then rewind
 * to read it again, so whoever hands them an object must give them a buffered reader. Writing
 * follows the same chain and puts each type's fields flat into the object that holds __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.mediaclient.service.webclient.model.leafs.NetworkError as UserData
import com.netflix.mediaclient.service.webclient.model.leafs.game.NetworkError as UserProfileMapper
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.fragment.SnapshotAdapters as SnapshotFragmentAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields.Profile as ProfileFragment
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotQuery.OnNGPProgress_Slot as NgpProgressSlot
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotQuery.NgpProgress_slot as ProgressSlot
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotQuery.CurrentSnapshot as CurrentSnapshot
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotQuery.Data as ProgressSlotData

@Suppress("NAME_SHADOWING", "UNUSED_VARIABLE")
open class AccountData(
    open val ownerGuid: String,
    private val profiles: List<ProfileFragment>
) {
    /**
     * Computed once from the profile fragments and the owner GUID, and may be null; later reads
     * never redo the conversion.
     */
    open val userProfiles: List<UserProfile>? = UserProfileMapper.toUserProfiles(profiles, ownerGuid)
    /**
     * Must stay below userProfiles, because properties are initialised in declaration order and
     * primaryProfile reads userProfiles. If this line were moved above it, userProfiles would
     * still be unset and primaryUser would always be null.
     */
    open val primaryUser: UserData? = primaryProfile()?.let {
        UserData(it.profileGuid, it.profileName)
    }

    /**
     * Returns the first profile in list order whose isPrimaryProfile is true. For example, with [A
     * (not primary), B (primary), C (primary)] it returns B. It returns null for a null or empty
     * list, or when no profile is flagged.
     */
    open fun primaryProfile(): UserProfile? {
        // Copied into a local because an open property cannot be smart-cast after the null check.
        val userProfiles = userProfiles
        if (!userProfiles.isNullOrEmpty()) {
            for (profile in userProfiles) {
                if (profile.isPrimaryProfile) {
                    return profile
                }
            }
        }
        return null
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("AccountData{")
            .append("ownerGuid='").append(ownerGuid).append("'")
            .append(", user=").append(primaryUser)
            .append(", userProfiles=[\n")
        for (profile in userProfiles!!) {
            sb.append("$profile,\n")
        }
        sb.append("]}")
        return sb.toString()
    }

    /**
     * Root adapter for the query data, which has a single key, "ngpProgress_slot". If the key is
     * absent, the slot is null.
     */
    object SlotWrapperAdapter : Adapter<ProgressSlotData> {
        private val fieldNames = listOf("ngpProgress_slot")
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ProgressSlotData {
            return read(reader, adapters)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: ProgressSlotData) {
            write(writer, adapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgressSlotData {
            var ngpProgressSlot: ProgressSlot? = null
            // The loop runs until selectName gives a result other than 0, which ends the object.
            loop@ while (true) {
                when (reader.selectName(fieldNames)) {
                    // The slot object is buffered (true) because ProgressSlotAdapter rewinds it. A
                    // JSON null gives a null slot.
                    0 -> ngpProgressSlot = NullableAdapter(ObjectAdapter(ProgressSlotAdapter, true)).fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return ProgressSlotData(ngpProgressSlot)
        }

        /**
         * Writes only the key and its value; the enclosing object is opened and closed by the
         * caller.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgressSlotData) {
            writer.name("ngpProgress_slot")
            NullableAdapter(ObjectAdapter(ProgressSlotAdapter, true)).toJson(writer, customScalarAdapters, value.getNgpProgressSlot())
        }
    }

    object ProgressSlotAdapter : Adapter<ProgressSlot> {
        private val fieldNames = listOf("__typename")
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ProgressSlot {
            return read(reader, adapters)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: ProgressSlot) {
            write(writer, adapters, value)
        }

        /**
         * Works in two passes. The first reads __typename, then the reader is rewound and the slot
         * fields are read from the same object. This needs the buffered reader set up by
         * SlotWrapperAdapter.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgressSlot {
            var typename: String? = null
            loop@ while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // A slot object without __typename fails the whole read.
            val __typename = typename ?: throw IllegalStateException("__typename was not found")
            // The slot fields are read again from the start of the object
            reader.rewind()
            var AsNGPProgress_Slot: NgpProgressSlot? = null
            // If the typename is "NGPProgress_Slot", the slot fields are read. Any other typename
            // is kept, and AsNGPProgress_Slot stays null.
            if (possibleTypes("NGPProgress_Slot").evaluate(customScalarAdapters.variables(), __typename)) {
                AsNGPProgress_Slot = SlotAdapter.read(reader, customScalarAdapters)
            }
            return ProgressSlot(__typename, AsNGPProgress_Slot)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgressSlot) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.getTypename())

            // Slot fields go into the same object right after __typename, matching how read takes
            // both from one object.
            value.getOnNGPProgress_Slot()?.let { SlotAdapter.write(writer, customScalarAdapters, it) }
        }
    }

    object SlotAdapter : Adapter<NgpProgressSlot> {
        private val fieldNames = listOf("slotClientId", "currentSnapshot")
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): NgpProgressSlot {
            return read(reader, adapters)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: NgpProgressSlot) {
            write(writer, adapters, value)
        }

        /**
         * Both keys are required: if either is missing, the `!!` below throws. The snapshot is
         * read buffered because SnapshotAdapter rewinds it.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpProgressSlot {
            var slotClientId: String? = null
            var currentSnapshot: CurrentSnapshot? = null
            loop@ while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> currentSnapshot = ObjectAdapter(SnapshotAdapter, true).fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return NgpProgressSlot(slotClientId!!, currentSnapshot!!)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpProgressSlot) {
            writer.name("slotClientId")
            StringAdapter.toJson(writer, customScalarAdapters, value.getSlotClientId())

            writer.name("currentSnapshot")
            ObjectAdapter(SnapshotAdapter, true).toJson(writer, customScalarAdapters, value.getCurrentSnapshot())
        }
    }

    object SnapshotAdapter : Adapter<CurrentSnapshot> {
        private val fieldNames = listOf("__typename")
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): CurrentSnapshot {
            return read(reader, adapters)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: CurrentSnapshot) {
            write(writer, adapters, value)
        }

        /**
         * Reads __typename and then rewinds, so the fragment adapter sees the whole snapshot
         * object from its start, including __typename.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentSnapshot {
            var typename: String? = null
            loop@ while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            val __typename = typename ?: throw IllegalStateException("__typename was not found")
            // The snapshot fragment is read again from the start of the object
            reader.rewind()
            val snapshotFragment = SnapshotFragmentAdapter.SnapshotAdapter.fromJson(reader, customScalarAdapters)
            return CurrentSnapshot(__typename, snapshotFragment)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentSnapshot) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.getTypename())

            // The fragment's fields are written into the same object after __typename, giving the
            // flat shape that read expects.
            SnapshotFragmentAdapter.SnapshotAdapter.toJson(writer, customScalarAdapters, value.getSnapshot())
        }
    }
}
