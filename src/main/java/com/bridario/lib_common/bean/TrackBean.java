/*
 * A single track point whose position is one geo string.
 */
package com.bridario.lib_common.bean;

public class TrackBean {
    public String geo;

    public String getGeo() { return geo; }
}
