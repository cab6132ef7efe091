/*
 * Mutable bean for one doctor list entry: a status number, an instruction, an address, a name and
 * a designation, each read and written only through its getter and setter.
 */
package com.zentadex.data;

public class DoctorListInfo {
    /**
     * Defaults to 0 and the text fields to null until set; no value is checked or converted.
     */
    private int iStatus;

    private String strInstruction;

    private String strAddress;
    private String strDoctorName;
    private String strDesignation;


    public int getiStatus() {
        return iStatus;
    }

    public void setiStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public String getStrInstruction() {
        return strInstruction;
    }

    public void setStrInstruction(String strInstruction) {
        this.strInstruction = strInstruction;
    }

    public String getStrAddress() {
        return strAddress;
    }

    public void setStrAddress(String strAddress) {
        this.strAddress = strAddress;
    }

    public String getStrDoctorName() {
        return strDoctorName;
    }

    public void setStrDoctorName(String strDoctorName) {
        this.strDoctorName = strDoctorName;
    }

    public String getStrDesignation() {
        return strDesignation;
    }

    public void setStrDesignation(String strDesignation) {
        this.strDesignation = strDesignation;
    }
}
