package com.netflix.mediaclient.service.msl.d

// Replaces each whitespace character and the spaces following it with a single space
object NoConnectionError {
    @JvmStatic
    fun JSONException(query: String): String {
        // Only literal spaces are absorbed after the first whitespace, so "a\t  b" gives "a b" but
        // "a\n\nb" gives "a  b".
        return Regex("\\s *").replace(query, " ")
    }
}
