package com.zentadex.utils;

/**
 * Constant order sets ordinal() and values() order; append new types at the end.
 */
public enum PrescriptionType {
	
	FIELD_FORCE,
	PRESENCE,
	ABSENCE, 
	CLUSTER, 
	SPECIAL, 
	SPECIAL_DOCTOR;
}
