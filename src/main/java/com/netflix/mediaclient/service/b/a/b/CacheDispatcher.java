package com.netflix.mediaclient.service.b.a.b;

/**
 * The base of the log upload requests: an MSL request whose answer is a String. The MSL request
 * base declares the hooks that ClLogRequest fills (path, body, content type, result and outcome).
 */
abstract class CacheDispatcher extends com.netflix.mediaclient.service.msl.e.CacheDispatcher<String> {
}
