/*
 * Immutable holder for a single image path string.
 */
package com.bridario.lib_common.event;

public class SendImgPathEvent {
    private final String path;

    public SendImgPathEvent(String path) {
        this.path = path;
    }

    public String getPath() { return path; }
}
