/*
 * Holds two text values for one child row, the minimum salary details and the interest rate
 * details, exposed both as public fields and through getters and setters.
 */
package com.solvano.nexonapp.model;

public class Child {
    public String minimumSalaryDetails,interest_rate_details;

    public String getMinimumSalaryDetails() {
        return minimumSalaryDetails;
    }

    public void setMinimumSalaryDetails(String minimumSalaryDetails) {
        this.minimumSalaryDetails = minimumSalaryDetails;
    }

    public String getInterest_rate_details() {
        return interest_rate_details;
    }

    public void setInterest_rate_details(String interest_rate_details) {
        this.interest_rate_details = interest_rate_details;
    }
}
