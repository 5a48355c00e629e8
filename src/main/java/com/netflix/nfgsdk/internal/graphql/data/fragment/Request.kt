/*
 * Models a profile-shaped GraphQL fragment result as immutable value classes and converts it to
 * and from JSON through Apollo adapters. Request holds the top-level scalar fields plus three
 * optional nested objects, and the nested classes mirror the JSON tree. RequestAdapter reads keys
 * in any order into locals, then hands each nested object to its own adapter wrapped with obj()
 * and nullable(). The adapters for objects carrying __typename first read __typename, then rewind
 * and re-read the same object with the adapter of each matching type condition, and the shown
 * parser fills at most one branch. Writing mirrors reading key by key, with branch fields written
 * inline after __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Fragment
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

/**
 * Holds one parsed fragment result; only guid and userId are non-null, so a response missing
 * either fails in the adapter before construction. Instances have value semantics through the
 * hand-written equals and hashCode below.
 */
class Request(
    val guid: String,
    val userId: String,
    val name: String?,
    val isAccountOwner: Boolean?,
    val isKids: Boolean?,
    val isPinLocked: Boolean?,
    val primaryLanguage: String?,
    val avatar: Avatar?,
    val publicIdentity: PublicIdentity?,
    val publicIdentityConfiguration: PublicIdentityConfiguration?,
) : Fragment.Data {
  /**
   * Compares every property, including the nested objects through their own structural equals, so
   * two instances read from the same JSON compare equal; identity short-circuits first and any
   * non-Request argument, null included, yields false.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Request) return false
    if (guid != other.guid) return false
    if (userId != other.userId) return false
    if (name != other.name) return false
    if (isAccountOwner != other.isAccountOwner) return false
    if (isKids != other.isKids) return false
    if (isPinLocked != other.isPinLocked) return false
    if (primaryLanguage != other.primaryLanguage) return false
    if (avatar != other.avatar) return false
    if (publicIdentity != other.publicIdentity) return false
    if (publicIdentityConfiguration != other.publicIdentityConfiguration) return false
    return true
  }

  /**
   * Folds each property into the result with a multiplier of 31, using 0 for a null value, so
   * equal instances give equal hashes. For example, with only guid and userId set, each of the
   * eight null fields multiplies the running total by 31 and adds 0. Int overflow simply wraps.
   */
  override fun hashCode(): Int {
    var result = guid.hashCode()
    result = 31 * result + userId.hashCode()
    result = 31 * result + (name?.hashCode() ?: 0)
    result = 31 * result + (isAccountOwner?.hashCode() ?: 0)
    result = 31 * result + (isKids?.hashCode() ?: 0)
    result = 31 * result + (isPinLocked?.hashCode() ?: 0)
    result = 31 * result + (primaryLanguage?.hashCode() ?: 0)
    result = 31 * result + (avatar?.hashCode() ?: 0)
    result = 31 * result + (publicIdentity?.hashCode() ?: 0)
    result = 31 * result + (publicIdentityConfiguration?.hashCode() ?: 0)
    return result
  }

  /**
   * Output starts with ProfileFields rather than Request, so log searches must use that text;
   * nested values print through their own toString.
   */
  override fun toString(): String =
      "ProfileFields(guid=$guid, userId=$userId, name=$name, isAccountOwner=$isAccountOwner, isKids=$isKids, isPinLocked=$isPinLocked, primaryLanguage=$primaryLanguage, avatar=$avatar, publicIdentity=$publicIdentity, publicIdentityConfiguration=$publicIdentityConfiguration)"

  /**
   * Wraps an optional url; equality and hash depend on url alone, with a null url hashing to 0.
   */
  class Avatar(
    val url: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Avatar) return false
      if (url != other.url) return false
      return true
    }

    override fun hashCode(): Int = url?.hashCode() ?: 0

    override fun toString(): String = "Avatar(url=$url)"
  }

  /**
   * Holds the optional handle object; equals and hashCode delegate to Handle, with a null handle
   * hashing to 0.
   */
  class PublicIdentity(
    val handle: Handle?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PublicIdentity) return false
      if (handle != other.handle) return false
      return true
    }

    override fun hashCode(): Int = handle?.hashCode() ?: 0

    override fun toString(): String = "PublicIdentity(handle=$handle)"
  }

  /**
   * Result of an object whose concrete type is given by __typename; onUPIConfiguration and
   * onFeatureUnavailable are the type-condition branches, and the adapter fills the one whose name
   * matches __typename, leaving both null for any other type.
   */
  class PublicIdentityConfiguration(
    val __typename: String,
    val onUPIConfiguration: OnUPIConfiguration?,
    val onFeatureUnavailable: OnFeatureUnavailable?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PublicIdentityConfiguration) return false
      if (__typename != other.__typename) return false
      if (onUPIConfiguration != other.onUPIConfiguration) return false
      if (onFeatureUnavailable != other.onFeatureUnavailable) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (onUPIConfiguration?.hashCode() ?: 0)
      result = 31 * result + (onFeatureUnavailable?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "PublicIdentityConfiguration(__typename=$__typename, onUPIConfiguration=$onUPIConfiguration, onFeatureUnavailable=$onFeatureUnavailable)"
  }

  /**
   * Carries the optional fullHandle string, with equality on that value alone.
   */
  class Handle(
    val fullHandle: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Handle) return false
      if (fullHandle != other.fullHandle) return false
      return true
    }

    override fun hashCode(): Int = fullHandle?.hashCode() ?: 0

    override fun toString(): String = "Handle(fullHandle=$fullHandle)"
  }

  /**
   * Branch taken when __typename is UPIConfiguration; its single field is itself a typed object
   * resolved the same way as its parent.
   */
  class OnUPIConfiguration(
    val handleConfiguration: HandleConfiguration?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnUPIConfiguration) return false
      if (handleConfiguration != other.handleConfiguration) return false
      return true
    }

    override fun hashCode(): Int = handleConfiguration?.hashCode() ?: 0

    override fun toString(): String = "OnUPIConfiguration(handleConfiguration=$handleConfiguration)"
  }

  /**
   * Mirrors PublicIdentityConfiguration one level down: __typename is required, and
   * HandleConfigurationAdapter sets onUPIHandleConfiguration for UPIHandleConfiguration or
   * onFeatureConfigurationUnavailable for FeatureConfigurationUnavailable.
   */
  class HandleConfiguration(
    val __typename: String,
    val onUPIHandleConfiguration: OnUPIHandleConfiguration?,
    val onFeatureConfigurationUnavailable: OnFeatureConfigurationUnavailable?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is HandleConfiguration) return false
      if (__typename != other.__typename) return false
      if (onUPIHandleConfiguration != other.onUPIHandleConfiguration) return false
      if (onFeatureConfigurationUnavailable != other.onFeatureConfigurationUnavailable) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (onUPIHandleConfiguration?.hashCode() ?: 0)
      result = 31 * result + (onFeatureConfigurationUnavailable?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "HandleConfiguration(__typename=$__typename, onUPIHandleConfiguration=$onUPIHandleConfiguration, onFeatureConfigurationUnavailable=$onFeatureConfigurationUnavailable)"
  }

  /**
   * Bounds and pattern are optional, while isHandleRequired is a plain Boolean, so a JSON object
   * for this branch must carry that key.
   */
  class OnUPIHandleConfiguration(
    val handleMinLength: Int?,
    val handleMaxLength: Int?,
    val handlePattern: String?,
    val isHandleRequired: Boolean,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnUPIHandleConfiguration) return false
      if (handleMinLength != other.handleMinLength) return false
      if (handleMaxLength != other.handleMaxLength) return false
      if (handlePattern != other.handlePattern) return false
      if (isHandleRequired != other.isHandleRequired) return false
      return true
    }

    /**
     * The Boolean contributes 1 or 0 directly. For example, with all three optionals null and
     * isHandleRequired true, the steps give 0, 0, 0, then 31*0+1, for a hash of 1; with it false
     * the hash is 0.
     */
    override fun hashCode(): Int {
      var result = handleMinLength?.hashCode() ?: 0
      result = 31 * result + (handleMaxLength?.hashCode() ?: 0)
      result = 31 * result + (handlePattern?.hashCode() ?: 0)
      result = 31 * result + (if (isHandleRequired) 1 else 0)
      return result
    }

    override fun toString(): String =
        "OnUPIHandleConfiguration(handleMinLength=$handleMinLength, handleMaxLength=$handleMaxLength, handlePattern=$handlePattern, isHandleRequired=$isHandleRequired)"
  }

  /**
   * Branch for FeatureConfigurationUnavailable carrying an optional reason; it has the same shape
   * as OnFeatureUnavailable but is a distinct type, so instances of the two never compare equal.
   */
  class OnFeatureConfigurationUnavailable(
    val reason: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnFeatureConfigurationUnavailable) return false
      if (reason != other.reason) return false
      return true
    }

    override fun hashCode(): Int = reason?.hashCode() ?: 0

    override fun toString(): String = "OnFeatureConfigurationUnavailable(reason=$reason)"
  }

  /**
   * Branch for FeatureUnavailable; its equality looks only at reason and rejects any other class,
   * OnFeatureConfigurationUnavailable included.
   */
  class OnFeatureUnavailable(
    val reason: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnFeatureUnavailable) return false
      if (reason != other.reason) return false
      return true
    }

    override fun hashCode(): Int = reason?.hashCode() ?: 0

    override fun toString(): String = "OnFeatureUnavailable(reason=$reason)"
  }

  /**
   * Groups the stateless adapters, one per class above; each is an object, so a single instance is
   * shared across all calls.
   */
  object ResourceLocationType {
    /**
     * Converts the whole fragment. Neither method opens or closes a JSON object itself, so a
     * caller must place the reader inside the object and frame the writer output.
     */
    object RequestAdapter : Adapter<Request> {
      /**
       * Order matters: selectName returns a position in this list and the when branches below are
       * keyed by those positions, so adding or moving a name needs matching changes to the
       * branches.
       */
      private val RESPONSE_NAMES = listOf(
          "guid", "userId", "name", "isAccountOwner", "isKids", "isPinLocked", "primaryLanguage",
          "avatar", "publicIdentity", "publicIdentityConfiguration"
      )

      /**
       * Collects every field into a nullable local, in whatever order the keys arrive, and builds
       * the Request only after the loop, so absent keys leave their default null.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request {
        var guid: String? = null
        var userId: String? = null
        var name: String? = null
        var isAccountOwner: Boolean? = null
        var isKids: Boolean? = null
        var isPinLocked: Boolean? = null
        var primaryLanguage: String? = null
        var avatar: Avatar? = null
        var publicIdentity: PublicIdentity? = null
        var publicIdentityConfiguration: PublicIdentityConfiguration? = null
        // Runs once per matched key; a key seen twice overwrites the earlier value, and any result
        // other than 0 to 9 leaves the loop.
        while(true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
            2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            3 -> isAccountOwner = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
            4 -> isKids = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
            5 -> isPinLocked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
            6 -> primaryLanguage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            // obj() reads a nested JSON object around AvatarAdapter, and nullable() accepts a JSON
            // null, giving a null avatar.
            7 -> avatar = AvatarAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            8 -> publicIdentity = PublicIdentityAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            // Buffered obj(true) is used here because PublicIdentityConfigurationAdapter calls
            // rewind on the reader, which needs the object to be replayable.
            9 -> publicIdentityConfiguration = PublicIdentityConfigurationAdapter.obj(
                true).nullable().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // The !! asserts that the two required keys were present; a response lacking guid or
        // userId throws NullPointerException here instead of yielding a partial Request.
        return Request(
            guid = guid!!,
            userId = userId!!,
            name = name,
            isAccountOwner = isAccountOwner,
            isKids = isKids,
            isPinLocked = isPinLocked,
            primaryLanguage = primaryLanguage,
            avatar = avatar,
            publicIdentity = publicIdentity,
            publicIdentityConfiguration = publicIdentityConfiguration
        )
      }

      /**
       * Writes all ten keys in list order, nulls included, so the output always has every key;
       * nested objects reuse the same wrapped adapters as reading, giving the shape fromJson
       * expects.
       */
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Request) {
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("userId")
        StringAdapter.toJson(writer, customScalarAdapters, value.userId)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("isAccountOwner")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isAccountOwner)
        writer.name("isKids")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isKids)
        writer.name("isPinLocked")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPinLocked)
        writer.name("primaryLanguage")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.primaryLanguage)
        writer.name("avatar")
        AvatarAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.avatar)
        writer.name("publicIdentity")
        PublicIdentityAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.publicIdentity)
        writer.name("publicIdentityConfiguration")
        // Wrapped with obj(true) to match fromJson; the inner adapter writes __typename and the
        // matched branch inline into that one object.
        PublicIdentityConfigurationAdapter.obj(
            true).nullable().toJson(writer, customScalarAdapters, value.publicIdentityConfiguration)
      }
    }

    /**
     * Reads and writes the single url key; a missing key and an explicit null both give a null
     * url.
     */
    object AvatarAdapter : Adapter<Avatar> {
      private val RESPONSE_NAMES = listOf("url")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Avatar {
        var url: String? = null
        while(true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        return Avatar(
            url = url
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Avatar) {
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
      }
    }

    /**
     * Same pattern one level deeper: the handle object, possibly null, goes through HandleAdapter
     * wrapped by obj() and nullable().
     */
    object PublicIdentityAdapter : Adapter<PublicIdentity> {
      private val RESPONSE_NAMES = listOf("handle")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PublicIdentity {
        var handle: Handle? = null
        while(true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> handle = HandleAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        return PublicIdentity(
            handle = handle
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PublicIdentity) {
        writer.name("handle")
        HandleAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.handle)
      }
    }

    /**
     * Reads only fullHandle; any selectName result besides 0 ends the read loop.
     */
    object HandleAdapter : Adapter<Handle> {
      private val RESPONSE_NAMES = listOf("fullHandle")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Handle {
        var fullHandle: String? = null
        while(true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> fullHandle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        return Handle(
            fullHandle = fullHandle
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Handle) {
        writer.name("fullHandle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullHandle)
      }
    }

    /**
     * Resolves a typed object in several passes over the same buffered object: one pass to learn
     * __typename, then one pass per matching type condition.
     */
    object PublicIdentityConfigurationAdapter : Adapter<PublicIdentityConfiguration> {
      private val RESPONSE_NAMES = listOf("__typename")

      /**
       * The first pass looks only for __typename and ignores where it sits in the object, since
       * the object is rewound before the branch adapters read it again.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PublicIdentityConfiguration {
        var __typename: String? = null
        while(true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // Without __typename no branch can be chosen, so a missing key throws
        // IllegalStateException with this message.
        check(__typename != null) {
            "__typename was not found"
        }
        // Re-read the same object once per type condition that matches __typename
        reader.rewind()
        var onUPIConfiguration: OnUPIConfiguration? = null
        // possibleTypes with one name matches only that typename; for example, __typename
        // UPIConfiguration fills onUPIConfiguration, while FeatureUnavailable skips this block.
        if(possibleTypes("UPIConfiguration").evaluate(customScalarAdapters.variables(), __typename)) {
          onUPIConfiguration = OnUPIConfigurationAdapter.fromJson(reader, customScalarAdapters)
        }

        // A second rewind is needed because the branch adapter above may have consumed the object;
        // each branch reads from the first key.
        reader.rewind()
        var onFeatureUnavailable: OnFeatureUnavailable? = null
        // For __typename FeatureUnavailable this reads reason; a typename matching neither name
        // leaves both branches null and keeps only __typename.
        if(possibleTypes("FeatureUnavailable").evaluate(customScalarAdapters.variables(), __typename)) {
          onFeatureUnavailable = OnFeatureUnavailableAdapter.fromJson(reader, customScalarAdapters)
        }

        return PublicIdentityConfiguration(
            __typename = __typename,
            onUPIConfiguration = onUPIConfiguration,
            onFeatureUnavailable = onFeatureUnavailable
        )
      }

      /**
       * Emits __typename first and then the fields of each non-null branch into the same object,
       * so the output is one flat object; a value with both branches null writes only __typename.
       */
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PublicIdentityConfiguration) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        if(value.onUPIConfiguration != null) {
          OnUPIConfigurationAdapter.toJson(writer, customScalarAdapters, value.onUPIConfiguration)
        }
        if(value.onFeatureUnavailable != null) {
          OnFeatureUnavailableAdapter.toJson(writer, customScalarAdapters, value.onFeatureUnavailable)
        }
      }
    }

    /**
     * Reads the handleConfiguration key of the UPIConfiguration branch; the branch is not framed
     * as its own object, since it shares the object rewound by its parent.
     */
    object OnUPIConfigurationAdapter : Adapter<OnUPIConfiguration> {
      private val RESPONSE_NAMES = listOf("handleConfiguration")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnUPIConfiguration {
        var handleConfiguration: HandleConfiguration? = null
        while(true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            // obj(true) buffers the nested object because HandleConfigurationAdapter rewinds it
            // for its own type conditions.
            0 -> handleConfiguration = HandleConfigurationAdapter.obj(
                true).nullable().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        return OnUPIConfiguration(
            handleConfiguration = handleConfiguration
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnUPIConfiguration) {
        writer.name("handleConfiguration")
        HandleConfigurationAdapter.obj(
            true).nullable().toJson(writer, customScalarAdapters, value.handleConfiguration)
      }
    }

    /**
     * Same two-pass scheme as PublicIdentityConfigurationAdapter, applied to the type conditions
     * UPIHandleConfiguration and FeatureConfigurationUnavailable.
     */
    object HandleConfigurationAdapter : Adapter<HandleConfiguration> {
      private val RESPONSE_NAMES = listOf("__typename")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HandleConfiguration {
        var __typename: String? = null
        while(true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // Throws IllegalStateException when the handle configuration object lacks __typename.
        check(__typename != null) {
            "__typename was not found"
        }
        // Rewinds so the branch adapter sees every key, not just those after __typename.
        reader.rewind()
        var onUPIHandleConfiguration: OnUPIHandleConfiguration? = null
        if(possibleTypes("UPIHandleConfiguration").evaluate(customScalarAdapters.variables(), __typename)) {
          onUPIHandleConfiguration = OnUPIHandleConfigurationAdapter.fromJson(reader,
              customScalarAdapters)
        }

        // Rewinds again so this branch starts from the first key, whatever the previous branch
        // consumed.
        reader.rewind()
        var onFeatureConfigurationUnavailable: OnFeatureConfigurationUnavailable? = null
        if(possibleTypes("FeatureConfigurationUnavailable").evaluate(customScalarAdapters.variables(), __typename)) {
          onFeatureConfigurationUnavailable =
              OnFeatureConfigurationUnavailableAdapter.fromJson(reader, customScalarAdapters)
        }

        return HandleConfiguration(
            __typename = __typename,
            onUPIHandleConfiguration = onUPIHandleConfiguration,
            onFeatureConfigurationUnavailable = onFeatureConfigurationUnavailable
        )
      }

      /**
       * Writes __typename, then the keys of whichever branch is set, inline in the object framed
       * by the obj(true) wrapper.
       */
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HandleConfiguration) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        if(value.onUPIHandleConfiguration != null) {
          OnUPIHandleConfigurationAdapter.toJson(writer, customScalarAdapters,
              value.onUPIHandleConfiguration)
        }
        if(value.onFeatureConfigurationUnavailable != null) {
          OnFeatureConfigurationUnavailableAdapter.toJson(writer, customScalarAdapters,
              value.onFeatureConfigurationUnavailable)
        }
      }
    }

    /**
     * Reads the fields of the UPIHandleConfiguration branch.
     */
    object OnUPIHandleConfigurationAdapter : Adapter<OnUPIHandleConfiguration> {
      private val RESPONSE_NAMES = listOf("handleMinLength", "handleMaxLength", "handlePattern",
          "isHandleRequired")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnUPIHandleConfiguration {
        var handleMinLength: Int? = null
        var handleMaxLength: Int? = null
        var handlePattern: String? = null
        // Held as nullable during the loop even though the field is not, so a missing key can be
        // detected at construction.
        var isHandleRequired: Boolean? = null
        while(true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> handleMinLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            1 -> handleMaxLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            2 -> handlePattern = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            // The non-null BooleanAdapter matches the non-null field, unlike the nullable adapters
            // used for the three keys above it.
            3 -> isHandleRequired = BooleanAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // The !! throws NullPointerException when isHandleRequired never appeared; the two lengths
        // and the pattern may stay null.
        return OnUPIHandleConfiguration(
            handleMinLength = handleMinLength,
            handleMaxLength = handleMaxLength,
            handlePattern = handlePattern,
            isHandleRequired = isHandleRequired!!
        )
      }

      /**
       * Writes all four keys in list order, including null bounds and pattern.
       */
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnUPIHandleConfiguration) {
        writer.name("handleMinLength")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.handleMinLength)
        writer.name("handleMaxLength")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.handleMaxLength)
        writer.name("handlePattern")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.handlePattern)
        writer.name("isHandleRequired")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isHandleRequired)
      }
    }

    /**
     * Reads and writes the reason of the FeatureConfigurationUnavailable branch, which is null
     * when absent.
     */
    object OnFeatureConfigurationUnavailableAdapter : Adapter<OnFeatureConfigurationUnavailable> {
      private val RESPONSE_NAMES = listOf("reason")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnFeatureConfigurationUnavailable {
        var reason: String? = null
        while(true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> reason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        return OnFeatureConfigurationUnavailable(
            reason = reason
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
          value: OnFeatureConfigurationUnavailable) {
        writer.name("reason")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.reason)
      }
    }

    /**
     * Reads the same way as the adapter above but yields OnFeatureUnavailable, the branch of
     * PublicIdentityConfiguration.
     */
    object OnFeatureUnavailableAdapter : Adapter<OnFeatureUnavailable> {
      private val RESPONSE_NAMES = listOf("reason")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnFeatureUnavailable {
        var reason: String? = null
        while(true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> reason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        return OnFeatureUnavailable(
            reason = reason
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnFeatureUnavailable) {
        writer.name("reason")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.reason)
      }
    }
  }
}
