package com.netflix.mediaclient.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

/** The SDK's text button, as its layouts declare it. */
open class NetflixTextButton(context: Context, attrs: AttributeSet?) : Button(context, attrs)
