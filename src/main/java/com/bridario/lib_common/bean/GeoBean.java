/*
 * A latitude and longitude pair kept as strings, with read-only getters.
 */
package com.bridario.lib_common.bean;

public class GeoBean {
    public String latitude;
    public String longitude;

    public String getLatitude() { return latitude; }
    public String getLongitude() { return longitude; }
}
