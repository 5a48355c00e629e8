package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/**
 * Interface fields are implicitly public static final and are initialized once, in textual order,
 * when StatusCodes is first initialized.
 */
public interface StatusCodes {
   ExecutorDelivery$1 OK = new ExecutorDelivery$1(StatusCode.OK);
   /** The platform (and so the agent a screen waits for) was never created. */
   ExecutorDelivery$1 PLATFORM_NOT_CREATED = new ExecutorDelivery$1(StatusCode.INTERNAL_ERROR);
   /**
    * Each constant is its own instance, so an identity check matches only this field's object.
    */
   ExecutorDelivery$1 intErrFalkorException = new ExecutorDelivery$1(StatusCode.INT_ERR_FALKOR_EXCEPTION);
   /**
    * Built by a helper; the extra objects it creates are discarded and only the last is kept.
    */
   ExecutorDelivery$1 cacheDispatcher = createCacheDispatcher();
   ExecutorDelivery$1 defaultRetryPolicy = new ExecutorDelivery$1(StatusCode.DefaultRetryPolicy);
   ExecutorDelivery$1 executorDelivery = new ExecutorDelivery$1(StatusCode.ExecutorDelivery);
   ExecutorDelivery$1 consumeSsoTokenInvalid = createConsumeSsoTokenInvalid();
   ExecutorDelivery$1 drmFailureMediadrmReset = new ExecutorDelivery$1(StatusCode.DRM_FAILURE_MEDIADRM_RESET);
   ExecutorDelivery$1 drmFailureGoogleDeclinedProvisioning = new ExecutorDelivery$1(StatusCode.DRM_FAILURE_GOOGLE_DECLINED_PROVISIONING);
   ExecutorDelivery$1 publicHandleUnavailableError = new ExecutorDelivery$1(StatusCode.PUBLIC_HANDLE_UNAVAILABLE_ERROR);
   ExecutorDelivery$1 imageLoader = new ExecutorDelivery$1(StatusCode.ImageLoader);
   ExecutorDelivery$1 inputStreamUtil = new ExecutorDelivery$1(StatusCode.InputStreamUtil);
   ExecutorDelivery$1 byteArrayPool = new ExecutorDelivery$1(StatusCode.ByteArrayPool);
   ExecutorDelivery$1 basicNetwork = new ExecutorDelivery$1(StatusCode.BasicNetwork);
   ExecutorDelivery$1 clearCacheRequest = new ExecutorDelivery$1(StatusCode.ClearCacheRequest);
   ExecutorDelivery$1 diskBasedCacheHeader = new ExecutorDelivery$1(StatusCode.DiskBasedCache$CacheHeader);
   ExecutorDelivery$1 httpErr404 = createHttpErr404();
   ExecutorDelivery$1 httpErrMalformedUrl = new ExecutorDelivery$1(StatusCode.HTTP_ERR_MALFORMED_URL);
   ExecutorDelivery$1 publicHandleModerationError = new ExecutorDelivery$1(StatusCode.PUBLIC_HANDLE_MODERATION_ERROR);
   ExecutorDelivery$1 renewSsoTokenInvalid = new ExecutorDelivery$1(StatusCode.RENEW_SSO_TOKEN_INVALID);
   ExecutorDelivery$1 httpClientStack = new ExecutorDelivery$1(StatusCode.HttpClientStack);
   ExecutorDelivery$1 httpErrTimeout = createHttpErrTimeout();
   ExecutorDelivery$1 drmFailureMediadrmKeysRestoreFailed = new ExecutorDelivery$1(StatusCode.DRM_FAILURE_MEDIADRM_KEYS_RESTORE_FAILED);
   ExecutorDelivery$1 cache = new ExecutorDelivery$1(StatusCode.Cache);
   ExecutorDelivery$1 responseListener = createResponseListener();
   ExecutorDelivery$1 httpErr413 = new ExecutorDelivery$1(StatusCode.HTTP_ERR_413);
   ExecutorDelivery$1 iNetworkDispatcher = new ExecutorDelivery$1(StatusCode.INetworkDispatcher);
   ExecutorDelivery$1 executorDelivery1 = createExecutorDelivery1();
   ExecutorDelivery$1 cacheDispatcher1 = new ExecutorDelivery$1(StatusCode.CacheDispatcher$1);
   ExecutorDelivery$1 response = createResponse();
   ExecutorDelivery$1 responseDelivery = new ExecutorDelivery$1(StatusCode.ResponseDelivery);
   ExecutorDelivery$1 retryPolicy = new ExecutorDelivery$1(StatusCode.RetryPolicy);
   ExecutorDelivery$1 volleyLogMarkerLog = new ExecutorDelivery$1(StatusCode.VolleyLog$MarkerLog);
   ExecutorDelivery$1 errorIncorrectPassword = new ExecutorDelivery$1(StatusCode.ERROR_INCORRECT_PASSWORD);
   ExecutorDelivery$1 volleyLog = new ExecutorDelivery$1(StatusCode.VolleyLog);
   ExecutorDelivery$1 switchProfileOfflineIdsMissing = new ExecutorDelivery$1(StatusCode.SWITCH_PROFILE_OFFLINE_IDS_MISSING);
   ExecutorDelivery$1 errorUnrecognizedPhone = new ExecutorDelivery$1(StatusCode.ERROR_UNRECOGNIZED_PHONE);
   ExecutorDelivery$1 iFtlTarget = new ExecutorDelivery$1(StatusCode.IFtlTarget);
   ExecutorDelivery$1 authenticator = new ExecutorDelivery$1(StatusCode.Authenticator);
   ExecutorDelivery$1 httpErrorUnknown = new ExecutorDelivery$1(StatusCode.HTTP_ERROR_UNKNOWN);
   ExecutorDelivery$1 consumeSsoTokenFailure = new ExecutorDelivery$1(StatusCode.CONSUME_SSO_TOKEN_FAILURE);
   ExecutorDelivery$1 createSsoTokenFailure = createCreateSsoTokenFailure();
   ExecutorDelivery$1 pushFailedToRegisterToken = new ExecutorDelivery$1(StatusCode.PUSH_FAILED_TO_REGISTER_TOKEN);
   ExecutorDelivery$1 userSigninFailureIneligible = new ExecutorDelivery$1(StatusCode.USER_SIGNIN_FAILURE_INELIGIBLE);
   ExecutorDelivery$1 userSigninFailureIncorrectUserLoginId = new ExecutorDelivery$1(StatusCode.USER_SIGNIN_FAILURE_INCORRECT_USER_LOGIN_ID);
   ExecutorDelivery$1 internalError = new ExecutorDelivery$1(StatusCode.INTERNAL_ERROR);
   ExecutorDelivery$1 byteArrayPool1 = new ExecutorDelivery$1(StatusCode.ByteArrayPool$1);
   ExecutorDelivery$1 iFtlSession = new ExecutorDelivery$1(StatusCode.IFtlSession);
   ExecutorDelivery$1 androidAuthenticator = new ExecutorDelivery$1(StatusCode.AndroidAuthenticator);
   ExecutorDelivery$1 volleyLogMarkerMarker = new ExecutorDelivery$1(StatusCode.VolleyLog$MarkerLog$Marker);
   ExecutorDelivery$1 controlledInputStream = new ExecutorDelivery$1(StatusCode.ControlledInputStream);
   ExecutorDelivery$1 drmFailureCdmProvisioningEmpty = new ExecutorDelivery$1(StatusCode.DRM_FAILURE_CDM_PROVISIONING_EMPTY);
   ExecutorDelivery$1 drmFailureCdmProvisioning = new ExecutorDelivery$1(StatusCode.DRM_FAILURE_CDM_PROVISIONING);
   ExecutorDelivery$1 switchProfileUnknownId = new ExecutorDelivery$1(StatusCode.SWITCH_PROFILE_UNKNOWN_ID);
   ExecutorDelivery$1 customerNotFound = new ExecutorDelivery$1(StatusCode.CUSTOMER_NOT_FOUND);
   ExecutorDelivery$1 setDefaultImageResId = new ExecutorDelivery$1(StatusCode.setDefaultImageResId);
   ExecutorDelivery$1 setErrorImageResId = new ExecutorDelivery$1(StatusCode.setErrorImageResId);
   ExecutorDelivery$1 userSigninFailureIncorrectPassword = new ExecutorDelivery$1(StatusCode.USER_SIGNIN_FAILURE_INCORRECT_PASSWORD);
   ExecutorDelivery$1 poolingByteArrayOutputStream = new ExecutorDelivery$1(StatusCode.PoolingByteArrayOutputStream);
   /**
    * Last field, so its helper runs after every other constant here is set.
    */
   ExecutorDelivery$1 drmFailureCdmFailedToProvideProvisionResponse = createDrmFailureCdmFailedToProvideProvisionResponse();

