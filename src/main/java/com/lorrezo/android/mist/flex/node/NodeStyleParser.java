/*
 * Copies a template's style map onto a DisplayNode and its DisplayFlexNode by sending each style
 * key to a small parser object. parse reads the "flex" shorthand and "display: none" itself, then
 * passes the keys in sMultiAttrs, and after them every remaining key, to parseAttribute.
 * parseAttribute asks the node's own AttributeParserProvider first and falls back to the static
 * sAttributeParserMap table. Many nested parsers keep a static key-to-index map, so one instance
 * serves a whole family of keys such as all margin sides. They share setDimensionArray and
 * FlexParseUtil to turn numbers, strings and Length values into FlexDimension slots.
 */
package com.lorrezo.android.mist.flex.node;

import android.graphics.drawable.GradientDrawable.Orientation;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.flex.border.BorderStyle;
import com.lorrezo.android.mist.flex.bytecode.Length;
import com.lorrezo.android.mist.flex.node.addon.DisplayAddonNode;
import com.lorrezo.android.mist.flex.template.TemplateObject;
import com.lorrezo.android.mist.util.BackgroundUtil;
import com.lorrezo.android.mist.util.BackgroundUtil.StateInfo;
import com.lorrezo.android.mist.util.FlexParseUtil;
import com.lorrezo.android.mist.util.InlineFlexParseUtil;
import com.lorrezo.android.mist.util.ValueUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Queue;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements AttributeParserProvider over the static table, so besides parsing a whole style map
 * it can answer single-key parser lookups.
 */
public class NodeStyleParser<T extends DisplayNode> extends AbsAttributeParser<T> implements AttributeParserProvider {
   /**
    * Every method in this file first asks AndroidInstantRuntime whether this hook supports the
    * method's signature string. If it does, the call and its arguments go to the hook and the body
    * below does not run; methods with a result return the hook's result.
    */
   private static transient IpChange $ipChange;
   public static final String STYLE_DISPLAY = "display";
   /**
    * Keys parsed before all others in parse; the second pass skips any key listed here, so each is
    * parsed once. Being a HashSet, it is not iterated in the listed order, so the order among
    * these keys themselves is unspecified.
    */
   public static Set<String> sMultiAttrs = new HashSet<>(Arrays.asList(new String[]{"margin", "padding", "border", "border-width", "border-color", "border-radius", "corner-radius"}));
   /**
    * Parses the "flex" shorthand directly from parse. The table maps "flex" to the skipped parser,
    * so the main loop does not parse it a second time.
    */
   static final AttributeParser FLEX_PARSER = new LayoutFlexW3cParser();
   /**
    * Shared instances; several of them are registered under many keys in sAttributeParserMap.
    */
   public static final LayoutFlexGrowParser LAYOUT_FLEX_GROW_PARSER = new LayoutFlexGrowParser();
   public static final LayoutFlexShrinkParser LAYOUT_FLEX_SHRINK_PARSER = new LayoutFlexShrinkParser();
   public static final LayoutFlexBasisParser LAYOUT_FLEX_BASIS_PARSER = new LayoutFlexBasisParser();
   public static final LayoutFlexAlignParser LAYOUT_FLEX_ALIGN_PARSER = new LayoutFlexAlignParser();
   public static final LayoutFixedParser LAYOUT_FIXED_PARSER = new LayoutFixedParser();
   public static final LayoutSizeParser LAYOUT_SIZE_PARSER = new LayoutSizeParser();
   public static final LayoutMinSizeParser LAYOUT_MIN_SIZE_PARSER = new LayoutMinSizeParser();
   public static final LayoutMaxSizeParser LAYOUT_MAX_SIZE_PARSER = new LayoutMaxSizeParser();
   public static final LayoutPaddingParser LAYOUT_PADDING_PARSER = new LayoutPaddingParser();
   public static final LayoutMarginParser LAYOUT_MARGIN_PARSER = new LayoutMarginParser();
   public static final BorderWidthParser BORDER_WIDTH_PARSER = new BorderWidthParser();
   public static final BorderColorParser BORDER_COLOR_PARSER = new BorderColorParser();
   public static final CornerRadiusParser CORNER_RADIUS_PARSER = new CornerRadiusParser();
   public static final BackgroundParser BACKGROUND_PARSER = new BackgroundParser();
   public static final BackgroundColorParser BACKGROUND_COLOR_PARSER = new BackgroundColorParser();
   public static final InteractionEnableParser INTERACTION_ENABLE_PARSER = new InteractionEnableParser();
   public static final ClipParser CLIP_PARSER = new ClipParser();
   public static final AlphaParser ALPHA_PARSER = new AlphaParser();
   public static final NodeEnlargeSizeParser ENLARGE_SIZE_PARSER = new NodeEnlargeSizeParser();
   public static final IsAccessibilityElementParser ACCESSIBILITY_ELEMENT_PARSER = new IsAccessibilityElementParser();
   public static final AccessibilityLabelParser ACCESSIBILITY_LABEL_PARSER = new AccessibilityLabelParser();
   public static final ElevationParser ELEVATION_PARSER = new ElevationParser();
   /**
    * Key-to-parser table used by getAttributeParser. Its initializer reads the static parser
    * fields above, so it must stay declared after them; Java runs static initializers in textual
    * order and would otherwise store nulls. Keys mapped to SKIPPED_ATTRIBUTE_PARSER still count as
    * known, so parseAttribute returns true for them without changing the node.
    */
   static final Map<String, AttributeParser> sAttributeParserMap = new HashMap<String, AttributeParser>(64) {
      {
         put("properties", AttributeParser.SKIPPED_ATTRIBUTE_PARSER);
         put("flex-grow", NodeStyleParser.LAYOUT_FLEX_GROW_PARSER);
         put("flex-shrink", NodeStyleParser.LAYOUT_FLEX_SHRINK_PARSER);
         put("flex-basis", NodeStyleParser.LAYOUT_FLEX_BASIS_PARSER);
         put("align-self", NodeStyleParser.LAYOUT_FLEX_ALIGN_PARSER);
         put("fixed", NodeStyleParser.LAYOUT_FIXED_PARSER);
         // Each family's KEYS array registers every one of its keys against the same instance.
         // That parser turns the key back into an array index through its own sIndexMap.
         for (String key : LayoutSizeParser.KEYS) {
            put(key, NodeStyleParser.LAYOUT_SIZE_PARSER);
         }
         for (String key : LayoutMinSizeParser.KEYS) {
            put(key, NodeStyleParser.LAYOUT_MIN_SIZE_PARSER);
         }
         for (String key : LayoutMaxSizeParser.KEYS) {
            put(key, NodeStyleParser.LAYOUT_MAX_SIZE_PARSER);
         }
         for (String key : LayoutPaddingParser.KEYS) {
            put(key, NodeStyleParser.LAYOUT_PADDING_PARSER);
         }
         for (String key : LayoutMarginParser.KEYS) {
            put(key, NodeStyleParser.LAYOUT_MARGIN_PARSER);
         }
         for (String key : BorderWidthParser.KEYS) {
            put(key, NodeStyleParser.BORDER_WIDTH_PARSER);
         }
         for (String key : BorderColorParser.KEYS) {
            put(key, NodeStyleParser.BORDER_COLOR_PARSER);
         }
         for (String key : CornerRadiusParser.KEYS) {
            put(key, NodeStyleParser.CORNER_RADIUS_PARSER);
         }
         put("background", NodeStyleParser.BACKGROUND_PARSER);
         put("background-color", NodeStyleParser.BACKGROUND_COLOR_PARSER);
         put("background-image", NodeStyleParser.BACKGROUND_PARSER);
         put("user-interaction-enabled", NodeStyleParser.INTERACTION_ENABLE_PARSER);
         put("clip", NodeStyleParser.CLIP_PARSER);
         put("alpha", NodeStyleParser.ALPHA_PARSER);
         put("enlarge-size", NodeStyleParser.ENLARGE_SIZE_PARSER);
         put("is-accessibility-element", NodeStyleParser.ACCESSIBILITY_ELEMENT_PARSER);
         put("accessibility-label", NodeStyleParser.ACCESSIBILITY_LABEL_PARSER);
         put("disable-accessibility", new DisableAccessibilityParser());
         put("elevation", NodeStyleParser.ELEVATION_PARSER);
         put("position", new PositionParser());
         // display and flex are read by parse itself before the loops, so the table must skip them
         // here.
         put("display", AttributeParser.SKIPPED_ATTRIBUTE_PARSER);
         put("flex", AttributeParser.SKIPPED_ATTRIBUTE_PARSER);
         // opacity and alpha both write node.alpha; if a style map has both, whichever the map
         // iterates last wins.
         put("opacity", new AlphaParser());
         put("border-style", new BorderStyleParser());
         // These AppX corner keys share CornerRadiusParser's static index map with the
         // corner-radius-* keys, so border-top-left-radius and corner-radius-top-left write the
         // same slots.
         for (String key : CornerRadiusParser.KEYS_APPX) {
            put(key, new CornerRadiusParser());
         }
         // left, top, right and bottom each get their own PositionDimensionParser, and all of them
         // read the same static INDEX map.
         for (String key : PositionDimensionParser.KEYS) {
            put(key, new PositionDimensionParser());
         }
         put("box-shadow", new BoxShadowParser());
         // overflow and clip both set node.clip, so whichever comes later in the map's iteration
         // wins.
         put("overflow", new OverFlowParser());
         put("visibility", new VisibilityParser());
      }
   };

