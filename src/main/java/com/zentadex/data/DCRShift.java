/*
 * Two shifts; findByValue matches a constant's exact, case-sensitive name and returns null for
 * anything else, including null.
 */
package com.zentadex.data;

public enum DCRShift {

	MORNING,
	EVENING;

	public static DCRShift findByValue(String value){
		for(DCRShift shift : DCRShift.values()){
			if(shift.name().equals(value))
				return shift;
		}

		return null;
	}
}
