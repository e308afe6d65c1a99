/*
 * Shows the screen for when there are no bookings, with pull-to-refresh and a confirm button, each
 * wired to a dispatcher by index.
 */
package com.ixrania.deskbooking.application.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.arguments.ClickDispatcher
import app.databinding.RefreshBindingBase
import app.dispatch3.ActionDispatcher

class FragmentNoBookings : Fragment() {

    var binding: RefreshBindingBase? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates with the fragment's own layoutInflater rather than the inflater argument.
        val binding: RefreshBindingBase = RefreshBindingBase.inflate(layoutInflater)

        // Uses the host activity when present; requireContext, which throws if the fragment is
        // detached, is only the fallback.
        val context: Context = activity ?: requireContext()

        with(binding.refreshLayout) {
            // The refresh dispatcher receives the context, this binding and the fragment, along
            // with index 3.
            setOnRefreshListener(ActionDispatcher(
                3,
                context,
                binding,
                this@FragmentNoBookings,
            ))
        }

        with(binding.confirmButton) {
            setOnClickListener(ClickDispatcher(this@FragmentNoBookings, 5))
        }

        this.binding = binding

        return binding.root
    }


    override fun onDestroyView() {
        // Dropped here so the fragment keeps no reference to the destroyed view.
        binding = null
        super.onDestroyView()
    }
}
