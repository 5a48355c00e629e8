package com.netflix.mediaclient.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** The SDK's text view, as its layouts declare it. */
open class NetflixTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs)