   /**
    * Interface static methods are implicitly public; each call builds fresh objects, so a returned
    * value is never the same object as the cacheDispatcher field.
    */
   static ExecutorDelivery$1 createCacheDispatcher() {
      // Constructed and dropped; any effect of the constructor still runs during initialization.
      new ExecutorDelivery$1(StatusCode.Cache$Entry);
      new ExecutorDelivery$1(StatusCode.UNKNOWN);
      return new ExecutorDelivery$1(StatusCode.CacheDispatcher);
   }

   /**
    * Only the CONSUME_SSO_TOKEN_INVALID instance is returned; the two before it are discarded.
    */
   static ExecutorDelivery$1 createConsumeSsoTokenInvalid() {
      new ExecutorDelivery$1(StatusCode.ExecutorDelivery$ResponseDeliveryRunnable);
      new ExecutorDelivery$1(StatusCode.Volley);
      return new ExecutorDelivery$1(StatusCode.CONSUME_SSO_TOKEN_INVALID);
   }

   /**
    * Returns the CREATE_SSO_TOKEN_FAILURE instance; the RENEW_SSO_TOKEN_FAILURE object built first
    * is discarded.
    */
   static ExecutorDelivery$1 createCreateSsoTokenFailure() {
      new ExecutorDelivery$1(StatusCode.RENEW_SSO_TOKEN_FAILURE);
      return new ExecutorDelivery$1(StatusCode.CREATE_SSO_TOKEN_FAILURE);
   }

