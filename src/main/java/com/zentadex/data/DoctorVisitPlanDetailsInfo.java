/*
 * Serializable bundle of a field force id, a year, a month and a list of visit plans.
 */
package com.zentadex.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DoctorVisitPlanDetailsInfo implements Serializable {
    private long fieldForceId;
    /**
     * Boxed, so year and month are null when never set.
     */
    private Integer mYear;
    private Integer mMonth;
    /**
     * Starts as an empty list, so getVisitPlanList returns non-null unless a setter passed null;
     * serializing this object needs every element to be serializable too.
     */
    private List<DoctorVisitPlanInfo> visitPlanList = new ArrayList<DoctorVisitPlanInfo>();


    public List<DoctorVisitPlanInfo> getVisitPlanList() {
        return visitPlanList;
    }

    public void setVisitPlanList(List<DoctorVisitPlanInfo> visitPlanList) {
        this.visitPlanList = visitPlanList;
    }
    public Integer getYear() {
        return mYear;
    }
    public void setYear(Integer mYear) {
        this.mYear = mYear;
    }
    public Integer getMonth() {
        return mMonth;
    }
    public void setMonth(Integer mMonth) {
        this.mMonth = mMonth;
    }
    public long getFieldForceId() {
        return fieldForceId;
    }
    public void setFieldForceId(long fieldForceId) {
        this.fieldForceId = fieldForceId;
    }
}
