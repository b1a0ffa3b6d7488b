/*
 * Marker types grouped under one holder: most are empty and carry only their type, while Font and
 * Header also store attribute values for whoever reads them.
 */
package com.lorrezo.android.mist.flex.node.text;

public class SpanMark {

    public static class Bold {

    }

    public static class Italic {

    }

    public static class Underline {

    }

    public static class Big {

    }

    public static class Small {

    }

    public static class Monospace {

    }

    public static class Blockquote {

    }

    public static class Super {

    }

    public static class Sub {

    }

    public static class Strike {

    }

    public static class Font {
        /**
         * Kept as raw strings; nothing here parses them, and the no-argument constructor leaves
         * all of them null.
         */
        public String mColor;
        public String mFace;
        public String mSize;
        public String mWeight;

        public Font() {
        }

        public Font(String color, String face, String size, String weight) {
            mColor = color;
            mFace = face;
            mSize = size;
            mWeight = weight;
        }
    }

    public static class Header {
        /**
         * Stored as given, with no range check.
         */
        public int mLevel;

        public Header(int level) {
            mLevel = level;
        }
    }

    public static class A {

    }
}
