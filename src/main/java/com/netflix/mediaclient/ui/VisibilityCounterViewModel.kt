package com.netflix.mediaclient.ui

import androidx.lifecycle.ViewModel

/**
 * One per SDK activity: counts it in UiVisibilityManager while it lives, so the game hears the SDK
 * UI shown with the first and hidden after the last.
 */
class VisibilityCounterViewModel : ViewModel() {
    init {
        UiVisibilityManager.incrementActivityCounter()
    }

    override fun onCleared() {
        UiVisibilityManager.decrementActivityCounter()
    }
}
