/*
 * Defines shared CodeStatus constants, each wrapping one StatusCode. As interface fields they are
 * implicitly public static final and are built in declaration order the first time the interface
 * is initialized. Some come from static helper methods that construct further CodeStatus objects
 * before returning the one that is stored. Every constant is a distinct object, so two constants
 * built from the same StatusCode are different references.
 */
package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

public interface StatusCodes {
   CodeStatus OK = new CodeStatus(StatusCode.OK);
   /** The platform (and so the agent a screen waits for) was never created. */
   CodeStatus PLATFORM_NOT_CREATED = new CodeStatus(StatusCode.INTERNAL_ERROR);
   CodeStatus intErrFalkorException = new CodeStatus(StatusCode.INT_ERR_FALKOR_EXCEPTION);
   /**
    * A field initializer may call a static interface method even though the method is declared
    * further down; it runs at this point in the initialization order.
    */
   CodeStatus cacheDispatcher = createCacheDispatcher();
   CodeStatus defaultRetryPolicy = new CodeStatus(StatusCode.DefaultRetryPolicy);
   CodeStatus executorDelivery = new CodeStatus(StatusCode.ExecutorDelivery);
   CodeStatus consumeSsoTokenInvalid = createConsumeSsoTokenInvalid();
   CodeStatus drmFailureMediadrmReset = new CodeStatus(StatusCode.DRM_FAILURE_MEDIADRM_RESET);
   CodeStatus drmFailureGoogleDeclinedProvisioning = new CodeStatus(StatusCode.DRM_FAILURE_GOOGLE_DECLINED_PROVISIONING);
   CodeStatus publicHandleUnavailableError = new CodeStatus(StatusCode.PUBLIC_HANDLE_UNAVAILABLE_ERROR);
   CodeStatus imageLoader = new CodeStatus(StatusCode.ImageLoader);
   CodeStatus inputStreamUtil = new CodeStatus(StatusCode.InputStreamUtil);
   CodeStatus byteArrayPool = new CodeStatus(StatusCode.ByteArrayPool);
   CodeStatus basicNetwork = new CodeStatus(StatusCode.BasicNetwork);
   CodeStatus clearCacheRequest = new CodeStatus(StatusCode.ClearCacheRequest);
   CodeStatus diskBasedCacheHeader = new CodeStatus(StatusCode.DiskBasedCache$CacheHeader);
   CodeStatus httpErr404 = createHttpErr404();
   CodeStatus httpErrMalformedUrl = new CodeStatus(StatusCode.HTTP_ERR_MALFORMED_URL);
   CodeStatus publicHandleModerationError = new CodeStatus(StatusCode.PUBLIC_HANDLE_MODERATION_ERROR);
   CodeStatus renewSsoTokenInvalid = new CodeStatus(StatusCode.RENEW_SSO_TOKEN_INVALID);
   CodeStatus httpClientStack = new CodeStatus(StatusCode.HttpClientStack);
   CodeStatus httpErrTimeout = createHttpErrTimeout();
   CodeStatus drmFailureMediadrmKeysRestoreFailed = new CodeStatus(StatusCode.DRM_FAILURE_MEDIADRM_KEYS_RESTORE_FAILED);
   CodeStatus cache = new CodeStatus(StatusCode.Cache);
   CodeStatus responseListener = createResponseListener();
   CodeStatus httpErr413 = new CodeStatus(StatusCode.HTTP_ERR_413);
   CodeStatus iNetworkDispatcher = new CodeStatus(StatusCode.INetworkDispatcher);
   CodeStatus executorDelivery1 = createExecutorDelivery1();
   CodeStatus cacheDispatcher1 = new CodeStatus(StatusCode.CacheDispatcher$1);
   CodeStatus response = createResponse();
   CodeStatus responseDelivery = new CodeStatus(StatusCode.ResponseDelivery);
   CodeStatus retryPolicy = new CodeStatus(StatusCode.RetryPolicy);
   CodeStatus volleyLogMarkerLog = new CodeStatus(StatusCode.VolleyLog$MarkerLog);
   CodeStatus errorIncorrectPassword = new CodeStatus(StatusCode.ERROR_INCORRECT_PASSWORD);
   CodeStatus volleyLog = new CodeStatus(StatusCode.VolleyLog);
   CodeStatus switchProfileOfflineIdsMissing = new CodeStatus(StatusCode.SWITCH_PROFILE_OFFLINE_IDS_MISSING);
   CodeStatus errorUnrecognizedPhone = new CodeStatus(StatusCode.ERROR_UNRECOGNIZED_PHONE);
   CodeStatus iFtlTarget = new CodeStatus(StatusCode.IFtlTarget);
   CodeStatus authenticator = new CodeStatus(StatusCode.Authenticator);
   CodeStatus httpErrorUnknown = new CodeStatus(StatusCode.HTTP_ERROR_UNKNOWN);
   CodeStatus consumeSsoTokenFailure = new CodeStatus(StatusCode.CONSUME_SSO_TOKEN_FAILURE);
   CodeStatus createSsoTokenFailure = createCreateSsoTokenFailure();
   CodeStatus pushFailedToRegisterToken = new CodeStatus(StatusCode.PUSH_FAILED_TO_REGISTER_TOKEN);
   CodeStatus userSigninFailureIneligible = new CodeStatus(StatusCode.USER_SIGNIN_FAILURE_INELIGIBLE);
   CodeStatus userSigninFailureIncorrectUserLoginId = new CodeStatus(StatusCode.USER_SIGNIN_FAILURE_INCORRECT_USER_LOGIN_ID);
   /**
    * Built from the same StatusCode.INTERNAL_ERROR as PLATFORM_NOT_CREATED but as a separate
    * instance, so a reference comparison tells the two apart.
    */
   CodeStatus internalError = new CodeStatus(StatusCode.INTERNAL_ERROR);
   CodeStatus byteArrayPool1 = new CodeStatus(StatusCode.ByteArrayPool$1);
   CodeStatus iFtlSession = new CodeStatus(StatusCode.IFtlSession);
   CodeStatus androidAuthenticator = new CodeStatus(StatusCode.AndroidAuthenticator);
   CodeStatus volleyLogMarkerMarker = new CodeStatus(StatusCode.VolleyLog$MarkerLog$Marker);
   CodeStatus controlledInputStream = new CodeStatus(StatusCode.ControlledInputStream);
   CodeStatus drmFailureCdmProvisioningEmpty = new CodeStatus(StatusCode.DRM_FAILURE_CDM_PROVISIONING_EMPTY);
   CodeStatus drmFailureCdmProvisioning = new CodeStatus(StatusCode.DRM_FAILURE_CDM_PROVISIONING);
   CodeStatus switchProfileUnknownId = new CodeStatus(StatusCode.SWITCH_PROFILE_UNKNOWN_ID);
   CodeStatus customerNotFound = new CodeStatus(StatusCode.CUSTOMER_NOT_FOUND);
   CodeStatus setDefaultImageResId = new CodeStatus(StatusCode.setDefaultImageResId);
   CodeStatus setErrorImageResId = new CodeStatus(StatusCode.setErrorImageResId);
   CodeStatus userSigninFailureIncorrectPassword = new CodeStatus(StatusCode.USER_SIGNIN_FAILURE_INCORRECT_PASSWORD);
   CodeStatus poolingByteArrayOutputStream = new CodeStatus(StatusCode.PoolingByteArrayOutputStream);
   CodeStatus drmFailureCdmFailedToProvideProvisionResponse = createDrmFailureCdmFailedToProvideProvisionResponse();

