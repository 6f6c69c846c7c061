package net.sf.ixrilia.fetching.sql.link;

import net.sf.ixrilia.data.holders.Column;

/**
 * One-to-many database link.
 * 
 */
public class OneToManyLink implements DatabaseLink {

	// Refernce to the column on the primary table...
	private Column primaryOne;

	// Reference to the foreign key on the secondary table pointing to the primary
	// table...
	private Column secondaryMany;

	/**
	 * Leaves both columns null; set them before calling toString.
	 */
	public OneToManyLink() {
	} // of constructor

	public OneToManyLink(Column primaryOne, Column secondaryMany) {
		this.primaryOne = primaryOne;
		this.secondaryMany = secondaryMany;
	} // of constructor

	@Override
	public String toString() {
		// Prints the primary column, an arrow, then the foreign key with a star marking the many
		// side, e.g. "[a.id] -> [b.a_id]*".
		return String.format("[%s] -> [%s]*", this.primaryOne.getFullName(), this.secondaryMany.getFullName());
	} // of method toString

	public Column getPrimaryOne() {
		return primaryOne;
	} // of method getPrimaryOne

	public Column getSecondaryMany() {
		return secondaryMany;
	} // of method getSecondaryMany

	public void setPrimaryOne(Column primaryOne) {
		this.primaryOne = primaryOne;
	} // of method setPrimaryOne

	public void setSecondaryMany(Column secondaryMany) {
		this.secondaryMany = secondaryMany;
	} // of method setSecondaryMany

} // of class OneToManyLink
