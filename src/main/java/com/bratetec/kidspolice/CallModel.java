/*
 * Carries one call request between screens as a Serializable intent extra under "calltype". It
 * holds the chosen country code, the call type key that selects an audio clip, and a value that
 * screens compare with MainActivity.CALL_POLICE to choose between the calling and cancelling
 * paths.
 */
package com.bratetec.kidspolice;

import java.io.Serializable;

public class CallModel implements Serializable {
    private String country ;
    private String callType ;
    private String CallOrCancel ;

    /**
     * Starts with all three fields null; ChooseAccent relies on this when the launching intent has
     * no model.
     */
    public CallModel() {
    }

    public CallModel(String country, String callType, String callOrCancel) {
        this.country = country;
        this.callType = callType;
        CallOrCancel = callOrCancel;
    }


    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getCallOrCancel() {
        return CallOrCancel;
    }

    public void setCallOrCancel(String callOrCancel) {
        CallOrCancel = callOrCancel;
    }
}
