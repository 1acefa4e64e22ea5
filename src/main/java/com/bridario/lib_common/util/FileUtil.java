package com.bridario.lib_common.util;

import java.util.UUID;

/**
 * File names.
 */
public class FileUtil {

    /** Ten random hexadecimal characters, a prefix for a new file's name. */
    public static String getTenFileName() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    }
}
