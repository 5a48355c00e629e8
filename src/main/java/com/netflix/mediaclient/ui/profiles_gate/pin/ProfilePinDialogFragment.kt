/*
 * Shows a PIN entry dialog for one profile, whose id arrives in the fragment arguments written by
 * newInstance. PINs of four or more characters go to the activity-scoped ProfilePinViewModel.
 * Callers use showProgress and handlePinError to switch between the spinner and the input and to
 * reset the input after a rejected PIN. isProgressShown is set only by showProgress and makes both
 * input listeners ignore input while the spinner is up. Dismissing the dialog hides the keyboard
 * and asks the view model to cancel the pending selection.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.PinDialogBinding

class ProfilePinDialogFragment : AppCompatDialogFragment() {
    private var binding: PinDialogBinding? = null
    private var pinEditText: EditText? = null
    private var progressBar: ProgressBar? = null
    private var errorIcon: ImageView? = null
    private var errorText: NetflixTextView? = null
    private var viewModel: ProfilePinViewModel? = null
    private var isProgressShown = false
    private var profileId: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding exists only between onCreateView and onDestroyView; the !! uses below rely
        // on it having just been set here.
        binding = PinDialogBinding.inflate(inflater, container)

        // The key must match the one newInstance writes; without it profileId stays null and
        // processUserInputPin sends nothing.
        profileId = getArguments()?.getString("profileId")

        // The view model is scoped to the activity, so anything using the same activity and
        // factory gets this same instance.
        getActivity()?.let {
            val viewModelFactory = ProfilePinViewModelFactory()
            viewModel = ViewModelProvider(it, viewModelFactory).get(ProfilePinViewModel::class.java)
        }

        pinEditText = binding!!.pinInput
        progressBar = binding!!.progressSpinner
        errorIcon = binding!!.pinIcInputError
        errorText = binding!!.pinMessage
        // The forgot-PIN link opens the lock page for this profile through openLockUrl.
        binding!!.pinForgot.setOnClickListener { openLockUrl(this, this.profileId) }

        pinEditText?.setOnEditorActionListener(object:TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the Done action is handled; returning false for other actions leaves them
                // to the default handling.
                if (actionId != EditorInfo.IME_ACTION_DONE) {
                    return false
                }
                // Done is consumed without sending while progress is shown, or when fewer than 4
                // characters are typed, e.g. "123".
                if (isProgressShown) {
                    return true
                }
                val pin = v?.text.toString()
                if (pin.length < 4) {
                    return true
                }
                // A PIN is sent only while the fragment has an activity.
                getActivity()?.let { processUserInputPin(pin) }
                return false
            }
        })

        pinEditText?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
                val pin = p0.toString()
                if (isProgressShown) {
                    return
                }

                // Reaching 4 characters submits at once and disables the field; e.g. typing "1234"
                // submits "1234". Shorter text re-enables the field and clears the error markers,
                // so retyping after an error hides the icon.
                if (pin.length >= 4) {
                    pinEditText?.isEnabled = false
                    getActivity()?.let { processUserInputPin(p0.toString()) }
                } else {
                    pinEditText?.isEnabled = true
                    pinEditText?.error = null
                    errorIcon?.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })

        // Focus is requested during creation so the keyboard can appear as the dialog opens.
        requestPinFocus()
        return binding!!.root
    }

    companion object {
        const val TAG = "ProfilePinDialogFragment_TAG"
        private const val LOCK_URL_PREFIX = "http://www.netflix.com/profiles/lock/"

        fun newInstance(profileId: String): ProfilePinDialogFragment {
            val args = Bundle()
            args.putString("profileId", profileId)
            val fragment = ProfilePinDialogFragment()
            fragment.setArguments(args)
            return fragment
        }

        private fun openLockUrl(dialog: ProfilePinDialogFragment, profileId: String?) {
            // The profile id is appended to the prefix as it is. The intent is started only if
            // some activity resolves it; otherwise the tap does nothing.
            val intent = Intent("android.intent.action.VIEW", Uri.parse(LOCK_URL_PREFIX + profileId))
            dialog.getActivity()?.let {
                val pm = intent.resolveActivity(it.getPackageManager())
                if (pm != null) {
                    dialog.startActivity(intent)
                }
            }
        }

        /**
         * The keyboard is shown only when focus was gained; a loss of focus is ignored.
         */
        private fun showKeyboardIfFocused(hasFocus: Boolean, dialog: ProfilePinDialogFragment, editText: EditText) {
            if (hasFocus) {
                val imm = inputMethodManager(dialog.getActivity())
                imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }
        }

        /**
         * Returns null when the fragment has no activity, so callers skip keyboard work through ?.
         */
        private fun inputMethodManager(activity: Activity?): InputMethodManager? {
            return if (activity != null) {
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            } else null
        }
    }

    // Submits the entered PIN for the profile this dialog was opened for
    private fun processUserInputPin(pin: String) {
        val id = profileId ?: return
        viewModel?.selectProfile(id, pin)
    }

    /**
     * Clearing the text runs before showProgress(false), so the watcher still sees isProgressShown
     * as true and ignores the emptied field; the lines after the clear reset the field themselves.
     * The spinner is then hidden and focus is requested again.
     */
    fun handlePinError() {
        pinEditText?.text?.clear()
        pinEditText?.isEnabled = true
        errorText?.setText(R.string.label_pin_error)
        errorIcon?.visibility = View.VISIBLE
        showProgress(false)
        requestPinFocus()
    }

    /**
     * The input becomes INVISIBLE rather than GONE, so it keeps its layout space while the spinner
     * shows.
     */
    fun showProgress(showProgress: Boolean) {
        isProgressShown = showProgress
        progressBar?.visibility = if (showProgress) View.VISIBLE else View.GONE
        pinEditText?.visibility = if (showProgress) View.INVISIBLE else View.VISIBLE
    }

    /**
     * If the field already has focus, the keyboard is shown at once. Otherwise a focus listener is
     * installed before requestFocus, so gaining focus is what brings up the keyboard.
     */
    private fun requestPinFocus() {
        val editText = pinEditText ?: return
        if (editText.isFocused) {
            val imm = inputMethodManager(getActivity())
            imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            return
        }

        editText.setOnFocusChangeListener(
            object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    // The keyboard request is deferred by 100 ms. The listener stays installed, so
                    // every later gain of focus also shows the keyboard.
                    editText.postDelayed(Runnable { showKeyboardIfFocused(hasFocus, this@ProfilePinDialogFragment, editText) }, 100)
                }
            }
        )
        editText.requestFocus()
    }

    override fun onDismiss(dialog: DialogInterface) {
        val editText = pinEditText
        if (editText != null) {
            // The field's window token identifies the window whose keyboard is hidden.
            inputMethodManager(getActivity())?.hideSoftInputFromWindow(editText.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
        }

        // The shared view model is asked to cancel the PIN selection on every dismiss.
        viewModel?.cancelPinSelection()
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold the destroyed view hierarchy through it.
        binding = null
    }

}
