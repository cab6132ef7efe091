/*
 * Four location entity kinds: person, doctor, chemist and chamber.
 */
package com.zentadex.utils;

public enum LocationEntityType {

	PERSON, DOCTOR, CHEMIST, CHAMBER;

}
