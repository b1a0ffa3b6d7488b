/*
 * Makes random sampling decisions. isLimited passes with probability limitScore out of
 * limitScoreScale, with a scale of 100 when none is given, and spotCheck reads its argument as
 * such a percentage. Every draw comes from one shared Random seeded with the clock when the class
 * loads.
 */
package me.ele.wp.apfanswers.util;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Random;

public class RandomUtil {
    private static transient IpChange $ipChange;
    /**
     * Seeded once at class load; all three methods share this single generator and so draw from
     * one sequence.
     */
    private static Random random = new Random(System.currentTimeMillis());

    public static boolean isLimited(Integer limitScore) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1905524075")) {
            return ((Boolean) ipChange.ipc$dispatch("-1905524075", new Object[]{limitScore})).booleanValue();
        }
        return isLimited(limitScore, 100);
    }

    public static boolean isLimited(Integer limitScore, int limitScoreScale) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1058325142")) {
            return ((Boolean) ipChange.ipc$dispatch("1058325142", new Object[]{limitScore, Integer.valueOf(limitScoreScale)})).booleanValue();
        } else if (limitScore == null || limitScore.intValue() <= 0) {
            return false;
        } else {
            if (limitScore.intValue() >= limitScoreScale) {
                return true;
            }
            // nextInt(scale) gives a uniform value from 0 to scale-1, so exactly limitScore values
            // pass. For example, limitScore 30 with scale 100 is true for draws 0–29, a 30%
            // chance.
            return random.nextInt(limitScoreScale) < limitScore.intValue();
        }
    }

    public static boolean spotCheck(int percentage) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1808121161")) {
            return ((Boolean) ipChange.ipc$dispatch("-1808121161", new Object[]{Integer.valueOf(percentage)})).booleanValue();
        }
        // A percentage of 0 or less gives false, 100 or more gives true, and 25 gives true about
        // one call in four.
        return isLimited(Integer.valueOf(percentage));
    }
}