   /**
    * As interface static members these helpers are implicitly public, and each call returns a new
    * instance rather than the stored constant. This one constructs objects for Cache$Entry and
    * UNKNOWN, in that order, then returns the one for CacheDispatcher.
    */
   static CodeStatus createCacheDispatcher() {
      new CodeStatus(StatusCode.Cache$Entry);
      new CodeStatus(StatusCode.UNKNOWN);
      return new CodeStatus(StatusCode.CacheDispatcher);
   }

   /**
    * Builds the ExecutorDelivery$ResponseDeliveryRunnable and Volley instances first, then returns
    * the CONSUME_SSO_TOKEN_INVALID one that becomes consumeSsoTokenInvalid.
    */
   static CodeStatus createConsumeSsoTokenInvalid() {
      new CodeStatus(StatusCode.ExecutorDelivery$ResponseDeliveryRunnable);
      new CodeStatus(StatusCode.Volley);
      return new CodeStatus(StatusCode.CONSUME_SSO_TOKEN_INVALID);
   }

   /**
    * Creates the RENEW_SSO_TOKEN_FAILURE instance first; the caller receives the
    * CREATE_SSO_TOKEN_FAILURE one.
    */
   static CodeStatus createCreateSsoTokenFailure() {
      new CodeStatus(StatusCode.RENEW_SSO_TOKEN_FAILURE);
      return new CodeStatus(StatusCode.CREATE_SSO_TOKEN_FAILURE);
   }

