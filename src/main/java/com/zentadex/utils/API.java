/*
 * Names of server operations, kept as string constants so request code refers to them by name.
 */
package com.zentadex.utils;

public class API {

    public static final String GET_SAMPLE_STOCK_LIST = "getSampleStockList";
    public static final String GET_RX_VISIT_DETAILS = "getRxVisitDetails";
    public static final String GET_RX_VISIT_LIST = "getRxVisitList";
    public static final String MANAGE_RX_VISIT = "manageRxVisit";
    public static final String GET_FIELD_FORCE_RX_VISIT_COUNT = "getFieldForceRxVisitCount";

}