   public NodeStyleParser() {
   }

   @Override
   public void parse(String key, Object value, T node) {
      if (AndroidInstantRuntime.support($ipChange, "-1736923888")) {
         $ipChange.ipc$dispatch("-1736923888", new Object[]{this, key, value, node});
         return;
      }
      // A value that is not a Map leaves the node unchanged.
      if (value instanceof Map) {
         Map<String, Object> curStyles = (Map)value;
         if (curStyles.containsKey("flex")) {
            Object v = curStyles.get("flex");
            FLEX_PARSER.parse("flex", v, node);
         }

         // Only the string "none" changes display, setting it to 0. Any other value, or a missing
         // key, leaves node.display as it was.
         if (curStyles.containsKey("display") && "none".equals(curStyles.get("display"))) {
            node.display = 0;
         }

         // multi-value attributes go first so that single-side attributes can override them
         Iterator iterator = sMultiAttrs.iterator();

         Entry entry;
         while(iterator.hasNext()) {
            String attrName = (String)iterator.next();
            // containsKey is used rather than a null check on get, so a key present with a null
            // value still reaches its parser. Parsers such as BackgroundParser use null to clear
            // fields.
            if (curStyles.containsKey(attrName)) {
               this.parseAttribute(attrName, curStyles.get(attrName), node);
            }
         }

         iterator = curStyles.entrySet().iterator();

         while(iterator.hasNext()) {
            entry = (Entry)iterator.next();
            // The second pass covers every remaining key in the map's own iteration order. This
            // includes flex and display, which resolve to the skipped parser.
            if (!sMultiAttrs.contains(entry.getKey())) {
               this.parseAttribute((String)entry.getKey(), entry.getValue(), node);
            }
         }
      }

   }

   /**
    * Finds the parser for one key and applies it. Returns true when some parser handled the key,
    * and false when neither the node's provider nor the static table knows it. The node's provider
    * is asked first, so a node type can override or add style keys; a null provider or a null
    * answer falls through to the table.
    */
   public boolean parseAttribute(String key, Object value, T node) {
      if (AndroidInstantRuntime.support($ipChange, "187774158")) {
         return (Boolean)$ipChange.ipc$dispatch("187774158", new Object[]{this, key, value, node});
      } else {
         AttributeParserProvider parserProvider = node.getStyleAttributeParserProvider();
         if (parserProvider != null) {
            AttributeParser parser = parserProvider.getAttributeParser(key);
            if (parser != null) {
               parser.parse(key, value, node);
               return true;
            }
         }

         AttributeParser parser = this.getAttributeParser(key);
         if (parser != null) {
            parser.parse(key, value, node);
            return true;
         } else {
            if (node.getMistContext().isDebug()) {
               boolean isAddonNode = node instanceof DisplayAddonNode;
            }

            // Unknown keys leave the node untouched. parse does not look at this result.
            return false;
         }
      }
   }

   @Override
   public AttributeParser getAttributeParser(String key) {
      if (AndroidInstantRuntime.support($ipChange, "-337410581")) {
         return (AttributeParser)$ipChange.ipc$dispatch("-337410581", new Object[]{this, key});
      } else {
         // Returns null for keys absent from the table. Keys mapped to the skipped parser return
         // that parser, not null.
         return sAttributeParserMap.containsKey(key) ? (AttributeParser)sAttributeParserMap.get(key) : null;
      }
   }

   /**
    * Writes one FlexDimension into dimensions[index] from a Length, a Number or a string. A Number
    * becomes a type-1 dimension holding its float value, so 12 gives value 12.0f. A non-empty
    * string is parsed with AUTO as the fallback. Null, an empty string or any other type leaves
    * the slot as it was, so an earlier value survives.
    */
   public static void setDimensionArray(FlexDimension[] dimensions, int index, Object value, boolean isAppX) {
      if (AndroidInstantRuntime.support($ipChange, "538142483")) {
         $ipChange.ipc$dispatch("538142483", new Object[]{dimensions, index, value, isAppX});
      } else {
         if (value instanceof Length) {
            Length length = (Length)value;
            // A Length caches its converted FlexDimension in obj, so converting it again reuses
            // that one instance. Each slot gets its own copy, so writing one in place changes
            // neither the cached instance nor other nodes.
            if (length.obj != null) {
               dimensions[index] = new FlexDimension((FlexDimension)length.obj);
            } else {
               length.obj = FlexParseUtil.fromLength(length, isAppX);
               dimensions[index] = new FlexDimension((FlexDimension)length.obj);
            }
         } else if (value instanceof Number) {
            dimensions[index] = new FlexDimension(((Number)value).floatValue(), 1);
         } else if (value instanceof String) {
            String val = (String)value;
            if (!TextUtils.isEmpty(val)) {
               dimensions[index] = FlexParseUtil.parseDimension(val, FlexDimension.AUTO(), isAppX);
            }
         }

      }
   }

   /**
    * Maps the align codes 500 to 507 onto values for alignSelf. 500 gives 0, 504 gives 1, 501 to
    * 503 give 2 to 4, and 505 to 507 give 5 to 7. Any other code falls back to 0, the same result
    * as 500.
    */
   public static int convertAlignEnum(int align) {
      if (AndroidInstantRuntime.support($ipChange, "-1826439274")) {
         return (Integer)$ipChange.ipc$dispatch("-1826439274", new Object[]{align});
      } else {
         switch(align) {
         case 500:
            return 0;
         case 501:
            return 2;
         case 502:
            return 3;
         case 503:
            return 4;
         case 504:
            return 1;
         case 505:
            return 5;
         case 506:
            return 6;
         case 507:
            return 7;
         default:
            return 0;
         }
      }
   }

