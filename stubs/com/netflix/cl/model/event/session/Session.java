/* Stands in for the maker's client-logging library (com.netflix.cl), which cannot be had. */
package com.netflix.cl.model.event.session;

import com.netflix.cl.model.TypedData;

/** A session: started on the Logger, it is written with its id into every later event. */
public abstract class Session extends TypedData {
}
