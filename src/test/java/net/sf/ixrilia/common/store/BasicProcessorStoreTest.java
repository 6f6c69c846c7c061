/*
 * Checks BasicProcessorStore as the singleton context's store. It covers keys built from parent
 * and type, lookup by key and by type within a scope, parent references, refusal of duplicate
 * keys, soft references after removal, and save replacing the entry with the same key. The second
 * test reads parameters through a parent step with # and through a map entry with parentheses.
 */
package net.sf.ixrilia.common.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.sf.ixrilia.ApplicationContext;
import net.sf.ixrilia.common.beans.Processable;
import net.sf.ixrilia.common.beans.reference.SoftReference;

import org.junit.Test;

public class BasicProcessorStoreTest {

	@Test
	public void storesProcessablesByKeyAndScope() throws Exception {
		BasicProcessorStore store = new BasicProcessorStore();
		// The soft reference below is given only a key and no store, so it has to find column
		// through this context store.
		ApplicationContext.getInstance().setStore(store);
		Processable table = new Processable("1", "users", null, "Table");
		Processable column = new Processable("2", "id", table, "Column");
		store.addProcessable(table);
		store.addProcessable(column);

		// A processable without a parent gets a key under root.root(root), and its type is
		// lower-cased in the key segment.
		assertEquals("root.root(root).table(users)", table.getKey());
		assertSame(column, store.getProcessable("root.root(root).table(users).column(id)"));
		assertEquals(Arrays.asList(column), store.getProcessables("Column", table.getKey()));
		assertSame(column, table.getReferences("Column").get("id"));
		try {
			store.addProcessable(new Processable("3", "id", table, "Column"));
			fail("A duplicate key must be refused");
		} catch (StoreException e) {
			assertEquals(1, store.getProcessables("Column").size());
		}

		SoftReference reference = new SoftReference(column.getKey());
		assertSame(column, reference.getInstance());
		store.removeProcessable(column);
		// After removal the reference still returns the instance it resolved earlier, while
		// getNewInstance looks the key up again and finds nothing.
		assertSame(column, reference.getInstance());
		assertEquals(null, reference.getNewInstance());

		store.addProcessable(column);
		Processable replacement = new Processable("3", "id", table, "Column");
		// save replaces the entry with the same key. The parentless table named users has the same
		// key as table, so saving it replaces table.
		store.save(replacement);
		assertEquals(Arrays.asList(replacement), store.getProcessables("Column"));
		Processable rootTable = new Processable("4", "users", null, "Table");
		store.save(rootTable);
		assertEquals(Arrays.asList(rootTable), store.getProcessables("Table"));
	}

	@Test
	public void readsNestedAndMappedParameters() {
		Processable table = new Processable("1", "users", null, "Table");
		Processable column = new Processable("2", "id", table, "Column");
		Map<String, Object> refs = new HashMap<String, Object>();
		refs.put("abc", "value");
		column.setParameter("refs", refs);

		// parent#name follows the parent and reads its name. A missing step or map key gives null
		// rather than throwing.
		assertEquals("users", column.getParameter("parent#name"));
		assertEquals("value", column.getParameter("refs(abc)"));
		assertEquals(null, column.getParameter("refs(other)"));
		assertEquals(null, column.getParameter("missing#name"));
	}
}
