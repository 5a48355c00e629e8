/* Stands in for the maker's client-logging library (com.netflix.cl), which cannot be had. */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.TypedData;

/** An event that the Logger logs once, with the contexts and sessions open at that time. */
public abstract class DiscreteEvent extends TypedData {
}
