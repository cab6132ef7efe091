package com.zentadex.utils;

/**
 * Order sets ordinal(); add values at the end.
 */
public enum TreatmentType {
	
	INDOOR, OUTDOOR
}
