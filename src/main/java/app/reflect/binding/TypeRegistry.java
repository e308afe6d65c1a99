/*
 * Keeps one default ConversionPath, shared by all instances and built once when the class loads,
 * alongside a per-instance cache and an AtomicReference that starts null.
 */
package app.reflect.binding;

import conversion.ConversionPath;
import conversion.ConversionStep;
import converter.DefaultConverter;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class TypeRegistry {

	public static final ConversionPath defaults;
	public final androidx.collection.b_2 cache = new androidx.collection.b_2();
	public final AtomicReference pending = new AtomicReference();

	static {
		// A single step over Object types with no entries, wrapped in a one-step path
		ConversionStep step = new ConversionStep(
			Object.class,
			Object.class,
			Object.class,
			Collections.emptyList(),
			new DefaultConverter(),
			null
		);
		// The path's list is an unmodifiable singletonList, so the default path stays exactly one
		// step long.
		defaults = new ConversionPath(
			Object.class,
			Object.class,
			Object.class,
			Collections.singletonList( step ),
			null
		);
	}
}