   /**
    * Maps the codes 508 to 514 onto small values. 508 to 510 give 0 to 2 and 511 to 514 give 0 to
    * 3, so 508 and 511 both give 0 and 512 gives 1. Any other code returns 0.
    */
   public static int convertDirection(int direction) {
      if (AndroidInstantRuntime.support($ipChange, "1002872047")) {
         return (Integer)$ipChange.ipc$dispatch("1002872047", new Object[]{direction});
      } else {
         switch(direction) {
         case 508:
            return 0;
         case 509:
            return 1;
         case 510:
            return 2;
         case 511:
            return 0;
         case 512:
            return 1;
         case 513:
            return 2;
         case 514:
            return 3;
         default:
            return 0;
         }
      }
   }

   /**
    * Sets clip to true only when the value's string form equals "hidden", ignoring case. Every
    * other value sets clip to false, including "visible" and null, which String.valueOf turns into
    * "null".
    */
   public static class OverFlowParser implements AttributeParser<DisplayNode> {
      private static transient IpChange $ipChange;

      OverFlowParser() {
      }

      @Override
      public void parse(String key, Object value, DisplayNode node) {
         if (AndroidInstantRuntime.support($ipChange, "19705485")) {
            $ipChange.ipc$dispatch("19705485", new Object[]{this, key, value, node});
            return;
         }
         node.clip = "hidden".equalsIgnoreCase(String.valueOf(value));
      }
   }

   /**
    * Derives node.elevation from the blur radius of a box-shadow string; offsets and color are not
    * stored. Non-string values leave elevation unchanged.
    */
   public static class BoxShadowParser implements AttributeParser<DisplayNode> {
      private static transient IpChange $ipChange;
      final float factor = 0.63F;

      BoxShadowParser() {
      }

      @Override
      public void parse(String key, Object value, DisplayNode node) {
         if (AndroidInstantRuntime.support($ipChange, "47279818")) {
            $ipChange.ipc$dispatch("47279818", new Object[]{this, key, value, node});
            return;
         }
         String[] attrs = null;
         if (value instanceof String) {
            String shadow = (String)value;
            // the third whitespace-separated token before the color is the blur radius
            String elevationStr = null;
            String[] rgbSplit;
            // indexOf > 0 requires the color to start after position 0. The text before rgb is
            // split on whitespace, so for "0 2px 4px rgba(0,0,0,.2)" the part "0 2px 4px " gives
            // "4px".
            if (shadow.indexOf("rgb") > 0) {
               rgbSplit = shadow.split("rgb");
               String[] subSplit = null;
               if (rgbSplit.length > 1) {
                  subSplit = rgbSplit[0].split("\\s+");
               }

               if (subSplit != null && subSplit.length > 2) {
                  elevationStr = subSplit[2];
               }
            } else if (shadow.indexOf("#") > 0) {
               rgbSplit = shadow.split("#");
               String[] subSplit = null;
               if (rgbSplit.length > 1) {
                  subSplit = rgbSplit[0].split("\\s+");
               }

               if (subSplit != null && subSplit.length > 2) {
                  elevationStr = subSplit[2];
               }
            } else {
               attrs = shadow.split("\\s+");
               if (attrs.length > 2) {
                  elevationStr = attrs[2];
               }
            }

            // The blur token is parsed with ZERO as the fallback, converted with FlexParseUtil's
            // density, divided by 0.63 and clamped at 0. A blur of 6.3 pixels gives elevation 10,
            // and a negative blur gives 0.
            float px = FlexParseUtil.parseDimension(elevationStr, FlexDimension.ZERO(), node.getMistContext().isAppX()).getValuePx(FlexParseUtil.getDensity());
            float min = px / 0.63F;
            node.elevation = Math.max(min, 0.0F);
         }
      }
   }

   /**
    * Accepts background-color in three forms. A map of state name to color builds stateInfoList, a
    * Number is taken as the color int, and a string is parsed as an HTML color. A null value
    * clears both backgroundColor and backgroundDrawable, while an empty non-null string changes
    * nothing.
    */
   public static class BackgroundColorParser implements AttributeParser<DisplayNode> {
      private static transient IpChange $ipChange;

      BackgroundColorParser() {
      }

      @Override
      public void parse(String key, Object value, DisplayNode node) {
         if (AndroidInstantRuntime.support($ipChange, "-445702080")) {
            $ipChange.ipc$dispatch("-445702080", new Object[]{this, key, value, node});
         } else if (value instanceof Map) {
            // A Map value must be a TemplateObject for this cast to succeed.
            TemplateObject map = (TemplateObject)value;
            Set<Entry<String, Object>> entrySet = map.entrySet();
            List<StateInfo> stateInfos = new ArrayList();
            Iterator iterator = entrySet.iterator();

            while(iterator.hasNext()) {
               Entry<String, Object> entry = (Entry)iterator.next();
               // State names missing from BackgroundUtil.STATE_IDS_MAP are dropped; their color is
               // parsed but not stored.
               int[] pressed = (int[])BackgroundUtil.STATE_IDS_MAP.get(entry.getKey());
               int color = FlexParseUtil.getHtmlColor(String.valueOf(entry.getValue()), node.getMistContext().isAppX());
               if (pressed != null) {
                  stateInfos.add(new StateInfo(pressed, color));
               }
            }

            // The new list replaces any earlier stateInfoList rather than merging with it; an
            // empty map yields an empty list.
            node.stateInfoList = stateInfos;
         } else if (value instanceof Number) {
            node.backgroundColor = ((Number)value).intValue();
         } else {
            // The cast accepts null, so a null value passes the isEmpty check and reaches the
            // reset branch.
            String colorValue = (String)value;
            if (!TextUtils.isEmpty(colorValue)) {
               node.backgroundColor = FlexParseUtil.getHtmlColor(colorValue, node.getMistContext().isAppX());
            } else if (value == null) {
               node.backgroundColor = 0;
               node.backgroundDrawable = null;
            }
         }

      }
   }

   /**
    * Serves both background and background-image. Besides the number, state-map and plain-color
    * forms it shares with BackgroundColorParser, a string starting with linear-gradient becomes a
    * gradient drawable in node.backgroundDrawable.
    */
   public static class BackgroundParser implements AttributeParser<DisplayNode> {
      private static transient IpChange $ipChange;

      BackgroundParser() {
      }

