/* Stands in for the maker's client-logging library (com.netflix.cl), which cannot be had. */
package com.netflix.cl.model.game;

public enum AppStateType {
    foregrounded, backgrounded, none
}
