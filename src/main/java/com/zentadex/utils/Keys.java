/*
 * String constants naming the keys under which values are stored and looked up, grouped loosely by
 * subject such as tour plans, doctor visit plans, location hierarchy ids and orders. Each value
 * differs from every other, so a value written under one constant cannot be read back through
 * another, and a new constant needs a value not yet in use. Most values repeat the constant name,
 * sometimes without its KEY suffix, but several differ, so callers should use the constant rather
 * than retype the text.
 */
package com.zentadex.utils;

public class Keys {
	
	public static final String KEY_4P_CODE = "KEY_4P_CODE";
	public static final String KEY_DOCTOR_CODE = "KEY_DOCTOR_CODE";
	public static final String SALES_MAN_INFO_KEY = "SALES_MAN_INFO";
	public static final String SURVEY_INFO_KEY = "SURVEY_INFO";
	public static final String IMAGE_URL_KEY = "IMAGE_URL";
	public static final String IS_CURRENT_TOUR_PLAN_KEY = "IS_CURRENT_TOUR_PLAN";
	/**
	 * Unlike most of its neighbours, the value keeps the _KEY suffix, so the literal
	 * "RX_VISIT_DETAILS" would not match it.
	 */
	public static final String RX_VISIT_DETAILS_KEY = "RX_VISIT_DETAILS_KEY";
	public static final String SHOP_DETAILS_KEY = "SHOP_DETAILS";
	public static final String IS_MY_ORDER_HISTORY_KEY = "IS_MY_ORDER_HISTORY";
	/**
	 * The value ends in _INFO instead of matching the constant name.
	 */
	public static final String ORDER_DETAILS_KEY = "ORDER_DETAILS_INFO";
	

	public static final String IS_FROM_LOGIN_KEY = "IS_FROM_LOGIN";
	public static final String MONTHLY_TOUR_PLAN_KEY = "MONTHLY_TOUR_PLAN";
	
	/**
	 * Zone, area, market and sub-market ids each get their own key, and all four values keep the
	 * _KEY suffix.
	 */
	public static final String ZONE_ID_KEY = "ZONE_ID_KEY";
	public static final String AREA_ID_KEY = "AREA_ID_KEY";
	public static final String MARKET_ID_KEY = "MARKET_ID_KEY";
	public static final String SUB_MARKET_ID_KEY = "SUB_MARKET_ID_KEY";
	public static final String FIELD_FORCE_ID_KEY = "FIELD_FORCE_ID_KEY";
	public static final String FIELD_FORCE_NAME_KEY = "FIELD_FORCE_NAME_KEY";
	public static final String ONLY_SELECTED_KEY = "ONLY_SELECTED";
	
	public static final String PRESCRIPTION_HISTORY_FILTER_TYPE_KEY = "PRESCRIPTION_HISTORY_FILTER_TYPE";
	/**
	 * A lowercase value, unlike the upper-case keys around it.
	 */
	public static final String POSITION = "position";
	
	public static final String DOCTOR_VISIT_PLAN_INFO_KEY = "DOCTOR_VISIT_PLAN_INFO";
	public static final String DOCTOR_VISIT_PLAN_FIELD_FORCE_KEY = "DOCTOR_VISIT_PLAN_FIELD_FORCE";
	public static final String DOCTOR_VISIT_PLAN_YEAR_INFO_KEY = "DOCTOR_VISIT_PLAN_YEAR_INFO";
	public static final String DOCTOR_VISIT_PLAN_MONTH_INFO_KEY = "DOCTOR_VISIT_PLAN_MONTH_INFO";
	
	public static final String DOCTOR_VISIT_PLAN_SCHEDULE_KEY = "DOCTOR_VISIT_PLAN_SCHEDULE_KEY";
	public static final String DOCTOR_VISIT_PLAN_SCHEDULE_SEQUENCE_KEY = "DOCTOR_VISIT_PLAN_SCHEDULE_SEQUENCE_KEY";
	public static final String DOCTOR_VISIT_PLAN_FOR_AM_KEY = "DOCTOR_VISIT_PLAN_FOR_AM_KEY";
	
	public static final String PRESCRIPTION_COUNT_BEAN_KEY = "PRESCRIPTION_COUNT_BEAN";
	
	public static final String TOUR_PLAN_BEAN_KEY = "TOUR_PLAN_BEAN";
	public static final String TOUR_PLAN_DETAILS_KEY = "TOUR_PLAN_DETAILS";
	public static final String DOCTOR_DETAILS_KEY = "DOCTOR_DETAILS";
	public static final String DOCTOR_VISIT_BEAN_KEY = "DOCTOR_VISIT_BEAN";
	public static final String DOCTOR_VISIT_PLAN_DETAILS_KEY = "DOCTOR_VISIT_PLAN_DETAILS_KEY";

	public static final String APPOINTMENT_DETAILS_KEY = "APPOINTMENT_DETAILS";

	public static final String FF_ORDER_DETAILS = "FF_ORDER_DETAILS";

	/**
	 * Also lowercase, and without a KEY suffix.
	 */
	public static final String TRAINING_DETAILS = "training_details";

	public static final String IMAGE_POSITION_KEY = "IMAGE_POSITION";
}
