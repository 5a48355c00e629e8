/* Stands in for the maker's client-logging library (com.netflix.cl), which cannot be had. */
package com.netflix.cl.model.context;

import com.netflix.cl.model.TypedData;

/** A context: added to the Logger, it is written into every later event until one of its class replaces it. */
public abstract class LogContext extends TypedData {
}
