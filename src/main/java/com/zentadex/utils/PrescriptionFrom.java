/*
 * Five prescriber positions, with a lookup by name.
 */
package com.zentadex.utils;

public enum PrescriptionFrom {
	Professor,
	Asst_Professor,
	Assoc_Professor,
	Service,
	Dept_Head;
	
	/**
	 * A case-sensitive scan: "Dept_Head" matches, while "DEPT_HEAD" or null gives null instead of
	 * an exception.
	 */
	public static PrescriptionFrom findByValue(String value){
		for(PrescriptionFrom type : PrescriptionFrom.values()) {
	        if( type.name().equals(value)) {
	            return type;
	        }
	    }
		return null;
	}
}
