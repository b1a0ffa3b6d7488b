/*
 * Null-aware string comparisons: exact equality and prefix matching, each with a negated form.
 */
package com.taobao.slide.compare;

public class StringCompare extends DefCompare {
  @Override
  public boolean equals(String field, String exp) {
    // Two nulls count as equal, so equalsNot returns false for that pair.
    if (field == null && exp == null) {
      return true;
    }
    if (field == null) {
      return false;
    }
    return field.equals(exp);
  }

  @Override
  public boolean equalsNot(String field, String exp) {
    if (field == null && exp == null) {
      return false;
    }
    if (field == null) {
      return true;
    }
    return !field.equals(exp);
  }

  @Override
  public boolean fuzzy(String field, String exp) {
    // A null on either side never matches as a prefix, so fuzzyNot reports true for it.
    if (field == null || exp == null) {
      return false;
    }

    return field.startsWith(exp);
  }

  @Override
  public boolean fuzzyNot(String field, String exp) {
    if (field == null || exp == null) {
      return true;
    }

    return !field.startsWith(exp);
  }
}
