package com.zentadex.utils;

/**
 * Only two constants; parsing any other name with valueOf throws IllegalArgumentException.
 */
public enum TourPlanQuarterType {
	MQ,
	EQ
}
