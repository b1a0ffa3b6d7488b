/*
 * Lists the canonical names of the five boxed types that ClassFinder maps directly.
 */
package com.orhanobut.hawk;

public class PrimitiveTypes {
	public static String INT = Integer.class.getCanonicalName();
	public static String BOOLEAN = Boolean.class.getCanonicalName();
	public static String STRING = String.class.getCanonicalName();
	public static String FLOAT = Float.class.getCanonicalName() ;
	public static String LONG = Long.class.getCanonicalName();

	public static String[] types = new String[]{INT, BOOLEAN, STRING, FLOAT, LONG};

	/**
	 * Does a linear exact-match scan over types; a null name returns false because equals(null) is
	 * false.
	 */
	public static boolean isPrimitiveType(String typeName){
		for (String type : types){
			if (type.equals(typeName)){
				return true;
			}
		}
		return false;
	}
}
