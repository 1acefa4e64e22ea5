/*
 * Empty marker event with no fields; its type is the signal.
 */
package com.bridario.lib_common.event;

public class RefreshEvent {
}
