/*
 * Binds a class to its TypeAdapter; both fields are final and set at construction.
 */
package app.reflect.binding;

import handler.TypeAdapter;

public final class TypeBinding {
	public final Class type;
	public final TypeAdapter adapter;

	public TypeBinding( Class type, TypeAdapter adapter ) {
		this.type = type;
		this.adapter = adapter;
	}
}
