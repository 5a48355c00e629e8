/*
 * Turns a JSON login-configuration response into Java objects. The constructor keeps the raw text
 * and binds it with a shared Gson instance into nested classes: RootResponse holds Data, which
 * carries a country list and the login configuration. The login configuration groups localized
 * title and description, settings for the login-id and password inputs, recaptcha settings and
 * customer-support info. Each @SerializedName string, not the Java field name, must match its JSON
 * key, and each toString method only formats field values as text.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game.login;

import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.netflix.mediaclient.service.webclient.model.leafs.game.LocalizedStrings;
import com.netflix.mediaclient.util.Request.ResourceLocationType;

import java.util.List;

public class NgpLoginConfigurationResponse {
    public RootResponse rootResponse;
    public String apolloJsonResponseString;

    /**
     * Malformed JSON reaches the caller as JsonSyntaxException. Per Gson's contract, a null or
     * empty input leaves rootResponse null, and keys missing from the JSON leave their fields
     * null.
     */
    public NgpLoginConfigurationResponse(String jsonResponse) throws JsonSyntaxException {
        apolloJsonResponseString = jsonResponse;
        // Parse the raw JSON with the shared Gson instance
        rootResponse = ResourceLocationType.getGson().fromJson(jsonResponse, RootResponse.class);
    }

    public static class CountryName {

        @SerializedName("value")
        public String value;

        @Override
            public String toString() {
            return "CountryName{" +
                   "value='" + value + '\'' +
                   '}';
        }
    }

    public static class Countries {
        @SerializedName("phoneCodePrefix") public String phoneCodePrefix;
        @SerializedName("code") public String code;

        /**
         * The country name is a nested object whose text sits under "value", so the JSON must hold
         * {"value": ...} here, not a plain string.
         */
        @SerializedName("name") public CountryName name;

        @Override
        public String toString() {
            return "Countries{" +
                   "phoneCodePrefix='" + phoneCodePrefix + '\'' +
                   ", code='" + code + '\'' +
                   ", name=" + name +
                   '}';
        }
    }


    public static class AcquisitionLoginConfiguration {
        @SerializedName("__typename") public String typename;

        @SerializedName("flowKey") public String flowKey;

        @SerializedName("title") public LocalizedStrings title;

        @SerializedName("description") public LocalizedStrings description;

        @SerializedName("password") public AcquisitionTextInputConfiguration password;

        @SerializedName("userLoginId") public AcquisitionTextInputConfiguration userLoginId;

        @SerializedName("recaptchaConfiguration") public AcquisitionRecaptchaConfiguration recaptchaConfiguration;
        @SerializedName("customerSupport") public CustomerSupportInfo customerSupport;


        @Override
        public String toString() {
            return "AcquisitionLoginConfiguration{" +
                   "flowKey='" + flowKey + '\'' +
                   ", title=" + title +
                   ", description=" + description +
                   ", userLoginId=" + userLoginId +
                   ", password=" + password +
                   ", recaptchaConfiguration=" + recaptchaConfiguration +
                   ", customerSupport=" + customerSupport +
                   ", typename='" + typename + '\'' +
                   '}';
        }
    }

    public static class Data {
        @SerializedName("countries") public List<Countries> countries;
        /**
         * The JSON key ngpLoginConfiguration binds to a field with a different name, so renaming
         * the field leaves parsing unchanged.
         */
        @SerializedName("ngpLoginConfiguration") public AcquisitionLoginConfiguration acquisitionLoginConfiguration;
    }

    public static class RootResponse {
        /**
         * Only the top-level "data" key is bound, and Gson ignores any other top-level keys.
         */
        @SerializedName("data") public Data data;
    }
}
