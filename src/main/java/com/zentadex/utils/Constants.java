/*
 * Shared constants for location update intervals, payment method names, and server and display
 * date formats.
 */
package com.zentadex.utils;

import java.text.SimpleDateFormat;

public class Constants {
    public static final int LOCATION_UPDATE_INTERVAL = 299500;

    public static final int LOCATION_UPDATE_FASTEST_INTERVAL = 120000;

    public static final String PAYMENT_METHOD_CASH = "CASH";
    public static final String PAYMENT_METHOD_CREDIT = "CREDIT";

    /**
     * Month, day, four-digit year, 24-hour hour and minute, all joined by colons.
     */
    public static final SimpleDateFormat SERVER_DATE_FORMAT = new SimpleDateFormat(
            "MM:dd:yyyy:HH:mm" );

    /**
     * Full month name, two-digit day and four-digit year, for display.
     */
    public static final SimpleDateFormat CLIENT_DATE_FORMAT = new SimpleDateFormat(
            "MMMM dd, yyyy" );
}
