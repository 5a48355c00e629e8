package com.netflix.nfgsdk.internal.graphql.b

/**
 * The state an agent reports through Agent.getState(); the first commit names no member of it.
 */
interface NetworkError
