package net.sf.ixrilia.conversion;

public abstract class StringConversion {
	
	public static String capitalize(String val) {
		return val;
	}
	
	public static String decapitalize(String val) {
		return val;
	}
	
	public static String camelcase(String val) {
		return val;
	}
	
	
}
