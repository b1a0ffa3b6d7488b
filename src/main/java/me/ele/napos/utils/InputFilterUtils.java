/*
 * Builds an InputFilter that limits numeric text to two digits after the decimal point. It trims
 * the incoming text instead of rejecting the whole edit, and uses isOverLength to tell whether the
 * cursor sits in the integer part.
 */
package me.ele.napos.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterUtils { 
  public static InputFilter getInputFilter() { 
    return (new InputFilter() { 
      @Override
      public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
      // An empty source is a deletion, which is always accepted.
      if ("".equals(source.toString())) {
       return "";
      }
      String dValue = dest.toString();
      String[] splitArray = dValue.split("\\.");
      String sValue = source.toString();
      String[] sequenceArray = sValue.split("\\.");
      // split drops trailing empty strings, so "12." yields one element; this branch runs only
      // once digits follow the dot.
      if (splitArray.length > 1) {
       if (splitArray.length > 1 && sequenceArray.length <= 1) {
        // For dest "12.3", len is 3 and finalLen is 2, so an insert at dstart 0 or 1 counts as
        // integer part and passes unchanged.
        boolean isOverLength = isOverLength(splitArray, dstart);
        if (isOverLength) {
         source=source.subSequence(start, end);
         return source;
        }

        // This is the number of decimal places still free: "12.3" leaves 1, so only the first
        // typed character is kept, while "12.34" leaves 0 and the input is dropped.
        int appendZore = 2 - splitArray[1].length();
        if (appendZore <= 0) {
         appendZore=0;
        }else {
         if ((end) < appendZore) {
          appendZore=end;
         }
        }
        if (appendZore > 0) {
         source = source.subSequence(start, appendZore);
        }else {
         source="";
        }
       }else {
        // A source containing a dot is refused when dest already has decimals.
        source="";
       }
      } else if(sequenceArray.length > 1 && sequenceArray[1].length() > 2) {
       // Pasting "5.678" into text with no decimals keeps characters up to index 1+3=4, giving
       // "5.67".
       source = source.subSequence(start, sequenceArray[0].length() + 3);
      }
      return source;

      } 
    }); 
   } 

  private static boolean isOverLength(String[] strings, int index) {
   boolean result = false;
   if (strings != null) { 
    int len = 0;
    for (String s : strings) {
     if (StringUtil.isNotBlank(s)) {
      len+=s.length();
     }  
    }
    int finalLen = len + 1 - 2;
    if (index < finalLen) {
     result = true;
    }
   }
   return result;
  } 
 }