      @Override
      public void parse(String key, Object value, DisplayNode node) {
         if (AndroidInstantRuntime.support($ipChange, "-923773247")) {
            $ipChange.ipc$dispatch("-923773247", new Object[]{this, key, value, node});
            return;
         }
         if (value instanceof Number) {
            node.backgroundColor = ((Number)value).intValue();
         } else {
            if (value instanceof Map) {
               TemplateObject map = (TemplateObject)value;
               Set<Entry<String, Object>> entrySet = map.entrySet();
               List<StateInfo> stateInfos = new ArrayList();
               Iterator iterator = entrySet.iterator();

               while(iterator.hasNext()) {
                  Entry<String, Object> entry = (Entry)iterator.next();
                  int[] stateIds = (int[])BackgroundUtil.STATE_IDS_MAP.get(entry.getKey());
                  int color = FlexParseUtil.getHtmlColor(String.valueOf(entry.getValue()), node.getMistContext().isAppX());
                  if (stateIds != null) {
                     stateInfos.add(new StateInfo(stateIds, color));
                  }
               }

               node.stateInfoList = stateInfos;
            } else {
               String backImg = (String)value;
               String detailStr;
               String[] values;
               if (!TextUtils.isEmpty(backImg) && backImg.startsWith("linear-gradient")) {
                  // Strips the prefix, the opening parenthesis and the last character, so
                  // "linear-gradient(to right, red, blue)" leaves "to right, red, blue".
                  detailStr = backImg.substring("linear-gradient".length() + 1, backImg.length() - 1);
                  // Splitting outside parentheses stops the commas inside rgba(...) from cutting a
                  // color apart. values[0] is the direction or angle, and each later entry is one
                  // color stop.
                  values = this.splitOutsideParentheses(detailStr, ",\\s*");
                  // There is one slot per color stop, so three values give two colors and two
                  // ranges. With only a direction present, both arrays are empty.
                  int gradientValuesLen = values.length - 1;
                  if (values.length > 0) {
                     int[] gradientColors = new int[gradientValuesLen];
                     FlexDimension[] gradientRanges = new FlexDimension[gradientValuesLen];

                     String[] colorAndSize;
                     for(int i = 1; i < values.length; ++i) {
                        // An empty stop keeps color 0 and a null range. A stop without a second
                        // token also keeps a null range, so "red" sets only the color.
                        if (!TextUtils.isEmpty(values[i])) {
                           colorAndSize = this.splitOutsideParentheses(values[i], "\\s+");
                           if (colorAndSize.length > 0) {
                              gradientColors[i - 1] = FlexParseUtil.getHtmlColor(colorAndSize[0], node.getMistContext().isAppX());
                           }

                           if (colorAndSize.length > 1 && !TextUtils.isEmpty(colorAndSize[1])) {
                              gradientRanges[i - 1] = FlexParseUtil.parseDimension(colorAndSize[1], FlexDimension.AUTO(), node.getMistContext().isAppX());
                           }
                        }
                     }

                     // A named orientation is tried first; only if that fails is values[0] read as
                     // an angle. A NaN angle leaves backgroundDrawable unchanged.
                     Orientation orientation = BackgroundUtil.parseOrientation(values[0]);
                     if (orientation != null) {
                        node.backgroundDrawable = BackgroundUtil.createLinearGradientDrawable(orientation, 0.0D, gradientColors, gradientRanges);
                     } else {
                        double angle = BackgroundUtil.parseAngle(values[0]);
                        if (!Double.isNaN(angle)) {
                           node.backgroundDrawable = BackgroundUtil.createLinearGradientDrawable((Orientation)null, angle, gradientColors, gradientRanges);
                        }
                     }
                  }
               } else if (!TextUtils.isEmpty(backImg)) {
                  node.backgroundColor = FlexParseUtil.getHtmlColor(backImg, node.getMistContext().isAppX());
               } else if (value == null) {
                  node.backgroundColor = 0;
                  node.backgroundDrawable = null;
               }
            }
         }

      }

      // splits on the regex while keeping the contents of parentheses, e.g. rgba(...), intact
      private String[] splitOutsideParentheses(String string, String regex) {
         if (AndroidInstantRuntime.support($ipChange, "853960659")) {
            return (String[])$ipChange.ipc$dispatch("853960659", new Object[]{this, string, regex});
         } else {
            // The lookbehind matches the text after each "(" up to the next ")", such as
            // "0,0,0,0.5" in "rgba(0,0,0,0.5)". Matches are queued in order and each is replaced
            // by "..." before the split. Each piece that contains "(...)" then gets the next
            // queued content back.
            Pattern pattern = Pattern.compile("(?<=\\()[^\\)]+");
            Matcher matcher = pattern.matcher(string);
            Queue<String> parenthesesQueue = new LinkedList();

            while(matcher.find()) {
               parenthesesQueue.offer(matcher.group());
            }

            // With no parenthesized text, a plain split is enough.
            if (parenthesesQueue.peek() == null) {
               return string.split(regex);
            } else {
               string = matcher.replaceAll("...");
               String[] result = string.split(regex);
               if (result.length > 0) {
                  for(int i = 0; i < result.length; ++i) {
                     // Restoring in queue order works because the pieces keep the same
                     // left-to-right order as the matches. For "to right, rgba(0,0,0,0.5) 0%, #fff
                     // 100%" split on commas, the second piece becomes "rgba(0,0,0,0.5) 0%" again.
                     if (result[i] != null && result[i].contains("(...)")) {
                        result[i] = result[i].replace("(...)", "(" + (String)parenthesesQueue.poll() + ")");
                     }
                  }
               }

               return result;
            }
         }
      }
   }

   /**
    * Fills node.cornerRadius, an eight-slot array with two slots per corner, in the order
    * top-left, top-right, bottom-right, bottom-left. A corner key writes its pair, and the
    * all-corners key (index 4) writes all eight.
    */
   public static class CornerRadiusParser implements AttributeParser<DisplayNode> {
      private static transient IpChange $ipChange;
      /**
       * Index i means the same corner in both KEYS and KEYS_APPX, and index 4 means all corners.
       */
      static final String[] KEYS = new String[]{"corner-radius-top-left", "corner-radius-top-right", "corner-radius-bottom-right", "corner-radius-bottom-left", "corner-radius"};
      static final String[] KEYS_APPX = new String[]{"border-top-left-radius", "border-top-right-radius", "border-bottom-right-radius", "border-bottom-left-radius", "border-radius"};
      static final Map<String, Integer> sIndexMap;

      CornerRadiusParser() {
      }

      @Override
      public void parse(String key, Object value, DisplayNode node) {
         if (AndroidInstantRuntime.support($ipChange, "617676488")) {
            $ipChange.ipc$dispatch("617676488", new Object[]{this, key, value, node});
         } else {
            FlexDimension defaultValue = FlexDimension.ZERO();
            // The array is created on the first radius key with every slot ZERO, so corners never
            // set stay 0.
            if (node.cornerRadius == null) {
               node.cornerRadius = new FlexDimension[]{FlexDimension.ZERO(), FlexDimension.ZERO(), FlexDimension.ZERO(), FlexDimension.ZERO(), FlexDimension.ZERO(), FlexDimension.ZERO(), FlexDimension.ZERO(), FlexDimension.ZERO()};
            }

            Integer index = (Integer)sIndexMap.get(key);
            FlexDimension dimension;
            if (value instanceof Number) {
               dimension = new FlexDimension(((Number)value).floatValue(), 1);
            } else {
               // Non-numbers are cast to String and parsed with ZERO as the fallback.
               dimension = FlexParseUtil.parseDimension((String)value, defaultValue, node.getMistContext().isAppX());
            }

            if (index == 4) {
               // All eight slots then share one FlexDimension instance.
               Arrays.fill(node.cornerRadius, dimension);
            } else {
               // Corner index i owns slots 2i and 2i+1. corner-radius-bottom-right is index 2, so
               // it writes slots 4 and 5.
               node.cornerRadius[index * 2] = dimension;
               node.cornerRadius[index * 2 + 1] = dimension;
            }

         }
      }

      static {
         sIndexMap = new HashMap();
         int i = 0;

         int len;
         for(len = KEYS.length; i < len; ++i) {
            sIndexMap.put(KEYS[i], i);
         }

         // The AppX key names differ from KEYS, so this loop adds entries instead of overwriting
         // the earlier ones.
         i = 0;

         for(len = KEYS_APPX.length; i < len; ++i) {
            sIndexMap.put(KEYS_APPX[i], i);
         }

      }
   }

