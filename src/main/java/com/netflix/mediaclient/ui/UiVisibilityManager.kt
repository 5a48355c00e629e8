/*
 * Reports whether any counted activity is visible by keeping a counter that callers raise and
 * lower, and notifies listeners only when the visible state actually flips. Going visible is
 * reported at once on the first increment. Going hidden waits 500 ms on the main looper and is
 * dropped if the counter rose again meanwhile, so a quick switch between activities produces no
 * notifications.
 */
package com.netflix.mediaclient.ui

import android.os.Handler
import android.os.Looper

object UiVisibilityManager {
    private var activityCounter = 0
    private var notifiedVisible = false
    private var uiVisible = false

    private val listeners: MutableSet<UiVisibilityListener> = mutableSetOf()

    interface UiVisibilityListener {
        fun onNetflixUiVisibilityChange(visible: Boolean)
    }

    fun registerUiVisibilityChangeListener(listener: UiVisibilityListener) {
        listeners.add(listener)
    }

    fun removeUiVisibilityChangeListener(listener: UiVisibilityListener) {
        listeners.remove(listener)
    }

    fun incrementActivityCounter() {
        if (activityCounter == 0) {
            uiVisible = true
            notifyUiVisibility()
        }
        ++activityCounter
    }

    fun decrementActivityCounter() {
        --activityCounter
        if (activityCounter == 0) {
            Handler(Looper.getMainLooper()).postDelayed({
                updateVisibilityIfIdle()
            }, 500L)
        }
    }

    private fun updateVisibilityIfIdle() {
        if (activityCounter == 0) {
            uiVisible = false
            notifyUiVisibility()
        }
    }

    private fun notifyUiVisibility(): Unit {
        val currentVisibility = uiVisible
        // notifiedVisible holds the last state sent, so repeated calls with the same state notify
        // nobody.
        if (notifiedVisible != currentVisibility) {
            notifiedVisible = currentVisibility
            listeners.forEach { listener ->
                listener.onNetflixUiVisibilityChange(currentVisibility)
            }
        }
    }
}
