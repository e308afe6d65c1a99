/*
 * Shows one image from the "image_url" argument, with Glide showing the "placeholder" drawable
 * until the image loads. Tapping the image hands this fragment and the URL to a
 * DispatchingClickListener. The presenter is a new ImagePresenterImpl, and the fragment is its own
 * view.
 */
package com.ixrania.condeco.application.home.createbooking

import app.databinding.ImageBindingBase
import mvp.MvpView
import app.arguments.DispatchingClickListener
import app.booking2.ImagePresenterImpl
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.ixrania.condeco.application.TiFragmentBase

class FragmentImage : TiFragmentBase<ImagePresenterImpl, MvpView>(), MvpView {

    override fun createPresenter(): ImagePresenterImpl {
        return ImagePresenterImpl()
    }

    override fun mvpView(): MvpView {
        return this
    }

    private var binding: ImageBindingBase? = null

    companion object {
        val DefaultIndex: Int = 0
        const val ARG_URL = "image_url"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val arguments = arguments
            ?: throw IllegalStateException("Arguments must be set and created using createArguments function")
        // Both arguments are required and their absence throws. A null URL string is read as "".
        if (!arguments.containsKey(ARG_URL) || !arguments.containsKey("placeholder"))
            throw IllegalStateException("Arguments must be set and created using createArguments function")
        val imageUrl = arguments.getString(ARG_URL) ?: ""
        val placeholder = arguments.getInt("placeholder")

        // The binding is kept until onDestroyView, and its root is the returned view.
        binding = ImageBindingBase.inflate(inflater)?.apply {
            val context = imageView.context
            Glide.with(context).load(imageUrl).placeholder(placeholder).into(imageView)
            imageView.setOnClickListener(DispatchingClickListener(2, this@FragmentImage, imageUrl))
        }
        return binding?.root
    }

    override fun onDestroyView() {
        // The binding is dropped when the view is destroyed so the fragment holds no view after
        // that.
        binding = null
        super.onDestroyView()
    }
}
