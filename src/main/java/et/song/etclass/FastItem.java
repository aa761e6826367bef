/*
 * Pairs a value and name with row and column positions; both comparators sort items by value,
 * descending.
 */
package et.song.etclass;

public class FastItem {
	public int row, col;
	public double value;
	public String name;

	public FastItem(int r, int c, String n, double v) {
		row = r;
		col = c;
		name = n;
		value = v;
	}

	@Override
	public String toString() {
		return "row:" + row + "\ncol:" + col + "\nvalue:" + value + "\nname:"
				+ name;
	}
}
