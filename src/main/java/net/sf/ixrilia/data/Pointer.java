/*
 * A named path element, which MapPointer extends with an id. parse picks the subclass by whether
 * "(" is present, and equality rests on the name alone, or on the rendered text when compared with
 * a String.
 */
package net.sf.ixrilia.data;

public class Pointer {
	protected String name;

	public Pointer(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}

	public static Pointer parse(String pointerName) {
		Pointer pointer = null;
		if (pointerName.indexOf(MapPointer.START_SEPARATOR) != -1) {
			// Unlike Path.append, text with "(" but no ")" is rejected here before MapPointer
			// parsing.
			if (pointerName.indexOf(MapPointer.STOP_SEPARATOR) == -1)
				throw new RuntimeException(String.format("No stop separator found in path %s", pointerName));
			pointer = MapPointer.createPointer(pointerName);
		} else {
			pointer = new Pointer(pointerName);
		}
		return pointer;
	}

	@Override
	public int hashCode() {
		int seed = 19;
		int factor = 37;
		int result = 0;
		result += name.hashCode();
		return seed * factor + result;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (obj instanceof String)
			return this.toString().equals(obj);
		if (obj instanceof Pointer)
			return ((Pointer) obj).getName().equals(this.name);
		return false;
	}

	public String getName() {
		return name;
	}

}
