package net.sf.ixrilia.common.beans.reference;

import net.sf.ixrilia.ApplicationContext;
import net.sf.ixrilia.common.beans.Processable;

/**
 * Looks up a processable by key in the application store on first use and keeps it.
 */
public class SoftReference {
	protected String processableKey;

	protected Processable cache;

	/**
	 * @param processableKey
	 */
	public SoftReference(final String processableKey) {
		this.processableKey = processableKey;
		this.cache = null;
	}

	/**
	 * @return an instance of the processable.
	 */
	public Processable getInstance() {
		// A null result from the store is not kept, so the next call looks it up again.
		if (this.cache == null) {
			this.cache = getNewInstance();
		}

		return this.cache;
	}

	/**
	 * @return a new instance of the Processable.
	 */
	public Processable getNewInstance() {
		// Always does a fresh store lookup and bypasses the cached instance.
		return ApplicationContext.getInstance().getStore().getProcessable(this.processableKey);
	}

	/**
	 * @return the processable key.
	 */
	public String getProcessableKey() {
		return this.processableKey;
	}
}
