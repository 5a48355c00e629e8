/*
 * Builds a small tracking JSON object from a notification's JSON text, keeping only the
 * trackingUuid, messageUuid and messageGuid fields. A localTrackingGuid, when present, seeds all
 * three. Values found either at the top level or inside a trackingInfo field then overwrite them.
 * Null or malformed input leaves the object empty, and parse errors are swallowed rather than
 * thrown.
 */
package com.netflix.nfgsdk.internal.e

import org.json.JSONObject

internal class EventTrackingInfo(jsonData: String?) : com.netflix.cl.model.TrackingInfo {

    private val trackingInfoKey = "trackingInfo"
    private val localTrackingGuidKey = "localTrackingGuid"
    private val messageUuidKey = "messageUuid"
    private val trackingUuidKey = "trackingUuid"
    private val messageGuidKey = "messageGuid"

    override fun toString(): String = jsonTrackingInfo.toString()

    private val jsonTrackingInfo = JSONObject()

    init {
        jsonData?.let {
            try {
                var json = JSONObject(jsonData)
                try {
                    if(json.has(localTrackingGuidKey)) {
                        json.optString(localTrackingGuidKey).let{ localTrackingGuid ->
                            jsonTrackingInfo.putOpt(trackingUuidKey, localTrackingGuid)
                            jsonTrackingInfo.putOpt(messageUuidKey, localTrackingGuid)
                            jsonTrackingInfo.putOpt(messageGuidKey, localTrackingGuid)
                        }
                    }
                    // If the trackingInfo value, read as text, parses as JSON, the three keys are
                    // read from it instead of the outer object; otherwise json stays the outer
                    // object. Example: with localTrackingGuid "a" and a trackingInfo holding
                    // messageGuid "b", the result is trackingUuid "a", messageUuid "a",
                    // messageGuid "b".
                    if(json.has(trackingInfoKey)) {
                        val message = json.optString(trackingInfoKey)
                        try {
                            json = JSONObject(message)
                        }  catch (ignored: Exception) { }
                    }
                    trackingUuidKey.let { key ->
                        try {
                            if (json.has(key)) {
                                jsonTrackingInfo.putOpt(key, json.optString(key))
                            }
                        } catch (ignored: Exception) {
                            "can't parse $key"
                        }
                    }
                    messageUuidKey.let { key ->
                        try {
                            if (json.has(key)) {
                                jsonTrackingInfo.putOpt(key, json.optString(key))
                            }
                        } catch (ignored: Exception) {
                            "can't parse $key"
                        }
                    }
                    messageGuidKey.let { key ->
                        try {
                            if (json.has(key)) {
                                jsonTrackingInfo.putOpt(key, json.optString(key))
                            }
                        } catch (ignored: Exception) {
                            "can't parse $key"
                        }
                    }
                } catch (ignored: Exception) { }
            } catch (ignored: org.json.JSONException) { }
        }
    }

    /**
     * Returns the same instance that toString prints, not a copy, so changes made by a caller show
     * up in both.
     */
    override fun toJSONObject(): JSONObject = jsonTrackingInfo
}
