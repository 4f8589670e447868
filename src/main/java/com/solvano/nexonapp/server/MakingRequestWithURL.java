package com.solvano.nexonapp.server;

/**
 * Constants only. The request types below are compared in the fragments' finalResponse against the
 * type string, ignoring case.
 */
public class MakingRequestWithURL {


    /**
     * The server address; the system property "server.url" overrides it.
     */
    public static final String BASE_URL_IMAGE = System.getProperty("server.url", "http://api.vehicle-app.example/");
    public static final String BASE_URL = BASE_URL_IMAGE + "android/";


    /**
     * Api Call for the variants
     */
    public static final String VARIANTS = "variants";

    /**
     * Video Module
     */
    public static final String VIDEO = "video";

    /**
     * feedback module
     */
    public static final String FEEDBACK_MODULE = "feedbackmodelvarient";

    /**
     * Technology Api
     *
     */
    public static final String TECHNOLOGY = "technology";
    public static final String TECH_SPECS = "techspecs";
    public static final String FEEDBACK = "feedback";

    /**
     * Design Module
     */
    public static final String DESIGN = "design";
    public static final String COLOR = "color";
    public static final String ADVENTURE_PACK = "adventurepack";
    public static final String OTHER_PACK = "accesoriespack";
    public static final String LUXES_PACK = "lookpack";

    /**
     *
     * Brochures Module
     *
     */
    public static final String BROCHURES = "brochures";
    public static final String DOWNLOADS = "downloads";

    /**
     * Variant web page, with a timestamp appended to bypass caching
     */

    public static final String variantBase = BASE_URL_IMAGE+"variant/model.html?"+System.currentTimeMillis();

    /**
     * Safety module
     */

    public static final String SAFETY = "safety";

    /**
     * Performance
     */
    public static final String PERFORMANCE = "performance";

    /**
     * Comfort
     */
    public static final String COMFORT = "comfort";

    /**
     * Test drive
     */
    public static final String TEST_DRIVE = "testdrive";
    /**
     * Drive City
     *
     */
    public static final String DRIVE_CITY = "drivecity";

    /**
     * Reviews
     */

    public static final String REVIEW = "reviews";

}
