/*
 * Contract for storing Processable objects, looked up by unique key or by scope and context, with
 * add, remove, save and duplicate operations.
 */
package net.sf.ixrilia.common.store;

import java.util.List;

import net.sf.ixrilia.common.beans.Processable;

public interface ProcessorStore {
	
	public List<Processable> getProcessables(String scope);
	
	public List<Processable> getProcessables(String scope, String context);
	
	public void addProcessable(Processable object) throws StoreException;
	
	public void removeProcessable(Processable object);
	
	public Processable duplicateProcessable(Processable object);
	
	public void save(Processable object) throws StoreException;
	
	public Processable getProcessable(String key);
	
	public boolean hasProcessable(String key);
}