   /**
    * Returns the provisioning-response instance; the USER_SIGNIN_FAILURE_DEFAULT object is
    * discarded.
    */
   static ExecutorDelivery$1 createDrmFailureCdmFailedToProvideProvisionResponse() {
      new ExecutorDelivery$1(StatusCode.USER_SIGNIN_FAILURE_DEFAULT);
      return new ExecutorDelivery$1(StatusCode.DRM_FAILURE_CDM_FAILED_TO_PROVIDE_PROVISION_RESPONSE);
   }

   /**
    * Returns the instance for StatusCode.ExecutorDelivery$1; the earlier object is discarded.
    */
   static ExecutorDelivery$1 createExecutorDelivery1() {
      new ExecutorDelivery$1(StatusCode.NetworkImageView$1$1);
      return new ExecutorDelivery$1(StatusCode.ExecutorDelivery$1);
   }

   /**
    * Six objects are built and dropped before the HTTP_ERR_404 instance is returned, so
    * initializing httpErr404 constructs seven.
    */
   static ExecutorDelivery$1 createHttpErr404() {
      new ExecutorDelivery$1(StatusCode.HttpHeaderParser);
      new ExecutorDelivery$1(StatusCode.ImageLoader$4);
      new ExecutorDelivery$1(StatusCode.ImageLoader$2);
      new ExecutorDelivery$1(StatusCode.HurlStack$UrlRewriter);
      new ExecutorDelivery$1(StatusCode.HttpStack);
      new ExecutorDelivery$1(StatusCode.HurlStack);
      return new ExecutorDelivery$1(StatusCode.HTTP_ERR_404);
   }

   /**
    * Returns the HTTP_ERR_TIMEOUT instance; the ImageLoader$ImageCache object is discarded.
    */
   static ExecutorDelivery$1 createHttpErrTimeout() {
      new ExecutorDelivery$1(StatusCode.ImageLoader$ImageCache);
      return new ExecutorDelivery$1(StatusCode.HTTP_ERR_TIMEOUT);
   }

   /**
    * Returns the Response instance; the NetworkCallback object is discarded.
    */
   static ExecutorDelivery$1 createResponse() {
      new ExecutorDelivery$1(StatusCode.NetworkDispatcher$NetworkCallback);
      return new ExecutorDelivery$1(StatusCode.Response);
   }

   /**
    * Returns the Response$Listener instance; the two earlier objects are discarded.
    */
   static ExecutorDelivery$1 createResponseListener() {
      new ExecutorDelivery$1(StatusCode.ProgressiveRequestListener);
      new ExecutorDelivery$1(StatusCode.NETWORK_ERROR);
      return new ExecutorDelivery$1(StatusCode.Response$Listener);
   }
}
