/*
 * Reads and writes the JSON response of the delete-slot mutation, and also keeps retry state whose
 * timeout grows after each failed attempt. DataAdapter is the entry point: it reads the top field
 * into a buffered object and passes it to DeleteSlotAdapter. DeleteSlotAdapter reads __typename,
 * rewinds, and picks the conflict-error adapter, the success adapter, both or neither by type. The
 * conflict-error path continues through CurrentSnapshotAdapter, which rewinds again and passes the
 * whole object to SnapshotAdapters.SnapshotAdapter. The retry state lives in currentTimeoutMs and
 * retryCount, which only JSONException(e) changes.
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
import com.netflix.android.volley.VolleyError
import com.netflix.android.volley.logDx

/**
 * initialTimeoutMs sets only the starting timeout; the retry limit of 2 and the multiplier of 1.0
 * are fixed in init and cannot be passed in.
 */
public open class JSONException @JvmOverloads constructor(
  initialTimeoutMs: Int = 2500
) : logDx {
  /**
   * Replaced by initialTimeoutMs in init, then grown on each JSONException(e) call.
   */
  private var currentTimeoutMs = 0

  /**
   * Counts the calls to JSONException(e), including the call that throws.
   */
  private var retryCount = 0

  private val maxRetries: Int

  private val backoffMultiplier: Float

  init {
    currentTimeoutMs = initialTimeoutMs
    maxRetries = 2
    backoffMultiplier = 1.0f
  }

  /**
   * Returns the timeout after all growth so far, not the initial value.
   */
  public override fun JSONException(): Int {
    return currentTimeoutMs
  }

  public override fun AuthFailureError(): Int {
    return retryCount
  }

  // Grows the timeout for the next attempt and gives up once the retry limit is exceeded.
  @Throws(VolleyError::class)
  override fun JSONException(e: VolleyError?) {
    // Worked trace with the defaults: 2500 ms becomes 5000 ms with retryCount 1, then 10000 ms
    // with retryCount 2; the third call makes it 20000 ms and retryCount 3, which is over 2, so it
    // throws. The timeout grows even on the call that throws.
    retryCount++
    currentTimeoutMs = (currentTimeoutMs + currentTimeoutMs * backoffMultiplier).toInt()
    if (retryCount > maxRetries) {
      // If e is null here, !! throws NullPointerException in place of the error.
      throw e!!
    }
  }

  public override fun toString(): String {
    // Formats the hash code, retry count, the constant 2 and the current timeout, such as
    // "JSONException: 123, 1 / 2 [5000ms]"; subclasses print their own simple name.
    return javaClass.simpleName + ": " + String.format(
      "%d, %d / %d [%dms]",
      hashCode(),
      retryCount,  2, currentTimeoutMs)
  }

  /**
   * Reads and writes the two required string fields of the success fragment.
   */
  object DeleteSlotSuccessAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpProgressDeleteSlotMutation.OnNGPProgress_DeleteSlotSuccess> {
    private val responseNames = listOf(
    	"slotClientId",
    	"lastSnapshotId"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NgpProgressDeleteSlotMutation.OnNGPProgress_DeleteSlotSuccess {
      var slotClientId: String? = null
      var lastSnapshotId: String? = null
      // Assigns fields in whatever order the JSON gives them and stops once selectName reports no
      // further listed name.
      loop@ while (true) {
        when(reader.selectName(responseNames)) {
          0 -> slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> lastSnapshotId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // If either field never appeared, its !! throws NullPointerException, so both fields are
      // required.
      return com.netflix.nfgsdk.internal.graphql.data.NgpProgressDeleteSlotMutation.OnNGPProgress_DeleteSlotSuccess(
        slotClientId!!,
        lastSnapshotId!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.NgpProgressDeleteSlotMutation.OnNGPProgress_DeleteSlotSuccess) {
      // Writes only names and values, with no beginObject, so these fields go into the object that
      // the calling adapter has already opened.
      writer.name("slotClientId")
      StringAdapter.toJson(writer, customScalarAdapters, value.slotClientId)

      writer.name("lastSnapshotId")
      StringAdapter.toJson(writer, customScalarAdapters, value.lastSnapshotId)
    }
  }

  /**
   * Reads __typename first, then builds each type-conditioned fragment from the same buffered
   * object.
   */
  object DeleteSlotAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpProgressDeleteSlotMutation.NgpProgress_deleteSlot> {
    private val responseNames = listOf(
    	"__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NgpProgressDeleteSlotMutation.NgpProgress_deleteSlot {
      var __typename: String? = null
      loop@ while (true) {
        when(reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Throws IllegalStateException with this message when the object has no __typename.
      check(__typename != null) {
        "__typename was not found"
      }

      // Returns to the start of the object so the fragment adapter sees every field; this works
      // because DataAdapter passes a reader buffered by obj(true).
      reader.rewind()
      // The conflict fragment is read only when __typename matches; for example,
      // "NGPProgress_SlotConflictError" fills this value.
      val slotConflictError =
          if(possibleTypes("NGPProgress_SlotConflictError").evaluate(customScalarAdapters.variables(),
      __typename!!)) {
        SlotConflictErrorAdapter.fromJson(reader, customScalarAdapters)
      } else null

      // A second rewind is needed because the conflict adapter may have moved the reader past
      // fields the success adapter needs.
      reader.rewind()
      val deleteSlotSuccess =
          if(possibleTypes("NGPProgress_DeleteSlotSuccess").evaluate(customScalarAdapters.variables(),
      __typename!!)) {
        DeleteSlotSuccessAdapter.fromJson(reader, customScalarAdapters)

      } else null
      // A __typename that matches neither condition leaves both fragments null.
      return com.netflix.nfgsdk.internal.graphql.data.NgpProgressDeleteSlotMutation.NgpProgress_deleteSlot(
        __typename!!,
        slotConflictError,
        deleteSlotSuccess
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.NgpProgressDeleteSlotMutation.NgpProgress_deleteSlot) {
      // Each present fragment writes its fields inline after __typename, into the same JSON
      // object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        value.onNGPProgress_SlotConflictError?.let{slotConflictError-> SlotConflictErrorAdapter.toJson(writer, customScalarAdapters, slotConflictError)}

        value.onNGPProgress_DeleteSlotSuccess?.let{deleteSlotSuccess->
          DeleteSlotSuccessAdapter.toJson(writer, customScalarAdapters, deleteSlotSuccess)}
       }
  }

  /**
   * Entry point for the mutation's data object.
   */
  object DataAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpProgressDeleteSlotMutation.Data> {
    private val responseNames = listOf(
    	"ngpProgress_deleteSlot"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NgpProgressDeleteSlotMutation.Data {
      var ngpProgress_deleteSlot: com.netflix.nfgsdk.internal.graphql.data.NgpProgressDeleteSlotMutation.NgpProgress_deleteSlot? = null
      loop@ while (true) {
        when(reader.selectName(responseNames)) {
          // obj(true) buffers the nested object so DeleteSlotAdapter can rewind it. nullable()
          // accepts a JSON null for the field.
          0 -> ngpProgress_deleteSlot = DeleteSlotAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // If ngpProgress_deleteSlot never appeared, or was JSON null, the result holds null.
      return com.netflix.nfgsdk.internal.graphql.data.NgpProgressDeleteSlotMutation.Data(
        ngpProgress_deleteSlot
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.NgpProgressDeleteSlotMutation.Data) {
      // Writing also goes through obj(true), which mirrors the read path.
      writer.name("ngpProgress_deleteSlot")
      DeleteSlotAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.ngpProgress_deleteSlot)
    }
  }

  /**
   * Reads the conflict fragment, whose only field is the nullable current snapshot.
   */
  object SlotConflictErrorAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpProgressDeleteSlotMutation.OnNGPProgress_SlotConflictError> {
    private val responseNames = listOf(
    	"currentSnapshot"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NgpProgressDeleteSlotMutation.OnNGPProgress_SlotConflictError {
      var currentSnapshot: com.netflix.nfgsdk.internal.graphql.data.NgpProgressDeleteSlotMutation.CurrentSnapshot? = null
      loop@ while (true) {
        when(reader.selectName(responseNames)) {
          // Buffered because CurrentSnapshotAdapter rewinds after reading __typename. A JSON null yields a
          // null snapshot.
          0 -> currentSnapshot = CurrentSnapshotAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // A missing currentSnapshot field leaves the value null, not an error.
      return com.netflix.nfgsdk.internal.graphql.data.NgpProgressDeleteSlotMutation.OnNGPProgress_SlotConflictError(
        currentSnapshot
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.NgpProgressDeleteSlotMutation.OnNGPProgress_SlotConflictError) {
      writer.name("currentSnapshot")
      CurrentSnapshotAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.currentSnapshot)
    }
  }

  /**
   * Wraps a snapshot whose fields come from the shared fragment adapter, together with its
   * __typename.
   */
  object CurrentSnapshotAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpProgressDeleteSlotMutation.CurrentSnapshot> {
    private val responseNames = listOf(
    	"__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NgpProgressDeleteSlotMutation.CurrentSnapshot {
      var __typename: String? = null
      loop@ while (true) {
        when(reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      check(__typename != null) {
        "__typename was not found"
      }

      // Rewinds so the fragment adapter reads the whole object from the start, including fields
      // already passed over here.
      reader.rewind()
      // The fragment has no type condition, so it is read for every __typename.
      val fragmentData = com.netflix.nfgsdk.internal.graphql.data.fragment.SnapshotAdapters.SnapshotAdapter.fromJson(reader,
          customScalarAdapters)
      return com.netflix.nfgsdk.internal.graphql.data.NgpProgressDeleteSlotMutation.CurrentSnapshot(
        __typename!!,
        fragmentData
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.NgpProgressDeleteSlotMutation.CurrentSnapshot) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields are written into the same object right after __typename.
      com.netflix.nfgsdk.internal.graphql.data.fragment.SnapshotAdapters.SnapshotAdapter.toJson(writer,
          customScalarAdapters, value.snapshot)
    }
  }
}
