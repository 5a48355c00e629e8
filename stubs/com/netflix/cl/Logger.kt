/* Stands in for the maker's client-logging library (com.netflix.cl), which cannot be had. */
package com.netflix.cl

import com.netflix.cl.model.context.LogContext
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.session.Session
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The client logger. It keeps the contexts added (the latest one of each class) and the sessions
 * started (the latest one of each class), and writes both into every event logged. Events go to the
 * sink given to start; those logged before it are kept and handed over then.
 */
class Logger private constructor() {
    private val contexts = LinkedHashMap<Class<*>, LogContext>()
    private val sessions = LinkedHashMap<Class<*>, Pair<Long, Session>>()
    private val unsent = ArrayList<JSONObject>()
    private var sink: EventSink? = null
    private var lastSessionId = 0L

    @Synchronized
    fun start(sink: EventSink) {
        this.sink = sink
        unsent.forEach { sink.add(it) }
        unsent.clear()
    }

    @Synchronized
    fun addContext(context: LogContext) {
        contexts.remove(context.javaClass)
        contexts[context.javaClass] = context
    }

    /** Returns the new session's id; it replaces an open session of the same class. */
    @Synchronized
    fun startSession(session: Session): Long {
        lastSessionId++
        sessions.remove(session.javaClass)
        sessions[session.javaClass] = Pair(lastSessionId, session)
        return lastSessionId
    }

    /** An event that cannot be written as JSON is dropped. */
    @Synchronized
    fun logEvent(event: DiscreteEvent) {
        val json = try {
            entry(event)
        } catch (e: JSONException) {
            return
        }
        val current = sink
        if (current != null) current.add(json) else unsent.add(json)
    }

    private fun entry(event: DiscreteEvent): JSONObject {
        val json = event.toJSONObject()
        json.put("time", System.currentTimeMillis())
        val contextArray = JSONArray()
        contexts.values.forEach { contextArray.put(it.toJSONObject()) }
        json.put("contexts", contextArray)
        val sessionArray = JSONArray()
        sessions.values.forEach { (id, session) -> sessionArray.put(session.toJSONObject().put("id", id)) }
        json.put("sessions", sessionArray)
        return json
    }

    companion object {
        @JvmField
        val INSTANCE = Logger()

        fun logEvent(event: DiscreteEvent) = INSTANCE.logEvent(event)

        fun addContext(context: LogContext) = INSTANCE.addContext(context)
    }
}
