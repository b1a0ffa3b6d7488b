package com.taobao.slide.compare;

/**
 * A condition comparison that matches nothing; each value kind overrides the operators it
 * supports (equal, not equal, contains, does not contain).
 */
public class DefCompare {
    public boolean equals(String field, String exp) {
        return false;
    }

    public boolean equalsNot(String field, String exp) {
        return false;
    }

    public boolean fuzzy(String field, String exp) {
        return false;
    }

    public boolean fuzzyNot(String field, String exp) {
        return false;
    }
}
