/*
 * An ordered list of Pointer elements that converts to and from separator-joined text such as
 * "schema(s)/table(t)". createPath tokenizes the text and append turns each token into a Pointer
 * or a MapPointer; lookups and sub-paths then work on that element list. The list given to the
 * constructor is kept as is and returned by getElements, so callers and sub-paths share it.
 */
package net.sf.ixrilia.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public class Path {

	public final static String SEPARATOR = "/";
	private List<Pointer> elements;

	public Path() {
		this(new ArrayList<Pointer>());
	}

	public Path(List<Pointer> elements) {
		this.elements = elements;
	}

	@Override
	public String toString() {
		return toString(SEPARATOR);
	}

	public String toString(String separator) {
		StringBuffer path = new StringBuffer();
		Iterator<Pointer> i = this.elements.iterator();
		Pointer pointer;
		boolean first = true;
		while (i.hasNext()) {
			pointer = i.next();
			if (!first)
				path.append(separator);
			first = false;
			path.append(pointer.toString());
		}
		return path.toString();
	}

	public static Path createPath(String path) {
		return createPath(path, SEPARATOR);
	}

	public static Path createPath(String path, String separator) {
		Path result = new Path();
		// StringTokenizer treats each character of separator as a delimiter and skips empty
		// tokens, so "/a//b/" gives two elements.
		StringTokenizer pathTokens = new StringTokenizer(path, separator);
		while (pathTokens.hasMoreTokens())
			result.append(pathTokens.nextToken());
		return result;
	}

	public Pointer getElement(String name) {
		Pointer pointer;
		for (Iterator<Pointer> i = elements.iterator(); i.hasNext();) {
			pointer = i.next();
			if (pointer.getName().equals(name))
				return pointer;
		}
		return null;
	}

	public Pointer getLastElement() {
		if (elements.size() == 0)
			return null;
		return elements.get(elements.size() - 1);
	}

	public Pointer getFirstElement() {
		if (elements.size() == 0)
			return null;
		return elements.get(0);
	}

	public Pointer getElement(int index) {
		return elements.get(index);
	}

	public List<Pointer> getElements() {
		return elements;
	}

	public Path getSubPath(String from) {
		Pointer pointer = getElement(from);
		// An unknown name makes indexOf return -1, which the range checks in getSubPath(int, int)
		// turn into null.
		return getSubPath(elements.indexOf(pointer));
	}

	public Path getSubPath(Pointer from) {
		return getSubPath(elements.indexOf(from));
	}

	public Path getSubPath(int fromIndex) {
		return getSubPath(fromIndex, elements.size());
	}

	public Path getSubPath(int fromIndex, int toIndex) {
		if (fromIndex > toIndex)
			return null;
		if (fromIndex < 0)
			return null;
		if (toIndex > elements.size())
			return null;
		// subList is a view backed by this path's list, so the new Path sees changes to the same
		// elements and makes changes to them.
		List<Pointer> l = elements.subList(fromIndex, toIndex);
		return new Path(l);
	}

	public Path append(String element) {
		// A token containing "(" is parsed as name(id); any other token becomes a plain Pointer.
		if (element.indexOf(MapPointer.START_SEPARATOR) == -1)
			return append(new Pointer(element));
		else
			return append(MapPointer.createPointer(element));
	}

	public Path append(Pointer pointer) {
		elements.add(pointer);
		return this;
	}

	public int getLength() {
		return elements.size();
	}
}