   /**
    * Writes per-side colors into node.borderColor and records in hasBorderColor whether the last
    * call set a color. The key order left, top, right, bottom gives indexes 0 to 3, and
    * border-color gives 4.
    */
   public static class BorderColorParser implements AttributeParser<DisplayNode> {
      private static transient IpChange $ipChange;
      static final String[] KEYS = new String[]{"border-left-color", "border-top-color", "border-right-color", "border-bottom-color", "border-color"};
      static final Map<String, Integer> sIndexMap;

      BorderColorParser() {
      }

      @Override
      public void parse(String key, Object value, DisplayNode node) {
         if (AndroidInstantRuntime.support($ipChange, "1191516862")) {
            $ipChange.ipc$dispatch("1191516862", new Object[]{this, key, value, node});
         } else if (value instanceof Number) {
            Integer index = (Integer)sIndexMap.get(key);
            // With a Number, an index inside the array sets one side. Any index past the end sets
            // every side; with a four-slot array, that is border-color.
            if (index < node.borderColor.length) {
               node.borderColor[index] = ((Number)value).intValue();
            } else {
               int i = 0;

               for(int len = node.borderColor.length; i < len; ++i) {
                  node.borderColor[i] = ((Number)value).intValue();
               }
            }

            node.hasBorderColor = true;
         } else {
            Integer index = (Integer)sIndexMap.get(key);
            boolean isAppX = node.getMistContext().isAppX();
            // Strings are parsed with a fallback color of -16777216 in AppX mode and 0 otherwise,
            // so even an unparsable value sets a color and hasBorderColor.
            int color = FlexParseUtil.getHtmlColor((String)value, isAppX ? -16777216 : 0, isAppX);
            if (index < node.borderColor.length) {
               node.borderColor[index] = color;
               node.hasBorderColor = true;
            } else if (index == 4) {
               Arrays.fill(node.borderColor, color);
               node.hasBorderColor = true;
            } else {
               node.hasBorderColor = false;
            }
         }

      }

      static {
         sIndexMap = new HashMap();
         int i = 0;

         for(int len = KEYS.length; i < len; ++i) {
            sIndexMap.put(KEYS[i], i);
         }

      }
   }

   /**
    * Writes border widths into the flex node's border array. Side keys go through
    * setDimensionArray at indexes 0 to 3, and border-width (index 4) is spread by
    * DisplayFlexNode.fillMultiValue.
    */
   public static class BorderWidthParser extends AbsAttributeParser<DisplayNode> {
      private static transient IpChange $ipChange;
      static final String[] KEYS = new String[]{"border-left-width", "border-top-width", "border-right-width", "border-bottom-width", "border-width"};
      static final Map<String, Integer> sIndexMap;

      BorderWidthParser() {
      }

      @Override
      public void parse(String key, Object value, DisplayNode node) {
         if (AndroidInstantRuntime.support($ipChange, "863748475")) {
            $ipChange.ipc$dispatch("863748475", new Object[]{this, key, value, node});
         } else {
            Integer index = (Integer)sIndexMap.get(key);
            if (index < 4) {
               NodeStyleParser.setDimensionArray(node.getFlexNode().border, index, value, node.getMistContext().isAppX());
            } else if (index == 4) {
               DisplayFlexNode.fillMultiValue(value, node.getFlexNode().border, false, node.getMistContext().isAppX());
            }

         }
      }

      static {
         sIndexMap = new HashMap();
         int i = 0;

         for(int len = KEYS.length; i < len; ++i) {
            sIndexMap.put(KEYS[i], i);
         }

      }
   }

   /**
    * Looks up the value's string form against each BorderStyle's nativeString. Unknown values, and
    * null (which becomes "null"), fall back to SOLID.
    */
   public static class BorderStyleParser implements AttributeParser<DisplayNode> {
      private static transient IpChange $ipChange;
      /**
       * Built once from BorderStyle.values(); if two constants shared a nativeString, the later
       * one would win.
       */
      static final HashMap<String, BorderStyle> sBorderStyleMap = new HashMap<String, BorderStyle>() {
         {
            BorderStyle[] styles = BorderStyle.values();
            int count = styles.length;

            for(int i = 0; i < count; ++i) {
               BorderStyle style = styles[i];
               this.put(style.nativeString, style);
            }

         }
      };

      BorderStyleParser() {
      }

      @Override
      public void parse(String key, Object value, DisplayNode node) {
         if (AndroidInstantRuntime.support($ipChange, "-251852368")) {
            $ipChange.ipc$dispatch("-251852368", new Object[]{this, key, value, node});
         } else {
            node.borderStyle = sBorderStyleMap.containsKey(String.valueOf(value)) ? (BorderStyle)sBorderStyleMap.get(String.valueOf(value)) : BorderStyle.SOLID;
         }
      }
   }

   /**
    * max-width and max-height map to maxSize indexes 0 and 1.
    */
   public static class LayoutMaxSizeParser extends AbsAttributeParser<DisplayNode> {
      private static transient IpChange $ipChange;
      static final String[] KEYS = new String[]{"max-width", "max-height"};
      static final Map<String, Integer> sIndexMap;

      LayoutMaxSizeParser() {
      }

      @Override
      public void parse(String key, Object value, DisplayNode node) {
         if (AndroidInstantRuntime.support($ipChange, "899652890")) {
            $ipChange.ipc$dispatch("899652890", new Object[]{this, key, value, node});
         } else {
            Integer index = (Integer)sIndexMap.get(key);
            if (value instanceof Number) {
               // A Number updates the existing slot in place with type 1, so the slot object is
               // reused and only an empty slot gets a new FlexDimension. Strings and Lengths go
               // through setDimensionArray, which installs its own copy for a Length.
               FlexDimension maxSizeDim = node.getFlexNode().maxSize[index];
               if (maxSizeDim == null) {
                  node.getFlexNode().maxSize[index] = new FlexDimension(((Number)value).floatValue(), 1);
               } else {
                  maxSizeDim.type = 1;
                  maxSizeDim.value = ((Number)value).floatValue();
               }
            } else {
               NodeStyleParser.setDimensionArray(node.getFlexNode().maxSize, index, value, node.getMistContext().isAppX());
            }

         }
      }

      static {
         sIndexMap = new HashMap();
         int i = 0;

         for(int len = KEYS.length; i < len; ++i) {
            sIndexMap.put(KEYS[i], i);
         }

      }
   }

   /**
    * Same shape as the max-size parser, but writes the minSize array: min-width is index 0 and
    * min-height index 1.
    */
   public static class LayoutMinSizeParser extends AbsAttributeParser<DisplayNode> {
      private static transient IpChange $ipChange;
      static final String[] KEYS = new String[]{"min-width", "min-height"};
      static final Map<String, Integer> sIndexMap;

      LayoutMinSizeParser() {
      }

      @Override
      public void parse(String key, Object value, DisplayNode node) {
         if (AndroidInstantRuntime.support($ipChange, "-1278083988")) {
            $ipChange.ipc$dispatch("-1278083988", new Object[]{this, key, value, node});
         } else {
            Integer index = (Integer)sIndexMap.get(key);
            if (value instanceof Number) {
               // The in-place update writes into whatever object sits in the slot, so that object
               // must belong to this node alone. setDimensionArray's per-slot copies keep this
               // true for Length values.
               FlexDimension minSizeDim = node.getFlexNode().minSize[index];
               if (minSizeDim == null) {
                  node.getFlexNode().minSize[index] = new FlexDimension(((Number)value).floatValue(), 1);
               } else {
                  minSizeDim.type = 1;
                  minSizeDim.value = ((Number)value).floatValue();
               }
            } else {
               NodeStyleParser.setDimensionArray(node.getFlexNode().minSize, index, value, node.getMistContext().isAppX());
            }

         }
      }

