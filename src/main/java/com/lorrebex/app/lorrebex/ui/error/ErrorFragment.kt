/*
 * Shows the title and message it was built with, and hands the retry button to the host activity
 * through RetryHandler. newInstance is the only shown way to supply the arguments that
 * onCreateView requires.
 */
package com.lorrebex.app.lorrebex.ui.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.lorrebex.app.lorrebex.R
import unnamed.FragmentErrorBindingImpl

/**
 * Retries what failed; the activity that shows the error screen implements it.
 */
interface RetryHandler {
    fun retry()
}

/**
 * An error's title and message, with a retry button.
 */
class ErrorFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = DataBindingUtil.inflate<FragmentErrorBindingImpl>(
            inflater,
            R.layout.fragment_error,
            container,
            false,
        )
        // requireArguments throws if the fragment was created without newInstance.
        binding.errorTitle.text = requireArguments().getString(KEY_TITLE)
        binding.errorMessage.text = requireArguments().getString(KEY_MESSAGE)
        // The cast throws if the host activity does not implement RetryHandler; MainActivity does.
        binding.retryButton.setOnClickListener { (requireActivity() as RetryHandler).retry() }
        return binding.root
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"

        /**
         * Both strings are resolved before this is called, so the bundle holds text rather than
         * resource ids.
         */
        fun newInstance(title: String, message: String) = ErrorFragment().apply {
            arguments = bundleOf(KEY_TITLE to title, KEY_MESSAGE to message)
        }
    }
}
