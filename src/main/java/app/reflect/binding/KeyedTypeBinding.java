/*
 * Binds a class and its key class to a KeyedHandler; all three final fields are set once.
 */
package app.reflect.binding;

import handler.KeyedHandler;

public final class KeyedTypeBinding {
	public final Class type;
	public final Class keyType;
	public final KeyedHandler handler;

	public KeyedTypeBinding( Class type, Class keyType, KeyedHandler handler ) {
		super();
		this.type = type;
		this.keyType = keyType;
		this.handler = handler;
	}
}