      static {
         sIndexMap = new HashMap();
         int i = 0;

         for(int len = KEYS.length; i < len; ++i) {
            sIndexMap.put(KEYS[i], i);
         }

      }
   }

   /**
    * width and height map to the size array at indexes 0 and 1.
    */
   public static class LayoutSizeParser extends AbsAttributeParser<DisplayNode> {
      private static transient IpChange $ipChange;
      static final String[] KEYS = new String[]{"width", "height"};
      static final Map<String, Integer> sIndexMap;

      LayoutSizeParser() {
      }

      @Override
      public void parse(String key, Object value, DisplayNode node) {
         if (AndroidInstantRuntime.support($ipChange, "1920838788")) {
            $ipChange.ipc$dispatch("1920838788", new Object[]{this, key, value, node});
         } else {
            Integer index = (Integer)sIndexMap.get(key);
            if (value instanceof Number) {
               // For width 100 on a node whose size[0] already exists, this sets its type to 1 and
               // its value to 100.0f without allocating.
               FlexDimension sizeDim = node.getFlexNode().size[index];
               if (sizeDim == null) {
                  node.getFlexNode().size[index] = new FlexDimension(((Number)value).floatValue(), 1);
               } else {
                  sizeDim.type = 1;
                  sizeDim.value = ((Number)value).floatValue();
               }
            } else {
               NodeStyleParser.setDimensionArray(node.getFlexNode().size, index, value, node.getMistContext().isAppX());
            }

         }
      }

      static {
         sIndexMap = new HashMap();
         int i = 0;

         for(int len = KEYS.length; i < len; ++i) {
            sIndexMap.put(KEYS[i], i);
         }

      }
   }

   /**
    * Margin keys map to indexes 0 to 8. The six single-side keys (left, top, right, bottom, start,
    * end) write margin[0] to margin[5]. margin (6) is spread over the array by fillMultiValue, and
    * margin-horizontal (7) and margin-vertical (8) go to fillSingleDirectionValue with direction 0
    * and 1.
    */
   public static class LayoutMarginParser extends AbsAttributeParser<DisplayNode> {
      private static transient IpChange $ipChange;
      static final String[] KEYS = new String[]{"margin-left", "margin-top", "margin-right", "margin-bottom", "margin-start", "margin-end", "margin", "margin-horizontal", "margin-vertical"};
      static final Map<String, Integer> sIndexMap;

      LayoutMarginParser() {
      }

      @Override
      public void parse(String key, Object value, DisplayNode node) {
         if (AndroidInstantRuntime.support($ipChange, "-197516553")) {
            $ipChange.ipc$dispatch("-197516553", new Object[]{this, key, value, node});
         } else {
            Integer index = (Integer)sIndexMap.get(key);
            // The margin array must hold at least six slots for these direct writes.
            if (index < 6) {
               NodeStyleParser.setDimensionArray(node.getFlexNode().margin, index, value, node.getMistContext().isAppX());
            } else if (index == 6) {
               DisplayFlexNode.fillMultiValue(value, node.getFlexNode().margin, false, node.getMistContext().isAppX());
            } else {
               DisplayFlexNode.fillSingleDirectionValue(value, node.getFlexNode().margin, index == 7 ? 0 : 1);
            }

         }
      }

      static {
         sIndexMap = new HashMap();
         int i = 0;

         for(int len = KEYS.length; i < len; ++i) {
            sIndexMap.put(KEYS[i], i);
         }

      }
   }

   /**
    * Works like the margin parser without the horizontal and vertical keys. Indexes 0 to 5 write
    * single slots, and padding (6) is spread by fillMultiValue.
    */
   public static class LayoutPaddingParser extends AbsAttributeParser<DisplayNode> {
      private static transient IpChange $ipChange;
      static final String[] KEYS = new String[]{"padding-left", "padding-top", "padding-right", "padding-bottom", "padding-start", "padding-end", "padding"};
      static final Map<String, Integer> sIndexMap = new HashMap();

      /**
       * sIndexMap is filled here instead of in a static block, so lookups need at least one
       * instance to exist first. The LAYOUT_PADDING_PARSER constant builds one when
       * NodeStyleParser initializes, and each later instance puts the same key-index pairs again.
       */
      LayoutPaddingParser() {
         int i = 0;

         for(int len = KEYS.length; i < len; ++i) {
            sIndexMap.put(KEYS[i], i);
         }

      }

      @Override
      public void parse(String key, Object value, DisplayNode node) {
         if (AndroidInstantRuntime.support($ipChange, "3128590")) {
            $ipChange.ipc$dispatch("3128590", new Object[]{this, key, value, node});
         } else {
            Integer index = (Integer)sIndexMap.get(key);
            if (index < 6) {
               NodeStyleParser.setDimensionArray(node.getFlexNode().padding, index, value, node.getMistContext().isAppX());
            } else {
               DisplayFlexNode.fillMultiValue(value, node.getFlexNode().padding, false, node.getMistContext().isAppX());
            }

         }
      }
   }

   /**
    * Reads a flex value as a basis only. A Number writes into the existing flexBasis object in
    * place with type 1. Any other value is cast to String, parsed with UNDEFINED as the fallback,
    * and replaces flexBasis.
    */
   public static class LayoutFlexParser extends AbsAttributeParser<DisplayNode> {
      private static transient IpChange $ipChange;
      public static final String KEY = "flex";

      LayoutFlexParser() {
      }

      @Override
      public void parse(String key, Object value, DisplayNode node) {
         if (AndroidInstantRuntime.support($ipChange, "-1008105076")) {
            $ipChange.ipc$dispatch("-1008105076", new Object[]{this, key, value, node});
         } else if (value instanceof Number) {
            node.getFlexNode().flexBasis.value = ((Number)value).floatValue();
            node.getFlexNode().flexBasis.type = 1;
         } else {
            node.getFlexNode().flexBasis = FlexParseUtil.parseDimension((String)value, FlexDimension.UNDEFINED(), node.getMistContext().isAppX());
         }

      }
   }

   /**
    * Handles flex-basis. Unlike setDimensionArray, a Length is converted on every call without
    * being cached on the Length. A Number mutates the current flexBasis object in place.
    */
   public static class LayoutFlexBasisParser extends AbsAttributeParser<DisplayNode> {
      private static transient IpChange $ipChange;

      LayoutFlexBasisParser() {
      }

      @Override
      public void parse(String key, Object value, DisplayNode node) {
         if (AndroidInstantRuntime.support($ipChange, "-827891302")) {
            $ipChange.ipc$dispatch("-827891302", new Object[]{this, key, value, node});
         } else {
            if (value instanceof Length) {
               node.getFlexNode().flexBasis = FlexParseUtil.fromLength((Length)value, node.getMistContext().isAppX());
            } else if (value instanceof Number) {
               node.getFlexNode().flexBasis.value = ((Number)value).floatValue();
               node.getFlexNode().flexBasis.type = 1;
            } else {
               node.getFlexNode().flexBasis = FlexParseUtil.parseDimension((String)value, FlexDimension.UNDEFINED(), node.getMistContext().isAppX());
            }

         }
      }
   }

   public static class LayoutFlexShrinkParser implements AttributeParser<DisplayNode> {
      private static transient IpChange $ipChange;

