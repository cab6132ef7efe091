package com.zentadex.gps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

/**
 * Reads the serving cell (country and network code, area code, cell id) from the telephony service.
 */
public class CellIdProvider {

    /**
     * Throws when the platform gives no cell data (no permission, no SIM, not a GSM cell).
     */
    @SuppressLint("MissingPermission")
    public CellIdInfo getCellIdInfo(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The operator string is MCC followed by MNC, for example "31026" gives "310" and "26". At
        // least 4 characters are needed for a 3-digit MCC plus an MNC.
        String operator = tm.getNetworkOperator();
        // On a non-GSM network this cast throws ClassCastException, not the IllegalStateException
        // below.
        GsmCellLocation cell = (GsmCellLocation) tm.getCellLocation();
        if (operator == null || operator.length() < 4 || cell == null) {
            throw new IllegalStateException("No cell information");
        }
        // LAC and CID are passed as decimal strings. GsmCellLocation reports -1 when either is
        // unknown.
        return new CellIdInfo(operator.substring(0, 3), operator.substring(3), String.valueOf(cell.getLac()),
                String.valueOf(cell.getCid()));
    }

    public static class CellIdInfo {
        private final String mcc;
        private final String mnc;
        private final String lac;
        private final String cellId;

        public CellIdInfo(String mcc, String mnc, String lac, String cellId) {
            this.mcc = mcc;
            this.mnc = mnc;
            this.lac = lac;
            this.cellId = cellId;
        }

        public String getMCC() {
            return mcc;
        }

        public String getMNC() {
            return mnc;
        }

        public String getLAC() {
            return lac;
        }

        public String getCellId() {
            return cellId;
        }
    }
}
