package com.velbelio.common.utils.share;

import android.util.Base64;

import java.nio.charset.Charset;

public class AESUtils {

    /**
     * Base64 文本解码为 UTF-8 字符串
     */
    public static String decodeBase64B(String str) {
        return new String(Base64.decode(str, Base64.DEFAULT), Charset.forName("UTF-8"));
    }
}
