/*
 * Holds one user profile, filled either from a GraphQL profile fragment (`Request`) or from a
 * `JSONObject`. `toString` writes a `JSONObject` whose keys match the ones the JSON constructor
 * reads, so a profile can be stored as text and rebuilt later. `profileName` and `profileGuid` are
 * served from nullable backing fields. The gaming ids and tokens keep public setters, so they can
 * be filled after either constructor runs.
 */
package com.netflix.mediaclient.service.webclient.model.leafs

import com.netflix.mediaclient.servicemgr.interface_.user.HandleConfiguration
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.Request.Priority
import com.netflix.nfgsdk.internal.graphql.data.fragment.Request

import org.json.JSONObject

/**
 * Contains a user profile with all the properties of [UserProfile] and provides constructors to
 * create a [UserProfile] from response objects or from a JSON object written by [toString].
 */

class JSONException : UserProfile {

    override var isPrimaryProfile: Boolean = false
        private set
    /**
     * The getter uses `!!`, so reading the name throws `NullPointerException` when no name was
     * set, for example after reading JSON without a "name" key; `profileGuid` behaves the same
     * way.
     */
    override val profileName: String
        get() {
            return _profileName!!
        }
    private var _profileName: String? = null
    override val profileGuid: String
        get() {
            return _profileGuid!!
        }
    private var _profileGuid: String? = null
    override var avatarUrl: String? = null
        private set
    override var isProfilePinLocked: Boolean = false
        private set
    override var isKidsProfile: Boolean = false
        private set
    override var primaryLanguage: String? = null
        private set
    /**
     * Unlike the properties above, these six have public setters; the fragment constructor fills
     * only `ucid`, `fullHandle` and `handleConfiguration` among them.
     */
    override var ucid: String? = null
    override var handleConfiguration: HandleConfiguration? = null
    override var gamerProfileId: String? = null
    override var loggingId: String? = null
    override var gamerAccessToken: String? = null
    override var fullHandle: String? = null

    /**
     * Nullable fragment booleans fall back to false, and missing nested avatar or handle objects
     * leave their properties null.
     */
    constructor(profile: Request) {
        _profileGuid = profile.guid
        ucid = profile.userId
        _profileName = profile.name
        isKidsProfile = profile.isKids ?: false
        isProfilePinLocked = profile.isPinLocked ?: false
        isPrimaryProfile = profile.isAccountOwner ?: false
        primaryLanguage = profile.primaryLanguage
        avatarUrl = profile.avatar?.url
        fullHandle = profile.publicIdentity?.handle?.fullHandle

        val handleConfiguration = profile.publicIdentityConfiguration?.onUPIConfiguration?.handleConfiguration?.onUPIHandleConfiguration
        handleConfiguration.let {
            // A `HandleConfiguration` is built only when minimum length, maximum length and
            // pattern are all present; otherwise the property keeps its previous value, which is
            // null here.
            if (it?.handleMinLength != null && it.handleMaxLength != null && it.handlePattern != null) {
                this.handleConfiguration = HandleConfiguration(it.handleMinLength!!.toInt(), it.handleMaxLength!!.toInt(), it.handlePattern!!, it.isHandleRequired)
            }
        }
    }

