package com.solvano.nexonapp.model;

public class Child {
    public String minimumSalDetails,interest_rate_details;

    public String getMinimumSalDetails() {
        return minimumSalDetails;
    }

    public void setMinimumSalDetails(String minimumSalDetails) {
        this.minimumSalDetails = minimumSalDetails;
    }

    public String getInterest_rate_details() {
        return interest_rate_details;
    }

    public void setInterest_rate_details(String interest_rate_details) {
        this.interest_rate_details = interest_rate_details;
    }
}
