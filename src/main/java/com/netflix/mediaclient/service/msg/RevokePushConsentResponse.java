/*
 * Turns a JSON string into objects with a shared Gson instance. The root's data member holds
 * revokePushConsent, which carries a list of PushDeviceInfoOutput entries.
 */
package com.netflix.mediaclient.service.msg;

import com.google.gson.annotations.SerializedName;
import com.netflix.mediaclient.util.Request.ResourceLocationType;

import java.util.List;

public final class RevokePushConsentResponse
{
    public RootResponse values;
    
    public RevokePushConsentResponse(final String s) {
        // A null string leaves values null, and malformed JSON makes fromJson throw out of the
        // constructor.
        this.values = ResourceLocationType.getGson().fromJson(s, RootResponse.class);
    }
    
    public class RevokePushConsent
    {
        // Field names are read by Gson and must stay as they are
        RevokePushConsentResponse AuthFailureError;
        List<PushDeviceInfoOutput> NetworkError;
    }
    
    public static class Data
    {
        @SerializedName("revokePushConsent")
        RevokePushConsent revokePushConsent;
    }
    
    public static class RootResponse
    {
        @SerializedName("data")
        public Data data;
    }
}
