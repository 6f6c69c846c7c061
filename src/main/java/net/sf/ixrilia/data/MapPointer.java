/*
 * A path element that carries an id next to its name, written as name(id), so "table(users)" has
 * name "table" and id "users". createPointer parses that text, toString renders it back, and
 * equals and hashCode use both parts.
 */
package net.sf.ixrilia.data;

public class MapPointer extends Pointer {

	public final static String START_SEPARATOR = "(", STOP_SEPARATOR = ")", FORMAT = "%s(%s)";

	private String id;

	public MapPointer(String name, String id) {
		super(name);
		this.id = id;
	}

	/**
	 * Returns null when "(" is missing, comes first, or is the last character; otherwise the id
	 * runs up to the character before the last, which is dropped as the closing separator without
	 * being checked.
	 */
	public static MapPointer createPointer(String path) {
		int first = path.indexOf(START_SEPARATOR);
		if (first < 1)
			return null;
		if (first > path.length() - 2)
			return null;
		String name = path.substring(0, first);
		String id = path.substring(first + 1, path.length() - 1);
		return new MapPointer(name, id);
	}

	@Override
	public String toString() {
		return name + START_SEPARATOR + id + STOP_SEPARATOR;
	}

	@Override
	public int hashCode() {
		int seed = 19;
		int factor = 37;
		int result = 0;
		result += name.hashCode() + id.hashCode();
		return seed * factor + result;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null)
			return false;

		if (obj instanceof String)
			return this.toString().equals(obj);

		if (obj instanceof MapPointer) {
			MapPointer pointer = (MapPointer) obj;
			if (!super.equals(pointer))
				return false;
			if (!pointer.getId().equals(id))
				return false;
			return true;
		}
		return false;
	}

	public String getId() {
		return this.id;
	}
}
