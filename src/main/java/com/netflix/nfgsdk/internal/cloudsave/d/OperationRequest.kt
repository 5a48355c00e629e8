/*
 * Each override of the MSL request base either turns the operation into text, parses the reply, or
 * hands a result to one of the two constructor callbacks; the instance holds nothing else.
 */
package com.netflix.nfgsdk.internal.cloudsave.d

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.composeJsonRequest
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.api.parseJsonResponse
import com.netflix.android.volley.VolleyError
import com.netflix.mediaclient.android.app.Status
import okio.Buffer

/**
 * A GraphQL operation sent as an MSL request: the body is the operation serialized by Apollo, the
 * reply's data goes to onData and a failure status to onFailure.
 */
class OperationRequest<D : Operation.Data>(
    private val operation: Operation<D>,
    private val requestName: String,
    private val onData: (D) -> Unit,
    private val onFailure: (Status) -> Unit
) : com.netflix.mediaclient.service.msl.d.NetworkError<D>() {

    /**
     * Writes the reply into an okio buffer for Apollo's JSON reader; missing data and any parse
     * failure both end as a VolleyError, the former wrapped again by the catch.
     */
    @Throws(VolleyError::class)
    override fun JSONException(response: String): D =
        try {
            val reader = Buffer().apply { writeUtf8(response) }.jsonReader()
            operation.parseJsonResponse(reader, CustomScalarAdapters.Empty).data ?: throw VolleyError("Empty response")
        } catch (e: Throwable) {
            throw VolleyError(e)
        }

    override fun valueOf(data: D) = onData(data)

    /**
     * Apollo writes the operation's JSON body into a buffer, which is read back whole as UTF-8.
     */
    override fun reinitForVppa(): String =
        Buffer().apply { operation.composeJsonRequest(BufferedSinkJsonWriter(this), CustomScalarAdapters.Empty) }.readUtf8()

    override fun ExtLogger(): String = operation.document()

    override fun init(): Boolean = true

    override fun send(): String = requestName

    override fun values(res: Status) = onFailure(res)
}
