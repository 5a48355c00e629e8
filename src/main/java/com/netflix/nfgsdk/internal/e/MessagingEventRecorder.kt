/*
 * Turns each messaging event type into a discrete logging event, stamped with server time and with
 * tracking data parsed from the event's JSON. If the platform is already initialized, the event is
 * logged at once. Otherwise it is queued in a synchronized list, and an init listener logs the
 * queue later.
 */
package com.netflix.nfgsdk.internal.e

import com.netflix.android.api.msg.NetflixMessaging
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NoConnectionError
import com.netflix.mediaclient.service.user.UserAgent

internal class MessagingEventRecorder constructor(
    private val platform: com.netflix.mediaclient.service.NetflixPlatform
) {

    /**
     * Shared between recordEvent callers and the init callback, so every access synchronizes on
     * the list itself.
     */
    private val trackedEvents = ArrayList<com.netflix.cl.model.event.discrete.DiscreteEventTracked>()

    fun recordEvent(
        eventType: NetflixMessaging.MessagingEventType,
        jsonData: String
    ) {
        val mSecTimeStamp = com.netflix.mediaclient.util.ConnectivityUtils.getServerTime()
        val trackingInfo = EventTrackingInfo(jsonData)
        when (eventType) {
            NetflixMessaging.MessagingEventType.PushNotificationReceived -> {
                com.netflix.cl.model.event.discrete.PushNotificationReceived(
                    0L,
                    mSecTimeStamp,
                    trackingInfo
                )
            }

            NetflixMessaging.MessagingEventType.PushNotificationPresented -> {
                com.netflix.cl.model.event.discrete.PushNotificationPresented(
                    mSecTimeStamp,
                    trackingInfo
                )
            }


            NetflixMessaging.MessagingEventType.PushNotificationAcknowledged -> {
                com.netflix.cl.model.event.discrete.PushNotificationAcknowledged(
                    mSecTimeStamp,
                    trackingInfo
                )
            }

            NetflixMessaging.MessagingEventType.PushNotificationDismissed -> {
                com.netflix.cl.model.event.discrete.PushNotificationDismissed(
                    mSecTimeStamp,
                    trackingInfo
                )
            }

            NetflixMessaging.MessagingEventType.PushNotificationIgnored -> {
                com.netflix.cl.model.event.discrete.PushNotificationDismissed(
                    mSecTimeStamp,
                    trackingInfo
                )
            }

            NetflixMessaging.MessagingEventType.LocalNotificationScheduled -> {
                // Only a scheduled local notification rereads jsonData, as a
                // LocalNotificationPayload, to get a duration and a payload; the tracking info
                // comes from the same text.
                val localNotification =
                    com.netflix.nfgsdk.internal.graphql.data.d.LocalNotificationPayload(jsonData)
                com.netflix.cl.model.event.discrete.LocalNotificationScheduled(
                    localNotification.getDuration(),
                    localNotification.getPayload(),
                    mSecTimeStamp,
                    trackingInfo
                )
            }
        }.also {
            // The when above is used as an expression, so it must cover every event type and
            // always yields one event for this block to log or queue.
            when (platform.isInitialized) {
                true -> {
                    com.netflix.cl.Logger.INSTANCE.logEvent(it)
                }
                false -> {
                    synchronized(trackedEvents) {
                        trackedEvents.add(it)
                    }
                    // Each uninitialized call registers its own listener, so several recordings
                    // before init can each trigger a flush; a later flush finds the queue empty
                    // and logs nothing.
                    platform.init(object: NoConnectionError {
                        override fun AuthFailureError(value: UserAgent) {
                            flushTrackedEvents()
                        }
                        override fun JSONException(reason: Status) {}
                    })
                    platform.init()
                }
            }
        }
    }

    private fun flushTrackedEvents() {
        // Copying and clearing under the lock, then logging afterwards, keeps Logger calls outside
        // the synchronized block, so recordEvent waits only for the copy.
        val events = ArrayList<com.netflix.cl.model.event.discrete.DiscreteEvent>()
        synchronized(trackedEvents) {
            events.addAll(trackedEvents)
            trackedEvents.clear()
        }
        events.forEach {
            com.netflix.cl.Logger.INSTANCE.logEvent(it)
        }
    }

}
