// Stand-in for the ad service's SDK: no ad server is reached; see README.
package com.facebook.ads;

/** Why an ad did not load. */
public class AdError {

    private final String errorMessage;

    /**
     * The real AdError also carries an error code.
     */
    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
