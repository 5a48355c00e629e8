/*
 * Enum with a single constant, msl, and no other members.
 */
package com.netflix.mediaclient.service.error.a;

public enum valueOf
{
    msl
}
