package com.lorrezo.android.mist.core.expression;

/**
 * A lexer token: its text, its type (1 string, 2 number, 3 identifier, 4 operator, 0 unknown) and
 * where it stands in the source.
 */
class Token {
    final String token;
    final int type;
    final Range range;

    Token(String token, int type, Range range) {
        this.token = token;
        this.type = type;
        this.range = range;
    }

    @Override
    public String toString() {
        return token;
    }

    /** Start offset and length of a token in the source. */
    static class Range {
        final int index;
        final int length;

        Range(int index, int length) {
            this.index = index;
            this.length = length;
        }
    }
}
