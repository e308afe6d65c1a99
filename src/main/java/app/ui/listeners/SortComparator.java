/*
 * Adapts a raw comparator to sort strings, groups by name, or map entries by key, with kind
 * choosing how each pair is unpacked before reaching the delegate.
 */
package app.ui.listeners;

import com.ixrania.condeco.domain.Group;

import java.util.Comparator;
import java.util.Map;

public final class SortComparator implements Comparator
{
	public final Comparator delegate;
	public final int kind;

	public SortComparator (final Comparator delegate, final int kind) { this.kind = kind; this.delegate = delegate; }

	@Override
	public int compare(Object obj1, Object obj2)
	{
		// Kinds 0 and 1 cast to String, 2 compares Group names, and any other value treats both
		// arguments as Map.Entry with Long keys, so a kind that does not match the elements throws
		// ClassCastException.
		switch (kind)
		{
			case 0	:  return delegate.compare((String)obj1, (String)obj2);
			case 1	:  return delegate.compare((String)obj1, (String)obj2);
			case 2	:  return delegate.compare(((Group) obj1).getName(), ((Group)obj2).getName());
			default :
				final Map.Entry<Long, String> o1 = (Map.Entry<Long, String>) obj1,
											  o2 = (Map.Entry<Long, String>) obj2;
				final Comparator comparator = Comparator.naturalOrder();
				return delegate.compare(o1.getKey(), o2.getKey());
		}
	}
}
