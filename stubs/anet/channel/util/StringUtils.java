// Stand-in for the network channel kit's string helpers (anet.channel).
package anet.channel.util;

public class StringUtils {

    public static String concatString(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
