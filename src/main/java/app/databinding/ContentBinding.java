/*
 * Holds a content view and a body view for layouts of several shapes. Each constructor takes a
 * different pair of view types, so the argument types at the call site choose which one runs.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import android.view.ViewGroup;

public abstract class ContentBinding extends androidx.databinding.ViewDataBinding {

	// views
	public final View contentView;
    /**
     * Not final and typed as View so each constructor can store a different kind of body; the
     * constructor that takes only a TextView leaves it null.
     */
    public View bodyView;

    public ContentBinding(Object _bindingComponent, View _root, View contentView, ViewGroup bodyView) {
        super(_root, 0, _bindingComponent);
        this.contentView = contentView;
        this.bodyView = bodyView;
    }
    public ContentBinding(Object _bindingComponent, View _root, EditText bodyView, TextView contentView) {
        super(_root, 0, _bindingComponent);
        this.bodyView = bodyView;
        this.contentView = contentView;
    }

    public ContentBinding(Object _bindingComponent, View _root, TextView contentView, RecyclerView bodyView) {
        super(_root, 0, _bindingComponent);
        this.contentView = contentView;
        this.bodyView = bodyView;
    }

    /**
     * Passes 1 to ViewDataBinding, where the other three constructors pass 0.
     */
    public ContentBinding(Object _bindingComponent, View _root, TextView contentView) {
        super(_root, 1, _bindingComponent);
        this.contentView = contentView;
    }
}