    /**
     * Initializes based on a [JSONObject] having named attributes.
     *
     * @param json The JSONObject to initialize from
     */
    constructor(json: JSONObject) {
        // Each key is read only when `isNull` is false; `isNull` is true both for missing keys and
        // for JSON null, which keeps the getters from throwing on absent values.
        try {
            _profileGuid = if (!json.isNull("guid")) json.getString("guid") else null
            _profileName = if (!json.isNull("name")) json.getString("name") else null
            isPrimaryProfile = if (!json.isNull("isPrimary")) json.getBoolean("isPrimary") else false
            isProfilePinLocked = if (!json.isNull("isPinLocked")) json.getBoolean("isPinLocked") else false
            isKidsProfile = if (!json.isNull("isKids")) json.getBoolean("isKids") else false

            val avatar = if (!json.isNull("avatar")) json.getJSONObject("avatar") else null
            if (avatar != null) {
                avatarUrl = if (!avatar.isNull("url")) avatar.getString("url") else null
            }
            gamerProfileId = if (!json.isNull("profileGamingId")) json.getString("profileGamingId") else null
            gamerAccessToken = if (!json.isNull("gamerAccessToken")) json.getString("gamerAccessToken") else null
            loggingId = if (!json.isNull("profileLoggingId")) json.getString("profileLoggingId") else null
            primaryLanguage =
                if (!json.isNull("primaryLanguage")) json.getString("primaryLanguage") else null

            fullHandle = if (!json.isNull("fullHandle")) json.getString("fullHandle") else null
            ucid = if (!json.isNull("ucid")) json.getString("ucid") else null

            val handleJason = if (!json.isNull("handleConfiguration")) json.getJSONObject("handleConfiguration") else null
            handleJason?.let {
                // -1 marks a length that is absent, so the check below can tell it apart from a
                // real value such as 0.
                var minHandleLength = -1
                if (!it.isNull("minHandleLength")) {
                    minHandleLength = it.getInt("minHandleLength")
                }
                var maxHandleLength = -1
                if (!it.isNull("maxHandleLength")) {
                    maxHandleLength = it.getInt("maxHandleLength")
                }
                var handlePattern: String? = null
                if (!it.isNull("handlePattern")) {
                    handlePattern = it.getString("handlePattern")
                }
                var isHandleRequired = false
                if (!it.isNull("isHandleRequired")) {
                    isHandleRequired = it.getBoolean("isHandleRequired")
                }

                // This check runs only when JVM assertions are enabled. Without them, -1 lengths
                // pass through unchanged, and a missing pattern makes `handlePattern!!` throw
                // `NullPointerException`, which the `org.json.JSONException` catch does not
                // handle.
                assert(minHandleLength >= 0 && maxHandleLength >= 0 && handlePattern != null) {
                    "Invalid handle configuration in handle configuration JSON object $it"
                }
                handleConfiguration = HandleConfiguration(minHandleLength, maxHandleLength, handlePattern!!, isHandleRequired)
            }
        } catch (e: org.json.JSONException) {
            // Fields read before the malformed one are kept.
        }

    }

    /**
     * Returns the user profile of current object in JSON format string.
     *
     * @return A [String] containing the user profile content of current object which
     * is written by using a [JSONObject].
     */
    override fun toString(): String {
        val json = JSONObject()
        try {
            // Guid and name go through the throwing getters and are always written; the three
            // booleans are always written as well.
            json.put("guid", profileGuid)
            // Optional strings are written only when non-empty, so an empty value such as
            // `gamerProfileId = ""` is omitted and comes back as null through the JSON
            // constructor.
            if (Priority.isNotEmptyOrNull(gamerProfileId)) {
                json.put("profileGamingId", gamerProfileId)
            }
            if (Priority.isNotEmptyOrNull(loggingId)) {
                json.put("profileLoggingId", loggingId)
            }
            if (Priority.isNotEmptyOrNull(gamerAccessToken)) {
                json.put("gamerAccessToken", gamerAccessToken)
            }
            json.put("name", profileName)
            json.put("isPrimary", isPrimaryProfile)
            json.put("isPinLocked", isProfilePinLocked)
            json.put("isKids", isKidsProfile)
            if (Priority.isNotEmptyOrNull(primaryLanguage)) {
                json.put("primaryLanguage", primaryLanguage)
            }
            if (Priority.isNotEmptyOrNull(avatarUrl)) {
                // The URL is nested as {"avatar":{"url":...}}, matching how the JSON constructor
                // reads it back.
                val avatar = JSONObject()
                json.put("avatar", avatar)
                avatar.put("url", avatarUrl)
            }
            if (Priority.isNotEmptyOrNull(fullHandle)) {
                json.put("fullHandle", fullHandle)
            }
            // `ucid` is written whenever it is non-null, even if it is empty, unlike the strings
            // checked with `isNotEmptyOrNull`.
            ucid?.let {
                json.put("ucid", it)
            }
            handleConfiguration?.let {
                // The key names match those read by the JSON constructor, so a configuration
                // survives the round trip.
                val handleJason = JSONObject()
                handleJason.put("minHandleLength", it.minLength)
                handleJason.put("maxHandleLength", it.maxLength)
                handleJason.put("handlePattern", it.pattern)
                handleJason.put("isHandleRequired", it.isHandleRequired)
                json.put("handleConfiguration", handleJason)
            }
        } catch (e: org.json.JSONException) {
            // Fields written before the failure are kept.
        }

        // If a put fails, the keys already added are still returned.
        return json.toString()
    }
}
