/*
 * One type serves both as a single city holding city_name and as the parsed result. parseJSON
 * returns a container whose cityData holds one new instance per array entry. If any entry fails to
 * parse, the list is cleared, so callers get every city or none.
 */
package com.solvano.nexonapp.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class TestDriveCity {

    public String city_name;
    /**
     * parseJSON fills this list on the instance it returns; the city elements it adds keep their
     * own lists empty.
     */
    ArrayList<TestDriveCity> cityData = new ArrayList<>();

    /**
     * Reads the "drivecity" reply: a "data" array of objects holding "city_name". A null or
     * unreadable reply gives an empty list.
     */
    public static TestDriveCity parseJSON(String response) {
        TestDriveCity testDriveCity = new TestDriveCity();
        try {
            JSONArray jsonArray = new JSONObject(response).getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                TestDriveCity city = new TestDriveCity();
                city.setCity_name(jsonArray.getJSONObject(i).getString("city_name"));
                testDriveCity.cityData.add(city);
            }
        } catch (JSONException | NullPointerException e) {
            // This drops cities that were already parsed. For example, if entries 0 and 1 are
            // valid and entry 2 lacks city_name, getString throws and the result is an empty list.
            testDriveCity.cityData.clear();
        }
        return testDriveCity;
    }

    public ArrayList<TestDriveCity> getCityData() {
        return cityData;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }
}
