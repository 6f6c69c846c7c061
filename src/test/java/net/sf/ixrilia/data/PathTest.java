/*
 * Checks trees of BasicNodelet addressed by Path strings such as schema(s)/table(a). A name(id)
 * segment selects one child, and a bare name selects every child of that type. It also checks how
 * Pointer and MapPointer parse segments and what errors malformed segments raise.
 */
package net.sf.ixrilia.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import net.sf.ixrilia.data.node.BasicNodelet;

import org.junit.Test;

public class PathTest {

	@Test
	public void walksTheNodeTreeThroughPaths() {
		BasicNodelet root = new BasicNodelet("database", "db");
		BasicNodelet schema = new BasicNodelet("schema", "s");
		root.put(schema);
		// schema(s) fixes the parent, and the last bare segment gives the child type under which
		// the node is put, so a and b both land in schema s.
		root.put(Path.createPath("schema(s)/table"), new BasicNodelet("table", "a"));
		root.put(Path.createPath("schema(s)/table"), new BasicNodelet("table", "b"));

		BasicNodelet a = root.get(Path.createPath("schema(s)/table(a)"));
		assertEquals("database(db)/schema(s)/table(a)", a.toString());
		// Bare segments match every id: every schema, then every table in each.
		assertEquals(2, root.list(Path.createPath("schema/table")).size());
		assertTrue(root.exists(Path.createPath("schema(s)/table(b)")));
		assertNull(root.get(Path.createPath("schema(s)/table(c)")));
		// A missing id and a missing type both give null rather than an exception.
		assertNull(root.get(Path.createPath("schema(s)/column(c)")));

		root.remove(Path.createPath("schema(s)/table(b)"));
		assertFalse(root.exists(Path.createPath("schema(s)/table(b)")));
		assertEquals(1, schema.list(Path.createPath("table")).size());

		try {
			// A path whose inner segment has no id is refused, because put must go down exactly
			// one node per segment.
			root.put(Path.createPath("schema/table"), new BasicNodelet("table", "c"));
			fail("Only a map pointer goes down the tree");
		} catch (RuntimeException e) {
			assertEquals("Pointer has to be a mappointer to go down the tree", e.getMessage());
		}
	}

	@Test
	public void parsesPointers() {
		MapPointer pointer = (MapPointer) Pointer.parse("table(users)");
		assertEquals("table", pointer.getName());
		assertEquals("users", pointer.getId());
		assertEquals(pointer, MapPointer.createPointer("table(users)"));
		// An empty name makes createPointer return null, while Pointer.parse throws when the
		// closing parenthesis is missing.
		assertNull(MapPointer.createPointer("(users)"));
		// Leading, trailing and doubled slashes are dropped when the path is rebuilt as text.
		assertEquals("a/b(c)", Path.createPath("/a//b(c)/").toString());
		try {
			Pointer.parse("table(users");
			fail("A pointer without its stop separator must be refused");
		} catch (RuntimeException e) {
			assertEquals("No stop separator found in path table(users", e.getMessage());
		}
	}
}
