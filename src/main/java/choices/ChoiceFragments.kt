package choices

import com.ixrania.deskbooking.fragments.FragmentChoice

/** A choice dialog (FragmentChoice.newInstance) with its rows' layout, tag, subheader and title; cancelable as given. */
fun newChoiceFragment(cellLayoutId: Int, tag: String, subheader: String?, title: String?, cancelable: Boolean = true): FragmentChoice =
    FragmentChoice.newInstance(cellLayoutId, tag, subheader, title).apply { isCancelable = cancelable }
