/*
 * A data-binding mapper for five layouts: option_item, desk_item, image_viewer, recycler_card and
 * dialog_button_frame. Method b looks up the layout's name, and returns null for any other id. It
 * then requires the root view's tag to be "layout/<name>_0" before it creates the matching binding
 * class.
 */
package com.ixrania.core;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.databinding.DialogButtonFrameDetailBinding;
import app.databinding.ImageViewerBindingImpl;
import app.databinding.ItemDetailBinding2;
import app.databinding.ItemListBinding;
import app.databinding.OptionItemBinding2;

import com.ixrania.condeco.R;

/**
 * Binds the shared layouts that the app's own mapper does not list: the desk rows, the image
 * viewer, the recycler card and the dialog button frame.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding b(View view, int layoutId) {
        String name = layoutName(layoutId);
        // Unknown ids return here before the tag is read, so a view without a tag only fails for
        // one of the five layouts.
        if (name == null) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // For desk_item the tag must be exactly "layout/desk_item_0". Any other value, including
        // another layout's tag, throws.
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.option_item) {
            return new OptionItemBinding2(view);
        } else if (layoutId == R.layout.desk_item) {
            return new ItemDetailBinding2(view);
        } else if (layoutId == R.layout.image_viewer) {
            return new ImageViewerBindingImpl(view);
        } else if (layoutId == R.layout.recycler_card) {
            return new ItemListBinding(view);
        }
        // Only dialog_button_frame reaches this point, because layoutName returned null for every
        // id outside the five.
        return new DialogButtonFrameDetailBinding(view);
    }

    private static String layoutName(int layoutId) {
        if (layoutId == R.layout.option_item) {
            return "option_item";
        } else if (layoutId == R.layout.desk_item) {
            return "desk_item";
        } else if (layoutId == R.layout.image_viewer) {
            return "image_viewer";
        } else if (layoutId == R.layout.recycler_card) {
            return "recycler_card";
        } else if (layoutId == R.layout.dialog_button_frame) {
            return "dialog_button_frame";
        }
        return null;
    }

    /** None of these layouts has several roots. */
    @Override
    public ViewDataBinding c(View[] views, int layoutId) {
        return null;
    }
}
