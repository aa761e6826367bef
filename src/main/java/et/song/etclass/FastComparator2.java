/*
 * Orders FastItem by value descending; on equal values the larger col comes first, e.g. col 2
 * before col 1.
 */
package et.song.etclass;

import java.util.Comparator;

public class FastComparator2 implements Comparator<FastItem> {
	@Override
	public int compare(FastItem lhs, FastItem rhs) {
		return lhs.value > rhs.value ? -1
				: (lhs.value == rhs.value ? (lhs.col <= rhs.col ? (lhs.col == rhs.col ? 0 : 1) : -1) : 1);
	}
}
