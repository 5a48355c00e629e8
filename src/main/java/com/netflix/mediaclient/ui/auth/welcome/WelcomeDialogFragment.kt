/*
 * Shows a welcome dialog on a transparent window background. Its one call-to-action button tells
 * the activity-scoped view model about the tap and then closes the dialog. The binding exists only
 * between onCreateView and onDestroyView, so the click listener is attached in onViewCreated.
 */
package com.netflix.mediaclient.ui.auth.welcome

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.nfgsdk.databinding.WelcomeDialogBinding

class WelcomeDialogFragment : AppCompatDialogFragment() {

    companion object {
        val TAG = "WelcomeFragment_TAG"
    }

    private var binding: WelcomeDialogBinding? = null
    private var viewModel: SdkAuthViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WelcomeDialogBinding.inflate(inflater, container)

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The view model is scoped to the host activity, so handleWelcomeCta reaches the same
        // instance the activity uses. With no attached activity, viewModel stays null and a tap
        // only dismisses the dialog.
        activity?.let { activity ->
            viewModel = ViewModelProvider(activity, SdkAuthViewModelFactory()).get(SdkAuthViewModel::class.java)
        }

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.welcomeCta.setOnClickListener { onCtaClick(this@WelcomeDialogFragment, it) }
    }

    private fun onCtaClick(fragment: WelcomeDialogFragment, view: View) {
        fragment.viewModel?.handleWelcomeCta()
        fragment.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
