/*
 * An InputFilter that strips emoji and other rejected code points from typed text. filter hands
 * the text to filterEmoji. When containsEmoji finds nothing, the text is returned untouched.
 * Otherwise it is rebuilt code point by code point, and every code point that isEmojiCharacter
 * flags is dropped.
 */
package com.draberia.shop.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

public class EmojiFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return filterEmoji(source);
    }

    private boolean containsEmoji(String source) {
        if (TextUtils.isEmpty(source)) {
            return  false;
        }
        int len = source.length();
        for (int i = 0; i < len; i++) {
            // codePointAt on a high surrogate yields the full supplementary code point, and the
            // loop then steps over its low surrogate.
            int codePoint = source.codePointAt(i);
            i += Character.charCount(codePoint) - 1;
            if (isEmojiCharacter(codePoint)) {
                return  true;
            }
        }
        return  false;
    }

    private CharSequence filterEmoji(CharSequence source) {

        // Text without any flagged code point is returned as the same object, so no copy is made.
        if (!containsEmoji(source.toString())) {
            return  source;
        }

        StringBuilder buffer = null;

        int len = source.length();

        for (int i = 0; i < len; i++) {
            // Removal tests each code point, so a supplementary character is kept or dropped
            // whole: emoji such as 0x1F600 go, other characters such as rare ideographs stay.
            int codePoint = Character.codePointAt(source, i);
            i += Character.charCount(codePoint) - 1;
            if (isEmojiCharacter(codePoint)) {
                continue;
            }
            // The builder is created at the first kept code point, so input made up only of
            // flagged code points comes back as an empty string.
            if (buffer == null) {
                buffer = new StringBuilder(source.length());
            }
            buffer.appendCodePoint(codePoint);
        }
        if (buffer == null){
            return  "";
        }else {
            return  buffer;
        }
    }

    private boolean isEmojiCharacter(int codePoint) {
        // The negated part is true only for 0x1 to 0x8, 0xB, 0xC, 0xE to 0x1F, the surrogates
        // 0xD800 to 0xDFFF, 0xFFFE and 0xFFFF; the terms after it add symbol and emoji ranges.
        // Example: 0x41 lies in 0x20 to 0xD7FF and matches no listed value, so it stays, while
        // 0xA9 matches a listed value and is removed.
        return  !((codePoint == 0x0) || (codePoint == 0x9)
                || (codePoint == 0xA) || (codePoint == 0xD)
                || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
                || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
                || (codePoint >= 0x10000))
                || codePoint == 0xA9 || codePoint == 0xAE
                || codePoint == 0x2122 || codePoint == 0x3030
                || (codePoint >= 0x25B6 && codePoint <= 0x27BF)
                || (codePoint == 0x2328)
                || (codePoint >= 0x23E9 && codePoint <= 0x23FA)
                || (codePoint >= 0x1F000 && codePoint <= 0x1FFFF)
                || (codePoint >= 0x2702 && codePoint <= 0x27B0)
                || (codePoint >= 0x1F601 && codePoint <= 0x1F64F);
    }

}
