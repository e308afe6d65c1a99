/*
 * Shows a title above a RecyclerView of text rows, built from arguments set by createListDialogue.
 * Each row's text becomes one ListItemViewModel. The adapter builds each row's view holder from
 * the factories in itemViewTypes, which the init block fills when the fragment is constructed. Row
 * clicks go to a ListDialogueClickListener that gets this fragment and its arguments, which
 * include the caller bundle.
 */
package com.ixrania.condeco.application.dialogue

import android.app.Dialog
import android.os.Bundle
import android.util.SparseArray
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import cells.SpacingDecoration
import com.afollestad.materialdialogs.MaterialDialog
import com.ixrania.condeco.R
import app.databinding.ListBinding2 as ListBinding
import widgets.ListDialogueClickListener
import widgets.ListItemAdapter
import app.arguments.ListItemViewHolderFactory
import app.arguments.ListItemViewModel

/**
 * Dialogue showing a title and rows of text, each row built by the factory registered for
 * simple_listview_item_1, the rows' layout.
 */
class FragmentListDialogue : DialogFragment() {

    /**
     * Maps a row layout id to the factory that builds its view holder; the adapter reads this map.
     */
    val itemViewTypes = SparseArray<ListItemViewHolderFactory>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val parent = (activity ?: context ?: throw IllegalStateException("Fragment not attached"))
        // Only a theme other than 0 wraps the context.
        val context = theme.takeIf { theme ->
            theme != DEFAULT_VALUE
        }?.let { theme ->
            ContextThemeWrapper(parent, theme)
        } ?: parent
        val arguments = arguments ?: throw IllegalStateException("Create instance using newInstance method")
        val binding = ListBinding.inflate(LayoutInflater.from(context))
        // The title goes into the binding's emptyText view.
        binding.emptyText.text = arguments.getCharSequence("arg_title")
        // When the list is missing or empty, the RecyclerView gets no layout manager or adapter,
        // and the dialog shows only the title.
        arguments.getCharSequenceArrayList("arg_list")
            ?.takeIf { list ->
                list.isNotEmpty()
            }?.also { listCharSequence ->
                binding.list.apply {
                    this.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    this.setHasFixedSize(true)
                    // The dimension is cut to whole pixels by toInt, so 8.75 becomes 8.
                    val pixels = this@FragmentListDialogue.resources.getDimension(R.dimen.default_spacing).toInt()
                    this.addItemDecoration(SpacingDecoration(pixels))
                    this.adapter = ListItemAdapter(
                        viewHolderCreator = itemViewTypes,
                        items = mutableListOf()
                    ).apply {
                        this.onItemClickListener = ListDialogueClickListener(this@FragmentListDialogue, arguments)
                        // Rows keep the order of the argument list.
                        listCharSequence.forEach { char ->
                            this.items.add(
                                ListItemViewModel().apply {
                                    this.text = char
                                }
                            )
                        }
                    }
                }
            }
        // The false argument keeps the custom view out of an extra scroll view.
        return MaterialDialog.Builder(context)
            .customView(binding.root, false)
            .cancelable(isCancelable)
            .build()
    }


    companion object {
        const val DEFAULT_VALUE = 0

        /** A list of [items] under [title]; the chosen row is reported with [callerBundle] (arg_bundle). */
        @JvmStatic
        fun createListDialogue(title: CharSequence?, items: List<*>, callerBundle: Bundle?) = FragmentListDialogue().apply {
            arguments = Bundle().apply {
                putCharSequence("arg_title", title)
                // Each item is cast, so any element that is not a CharSequence throws
                // ClassCastException here.
                putCharSequenceArrayList("arg_list", ArrayList(items.map { it as CharSequence }))
                // A null caller bundle is stored as null.
                putBundle("arg_bundle", callerBundle)
            }
        }
    }

    init {
        // The init block also runs when the system recreates the fragment through its no-argument
        // constructor, so the factory is always registered before onCreateDialog.
        itemViewTypes.put(R.layout.simple_listview_item_1, ListItemViewHolderFactory)
    }

}