   /**
    * Creates a USER_SIGNIN_FAILURE_DEFAULT instance, then returns the
    * DRM_FAILURE_CDM_FAILED_TO_PROVIDE_PROVISION_RESPONSE one used by the last constant.
    */
   static CodeStatus createDrmFailureCdmFailedToProvideProvisionResponse() {
      new CodeStatus(StatusCode.USER_SIGNIN_FAILURE_DEFAULT);
      return new CodeStatus(StatusCode.DRM_FAILURE_CDM_FAILED_TO_PROVIDE_PROVISION_RESPONSE);
   }

   /**
    * Returns the ExecutorDelivery$1 instance after first building one for NetworkImageView$1$1.
    */
   static CodeStatus createExecutorDelivery1() {
      new CodeStatus(StatusCode.NetworkImageView$1$1);
      return new CodeStatus(StatusCode.ExecutorDelivery$1);
   }

   /**
    * Builds six CodeStatus objects in order before the HTTP_ERR_404 one, which is the only result
    * httpErr404 holds.
    */
   static CodeStatus createHttpErr404() {
      new CodeStatus(StatusCode.HttpHeaderParser);
      new CodeStatus(StatusCode.ImageLoader$4);
      new CodeStatus(StatusCode.ImageLoader$2);
      new CodeStatus(StatusCode.HurlStack$UrlRewriter);
      new CodeStatus(StatusCode.HttpStack);
      new CodeStatus(StatusCode.HurlStack);
      return new CodeStatus(StatusCode.HTTP_ERR_404);
   }

   /**
    * Builds an ImageLoader$ImageCache instance before returning the HTTP_ERR_TIMEOUT one.
    */
   static CodeStatus createHttpErrTimeout() {
      new CodeStatus(StatusCode.ImageLoader$ImageCache);
      return new CodeStatus(StatusCode.HTTP_ERR_TIMEOUT);
   }

   /**
    * Builds a NetworkDispatcher$NetworkCallback instance before returning the Response one.
    */
   static CodeStatus createResponse() {
      new CodeStatus(StatusCode.NetworkDispatcher$NetworkCallback);
      return new CodeStatus(StatusCode.Response);
   }

   /**
    * Builds ProgressiveRequestListener and NETWORK_ERROR instances, then returns the
    * Response$Listener one stored in responseListener.
    */
   static CodeStatus createResponseListener() {
      new CodeStatus(StatusCode.ProgressiveRequestListener);
      new CodeStatus(StatusCode.NETWORK_ERROR);
      return new CodeStatus(StatusCode.Response$Listener);
   }
}
