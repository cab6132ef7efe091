package com.zentadex.data;

import java.io.Serializable;

/**
 * One entry of a DoctorVisitPlanDetailsInfo visit plan.
 */
public class DoctorVisitPlanInfo implements Serializable {
}
