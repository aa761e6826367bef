/*
 * Orders FastItem objects by value from largest to smallest, with equal values tying.
 */
package et.song.etclass;

import java.util.Comparator;

public class FastComparator implements Comparator<FastItem> {
	@Override
	public int compare(FastItem lhs, FastItem rhs) {
		return lhs.value > rhs.value ? -1 : (lhs.value == rhs.value ? 0 : 1);
	}
}
