package net.sf.ixrilia.fetching.sql.link;

import net.sf.ixrilia.data.holders.Column;

/**
 * Many-to-many database link.
 * 
 */
public class ManyToManyLink implements DatabaseLink {

	// Reference to the one on primary table...
	private Column primaryOne;

	// Reference to the related key on primary many table..
	private Column primaryMany;

	// Reference to the forein key on secondary table pointing to the related table,
	// i.e. the "many"...
	private Column secondaryMany;

	// Reference to the one on the related table...
	private Column secondaryOne;

	/**
	 * Leaves all four columns null; set both one-sides before calling toString.
	 */
	public ManyToManyLink() {
	} // of constructor

	/**
	 * Argument order matters: primary one, primary many, secondary many, secondary one.
	 */
	public ManyToManyLink(Column primaryOne, Column primaryMany, Column secondaryMany, Column secondaryOne) {
		this.primaryOne = primaryOne;
		this.primaryMany = primaryMany;
		this.secondaryMany = secondaryMany;
		this.secondaryOne = secondaryOne;
	} // of constructor

	@Override
	public String toString() {
		// Only the two one-side columns are printed, e.g. "[a.id] <-> [b.id]"; both must be
		// non-null or getFullName throws.
		return String.format("[%s] <-> [%s]", this.primaryOne.getFullName(), this.secondaryOne.getFullName());
	} // of method toString

	public Column getPrimaryOne() {
		return primaryOne;
	} // of method getPrimaryOne

	public Column getPrimaryMany() {
		return primaryMany;
	} // of method getPrimaryMany

	public Column getSecondaryMany() {
		return secondaryMany;
	} // of method getSecondaryMany

	public Column getSecondaryOne() {
		return secondaryOne;
	} // of method getSecondaryOne

	public void setPrimaryOne(Column primaryOne) {
		this.primaryOne = primaryOne;
	} // of method setPrimaryOne

	public void setPrimaryMany(Column primaryMany) {
		this.primaryMany = primaryMany;
	} // of method setPrimaryMany

	public void setSecondaryMany(Column secondaryMany) {
		this.secondaryMany = secondaryMany;
	} // of method setSecondaryMany

	public void setSecondaryOne(Column secondaryOne) {
		this.secondaryOne = secondaryOne;
	} // of method setSecondaryOne

} // of class ManyToManyLink
