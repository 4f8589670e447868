/*
 * Holds a card name with its minimum salary and interest rate as plain strings, readable through
 * the public fields or the matching getters and setters.
 */
package com.solvano.nexonapp.model;

public class Parent {

    public String cardName,minimum_salary,interest_rate;

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getMinimum_salary() {
        return minimum_salary;
    }

    public void setMinimum_salary(String minimum_salary) {
        this.minimum_salary = minimum_salary;
    }

    public String getInterest_rate() {
        return interest_rate;
    }

    public void setInterest_rate(String interest_rate) {
        this.interest_rate = interest_rate;
    }
}
