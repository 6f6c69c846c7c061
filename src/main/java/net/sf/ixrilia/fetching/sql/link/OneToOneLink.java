package net.sf.ixrilia.fetching.sql.link;

import net.sf.ixrilia.data.holders.Column;

/**
 * One-to-one database link.
 * 
 */
public class OneToOneLink implements DatabaseLink {

	private Column primaryOne;
	private Column secondaryOne;

	/**
	 * Leaves both columns null; set them before calling toString.
	 */
	public OneToOneLink() {
	} // of constructor

	public OneToOneLink(Column primaryOne, Column secondaryOne) {
		this.primaryOne = primaryOne;
		this.secondaryOne = secondaryOne;
	} // of constructor

	@Override
	public String toString() {
		// Plain dash, no arrow or star, marks one-to-one; both columns must be set.
		return String.format("[%s] - [%s]", this.primaryOne.getFullName(), this.secondaryOne.getFullName());
	} // of method toString

	public Column getPrimaryOne() {
		return primaryOne;
	} // of method getPrimaryOne

	public Column getSecondaryOne() {
		return secondaryOne;
	} // of method getSecondaryOne

	public void setPrimaryOne(Column primaryOne) {
		this.primaryOne = primaryOne;
	} // of method setPrimaryOne

	public void setSecondaryOne(Column secondaryOne) {
		this.secondaryOne = secondaryOne;
	} // of method setSecondaryOne

} // of class OneToOneLink
