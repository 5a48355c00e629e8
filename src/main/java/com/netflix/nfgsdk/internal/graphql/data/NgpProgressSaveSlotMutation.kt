/*
 * Describes one GraphQL mutation that stores a Base64 payload in a named progress slot, with an
 * optional snapshot id and CRC string, for an Apollo client. The client builds the request from
 * document(), name() and serializeVariables(), then turns the reply into Data through adapter().
 * The nested classes mirror the two reply shapes: a conflict carrying the server's current
 * snapshot, or a success carrying the saved slot. Most methods also step the private companion
 * counters requestCounter and errorCounter, whose parity decides guarded throw branches, so the
 * companion init must run before any of them. rootField() takes its field name from unscramble(),
 * which does its work under a shared lock.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.graphics.Color
import android.view.ViewConfiguration
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.e.d.logV

/**
 * NgpProgressSaveSlot
 *
 * GraphQL mutation that saves progress data into a slot.
 */
class NgpProgressSaveSlotMutation(
	/**
	 * Slot name.
	 */
	 val slotName: String,
	/**
	 * Snapshot identifier.
	 */
	 val snapShotId: String?,
	/**
	 * Base64 data.
	 */
	 val base64Data: String,
	/**
	 * CRC32 checksum of the data.
	 */
	 val crc: String?
) : Mutation<NgpProgressSaveSlotMutation.Data> {
    override fun id(): String {
        // Only steps the companion counters: with requestCounter odd, say 117, errorCounter
        // becomes (117 + 103) % 128 = 92, and the +23 step keeps it even.
        var counter = requestCounter + 103
        errorCounter = counter % 128
        counter = requestCounter + 23
        errorCounter = counter % 128
        return ""
    }

    override fun document(): String {
        var counter = errorCounter + 17
        requestCounter = counter % 128
        // errorCounter is even, so counter is odd (0 + 17 = 17) and the throw is skipped.
        if (counter % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        counter = errorCounter + 53
        requestCounter = counter % 128
        // The query requires slotName and base64Data, leaves snapShotId and crc optional, and
        // sends them as currentSnapshotId and crc32. It asks for __typename so the reply can be
        // matched to the conflict or success shape, and both shapes reuse the snapshot fragment's
        // id and directDownload.base64Data.
        return "mutation NgpProgressSaveSlot(\$slotName: ID!, \$snapShotId: ID, \$base64Data: String!, \$crc: String) { ngpProgress_saveSlot(data: { slotClientId: \$slotName currentSnapshotId: \$snapShotId crc32: \$crc data: { base64Data: \$base64Data }  } ) { __typename ... on NGPProgress_SlotConflictError { currentSnapshot { __typename ...snapshot } } ... on NGPProgress_SaveSlotSuccess { slot { slotClientId currentSnapshot { __typename ...snapshot } } } } }  fragment snapshot on NGPProgress_Snapshot { id directDownload { base64Data } }"
    }

    override fun name(): String {
        var counter = requestCounter + 11
        errorCounter = counter % 128
        // requestCounter is odd, so counter is even (117 + 11 = 128) and the throw is skipped.
        if (counter % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        counter = requestCounter + 81
        errorCounter = counter % 128
        return "NgpProgressSaveSlot"
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        var counter =
            requestCounter + 93
        errorCounter = counter % 128
        // Writes this instance's four variables into the request JSON through
        // NgpProgressSaveSlotVariablesAdapter, before any parity check runs.
        com.netflix.nfgsdk.internal.graphql.data.d.NgpProgressSaveSlotVariablesAdapter.toJson(writer, customScalarAdapters, this)
        // requestCounter has not changed since the step above, so counter is even (117 + 27 = 144)
        // and the method returns normally.
        counter = requestCounter + 27
        errorCounter = counter % 128
        if (counter % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
    }

    override fun adapter(): Adapter<Data> {
        var counter = errorCounter + 73
        requestCounter = counter % 128
        // Apollo's obj() wraps GameplaySessionLogger.DataAdapter as an object adapter, and the
        // result is what the client uses to read the reply into Data.
        val j = com.netflix.nfgsdk.internal.graphql.data.d.GameplaySessionLogger.DataAdapter.obj()
        counter = requestCounter + 19
        errorCounter = counter % 128
        return j
    }

    override fun rootField(): CompiledField {
        // Builds the root field with Mutation.type and the selections from
        // NgpProgressSaveSlotSelections. The field name is decoded by unscramble() on each call
        // and then interned.
        val build = CompiledField.Builder((unscramble("", (32923 - Color.green(0)).toChar(), "", ViewConfiguration.getMaximumDrawingCacheSize() shr 24, "") as java.lang.String).intern(), com.netflix.nfgsdk.internal.graphql.data.a.Mutation.type).selections(com.netflix.nfgsdk.internal.graphql.data.c.NgpProgressSaveSlotSelections.selections()).build()
        val i = requestCounter + 13
        errorCounter = i % 128
        // i is requestCounter plus 13, which is even while requestCounter is odd (117 + 13 = 130),
        // so build is returned.
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        return build
    }

	/**
	 * NgpProgressSaveSlot
	 *
	 * @property __typename The __typename
	 * @property onNGPProgress_SlotConflictError Set when the save conflicts with the current snapshot
	 * @property onNGPProgress_SaveSlotSuccess Set when the slot was saved
	 */
	class NgpProgressSaveSlot (
		val __typename: String,
		val onNGPProgress_SlotConflictError: OnNGPProgressSlotConflictError?,
		val onNGPProgress_SaveSlotSuccess: OnNGPProgressSaveSlotSuccess?
	) {
		/**
		 * Two results are equal only when the typename and both optional branches match. Two null
		 * branches count as equal, since Kotlin's != on nullable values handles null on either
		 * side.
		 */
		override fun equals(other: Any?): Boolean {
			if (this === other) {
				return true
			}
			if (other !is NgpProgressSaveSlot) {
				return false
			}
			val it = other
			if (__typename != it.__typename) {
				return false
			}
			if (onNGPProgress_SlotConflictError != it.onNGPProgress_SlotConflictError) {
				return false
			}
			if (onNGPProgress_SaveSlotSuccess != it.onNGPProgress_SaveSlotSuccess) {
				return false
			}
			return true
		}
		
		/**
		 * Uses the 31-based combination with 0 for each absent branch, so a reply holding only the
		 * success branch hashes as (h(typename) * 31 + 0) * 31 + h(success).
		 */
		override fun hashCode(): Int {
			var result = __typename.hashCode()
			result = 31 * result + (onNGPProgress_SlotConflictError?.hashCode() ?: 0)
			result = 31 * result + (onNGPProgress_SaveSlotSuccess?.hashCode() ?: 0)
			return result
		}
		
		override fun toString(): String {
			return "NgpProgress_saveSlot(" +
				"__typename=${ __typename }, " +
				"onNGPProgress_SlotConflictError=${ onNGPProgress_SlotConflictError }, " +
				"onNGPProgress_SaveSlotSuccess=${ onNGPProgress_SaveSlotSuccess }" +
			")"
		}
	}

	/**
	 * OnNGPProgressSlotConflictError
	 *
	 * @property currentSnapshot The currentSnapshot
	 */
	class OnNGPProgressSlotConflictError (
		val currentSnapshot: CurrentSnapshot?
	) {
		/**
		 * Conflicts compare only by the current snapshot, which may be null on both sides.
		 */
		override fun equals(other: Any?): Boolean {
			if (this === other) {
				return true
			}
			if (other !is OnNGPProgressSlotConflictError) {
				return false
			}
			val it = other
			if (currentSnapshot != it.currentSnapshot) {
				return false
			}
			return true
		}
		
		/**
		 * A conflict without a current snapshot hashes to 0.
		 */
		override fun hashCode(): Int {
			return currentSnapshot?.hashCode() ?: 0
		}
		
		override fun toString(): String {
			return "OnNGPProgress_SlotConflictError(" +
				"currentSnapshot=${ currentSnapshot }" +
			")"
		}
	}

	/**
	 * CurrentSnapshot
	 *
	 * @property __typename The __typename
	 * @property snapshot The snapshot
	 */
	class CurrentSnapshot (
		val __typename: String,
		val snapshot: com.netflix.nfgsdk.internal.graphql.data.fragment.Snapshot
	) {
		/**
		 * The is check keeps a CurrentSnapshot from equaling a CurrentSnapshot1 with identical
		 * fields, since they are separate classes.
		 */
		override fun equals(other: Any?): Boolean {
			if (this === other) {
				return true
			}
			if (other !is CurrentSnapshot) {
				return false
			}
			val it = other
			if (__typename != it.__typename) {
				return false
			}
			if (snapshot != it.snapshot) {
				return false
			}
			return true
		}
		
		override fun hashCode(): Int {
			var result = __typename.hashCode()
			result = 31 * result + snapshot.hashCode()
			return result
		}
		
		override fun toString(): String {
			return "CurrentSnapshot(" +
				"__typename=${ __typename }, " +
				"snapshot=${ snapshot }" +
			")"
		}
	}

	/**
	 * OnNGPProgressSaveSlotSuccess
	 *
	 * @property slot The slot
	 */
	class OnNGPProgressSaveSlotSuccess (
		val slot: Slot
	) {
		override fun equals(other: Any?): Boolean {
			if (this === other) {
				return true
			}
			if (other !is OnNGPProgressSaveSlotSuccess) {
				return false
			}
			val it = other
			if (slot != it.slot) {
				return false
			}
			return true
		}
		
		override fun hashCode(): Int {
			return slot.hashCode()
		}
		
		override fun toString(): String {
			return "OnNGPProgress_SaveSlotSuccess(" +
				"slot=${ slot }" +
			")"
		}
	}

	/**
	 * Slot
	 *
	 * @property slotClientId The slotClientId
	 * @property currentSnapshot The currentSnapshot
	 */
	class Slot (
		val slotClientId: String,
		val currentSnapshot: CurrentSnapshot1
	) {
		/**
		 * A slot matches another only by client id and current snapshot; here the snapshot is
		 * non-null, unlike in the conflict branch.
		 */
		override fun equals(other: Any?): Boolean {
			if (this === other) {
				return true
			}
			if (other !is Slot) {
				return false
			}
			val it = other
			if (slotClientId != it.slotClientId) {
				return false
			}
			if (currentSnapshot != it.currentSnapshot) {
				return false
			}
			return true
		}
		
		override fun hashCode(): Int {
			var result = slotClientId.hashCode()
			result = 31 * result + currentSnapshot.hashCode()
			return result
		}
		
		override fun toString(): String {
			return "Slot(" +
				"slotClientId=${ slotClientId }, " +
				"currentSnapshot=${ currentSnapshot }" +
			")"
		}
	}

	/**
	 * CurrentSnapshot1
	 *
	 * @property __typename The __typename
	 * @property snapshot The snapshot
	 */
	class CurrentSnapshot1 (
		val __typename: String,
		val snapshot: com.netflix.nfgsdk.internal.graphql.data.fragment.Snapshot
	) {
		/**
		 * Follows the same rules as CurrentSnapshot, but is a separate class used for the snapshot
		 * nested under Slot.
		 */
		override fun equals(other: Any?): Boolean {
			if (this === other) {
				return true
			}
			if (other !is CurrentSnapshot1) {
				return false
			}
			val it = other
			if (__typename != it.__typename) {
				return false
			}
			if (snapshot != it.snapshot) {
				return false
			}
			return true
		}
		
		override fun hashCode(): Int {
			var result = __typename.hashCode()
			result = 31 * result + snapshot.hashCode()
			return result
		}
		
		override fun toString(): String {
			return "CurrentSnapshot1(" +
				"__typename=${ __typename }, " +
				"snapshot=${ snapshot }" +
			")"
		}
	}

	/**
	 * Data from the response after executing this GraphQL operation
	 *
	 * @property ngpProgressSaveSlot Result of the ngpProgress_saveSlot field
	 */
	class Data (
		val ngpProgressSaveSlot: NgpProgressSaveSlot?
	) : Mutation.Data {
		/**
		 * A reply whose ngpProgressSaveSlot is null equals any other such reply and hashes to 0.
		 */
		override fun equals(other: Any?): Boolean {
			if (this === other) {
				return true
			}
			if (other !is Data) {
				return false
			}
			val it = other
			if (ngpProgressSaveSlot != it.ngpProgressSaveSlot) {
				return false
			}
			return true
		}
		
		override fun hashCode(): Int {
			return ngpProgressSaveSlot?.hashCode() ?: 0
		}
		
		override fun toString(): String {
			return "Data(" +
				"ngpProgress_saveSlot=${ ngpProgressSaveSlot }" +
			")"
		}
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// The counters advance even on a type mismatch: errorCounter is even, so requestCounter
		// becomes odd again, e.g. (0 + 1) % 128 = 1.
		if (other !is NgpProgressSaveSlotMutation) {
			val counter = errorCounter + 1
			requestCounter = counter % 128
			return false
		}
		val it = other
		if (slotName != it.slotName) {
			var counter = errorCounter + 33
			requestCounter = counter % 128
			// errorCounter is always even, so this is always false
			val result = counter % 2 == 0
			counter = errorCounter + 25
			requestCounter = counter % 128
			return result
		}
		// snapShotId and crc are nullable; a null on both sides counts as a match, but a null on
		// one side does not.
		if (snapShotId != it.snapShotId) {
			val counter = requestCounter + 113
			errorCounter = counter % 128
			return false
		}
		if (base64Data != it.base64Data) return false
		if (crc != it.crc) return false
		return true
	}
	
	override fun hashCode(): Int {
		// requestCounter is odd, so counter is even and slotName's hash is multiplied by 31. This
		// gives ((h(slotName) * 31 + h(snapShotId)) * 31 + h(base64Data)) * 31 + h(crc), with 0
		// for each null optional.
		val counter = requestCounter + 73
		errorCounter = counter % 128
		val slotNameHash = if (counter % 2 != 0) slotName.hashCode() / 70 else slotName.hashCode() * 31
		val snapShotIdHash = snapShotId?.hashCode() ?: 0
		val partial = ((slotNameHash + snapShotIdHash) * 31 + base64Data.hashCode()) * 31
		val c = crc
		val result = partial + (if (c != null) c.hashCode() else 0)
		// requestCounter was not changed above, so check is also even (117 + 49 = 166) and the
		// hash is returned.
		val check = requestCounter + 49
		errorCounter = check % 128
		if (check % 2 != 0) {
			throw NullPointerException()
		}
		return result
	}
	
	override fun toString(): String {
		val result = "NgpProgressSaveSlotMutation(" +
			"slotName=${ slotName }, " +
			"snapShotId=${ snapShotId }" +
			"" + base64Data +
			"" + crc +
		")"
		// errorCounter is even, so counter is odd (e.g. 92 + 123 = 215) and the string is
		// returned.
		val counter = errorCounter + 123
		requestCounter = counter % 128
		if (counter % 2 == 0) {
			throw NullPointerException()
		}
		return result
	}


    companion object {
        /**
         * initMasks() sets these three values before any decoding, and unscramble() XORs all of
         * them into every output char.
         */
        private var maskLong: Long = 0L
        private var maskInt: Int = 0
        private var maskChar: Char = '\u0000'
        // requestCounter stays odd and errorCounter stays even, so the guarded branches never run
        private var requestCounter: Int = 1
        private var errorCounter: Int = 0

        private fun initMasks() {
            maskInt = -1554023090
            maskChar = '\u0000'
            maskLong = 0L
        }

        /**
         * Runs when the companion is first loaded, before any method reads the masks or counters.
         * It leaves requestCounter at (0 + 117) % 128 = 117, which is odd, and errorCounter at 0,
         * which is even.
         */
        init {
            initMasks()
            val counter = errorCounter + 117
            requestCounter = counter % 128
        }

        /**
         * Decodes an obfuscated string with a rolling key derived from [key] and [state].
         */
        private fun unscramble(key: String, keyMask: Char, state: String, stateOffset: Int, data: String): String {
            // The output has as many chars as data, and the key and state are read and changed
            // only through copies of their arrays.
            val dataChars = data.toCharArray()
            val stateChars: CharArray = state.toCharArray()
            val keyChars: CharArray = key.toCharArray()
            // The loop index and a scratch char live in shared fields of logV. The lock on
            // logV.valueOf keeps two concurrent calls from moving each other's index, and the
            // return inside the block releases it.
            synchronized(logV.valueOf) {
                val keyCopy: CharArray = keyChars.clone()
                val stateCopy: CharArray = stateChars.clone()
                // keyMask is XORed into the first key char and stateOffset is added to the third
                // state char before any output is made, so both seed the rolling sequence.
                keyCopy[0] = (keyCopy[0].code xor keyMask.code).toChar()
                stateCopy[2] = (stateCopy[2].code + stateOffset).toChar()
                val length: Int = dataChars.size
                val decoded = CharArray(length)
                var next = 0
                logV.NetworkError = 0
                while (logV.NetworkError < length) {
                    val twoAhead = (logV.NetworkError + 2) % 4
                    val threeAhead = (logV.NetworkError + 3) % 4
                    // Each step derives a new key char as (k * 32718 + s) % 65535 from key[i % 4]
                    // and state[(i + 2) % 4]. It stores into state[(i + 3) % 4] the quotient of
                    // the same form built from the old key[(i + 3) % 4], then replaces that key
                    // char with the new one. For example, k = 1 and s = 2 give 32720 with quotient
                    // 0.
                    logV.JSONException = ((keyCopy[logV.NetworkError % 4].code * 32718 + stateCopy[twoAhead].code) % 65535).toChar()
                    stateCopy[threeAhead] = ((keyCopy[threeAhead].code * 32718 + stateCopy[twoAhead].code) / 65535).toChar()
                    keyCopy[threeAhead] = logV.JSONException
                    val index = logV.NetworkError
                    // The new key char is XORed with the data char and the three masks as longs,
                    // and toInt().toChar() keeps the low 16 bits as the output char.
                    decoded[index] = (keyCopy[threeAhead].code.toLong() xor dataChars[logV.NetworkError].code.toLong() xor maskLong xor maskInt.toLong() xor maskChar.code.toLong()).toInt().toChar()
                    next = logV.NetworkError + 1
                    logV.NetworkError = next
                }
                return String(decoded)
            }
        }
    }
}
