package com.bridario.lib_common.constant;

/**
 * App build settings: secondUI selects the second UI variant.
 */
public class AppCodeConstant {
    public static boolean secondUI = false;

    public static boolean isBelongSecondUI() {
        return secondUI;
    }
}
