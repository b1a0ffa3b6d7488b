/*
 * Tests whether a field's hash falls in a bucket range: exactly three digit runs are read from the
 * expression, and the hash modulo the first must lie within the inclusive range of the other two.
 */
package com.taobao.slide.compare;

import com.taobao.slide.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HashCompare extends DefCompare {
  private static Pattern numberPattern = Pattern.compile("\\d+");

  @Override
  public boolean equals(String field, String exp) {
    // exp holds three numbers: modulus, range start and range end
    Matcher m = numberPattern.matcher(exp);
    List<Integer> args = new ArrayList<Integer>();
    while (m.find()) {
      args.add(Integer.parseInt(m.group()));
    }

    if (args.size() != 3) {
      throw new IllegalArgumentException("did_hash exp format is illegal");
    }
    int tag = args.get(0);
    int startTag = args.get(1);
    int endTag = args.get(2);

    // For exp "100:0:49", a hash of 1234 gives 34, which lies inside 0..49, so the result is true.
    long hash = CommonUtil.hash(field) % tag;
    return !(hash < startTag ||  hash > endTag);
  }
}
