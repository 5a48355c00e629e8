package com.netflix.android.api.msg;

/**
 * Push tokens, messaging events and deep links that the game passes to the SDK.
 */
public interface NetflixMessaging {
    void onPushToken(String pushDeviceToken);

    void onMessagingEvent(MessagingEventType eventType, String jsonData);

    void onDeeplinkReceived(String deepLinkURL, boolean processedByGame);

    enum MessagingEventType {
        PushNotificationReceived,
        PushNotificationPresented,
        PushNotificationAcknowledged,
        PushNotificationDismissed,
        PushNotificationIgnored,
        LocalNotificationScheduled
    }
}
