/*
 * Binds a class to a TypeHandler; both final fields are assigned only in the constructor.
 */
package app.reflect.binding;

import handler.TypeHandler;

public final class TypeHandlerBinding {
	public final Class type;
	public final TypeHandler handler;

	public TypeHandlerBinding( Class type, TypeHandler handler ) {
		super();
		this.type = type;
		this.handler = handler;
	}
}
