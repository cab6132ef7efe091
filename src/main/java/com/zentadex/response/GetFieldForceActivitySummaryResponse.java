package com.zentadex.response;

import com.zentadex.response.beans.DoctorVisitSmallBean;
import com.zentadex.response.beans.OrderSummaryBean;
import com.zentadex.response.beans.PrescriptionCountReportBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * The Class GetFieldForceActivitySummaryResponse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetFieldForceActivitySummaryResponse extends BaseResponse
		implements Serializable {	
	/**
	 * Null until set or until addOrder creates it.
	 */
	private List<OrderSummaryBean> mOrderList;
	/** The doctor visit list. */
	private List<DoctorVisitSmallBean> mDoctorVisitList;
	/**
	 * Null until set; it is still written to the JSON because of the null-writing annotation.
	 */
	private PrescriptionCountReportBean mPrescriptionCount;
	/**
	 * Both this field and the next are free strings with no validation.
	 */
	private String mPersonCode;
	private String mDesignation;

	/**
	 * Null designations are still written to the output, so clients see the key with a null value.
	 */
	@JsonGetter("Designation")
	@JsonWriteNullProperties
	public String getDesignation() {
		return mDesignation;
	}

	/**
	 * @param designation
	 *            the Designation to set
	 */
	@JsonSetter("Designation")
	public void setDesignation(String designation) {
		this.mDesignation = designation;
	}

	/**
	 * @return the PersonCode
	 */
	@JsonGetter("PersonCode")
	@JsonWriteNullProperties
	public String getPersonCode() {
		return mPersonCode;
	}

	/**
	 * @param personCode
	 *            the PersonCode to set
	 */
	@JsonSetter("PersonCode")
	public void setPersonCode(String personCode) {
		this.mPersonCode = personCode;
	}

	/**
	 * @return the PrescriptionCount
	 */
	@JsonGetter("PrescriptionCount")
	@JsonWriteNullProperties
	public PrescriptionCountReportBean getPrescriptionCount() {
		return mPrescriptionCount;
	}

	/**
	 * @param prescriptionCount
	 *            the PrescriptionCount to set
	 */
	@JsonSetter("PrescriptionCount")
	public void setPrescriptionCount(
			PrescriptionCountReportBean prescriptionCount) {
		this.mPrescriptionCount = prescriptionCount;
	}

	

	/**
	 * @return the order list
	 */
	@JsonGetter("OrderList")
	@JsonWriteNullProperties
	public List<OrderSummaryBean> getOrderList() {
		return mOrderList;
	}

	/**
	 * @param orderList
	 *            the new order list
	 */
	@JsonSetter("OrderList")
	public void setOrderList(List<OrderSummaryBean> orderList) {
		this.mOrderList = orderList;
	}

	/**
	 * @return the doctor visit list
	 */
	@JsonGetter("DoctorVisitList")
	@JsonWriteNullProperties
	public List<DoctorVisitSmallBean> getDoctorVisitList() {
		return mDoctorVisitList;
	}

	/**
	 * @param doctorVisitList
	 *            the new doctor visit list
	 */
	@JsonSetter("DoctorVisitList")
	public void setDoctorVisitList(List<DoctorVisitSmallBean> doctorVisitList) {
		this.mDoctorVisitList = doctorVisitList;
	}
	
	/**
	 * Add the order summary bean.
	 * 
	 * @param orderSummaryBean
	 *            the order summary bean
	 */
	public void addOrder(OrderSummaryBean orderSummaryBean){
		// Lazy creation lets callers add orders without first setting a list.
		if(mOrderList == null){
			mOrderList = new ArrayList<OrderSummaryBean>();
		}
		// A null or repeated bean is appended as is.
		mOrderList.add(orderSummaryBean);
	}
	
	/**
	 * Adds the doctor visit 
	 *
	 * @param doctorVisitSmallBean the doctor visit small bean
	 */
	public void addDoctorVisit(DoctorVisitSmallBean doctorVisitSmallBean){
		// Same lazy creation as addOrder, kept separate for the visit list.
		if(mDoctorVisitList == null){
			mDoctorVisitList = new ArrayList<DoctorVisitSmallBean>();
		}
		mDoctorVisitList.add(doctorVisitSmallBean);
	}
}
