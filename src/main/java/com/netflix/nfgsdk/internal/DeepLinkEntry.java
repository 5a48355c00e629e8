/*
 * Turns an incoming Intent into event-log context and builds the SDK state reported for the
 * current user. handleIntent keeps the source and sharedUuid extras only for one accepted source
 * value. It then builds a deep-link input string from the data URI plus a source parameter and
 * adds it and the shared uuid to Logger.INSTANCE. buildSdkState copies the current user profile
 * into a NetflixProfile with a locale parsed from the app language tag.
 */
package com.netflix.nfgsdk.internal;

import android.content.Intent;
import android.net.Uri;

import com.netflix.android.api.netflixsdk.Locale;
import com.netflix.android.api.netflixsdk.NetflixProfile;
import com.netflix.android.api.netflixsdk.NetflixSdkState;
import com.netflix.cl.Logger;
import com.netflix.cl.model.context.DeepLinkInput;
import com.netflix.cl.model.context.DeepLinkSharedContext;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.util.Request.Priority;

import java.util.List;

public final class DeepLinkEntry {
    private String source;
    private String uuid;

    private DeepLinkEntry(String source, String uuid) {
        this.source = source;
        this.uuid = uuid;
    }

    DeepLinkEntry() {}

    @Override
    public final String toString() {
        return "DeepLinkSharedContext{" +
                "uuid='" + uuid + '\'' +
                ", source='" + source + '\'' +
                '}';
    }

    /**
     * Parse the share {@code source} and {@code uuid} from the deep link,
     * and handle the deep link by adding required context to the event log.
     *
     * @param intent Incoming Android {@link Intent}.
     */
    static final void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        DeepLinkEntry came = null;
        if (intent != null) {
            String deepLinkSource = intent.getStringExtra("source");
            String deepLinkSharedUuid= intent.getStringExtra("sharedUuid");

            // The entry is created only when sharedUuid is non-empty and the source extra equals
            // "samurai" ignoring case; for any other source both values are dropped.
            if (!Priority.isEmptyOrNull(deepLinkSharedUuid) && "samurai".equalsIgnoreCase(deepLinkSource)) {
                came = new DeepLinkEntry(deepLinkSource, deepLinkSharedUuid);
            }
        }

        Uri uri = intent.getData();
        StringBuilder deepLinkInputUri;
        if (uri != null) {
            // Seeding the builder with the URI's string form lets a source parameter be appended
            // after any existing query; with no data URI the builder starts empty.
            deepLinkInputUri = new StringBuilder(String.valueOf(uri));
        } else {
            deepLinkInputUri = new StringBuilder();
        }

        // source is from actual deep link
        if (came != null && Priority.isNotEmptyOrNull(came.source)) {
            appendSource(deepLinkInputUri, uri, came.source);
        } else {
            // otherwise take the first source query parameter of the URI
            List<String> sourceParams = getSourceParams(uri);
            if (sourceParams != null && sourceParams.size() > 0) {
                appendSource(deepLinkInputUri, uri, sourceParams.get(0));
            }
        }

        String deepLinkInputUriStr = deepLinkInputUri.toString();
        // Nothing is logged when there is neither a data URI nor a source to append.
        if (Priority.isNotEmptyOrNull(deepLinkInputUriStr)) {
            Logger.INSTANCE.addContext(new DeepLinkInput(deepLinkInputUriStr, 1.0));
        }

        if (came != null) {
            Logger.INSTANCE.addContext(new DeepLinkSharedContext(came.uuid));
        }
    }

    /**
     * The separator is '?' when the URI has no query and '&' when it has one; with a null uri no
     * separator is added, leaving a bare source=value string.
     */
    private static void appendSource(StringBuilder deepLinkInputUri, Uri uri, String source) {
        if (Priority.isNotEmptyOrNull(source)) {
            if (uri != null) {
                if (Priority.isEmptyOrNull(uri.getQuery())) {
                    deepLinkInputUri.append("?");
                } else {
                    deepLinkInputUri.append("&");
                }
            }
            deepLinkInputUri.append("source=");
            deepLinkInputUri.append(source);
        }
    }

    private static List<String> getSourceParams(Uri uri) {
        if (uri == null) {
            return null;
        }

        // Any throwable here, such as UnsupportedOperationException for a non-hierarchical URI, is
        // swallowed and treated as having no source parameter.
        try {
            return uri.getQueryParameters("source");
        } catch (Throwable ignored) {}

        return null;
    }

    /*package*/ static NetflixSdkState buildSdkState(UserAgent userAgent, NetflixSdkState pending) {
        // netflixProfile stays null when there is no current profile; pending must be non-null
        // because its currentProfile is always read.
        NetflixProfile netflixProfile = null;

        UserProfile userProfile = userAgent.getCurrentProfile();
        if(userProfile != null) {
            netflixProfile = new NetflixProfile();

            netflixProfile.gamerProfileId = userProfile.getGamerProfileId();
            netflixProfile.loggingId = userProfile.getLoggingId();
            netflixProfile.netflixAccessToken = "TODO";

            String pair = userAgent.getCurrentAppLanguage();
            Locale locale = new Locale();
            if (pair != null) {
                // The tag is split on '-', so "pt-BR" gives language pt and country BR; tags with
                // four or more subtags leave every locale field unset.
                String[] subtags = pair.split("-");
                if (subtags.length == 1) {
                    locale.language = subtags[0];
                } else if (subtags.length == 2) {
                    locale.language = subtags[0];
                    locale.country = subtags[1];
                } else if (subtags.length == 3) {
                    locale.language = subtags[0];
                    locale.country = subtags[1];
                    locale.variant = subtags[2];
                }
            }

            // Chinese and Cantonese codes get a script suffix chosen by country: zh-TW becomes
            // language zh-Hant, while zh-CN or a bare zh becomes zh-Hans, and the country field is
            // left unchanged.
            if (locale.language != null && (locale.language.equalsIgnoreCase("zh") || locale.language.equalsIgnoreCase("yue"))) {
                switch (locale.country == null ? "" : locale.country.toUpperCase()) {
                    case "HK":
                    case "TW":
                    case "MO":
                    case "BN":
                    case "AU":
                    case "VN":
                    case "US":
                    case "ID":
                        locale.language = locale.language + "-Hant";
                        break;
                    default:
                        // by default Hans
                        locale.language = locale.language + "-Hans";
                }
            }

            netflixProfile.locale = locale;
        }

        return new NetflixSdkState(netflixProfile, pending.currentProfile);
    }
}
