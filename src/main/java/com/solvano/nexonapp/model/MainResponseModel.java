/*
 * Declares an empty model class with no fields or methods.
 */
package com.solvano.nexonapp.model;

public class MainResponseModel {

}
