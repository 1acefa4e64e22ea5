package com.bridario.lib_common.bean;

import java.util.List;

/**
 * A friend's track in a time range; with no points, showMsg and a suggested startTime/endTime.
 */
public class NewTrackBean {
    public List<GeosBean> geos;
    public String showMsg;
    public String startTime;
    public String endTime;

    public static class GeosBean {
        public String geo;
    }
}
