package me.ele.im.base.image;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;

public class EIMImageUrlManager {
    private static transient IpChange $ipChange;
    private static final String MIST_NULL = "null";
    /**
     * Volatile, so a setEnv on one thread is seen by URL building on others; it starts at
     * PRODUCTION.
     */
    private static volatile EIMImageEnv env = EIMImageEnv.PRODUCTION;

    public static void setEnv(EIMImageEnv env) {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "1333074720")) {
          change.ipc$dispatch("1333074720",new Object[]{env});
          return;
        }
        // Affects only URLs built afterwards; a null env would be stored and make buildUrlFromHash
        // fail on env.getHost().
        EIMImageUrlManager.env = env;
    }

    /**
     * @param hash The hash value of the picture
     * @return Original image address
     */
    public static String getUrl(String hash) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "-1326898873")) {
        return (String) change.ipc$dispatch("-1326898873",
            new Object[] {hash});
      }
        // With 0 and 0 every option builds to an empty string, but the args list still has three
        // entries, so the result is the host URL followed by ?x-oss-process=image.
        return getUrl(hash, 0, 0);
    }

    /**
     * @param hash The hash value of the picture
     * @param size The image size
     * @return Thumbnail address
     */
    public static String getUrl(String hash, int size) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "-1380323274")) {
        return (String) change.ipc$dispatch("-1380323274",
            new Object[] {hash, size});
      }
        // Uses size for both sides of the box, e.g. size 200 gives /resize,m_fill,w_200,h_200.
        return getUrl(hash, size, size);
    }

    /**
     * @param hash   The hash value of the picture
     * @param width  The image width
     * @param height The image height
     * @return Compressed picture address, use x-oss-process
     */
    public static String getUrl(String hash, int width, int height) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "1258487591")) {
        return (String) change.ipc$dispatch("1258487591",
            new Object[] {hash, width, height});
      }
        AliOSSUrlBuilder builder = new AliOSSUrlBuilder();
        builder.setHash(hash);
        builder.setWidth(width);
        builder.setHeight(height);
        // Quality 0 lies outside 1..100, so buildQuality adds nothing, and format is never set, so
        // buildFormat adds nothing either.
        builder.setQuality(0);
        return builder.build();
    }

    private static boolean isHttpUrl(String url) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "1696154355")) {
        return (boolean) change.ipc$dispatch("1696154355",
            new Object[] {url});
      }
        // The prefix test is case-sensitive, and callers check for emptiness first because a null
        // url would throw here.
        return url.startsWith("http://") || url.startsWith("https://");
    }

    /**
     * There is no host in the spliced string.
     *
     * @param hash This parameter may be a hash value or a complete URL.
     * @return OSS addressing suffix, or an empty string for an empty value or a URL.
     */
    public static String hashDecodeWithoutHost(String hash) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "-1343923992")) {
        return (String) change.ipc$dispatch("-1343923992",
            new Object[] {hash});
      }
        // E.g. the 35-character "abcdef0123456789abcdef0123456789png" becomes
        // "a/bc/def0123456789abcdef0123456789png.png", where the text from index 32, "png",
        // becomes the extension.
        if (!TextUtils.isEmpty(hash) && !isHttpUrl(hash)) {
            int index = 0;
            // A single leading slash is dropped so that path-style hashes split the same way as
            // bare ones.
            if (hash.charAt(0) == '/') {
                index = 1;
            }
            hash = hash.substring(index);
            // A hash shorter than 32 characters once any slash is removed makes substring throw
            // StringIndexOutOfBoundsException.
            return hash.substring(0, 1) + "/" + hash.substring(1, 3) + "/" + hash.substring(3) + "." + hash.substring(32);
        }
        return "";
    }

    private static String buildOSSProcess(List<String> args) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "441659259")) {
        return (String) change.ipc$dispatch("441659259",
            new Object[] {args});
      }
        // Empty only for a null or empty list; a list of empty strings still yields the bare
        // "x-oss-process=image" prefix.
        if (args == null || args.size() == 0) {
            return "";
        }
        StringBuilder result = new StringBuilder("x-oss-process=image");
        // Pieces are appended with no separator because each begins with its own slash, e.g.
        // "/resize,m_fill,w_200,h_200" and "/quality,q_80" give
        // "x-oss-process=image/resize,m_fill,w_200,h_200/quality,q_80".
        for (String arg : args) {
            result.append(arg);
        }
        return result.toString();
    }

    private static String buildSize(int maxLength, int minLength) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "404969101")) {
        return (String) change.ipc$dispatch("404969101",
            new Object[] {maxLength, minLength});
      }
        // Clamping first means width 5000 and height -1 become 4096 and 0, giving
        // "/resize,m_fill,w_4096" with no height part.
        maxLength = checkImageSize(maxLength);
        minLength = checkImageSize(minLength);
        if (maxLength == 0 && minLength == 0) {
            return "";
        }
        // first value is the width, second the height
        StringBuilder options = new StringBuilder("/resize,m_fill");
        if (maxLength > 0) {
            options.append(",w_");
            options.append(maxLength);
        }
        if (minLength > 0) {
            options.append(",h_");
            options.append(minLength);
        }
        return options.toString();
    }

    private static String buildQuality(int quality) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "366874356")) {
        return (String) change.ipc$dispatch("366874356",
            new Object[] {quality});
      }
        // Only 1 to 100 is emitted; 0, negative values and anything above 100 add nothing.
        if (quality > 0 && quality <= 100) {
            return "/quality,q_" + quality;
        }
        return "";
    }

    private static String buildFormat(String format) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "-26943591")) {
        return (String) change.ipc$dispatch("-26943591",
            new Object[] {format});
      }
        if (TextUtils.isEmpty(format)) {
            return "";
        }
        return "/format," + format;
    }

    /**
     * Build the URL from hash.
     *
     * @param hash The hash value of picture
     * @return URL address
     */
    public static String buildUrlFromHash(String hash) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "130181607")) {
        return (String) change.ipc$dispatch("130181607",
            new Object[] {hash});
      }
        if (TextUtils.isEmpty(hash)) {
            return "";
        }
        // A full URL is returned as it is, without host or path splitting.
        if (isHttpUrl(hash)) {
            return hash;
        }
        if (hash.charAt(0) == '/') {
            hash = hash.substring(1);
        }
        // Same split as hashDecodeWithoutHost, but prefixed with the current env host and a slash;
        // hashes shorter than 32 characters make subSequence throw IndexOutOfBoundsException.
        return new StringBuilder(env.getHost()).append('/')
                .append(hash.subSequence(0, 1)).append('/')
                .append(hash.subSequence(1, 3)).append('/')
                .append(hash.subSequence(3, hash.length())).append('.')
                .append(hash.subSequence(32, hash.length()))
                .toString();
    }

    private static int checkImageSize(int size) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "-223904894")) {
        return (int) change.ipc$dispatch("-223904894",
            new Object[] {size});
      }
        // Negative sizes become 0, which buildSize treats as leaving that dimension out, and
        // anything above 4096 is capped, e.g. 5000 becomes 4096.
        if (size < 0) {
            return 0;
        }
        return size > 4096 ? 4096 : size;
    }

    /**
     * Fields start at 0 and null, and the setters store values unchecked; range checks happen only
     * inside build through checkImageSize and buildQuality.
     */
    public static class AliOSSUrlBuilder {
        private static transient IpChange $ipChange;
        private String hash;
        private String format;

        private int quality;
        private int width;
        private int height;

        public void setWidth(int width) {
          IpChange change = $ipChange;
          if (AndroidInstantRuntime.support(change, "-395328920")) {
            change.ipc$dispatch("-395328920",
                new Object[] {this, width});
            return;
          }
            this.width = width;
        }

        public void setHeight(int height) {
          IpChange change = $ipChange;
          if (AndroidInstantRuntime.support(change, "-536971039")) {
            change.ipc$dispatch("-536971039",
                new Object[] {this, height});
            return;
          }
            this.height = height;
        }

        public void setQuality(int quality) {
          IpChange change = $ipChange;
          if (AndroidInstantRuntime.support(change, "1057063969")) {
            change.ipc$dispatch("1057063969",
                new Object[] {this, quality});
            return;
          }
            this.quality = quality;
        }

        public void setFormat(String format) {
          IpChange change = $ipChange;
          if (AndroidInstantRuntime.support(change, "1420809948")) {
            change.ipc$dispatch("1420809948",
                new Object[] {this, format});
            return;
          }
            this.format = format;
        }

        public void setHash(String hash) {
          IpChange change = $ipChange;
          if (AndroidInstantRuntime.support(change, "919797541")) {
            change.ipc$dispatch("919797541",
                new Object[] {this, hash});
            return;
          }
            this.hash = hash;
        }

        public String build() {
          IpChange change = $ipChange;
          if (AndroidInstantRuntime.support(change, "-1511416509")) {
            return (String) change.ipc$dispatch("-1511416509",
                new Object[] {this});
          }
            // An empty hash gives an empty url here, which makes build return "" with no query
            // attached.
            String url = buildUrlFromHash(hash);
            List<String> args = new ArrayList<>();
            args.add(buildSize(width, height));
            args.add(buildFormat(format));
            args.add(buildQuality(quality));
            String ossProcess = buildOSSProcess(args);
            // The query is attached only when both parts are non-empty, joined by "?"; a URL that
            // already contains a query would get a second "?".
            return TextUtils.isEmpty(url) || TextUtils.isEmpty(ossProcess) ? url : url + "?" + ossProcess;
        }
    }
}
