package com.prilatix.mvvm.features.ticket

import androidx.fragment.app.Fragment
import com.prilatix.databinding.FragmentReplyBinding

class ReplyFragmentBindingFactory : (Fragment) -> FragmentReplyBinding {
    override fun invoke(fragment: Fragment): FragmentReplyBinding {
        // Binds to the fragment's existing view. requireView throws when no view exists.
        return FragmentReplyBinding.bind(fragment.requireView())
    }
}