      LayoutFlexShrinkParser() {
      }

      @Override
      public void parse(String key, Object value, DisplayNode node) {
         if (AndroidInstantRuntime.support($ipChange, "2020228931")) {
            $ipChange.ipc$dispatch("2020228931", new Object[]{this, key, value, node});
         } else {
            // A Number is used directly. Anything else is parsed from its string form with 1.0 as
            // the fallback, so null or junk gives 1.
            node.getFlexNode().flexShrink = value instanceof Number ? ((Number)value).floatValue() : ValueUtils.parseFloat(String.valueOf(value), 1.0F);
         }
      }
   }

   public static class LayoutFlexGrowParser implements AttributeParser<DisplayNode> {
      private static transient IpChange $ipChange;

      LayoutFlexGrowParser() {
      }

      @Override
      public void parse(String key, Object value, DisplayNode node) {
         if (AndroidInstantRuntime.support($ipChange, "690190201")) {
            $ipChange.ipc$dispatch("690190201", new Object[]{this, key, value, node});
         } else {
            // Non-numbers are cast to String and parsed with fallback 0, so an unparsable grow
            // value gives 0.
            node.getFlexNode().flexGrow = value instanceof Number ? ((Number)value).floatValue() : ValueUtils.parseFloat((String)value, 0.0F);
         }
      }
   }

   /**
    * Parses the flex shorthand into grow, shrink and basis at once. A Number n gives grow n,
    * shrink 1 and basis ZERO. "none" gives 0, 0 and AUTO, and "auto" gives 1, 1 and AUTO.
    */
   public static class LayoutFlexW3cParser implements AttributeParser<DisplayNode> {
      private static transient IpChange $ipChange;

      LayoutFlexW3cParser() {
      }

      @Override
      public void parse(String key, Object value, DisplayNode node) {
         if (AndroidInstantRuntime.support($ipChange, "-809465487")) {
            $ipChange.ipc$dispatch("-809465487", new Object[]{this, key, value, node});
         } else {
            DisplayFlexNode layoutNode = node.getFlexNode();
            if (value instanceof Number) {
               layoutNode.flexGrow = ((Number)value).floatValue();
               layoutNode.flexShrink = 1.0F;
               layoutNode.flexBasis = FlexDimension.ZERO();
            } else {
               String valueString = String.valueOf(value);
               // Trimming before the split stops leading spaces from producing an empty first
               // token.
               valueString = valueString.trim();
               String[] splits = valueString.split("\\s+");
               if (splits.length <= 0) {
                  return;
               }

               if (TextUtils.equals("none", splits[0])) {
                  layoutNode.flexGrow = 0.0F;
                  layoutNode.flexShrink = 0.0F;
                  layoutNode.flexBasis = FlexDimension.AUTO();
               } else if (TextUtils.equals("auto", splits[0])) {
                  layoutNode.flexGrow = 1.0F;
                  layoutNode.flexShrink = 1.0F;
                  layoutNode.flexBasis = FlexDimension.AUTO();
               } else {
                  // Otherwise only the first token counts: "2 3 100px" gives grow 2, shrink 1 and
                  // basis ZERO, and the later tokens are ignored. An unparsable first token gives
                  // grow 0.
                  layoutNode.flexGrow = ValueUtils.parseFloat(splits[0], 0.0F);
                  layoutNode.flexShrink = 1.0F;
                  layoutNode.flexBasis = FlexDimension.ZERO();
               }
            }

         }
      }
   }

   /**
    * A Number is treated as a code and run through convertAlignEnum. A string uses
    * InlineFlexParseUtil in AppX mode and FlexParseUtil otherwise, both with 0 as the fallback.
    */
   public static class LayoutFlexAlignParser implements AttributeParser<DisplayNode> {
      private static transient IpChange $ipChange;

      LayoutFlexAlignParser() {
      }

      @Override
      public void parse(String key, Object value, DisplayNode node) {
         if (AndroidInstantRuntime.support($ipChange, "1780672883")) {
            $ipChange.ipc$dispatch("1780672883", new Object[]{this, key, value, node});
         } else if (value instanceof Number) {
            node.getFlexNode().alignSelf = NodeStyleParser.convertAlignEnum(((Number)value).intValue());
         } else if (node.getMistContext().isAppX()) {
            node.getFlexNode().alignSelf = InlineFlexParseUtil.parseFlexAlign((String)value, 0);
         } else {
            node.getFlexNode().alignSelf = FlexParseUtil.parseFlexAlign((String)value, 0);
         }

      }
   }

   public static class LayoutFixedParser implements AttributeParser<DisplayNode> {
      private static transient IpChange $ipChange;

      LayoutFixedParser() {
      }

      @Override
      public void parse(String key, Object value, DisplayNode node) {
         if (AndroidInstantRuntime.support($ipChange, "995060235")) {
            $ipChange.ipc$dispatch("995060235", new Object[]{this, key, value, node});
         } else {
            // A Boolean is taken as is; other values are parsed from their string form with false
            // as the fallback. PositionParser also writes this flag in AppX mode.
            node.getFlexNode().fixed = value instanceof Boolean ? (Boolean)value : ValueUtils.parseBoolean(String.valueOf(value), false);
         }
      }
   }

   public static class AlphaParser implements AttributeParser<DisplayNode> {
      private static transient IpChange $ipChange;

      AlphaParser() {
      }

      @Override
      public void parse(String key, Object value, DisplayNode node) {
         if (AndroidInstantRuntime.support($ipChange, "-1899604777")) {
            $ipChange.ipc$dispatch("-1899604777", new Object[]{this, key, value, node});
         } else {
            // Unparsable values, and null, give alpha 1.0 through the parse fallback.
            node.alpha = value instanceof Number ? ((Number)value).floatValue() : ValueUtils.parseFloat(String.valueOf(value), 1.0F);
         }
      }
   }

   /**
    * Reads a list of sizes into a new four-slot enlargeSize array, in CSS-shorthand style. The
    * first entry fills all four slots, the second overwrites slots 1 and 3, the third slot 2 and
    * the fourth slot 3.
    */
   public static class NodeEnlargeSizeParser extends AbsAttributeParser<DisplayNode> {
      private static transient IpChange $ipChange;

      NodeEnlargeSizeParser() {
      }

      @Override
      public void parse(String key, Object value, DisplayNode node) {
         if (AndroidInstantRuntime.support($ipChange, "1261494692")) {
            $ipChange.ipc$dispatch("1261494692", new Object[]{this, key, value, node});
         } else if (value instanceof List) {
            List<Object> sizeList = (List)value;
            if (sizeList.size() > 0) {
               node.enlargeSize = new FlexDimension[4];

               for(int i = 0; i < sizeList.size(); ++i) {
                  Object size = sizeList.get(i);
                  FlexDimension dimension;
                  if (size instanceof Number) {
                     dimension = new FlexDimension(((Number)size).floatValue(), 1);
                  } else {
                     // Strings are parsed with ZERO as the fallback, and so is any other element
                     // type, through String.valueOf.
                     dimension = FlexParseUtil.parseDimension(String.valueOf(size), FlexDimension.ZERO(), node.getMistContext().isAppX());
                  }

                  // For [10, 20] the array ends as 10, 20, 10, 20, and for [1, 2, 3] it ends as 1,
                  // 2, 3, 2. Entries past the fourth are read but ignored. A non-list value or an
                  // empty list keeps the old array.
                  if (i == 0) {
                     node.enlargeSize[0] = dimension;
                     node.enlargeSize[1] = dimension;
                     node.enlargeSize[2] = dimension;
                     node.enlargeSize[3] = dimension;
                  } else if (i == 1) {
                     node.enlargeSize[1] = dimension;
                     node.enlargeSize[3] = dimension;
                  } else if (i == 2) {
                     node.enlargeSize[2] = dimension;
                  } else if (i == 3) {
                     node.enlargeSize[3] = dimension;
                  }
               }
            }
         }

      }
   }

   public static class ClipParser implements AttributeParser<DisplayNode> {
      private static transient IpChange $ipChange;

      ClipParser() {
      }

      @Override
      public void parse(String key, Object value, DisplayNode node) {
         if (AndroidInstantRuntime.support($ipChange, "874541855")) {
            $ipChange.ipc$dispatch("874541855", new Object[]{this, key, value, node});
         } else {
            // Non-Boolean values are cast to String and parsed with false as the fallback.
            node.clip = value instanceof Boolean ? (Boolean)value : ValueUtils.parseBoolean((String)value, false);
         }
      }
   }

   public static class InteractionEnableParser implements AttributeParser<DisplayNode> {
      private static transient IpChange $ipChange;

      InteractionEnableParser() {
      }

      @Override
      public void parse(String key, Object value, DisplayNode node) {
         if (AndroidInstantRuntime.support($ipChange, "-1719105504")) {
            $ipChange.ipc$dispatch("-1719105504", new Object[]{this, key, value, node});
         } else {
            // A string that does not parse as a boolean disables interaction, since the fallback
            // is false.
            node.userInteractionEnabled = value instanceof Boolean ? (Boolean)value : ValueUtils.parseBoolean((String)value, false);
         }
      }
   }

   public static class DisableAccessibilityParser implements AttributeParser<DisplayNode> {
      private static transient IpChange $ipChange;

      DisableAccessibilityParser() {
      }

      @Override
      public void parse(String key, Object value, DisplayNode node) {
         if (AndroidInstantRuntime.support($ipChange, "-1653370519")) {
            $ipChange.ipc$dispatch("-1653370519", new Object[]{this, key, value, node});
         } else {
            // Uses the value's string form, so non-string values are parsed too, with false as the
            // fallback.
            node.disableAccessibility = value instanceof Boolean ? (Boolean)value : ValueUtils.parseBoolean(String.valueOf(value), false);
         }
      }
   }

   public static class AccessibilityLabelParser implements AttributeParser<DisplayNode> {
      private static transient IpChange $ipChange;

      AccessibilityLabelParser() {
      }

      @Override
      public void parse(String key, Object value, DisplayNode node) {
         if (AndroidInstantRuntime.support($ipChange, "-851408471")) {
            $ipChange.ipc$dispatch("-851408471", new Object[]{this, key, value, node});
         } else {
            // String.valueOf stores the text "null" for a null value instead of clearing the
            // label.
            node.accessibilityLabel = String.valueOf(value);
         }
      }
   }

   public static class IsAccessibilityElementParser implements AttributeParser<DisplayNode> {
      private static transient IpChange $ipChange;

      IsAccessibilityElementParser() {
      }

      @Override
      public void parse(String key, Object value, DisplayNode node) {
         if (AndroidInstantRuntime.support($ipChange, "670772759")) {
            $ipChange.ipc$dispatch("670772759", new Object[]{this, key, value, node});
         } else {
            // Unlike the other boolean parsers here, this one falls back to true, so an unparsable
            // value keeps the node an accessibility element.
            node.isAccessibilityElement = value instanceof Boolean ? (Boolean)value : ValueUtils.parseBoolean(String.valueOf(value), true);
         }
      }
   }

   public static class ElevationParser implements AttributeParser<DisplayNode> {
      private static transient IpChange $ipChange;

      ElevationParser() {
      }

      @Override
      public void parse(String key, Object value, DisplayNode node) {
         if (AndroidInstantRuntime.support($ipChange, "973714936")) {
            $ipChange.ipc$dispatch("973714936", new Object[]{this, key, value, node});
         } else {
            // Converts to pixels with the density from the context's display info, while
            // BoxShadowParser uses FlexParseUtil.getDensity(). A number is first taken as a type-1
            // dimension, and strings fall back to ZERO. box-shadow also writes node.elevation, so
            // the later of the two keys wins.
            float density = node.getMistContext().getDisplayInfo().getDensity();
            if (value instanceof Number) {
               node.elevation = (new FlexDimension(((Number)value).floatValue(), 1)).getValuePx(density);
            } else {
               node.elevation = FlexParseUtil.parseDimension((String)value, FlexDimension.ZERO(), node.getMistContext().isAppX()).getValuePx(density);
            }

         }
      }
   }

   public static class PositionParser implements AttributeParser<DisplayNode> {
      private static transient IpChange $ipChange;

      PositionParser() {
      }

      @Override
      public void parse(String key, Object value, DisplayNode node) {
         if (AndroidInstantRuntime.support($ipChange, "1182851110")) {
            $ipChange.ipc$dispatch("1182851110", new Object[]{this, key, value, node});
         } else {
            // Acts only in AppX mode, where "absolute" sets fixed to true and any other value
            // clears it. Outside AppX the value is ignored.
            if (node.getMistContext().isAppX()) {
               if ("absolute".equals(value)) {
                  node.getFlexNode().fixed = true;
               } else {
                  node.getFlexNode().fixed = false;
               }
            }

         }
      }
   }

   /**
    * Each key writes one of four position slots: left 0, top 1, right 2, bottom 3. Numbers become
    * type-1 dimensions, and other values are parsed from their string form with UNDEFINED as the
    * fallback.
    */
   public static class PositionDimensionParser implements AttributeParser<DisplayNode> {
      private static transient IpChange $ipChange;
      static final String[] KEYS = new String[]{"left", "top", "right", "bottom"};
      static final Map<String, Integer> INDEX = new HashMap();

      PositionDimensionParser() {
      }

      @Override
      public void parse(String key, Object value, DisplayNode node) {
         if (AndroidInstantRuntime.support($ipChange, "-1261051112")) {
            $ipChange.ipc$dispatch("-1261051112", new Object[]{this, key, value, node});
         } else {
            FlexDimension dimension;
            if (value instanceof Number) {
               dimension = new FlexDimension(((Number)value).floatValue(), 1);
            } else {
               dimension = FlexParseUtil.parseDimension(String.valueOf(value), FlexDimension.UNDEFINED(), node.getMistContext().isAppX());
            }

            Integer position = (Integer)INDEX.get(key);
            if (position != null) {
               node.position[position] = dimension;
            } else {
               // A key missing from INDEX fills all four slots with the same instance; every key
               // this table registers has an entry.
               Arrays.fill(node.position, dimension);
            }

         }
      }

      static {
         int i = 0;

         for(int l = KEYS.length; i < l; ++i) {
            INDEX.put(KEYS[i], i);
         }

      }
   }

   public static class VisibilityParser implements AttributeParser<DisplayNode> {
      private static transient IpChange $ipChange;

      VisibilityParser() {
      }

      @Override
      public void parse(String key, Object value, DisplayNode node) {
         if (AndroidInstantRuntime.support($ipChange, "875724381")) {
            $ipChange.ipc$dispatch("875724381", new Object[]{this, key, value, node});
            return;
         }
         // Only "hidden" changes the node. Other values never set visibilityHidden back to false,
         // so a node once hidden stays hidden through later calls.
         if (TextUtils.equals(String.valueOf(value), "hidden")) {
            node.visibilityHidden = true;
         }

      }
   }
}
