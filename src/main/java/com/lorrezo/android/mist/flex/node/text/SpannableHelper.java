/*
 * Turns text into Android Spannable text, either as one run styled from a DisplayTextNode or by
 * parsing a small HTML subset. On the plain path, fromTextCSSNode resolves size, alpha-scaled
 * color and typeface into a TextFormat. fromStringWithFormat then records span operations, replays
 * them and adds underline or strike-through. On the HTML path, the source is wrapped in a body
 * element and fed to a SAX reader whose HtmlParser handler appends each text run to a builder,
 * together with a snapshot of the tag marks open at that moment; applyMarks then turns each run's
 * marks into spans and fills in the node's default color and size. Typefaces loaded from asset
 * files are kept in a static cache shared by all calls, while each HtmlParser owns its builder,
 * open-section stack and run list for one parse only.
 */
package com.lorrezo.android.mist.flex.node.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import com.lorrezo.android.mist.api.MistCore;
import com.lorrezo.android.mist.flex.node.FlexDimension;
import com.lorrezo.android.mist.flex.node.image.ImageDrawable;
import com.lorrezo.android.mist.flex.node.image.LocalImageInfo;
import com.lorrezo.android.mist.util.FlexParseUtil;
import com.lorrezo.android.mist.util.KbdLog;
import com.lorrezo.android.mist.util.ValueUtils;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class SpannableHelper {

    static final boolean DEBUG = false;
    static final int VERSION = 1;

    /**
     * Maps generic CSS family names to the names later passed to Typeface.create; a hit returns no
     * Typeface, so the caller builds one from the name and style.
     */
    private static final HashMap<String, String> fontAliases = new HashMap<String, String>() {
        {
            put("sans-serif", "sans");
            put("serif", "serif");
            put("monospace", "monospace");
        }
    };

    /**
     * Typefaces loaded from assets, keyed by the trimmed font name; entries are only added, so
     * each asset file is read at most once per process.
     */
    private static final HashMap<String, Typeface> typefaceCache = new HashMap<>();

    /**
     * Resolved style for one plain text run; typeface is only used by the CustomStyleSpan, which
     * is added when fontName is set or fontStyle is not NORMAL.
     */
    public static class TextFormat {
        /**
         * 字体大小
         */
        public int size;

        /**
         * 颜色，与colors 二选一，优先级：colors>color
         */
        public Integer color;

        /**
         * 颜色状态信息，包含多种状态
         */
        public ColorStateList colors;

        /**
         * 字体名称
         */
        public String fontName;

        /**
         * 字体加粗、是否斜体
         */
        public int fontStyle = Typeface.NORMAL;

        /**
         * 字体是否有划线
         */
        public DisplayTextNode.TextDecorationParser.DecorationType textDecoration = DisplayTextNode.TextDecorationParser.DecorationType.NONE;

        /**
         * 字体
         */
        public Typeface typeface;
    }

    /**
     * Appends the text and records span operations for the range it occupies, in the order color,
     * size, style; the caller replays them in reverse.
     */
    static void buildSpannedFromTextCSSNode(String text, TextFormat textFormat, SpannableStringBuilder spannable, List<SetSpanOperation> spanOperations) {
        int start = spannable.length();
        if (text != null) {
            spannable.append(text);
        }

        int end = spannable.length();
        // This holds even when text is null, giving an empty range; SetSpanOperation only sets
        // spans on non-empty ranges, so an empty run gets no spans.
        if (end >= start) {

            // A ColorStateList takes priority and goes through TextAppearanceSpan, which also
            // carries fontStyle; a single color is only used when colors is null.
            if (textFormat.colors != null) {
                spanOperations.add(new SetSpanOperation(start, end, new TextAppearanceSpan((String) null, textFormat.fontStyle, 0, textFormat.colors, textFormat.colors)));
            } else if (textFormat.color != null) {
                spanOperations.add(new SetSpanOperation(start, end, new MutableForegroundColorSpan(textFormat.color)));
            }
            spanOperations.add(new SetSpanOperation(start, end, new AbsoluteSizeSpan(textFormat.size)));

            // Only a named font or a non-normal style needs the extra span; plain text relies on
            // the size and color spans alone.
            if (!TextUtils.isEmpty(textFormat.fontName) || textFormat.fontStyle != Typeface.NORMAL) {
                spanOperations.add(new SetSpanOperation(start, end, new CustomStyleSpan(textFormat.fontStyle, textFormat.typeface)));
            }
        }
    }

    /**
     * Builds a TextFormat from the node's fields and returns a Spannable holding the whole text
     * with those styles.
     */
    static Spannable fromTextCSSNode(String text, DisplayTextNode node) {
        TextFormat textFormat = new TextFormat();
        // The bit for Typeface.BOLD is 1, so bold text is made one density-scaled pixel smaller;
        // for example fontSize 42, density 3 and bold gives 42 - 3 = 39.
        textFormat.size = (int) (node.fontSize - 1 * node.density * (node.fontStyle & 1));
        // Only alpha is scaled by node.alpha and rounded down; for example alpha 200 with
        // node.alpha 0.5 gives 100, while red, green and blue stay as they are.
        textFormat.color = node.color == null ? null : (Integer)((int)Color.argb((int) Math.floor(Color.alpha(node.color) * node.alpha), Color.red(node.color), Color.green(node.color), Color.blue(node.color)));
        textFormat.colors = node.colors;
        textFormat.fontName = node.fontName;
        textFormat.fontStyle = node.fontStyle;
        textFormat.textDecoration = node.textDecoration; // parse textDecoration when build span

        // A Typeface from an asset file is used as is; otherwise one is created from the resolved
        // name and style, and a failure only logs, leaving typeface null.
        if (!TextUtils.isEmpty(node.fontName)) {
            FontInfo fontInfo = selectFontName(node.getMistContext().context, node.fontName);

            if (fontInfo.typeface != null) {
                textFormat.typeface = fontInfo.typeface;
            } else {
                try {
                    textFormat.typeface = Typeface.create(fontInfo.fontName, textFormat.fontStyle);
                } catch (Throwable t) {
                    KbdLog.e("error occur while create Typeface. font=" + fontInfo.fontName + " style=" + textFormat.fontStyle, t);
                }
            }
        }

        return SpannableHelper.fromStringWithFormat(text, textFormat);
    }

    /**
     * Result of selectFontName: a typeface when one was loaded from an asset file, otherwise only
     * a name for Typeface.create.
     */
    public static class FontInfo {
        public String fontName;
        public Typeface typeface;
    }

    /**
     * 依次尝试fontFamily中的各个字体：系统字体别名、已缓存的字体、fonts目录下的ttf文件，取第一个可用的。
     * 如果都不可用，返回的fontName为最后一个字体名，typeface为空。
     */
    public static FontInfo selectFontName(Context context, String fontFamily) {
        FontInfo result = new FontInfo();
        // Candidates are separated by commas and trimmed, so "Foo, serif" tries "Foo" and then
        // "serif".
        String[] fonts = fontFamily.split(",");
        String fontName = null;
        for (String font : fonts) {
            fontName = font.trim();

            // buildin system font
            if (fontAliases.containsKey(fontName)) {
                // A system alias returns only a name; typeface stays null.
                result.fontName = fontAliases.get(fontName);
                return result;
            }

            // typeface already loaded from font file
            if (typefaceCache.containsKey(fontName)) {
                result.fontName = fontName;
                result.typeface = typefaceCache.get(fontName);
                return result;
            }

            try {
                // For the name "Foo" this loads the asset at fonts/Foo.ttf; a missing or
                // unreadable file throws, is logged at debug level, and the next candidate is
                // tried.
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts" + File.separator + fontName + ".ttf");
                typefaceCache.put(fontName, typeface);
                result.fontName = fontName;
                result.typeface = typeface;
                return result;
            } catch (Throwable t) {
                KbdLog.d("font named '" + fontName + "' dose not exist!");
            }
        }
        // When no candidate loads, the last name tried is kept so the caller can still attempt
        // Typeface.create with it.
        if (fontName != null) {
            result.fontName = fontName;
        }

        return result;
    }


    /**
     * Sets all spans over the full length of a fresh builder, since buildSpannedFromTextCSSNode
     * starts at position 0.
     */
    public static Spannable fromStringWithFormat(String text, TextFormat format) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        List<SetSpanOperation> spanOperations = new ArrayList<>();
        buildSpannedFromTextCSSNode(text, format, spannable, spanOperations);

        // Replays in reverse, so the style span is set first and the color span last.
        for (int i = spanOperations.size() - 1; i >= 0; i--) {
            spanOperations.get(i).execute(spannable);
        }
        // Decorations are applied after the recorded spans and always cover the whole text.
        switch (format.textDecoration) {
            case UNDERLINE:
                spannable.setSpan(new UnderlineSpan(), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case LINE_THROUGH:
                spannable.setSpan(new StrikethroughSpan(), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case UNDERLINE_LINE_THROUGH:
                spannable.setSpan(new UnderlineSpan(), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new StrikethroughSpan(), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            default:
                break;
        }
        return spannable;
    }

    /**
     * Returns displayable styled text from the provided HTML string. Any <tt>\n</tt> characters in
     * HTML will <strong>not</strong> be converted to <tt>&lt;br&gt;</tt> elements automatically.
     */
    public static Spannable fromHtml(String source, DisplayTextNode textNode, Html.ImageGetter imageGetter) {
        // Empty input, or any input containing a DOCTYPE or ENTITY declaration, yields empty text
        // without ever reaching the XML parser.
        if (TextUtils.isEmpty(source)
                || source.contains("<!DOCTYPE") || source.contains("<!ENTITY")) {
            return new SpannableString("");
        }

        // The fragment is wrapped in a single body root, and the common spellings of line break
        // and non-breaking space are rewritten so that the XML parser accepts them.
        String html = HtmlParser.prepareHtml(source);
        Spannable result;
        try {
            XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();

            HtmlParser htmlParser = new HtmlParser(textNode, imageGetter);
            reader.setContentHandler(htmlParser);
            reader.parse(new InputSource(new StringReader(html)));
            // applyMarks must run after parse returns: the parse only fills the builder and run
            // list, and all spans are set here.
            result = htmlParser.applyMarks();
        } catch (Throwable e) {
            KbdLog.e("error occur while parse html source to spannable. html=" + source, e);
            result = new SpannableString("");
        }
        return result;
    }

    /**
     * Pairs the styled text with the parser's list of text runs, so callers can see the ranges and
     * their marks.
     */
    public static class FromHtmlExResult {
        public final Spannable spannable;
        public final List<HtmlParser.Op> opList;

        public FromHtmlExResult(Spannable spannable, List<HtmlParser.Op> opList) {
            this.spannable = spannable;
            this.opList = opList;
        }
    }

    /**
     * Same parse as fromHtml, but it also hands back the run list; opList stays null when the
     * input is rejected or parsing throws before applyMarks finishes.
     */
    public static FromHtmlExResult fromHtmlEx(String source, DisplayTextNode textNode, Html.ImageGetter imageGetter) {
        List<HtmlParser.Op> opList = null;
        Spannable result;
        if (TextUtils.isEmpty(source)
                || source.contains("<!DOCTYPE") || source.contains("<!ENTITY")) {
            result = new SpannableString("");
        } else {

            String html = HtmlParser.prepareHtml(source);
            try {
                XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();

                HtmlParser htmlParser = new HtmlParser(textNode, imageGetter);
                reader.setContentHandler(htmlParser);
                reader.parse(new InputSource(new StringReader(html)));
                result = htmlParser.applyMarks();
                // This is the parser's own list, not a copy.
                opList = htmlParser.ops;
            } catch (Throwable e) {
                KbdLog.e("error occur while parse html source to spannable. html=" + source, e);
                result = new SpannableString("");
            }
        }
        return new FromHtmlExResult(result, opList);
    }


    /**
     * SAX handler for the HTML subset: startElement and endElement push and pop tag marks,
     * characters records each text run with the marks open at that time, and applyMarks later
     * converts those runs into spans on the builder.
     */
    public static class HtmlParser extends DefaultHandler {

        private DisplayTextNode node;

        /**
         * Heading sizes in density-independent units, indexed by level minus one, so h1 uses index
         * 0 and h6 uses index 5.
         */
        static final float[] HEADER_SIZES = {
                32, 24, 18.7f, 16, 13.3f, 12.1f,
        };

        /**
         * Created in startDocument, so the parser must receive startDocument before any text or
         * tag callback.
         */
        private SpannableStringBuilder builder;
        /**
         * Spans opened by pushSpanOperation and not yet closed, innermost last.
         */
        private List<SetSpanOperation> pendingSpans = new ArrayList<>();
        /**
         * Consecutive range operations; each is closed when a span opens or closes, and receives
         * the spans pending at that moment.
         */
        private List<SetSpanOperation> spanOperations = new ArrayList<>();

        /**
         * Stack of marks for the tags currently open, outermost first.
         */
        private List<Section> sections = new ArrayList<>();
        /**
         * One entry per characters callback, in document order; applyMarks reads these.
         */
        private List<Op> ops = new ArrayList<>();

        /**
         * Display density, read once; it scales heading sizes and font-tag dimensions.
         */
        private final float density;

        private Html.ImageGetter imageGetter;

        /**
         * Only the exact text "<br>" is rewritten, so that it parses as an empty XML element;
         * other spellings are left to the parser. &nbsp; is not one of XML's predefined entities,
         * so it becomes a plain space. The body wrapper gives the fragment the single root element
         * that XML requires, and the element callbacks skip it.
         */
        private static String prepareHtml(String html) {
            html = html.replace("<br>", "<br/>");
            html = html.replace("&nbsp;", " ");
            logDebug("prepare:%s", html);
            return "<body>" + html + "</body>";
        }

        public HtmlParser(DisplayTextNode node, Html.ImageGetter imageGetter) {
            density = node.getMistContext().getDisplayInfo().getDensity();
            this.node = node;
            this.imageGetter = imageGetter;
        }

        /**
         * Applies the range operations from last to first, then adds the node's default color and
         * size wherever an operation set neither; with no operations, the whole text gets only the
         * defaults.
         */
        private Spannable applySpanOperations() {
            int spannableLength = builder.length();
            if (spanOperations.isEmpty() && spannableLength > 0) {
                applyDefaultStyle(builder, 0, spannableLength, 0, this.node);
                return builder;
            }
            for (int i = spanOperations.size() - 1; i >= 0; i--) {
                SetSpanOperation op = spanOperations.get(i);
                // A zero-length operation at the end, followed by more text, stands for text after
                // the last tag, which only gets the defaults, from its start to the end of the
                // text.
                if (i == spanOperations.size() - 1
                        && op.end == op.start && op.end < spannableLength) {
                    applyDefaultStyle(builder, op.start, spannableLength, 0, this.node);
                    continue;
                }

                int applyFlags = op.execute(builder);
                applyDefaultStyle(builder, op.start, op.end, applyFlags, this.node);
            }
            return builder;
        }

        /**
         * Walks the text runs in order and sets spans for each run's marks over exactly that run's
         * range, then fills in default color and size unless a mark already set them.
         */
        private Spannable applyMarks() {

            for (Op op : ops) {
                // Text outside any tag has no mark list and gets only the defaults.
                if (op.markList == null) {
                    applyDefaultStyle(builder, op.start, op.end, 0, this.node);
                    continue;
                }

                int applyFlags = 0;
                SpanMark.Font font = new SpanMark.Font();
                // Marks come outermost first, matching the section stack when the run was read.
                for (Object mark : op.markList) {
                    if (mark == null) {
                        continue;
                    }

                    // Font marks are merged instead of applied, so nested font tags yield a single
                    // span set per run.
                    if (mergeFontMark(font, mark)) {
                        continue;
                    }
                    // Each run gets its own link span: setting a span object that is already
                    // attached only moves it, so reusing one link across several runs would leave
                    // it on the last run only.
                    if (mark instanceof ATagSpan) {
                        mark = new ATagSpan((ATagSpan) mark);
                    }


                    applyFlags |= applySpan(mark, op.start, op.end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                // The merged font is applied even when no font tag is open; with all fields empty
                // it sets nothing and adds no flags.
                applyFlags |= applySpan(font, op.start, op.end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                // applyFlags bit 1 means a size was set and bit 2 a color, and the matching
                // default is then skipped.
                applyDefaultStyle(builder, op.start, op.end, applyFlags, this.node);
            }

            return builder;
        }

        /**
         * Copies each non-empty field of a font mark over the accumulated one; since marks come
         * outermost first, inner tags win. For example, an outer color red around an inner size 20
         * gives a font with color red and size 20.
         */
        private boolean mergeFontMark(SpanMark.Font font, Object mark) {
            if (mark instanceof SpanMark.Font) {
                SpanMark.Font m = (SpanMark.Font) mark;
                if (!TextUtils.isEmpty(m.mSize)) {
                    font.mSize = m.mSize;
                }
                if (!TextUtils.isEmpty(m.mColor)) {
                    font.mColor = m.mColor;
                }
                if (!TextUtils.isEmpty(m.mFace)) {
                    font.mFace = m.mFace;
                }
                if (!TextUtils.isEmpty(m.mWeight)) {
                    font.mWeight = m.mWeight;
                }
                return true;
            }
            return false;
        }

        /**
         * Sets the span or spans for one mark over start..end and returns size and color flags: 1
         * for size, 2 for color, the same bits as FLAG_FONT_SIZE and FLAG_FONT_COLOR.
         */
        private int applySpan(Object o, int start, int end, int flags) {
            int applied = 0;
            if (o instanceof List) {
                for (Object one : (List<Object>) o) {
                    applied |= applySpan(one, start, end, flags);
                }
            } else if (o instanceof SetSpanOperation) {
                applied = ((SetSpanOperation) o).execute(builder, start, end);
            } else if (o instanceof SpanMark.Bold) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, flags);
            } else if (o instanceof SpanMark.Italic) {
                builder.setSpan(new StyleSpan(Typeface.ITALIC), start, end, flags);
            } else if (o instanceof SpanMark.Big) {
                builder.setSpan(new RelativeSizeSpan(1.25f), start, end, flags);
            } else if (o instanceof SpanMark.Small) {
                builder.setSpan(new RelativeSizeSpan(0.8f), start, end, flags);
            } else if (o instanceof SpanMark.Blockquote) {
                builder.setSpan(new QuoteSpan(), start, end, flags);
            } else if (o instanceof SpanMark.Super) {
                builder.setSpan(new SuperscriptSpan(), start, end, flags);
            } else if (o instanceof SpanMark.Sub) {
                builder.setSpan(new SubscriptSpan(), start, end, flags);
            } else if (o instanceof SpanMark.Underline) {
                builder.setSpan(new UnderlineSpan(), start, end, flags);
            } else if (o instanceof SpanMark.Strike) {
                builder.setSpan(new StrikethroughSpan(), start, end, flags);
            } else if (o instanceof SpanMark.Header) {
                // mLevel is the heading number minus one; for h1 at density 2 this is ceil(2 × 32)
                // = 64 px.
                int textSize = (int) Math.ceil(this.density * HEADER_SIZES[((SpanMark.Header) o).mLevel]);
                // The range is widened by one on each side to cover the newline that
                // handleStartTag and handleEndTag append around the heading text; for "ab"
                // followed by an h1 containing "T", the text is "ab\nT\n", the run is 3..4, and
                // the spans cover 2..5.
                builder.setSpan(new AbsoluteSizeSpan(textSize), start - 1, end + 1, flags);
                builder.setSpan(new StyleSpan(Typeface.BOLD), start - 1, end + 1, flags);
                // Both bits are set, so the run gets neither the default size nor the default
                // color.
                applied = 3;
            } else if (o instanceof SpanMark.Font) {
                SpanMark.Font f = (SpanMark.Font) o;
                // A size that FlexParseUtil cannot parse falls back to the node's own font size,
                // so a font tag with a size attribute always sets a size span.
                if (f.mSize != null) {
                    int fontSize = 0;
                    FlexDimension dimension = FlexParseUtil.parseDimension(f.mSize, null, this.node.getMistContext().isAppX());
                    if(dimension != null){
                        fontSize = dimension.getValuePx(this.density);
                    } else {
                        fontSize = node.fontSize;
                    }
                    builder.setSpan(new AbsoluteSizeSpan(fontSize), start, end, flags);
                    applied = 1;
                }
                // Only size and color produce spans here, and each sets its own flag bit.
                if (f.mColor != null) {
                    int color = FlexParseUtil.getHtmlColor(f.mColor, this.node.getMistContext().isAppX());
                    builder.setSpan(new ForegroundColorSpan(color), start, end, flags);
                    applied |= 2;
                }
            } else if (o instanceof SpanMark.Monospace) {
                builder.setSpan(new TypefaceSpan("monospace"), start, end, flags);
            } else {
                // Any other object is set directly as a span; size spans count as a size change,
                // and color or URL spans as a color change.
                builder.setSpan(o, start, end, flags);
                if (o instanceof AbsoluteSizeSpan || o instanceof RelativeSizeSpan) {
                    applied = 1;
                } else if (o instanceof ForegroundColorSpan || o instanceof URLSpan) {
                    applied = 2;
                }
            }
            return applied;
        }


        /**
         * Fills in the node's color and font size on start..end unless the flags show they were
         * already set; empty ranges are skipped.
         */
        private static void applyDefaultStyle(SpannableStringBuilder dst, int start, int end, int applyFlags, DisplayTextNode textNode) {
            if (start == end) {
                return;
            }

            // As in the plain path, a ColorStateList wins over a single color, and nothing is set
            // when the node has neither.
            if((applyFlags & SetSpanOperation.FLAG_FONT_COLOR) == 0){

                if(textNode.colors != null){
                    dst.setSpan(
                            new TextAppearanceSpan(
                                    (String)null,
                                    Typeface.NORMAL,
                                    0,
                                    textNode.colors,
                                    textNode.colors
                            ),
                            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                }
                else if(textNode.color != null){
                    dst.setSpan(
                            new ForegroundColorSpan(textNode.color),
                            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                }
            }

            if((applyFlags & SetSpanOperation.FLAG_FONT_SIZE) == 0){
                dst.setSpan(
                        new AbsoluteSizeSpan(textNode.fontSize),
                        start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
        }

        @Override
        public void startDocument() throws SAXException {
            logDebug("startDocument");
            // Each parse starts from an empty builder, but ops and sections are not reset, so one
            // HtmlParser instance is meant for a single document.
            builder = new SpannableStringBuilder();
        }

        @Override
        public void endDocument() throws SAXException {
            logDebug("endDocument");
        }

        @Override
        public void characters(char[] ch, int start, int length) throws SAXException {

            // A SAX reader may split one stretch of text into several calls; each call becomes its
            // own run with the same marks.
            Op op = new Op();
            op.start = builder.length();
            builder.append(new String(ch, start, length));
            op.end = op.start + length;
            // The list holds references to the section marks, not copies, so every run inside the
            // same tag shares the same mark objects.
            if(!sections.isEmpty()){
                op.markList = new ArrayList<>();
                for (Section section : this.sections) {
                    op.markList.add(section.mark);
                }
            }
            ops.add(op);
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
            logDebug("startElement:<%s> attrs.length=%d", qName, attributes.getLength());
            // The body element is the wrapper added by prepareHtml and carries no style.
            if ("body".equals(qName)) {
                return;
            }
            handleStartTag(qName, attributes);
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException {
            logDebug("endElement:</%s>", qName);
            if ("body".equals(qName)) {
                return;
            }
            handleEndTag(qName);
        }

        private void handleStartTag(String tag, Attributes attributes) {
            if (tag.equalsIgnoreCase("br")) {
                // There are some issues with <br> and our HTML parser.
                // We let it ignore that and handle all <br> in endElement().
            } else if (tag.equalsIgnoreCase("p")) {
                // Both the opening and closing tag of p and div request a paragraph break, and
                // appendParagraphBreak collapses the repeats.
                appendParagraphBreak(builder);
            } else if (tag.equalsIgnoreCase("div")) {
                appendParagraphBreak(builder);
            } else if (tag.equalsIgnoreCase("strong")) {
                pushSection(builder, new SpanMark.Bold(), this);
            } else if (tag.equalsIgnoreCase("b")) {
                pushSection(builder, new SpanMark.Bold(), this);
            } else if (tag.equalsIgnoreCase("em")) {
                pushSection(builder, new SpanMark.Italic(), this);
            } else if (tag.equalsIgnoreCase("cite")) {
                pushSection(builder, new SpanMark.Italic(), this);
            } else if (tag.equalsIgnoreCase("dfn")) {
                pushSection(builder, new SpanMark.Italic(), this);
            } else if (tag.equalsIgnoreCase("i")) {
                pushSection(builder, new SpanMark.Italic(), this);
            } else if (tag.equalsIgnoreCase("big")) {
                pushSection(builder, new SpanMark.Big(), this);
            } else if (tag.equalsIgnoreCase("small")) {
                pushSection(builder, new SpanMark.Small(), this);
            } else if (tag.equalsIgnoreCase("font")) {
                handleFontTag(builder, attributes, this);
            } else if (tag.equalsIgnoreCase("blockquote")) {
                // The break comes before the quote mark is pushed, so the separating newlines stay
                // outside the quoted run.
                appendParagraphBreak(builder);
                pushSection(builder, new SpanMark.Blockquote(), this);
            } else if (tag.equalsIgnoreCase("tt")) {
                pushSection(builder, new SpanMark.Monospace(), this);
            } else if (tag.equalsIgnoreCase("a")) {
                handleLinkTag(builder, attributes, this, node);

            } else if (tag.equalsIgnoreCase("u")) {
                pushSection(builder, new SpanMark.Underline(), this);
            } else if (tag.equalsIgnoreCase("sup")) {
                pushSection(builder, new SpanMark.Super(), this);
            } else if (tag.equalsIgnoreCase("sub")) {
                pushSection(builder, new SpanMark.Sub(), this);
            } else if (tag.equalsIgnoreCase("s") || tag.equalsIgnoreCase("strike")) {
                pushSection(builder, new SpanMark.Strike(), this);
            } else if (tag.length() == 2 &&
                    Character.toLowerCase(tag.charAt(0)) == 'h' &&
                    tag.charAt(1) >= '1' && tag.charAt(1) <= '6') {
                // Starts the heading on a new line; the newline belongs to no run, and the header
                // span later reaches back over it.
                builder.append("\n");
                // Converts '1'..'6' to the index 0..5 used with HEADER_SIZES.
                pushSection(builder, new SpanMark.Header(tag.charAt(1) - '1'), this);
            } else if (tag.equalsIgnoreCase("img")) {
                handleImageTag(builder, attributes, this);
            }
        }

        /**
         * Each tag that pushes a section in handleStartTag pops one here; XML requires tags to
         * close in reverse order, so the popped section is always the one this tag pushed.
         */
        private void handleEndTag(String tag) {
            if (tag.equalsIgnoreCase("br")) {
                appendLineBreak(builder);
            } else if (tag.equalsIgnoreCase("p")) {
                appendParagraphBreak(builder);
            } else if (tag.equalsIgnoreCase("div")) {
                appendParagraphBreak(builder);
            } else if (tag.equalsIgnoreCase("strong")) {
                popSection(builder, SpanMark.Bold.class, new StyleSpan(Typeface.BOLD), this);
            } else if (tag.equalsIgnoreCase("b")) {
                popSection(builder, SpanMark.Bold.class, new StyleSpan(Typeface.BOLD), this);
            } else if (tag.equalsIgnoreCase("em")) {
                popSection(builder, SpanMark.Italic.class, new StyleSpan(Typeface.ITALIC), this);
            } else if (tag.equalsIgnoreCase("cite")) {
                popSection(builder, SpanMark.Italic.class, new StyleSpan(Typeface.ITALIC), this);
            } else if (tag.equalsIgnoreCase("dfn")) {
                popSection(builder, SpanMark.Italic.class, new StyleSpan(Typeface.ITALIC), this);
            } else if (tag.equalsIgnoreCase("i")) {
                popSection(builder, SpanMark.Italic.class, new StyleSpan(Typeface.ITALIC), this);
            } else if (tag.equalsIgnoreCase("big")) {
                popSection(builder, SpanMark.Big.class, new RelativeSizeSpan(1.25f), this);
            } else if (tag.equalsIgnoreCase("small")) {
                popSection(builder, SpanMark.Small.class, new RelativeSizeSpan(0.8f), this);
            } else if (tag.equalsIgnoreCase("font")) {
                popSection(builder, SpanMark.Font.class, null, this);
            } else if (tag.equalsIgnoreCase("blockquote")) {
                appendParagraphBreak(builder);
                popSection(builder, SpanMark.Blockquote.class, new QuoteSpan(), this);
            } else if (tag.equalsIgnoreCase("tt")) {
                popSection(builder, SpanMark.Monospace.class, new TypefaceSpan("monospace"), this);
            } else if (tag.equalsIgnoreCase("a")) {
                popSection(builder, SpanMark.A.class, null, this);
            } else if (tag.equalsIgnoreCase("u")) {
                popSection(builder, SpanMark.Underline.class, new UnderlineSpan(), this);
            } else if (tag.equalsIgnoreCase("sup")) {
                popSection(builder, SpanMark.Super.class, new SuperscriptSpan(), this);
            } else if (tag.equalsIgnoreCase("sub")) {
                popSection(builder, SpanMark.Sub.class, new SubscriptSpan(), this);
            } else if (tag.equalsIgnoreCase("s") || tag.equalsIgnoreCase("strike")) {
                popSection(builder, SpanMark.Strike.class, new StrikethroughSpan(), this);
            } else if (tag.length() == 2 &&
                    Character.toLowerCase(tag.charAt(0)) == 'h' &&
                    tag.charAt(1) >= '1' && tag.charAt(1) <= '6') {
                // Appended before the pop, so the trailing newline is read with the heading still
                // open but belongs to no run.
                builder.append("\n");
                popSection(builder, SpanMark.Header.class, null, this);
            }
        }

        /**
         * Leaves the text ending in exactly two newlines: "abc" becomes "abc\n\n", "abc\n" becomes
         * "abc\n\n", "abc\n\n" is unchanged, and an empty builder stays empty, so no blank lines
         * are added at the start.
         */
        private static void appendParagraphBreak(SpannableStringBuilder builder) {
            // Separate block-level elements with blank lines (2 newline chars) between them.
            final int len = builder.length();

            if (len >= 1 && builder.charAt(len - 1) == '\n') {
                if (len >= 2 && builder.charAt(len - 2) == '\n') {
                    return;
                }
                builder.append("\n");
                return;
            }

            if (len != 0) {
                builder.append("\n\n");
            }
        }

        private static void appendLineBreak(SpannableStringBuilder builder) {

            builder.append("\n");
        }


        /**
         * Returns the span of the given type that getSpans lists last across the whole text, or
         * null when there is none.
         */
        private static Object findLastSpan(Spanned builder, Class<?> kind) {
            Object[] objs = builder.getSpans(0, builder.length(), kind);
            if (objs.length == 0) {
                return null;
            }

            return objs[objs.length - 1];
        }

        /**
         * One text run: its range in the builder and the marks open when it was read, null when no
         * tag was open.
         */
        static class Op {
            int start;
            int end;

            List<Object> markList;
        }

        /**
         * One open tag on the stack; mark is a single marker or span object, or a list built by
         * pushSection.
         */
        static class Section {
            Object mark;

            Section(Object mark) {
                this.mark = mark;
            }
        }

        /**
         * 将多个 SpanOperation 展开收集到一个列表中（SpanOperation.what 可能是一个 List）
         */
        private static void collectSpans(Object what, List<Object> list) {

            if (what instanceof List) {
                for (Object one : (List<Object>) what) {
                    collectSpans(one, list);
                }
            }

            if (what instanceof SetSpanOperation) {
                collectSpans(((SetSpanOperation) what).what, list);
            } else {
                list.add(what);
            }
        }

        /**
         * Lists and SetSpanOperation values are flattened into a new list that becomes one
         * section; applySpan later walks such lists recursively.
         */
        private static void pushSection(SpannableStringBuilder builder, Object mark, HtmlParser h) {

            if (mark instanceof List || mark instanceof SetSpanOperation) {
                List<Object> markList = new ArrayList<>();
                collectSpans(mark, markList);
                h.sections.add(new Section(markList));
            } else {
                h.sections.add(new Section(mark));
            }
        }

        /**
         * Removes the innermost open section, so later runs no longer include its mark; an empty
         * stack makes remove throw.
         */
        private static void popSection(SpannableStringBuilder builder, Class<?> kind,
                                       Object replaceOp, HtmlParser h) {

            int lastIndex = h.sections.size() - 1;
            h.sections.remove(lastIndex);
        }

        /**
         * Closes the current range operation at the present text length, attaches the spans open
         * over it, then opens a new zero-length operation here and records op as pending. For
         * example, with "ab" and no operations, pushing bold gives operations (0,2,none) and
         * (2,2,none), with bold pending.
         */
        private static void pushSpanOperation(SpannableStringBuilder builder, Object op, HtmlParser h) {

            int start = builder.length();

            List<SetSpanOperation> pending = h.pendingSpans;
            List<SetSpanOperation> ops = h.spanOperations;

            SetSpanOperation last = null;
            if (ops.size() > 0) {
                last = ops.get(ops.size() - 1);
                if (last.start < start) {
                    last.end = start;

                    if (pending.size() > 0) {
                        last.appendSpans(pending);
                    }

                }
            } else {
                if (start > 0) {
                    ops.add(new SetSpanOperation(0, start, null));
                }
            }

            if (last == null || last.start < start) {
                ops.add(new SetSpanOperation(start, start, null));
            }

            pending.add(new SetSpanOperation(op));
        }


        /**
         * Closes the range opened by the last push at the current text length, attaching every
         * pending span, opens a new zero-length range at that point, and then drops the innermost
         * pending span.
         */
        private static void popSpanOperation(SpannableStringBuilder builder, Class<?> kind,
                                             Object replaceOp, HtmlParser h) {
            int end = builder.length();

            List<SetSpanOperation> pending = h.pendingSpans;
            // When the innermost pending span is a marker of the given kind, it is replaced by the
            // real span object before it is attached.
            if (replaceOp != null && kind != null) {
                SetSpanOperation last = pending.get(pending.size() - 1);
                if (kind.isInstance(last.what)) {
                    last.what = replaceOp;
                }
            }

            List<SetSpanOperation> ops = h.spanOperations;


            if (ops.isEmpty()) {
                KbdLog.w("error ops is empty: text=" + builder.toString() + " type=" + kind + " replace=" + replaceOp);
            } else {
                SetSpanOperation last = ops.get(ops.size() - 1);
                // When nothing was appended since the last range was opened, no span is attached
                // and no new range is added.
                if (last.end < end) {
                    last.end = end;
                    if (h.pendingSpans.size() > 0) {
                        last.appendSpans(h.pendingSpans);
                    }

                    ops.add(new SetSpanOperation(end, end, null));
                }
            }

            if (pending.size() > 0) {
                pending.remove(pending.size() - 1);
            }
        }

        /**
         * Reads color, size, face and weight with an empty namespace; missing attributes stay
         * null, and the font mark is resolved later in applyMarks.
         */
        private static void handleFontTag(SpannableStringBuilder builder, Attributes attributes, HtmlParser h) {
            String color = attributes.getValue("", "color");
            String size = attributes.getValue("", "size");
            String face = attributes.getValue("", "face");
            String weight = attributes.getValue("", "weight");

            pushSection(builder, new SpanMark.Font(color, face, size, weight), h);
        }

        /**
         * Builds size and color spans right away from the tag's attributes and pushes them as one
         * section; a size that cannot be parsed falls back to the node's font size.
         */
        private static void buildFontSpans(SpannableStringBuilder dst, Attributes attributes, HtmlParser h) {
            String color = attributes.getValue("", "color");
            String size = attributes.getValue("", "size");

            List<SetSpanOperation> opList = new ArrayList<>();

            float density = h.density;

            if (size != null) {
                int fontSize = 0;
                FlexDimension dimension = FlexParseUtil.parseDimension(size, null, h.node.getMistContext().isAppX());
                if(dimension != null){
                    fontSize = dimension.getValuePx(density);
                } else {
                    fontSize = h.node.fontSize;
                }
                opList.add(new SetSpanOperation(new AbsoluteSizeSpan(fontSize)));
            }
            if (color != null) {
                int c = FlexParseUtil.getHtmlColor(color, h.node.getMistContext().isAppX());
                opList.add(new SetSpanOperation(new MutableForegroundColorSpan(c)));
            }

            pushSection(dst, opList, h);
        }

        /**
         * Ends a heading: appends a newline, swaps the pending Header marker for a size span
         * scaled by its level plus bold, closes the section, adds a second newline with the
         * default style, and moves the current range operation to the new end of the text.
         */
        private static void appendHeader(SpannableStringBuilder dst, HtmlParser h) {
            dst.append("\n");

            List<SetSpanOperation> pending = h.pendingSpans;
            SetSpanOperation last = pending.get(pending.size() - 1);
            SpanMark.Header header = (SpanMark.Header) last.what;

            List<SetSpanOperation> styleOps = new ArrayList<>();
            int textSize = (int) Math.ceil(h.density * HEADER_SIZES[header.mLevel]);
            styleOps.add(new SetSpanOperation(new AbsoluteSizeSpan(textSize)));
            styleOps.add(new SetSpanOperation(new StyleSpan(Typeface.BOLD)));

            popSection(dst, SpanMark.Header.class, styleOps, h);

            int len = dst.length();
            dst.append("\n");
            applyDefaultStyle(dst, len, len + 1, 0, h.node);
            List<SetSpanOperation> ops = h.spanOperations;
            SetSpanOperation op = ops.get(ops.size() - 1);
            op.start = dst.length();
            op.end = dst.length();
        }

        /**
         * Inserts one placeholder character carrying a MistImageSpan; src names a local resource
         * in the app's package, url is parsed as a Uri (empty when absent), and the size and
         * baseline attributes are parsed as floats.
         */
        private static void handleImageTag(SpannableStringBuilder builder, Attributes attributes, HtmlParser h) {
            String src = attributes.getValue("", "src");
            String url = attributes.getValue("", "url");
            String width = attributes.getValue("", "width");
            String height = attributes.getValue("", "height");
            String baselineOffsetStr = attributes.getValue("", "baseline-offset");
            boolean originalSize = "true".equalsIgnoreCase(attributes.getValue("", "original-size"));

            ImageDrawable.Image image = null;
            if (!TextUtils.isEmpty(src)) {
                LocalImageInfo localImageInfo = new LocalImageInfo();
                localImageInfo.resName = src;
                localImageInfo.packageName = h.node.getMistContext().context.getPackageName();
                image = new ImageDrawable.Image(h.node.getMistContext().env, localImageInfo);
            }
            int len = builder.length();
            // U+FFFC, the object replacement character, holds the place of the image; it is not
            // recorded as a run, so applyMarks sets no default color or size on it.
            builder.append("\uFFFC");

            Context context = MistCore.getInstance().getConfig().getClientInfoProvider().getApplicationContext();
            MistImageSpan mistImage = new MistImageSpan(context, !TextUtils.isEmpty(url) ? Uri.parse(url) : Uri.parse(""), image);
            mistImage.setOriginalSize(originalSize);
            // NaN is given as the fallback value for width, height and baseline offset when the
            // attribute is absent.
            mistImage.setSize(ValueUtils.parseFloat(width, Float.NaN), ValueUtils.parseFloat(height,Float.NaN));
            mistImage.setBaselineOffset(ValueUtils.parseFloat(baselineOffsetStr,Float.NaN));
            builder.setSpan(mistImage,
                    len, builder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );


        }

        /**
         * Pushes a link span holding the node and the href read by qualified name; the span is
         * copied per run in applyMarks.
         */
        private static void handleLinkTag(SpannableStringBuilder builder, Attributes attributes, HtmlParser h, DisplayTextNode node) {
            String href = attributes.getValue("href");

            ATagSpan span = new ATagSpan();
            span.node = node;
            span.href = href;

            pushSection(builder, span, h);

            // A link anywhere in the source makes the whole node interactive and turns off
            // rasterizing, even if the link wraps no text.
            node.rasterize = false;
            node.userInteractionEnabled = true;
        }


        private static void logDebug(String format, Object... args) {
            // debug logging is disabled
        }
    }

    /**
     * Link span that forwards clicks to its DisplayTextNode with the href; nothing happens when
     * node is null.
     */
    public static class ATagSpan extends ClickableSpan {
        public String href;
        public DisplayTextNode node;

        ATagSpan(){

        }
        /**
         * Copies the href and the node reference, so the copy reports the same link but can be
         * attached to a different range.
         */
        ATagSpan(ATagSpan o){
            href = o.href;
            node = o.node;
        }

        @Override
        public void onClick(View view) {
            if (node != null) {
                node.onLinkClick(view, href);
            }
        }

        /**
         * Overrides without calling super, so the link keeps the surrounding text color and only
         * has underlining turned off.
         */
        @Override
        public void updateDrawState(TextPaint textPaint) {
            textPaint.setUnderlineText(false);
        }
    }

    /**
     * A pending setSpan call: a range plus what to set, where what may be a span object, another
     * SetSpanOperation, a list of operations, or null for text with only default styling.
     */
    public static class SetSpanOperation {

        protected int start;
        protected int end;
        protected Object what;

        SetSpanOperation(Object what) {
            this.what = what;
        }

        SetSpanOperation(int start, int end, Object what) {
            this.start = start;
            this.end = end;
            this.what = what;
        }

        /**
         * Turns what into a list holding the spans: it adds to an existing list, wraps a single
         * nested operation with them, or replaces a plain span or null with a new list of them.
         */
        public SetSpanOperation appendSpans(Collection<SetSpanOperation> spans) {
            if (what instanceof List) {
                List<SetSpanOperation> result = (List<SetSpanOperation>) what;
                result.addAll(spans);
            } else if (this.what instanceof SetSpanOperation) {

                List<SetSpanOperation> opList = new ArrayList<>();
                opList.add((SetSpanOperation) this.what);
                opList.addAll(spans);
                this.what = opList;
            } else {
                this.what = new ArrayList<>(spans);
            }

            return this;
        }

        /**
         * Same as appendSpans for one operation; a plain span or null in what is replaced, not
         * kept.
         */
        public SetSpanOperation appendSpan(SetSpanOperation span) {
            if (what instanceof List) {
                List<Object> result = (List<Object>) what;
                result.add(span);
            } else if (this.what instanceof SetSpanOperation) {

                List<SetSpanOperation> opList = new ArrayList<>();
                opList.add((SetSpanOperation) this.what);
                opList.add(span);
                this.what = opList;
            } else {
                List<SetSpanOperation> opList = new ArrayList<>();
                opList.add(span);
                this.what = opList;
            }
            return this;
        }

        /**
         * Drops the last list entry, or clears what when it is not a list.
         */
        public SetSpanOperation pop() {
            if (what instanceof List) {
                List<SetSpanOperation> spans = (List<SetSpanOperation>) what;
                if (spans.size() > 0) {
                    spans.remove(spans.size() - 1);
                }
            } else {
                this.what = null;
            }
            return this;
        }

        /**
         * 执行样式调整，返回值说明所调整的样式是否与字体和尺寸有关
         *
         * return 调整的样式信息. flags_font_size 表示进行了字体大小调整；flags_font_color 表示进行了字体颜色深浅调整
         */
        public int execute(SpannableStringBuilder builder){
            // A range starting at 0 is inclusive on both ends, otherwise exclusive at the start
            // and inclusive at the end, so text later inserted at the range's end still takes its
            // styles.
            int flags = (start == 0) ? Spanned.SPAN_INCLUSIVE_INCLUSIVE : Spanned.SPAN_EXCLUSIVE_INCLUSIVE;
            return applyOperation(builder, start, end, what, flags);
        }

        /**
         * 执行样式调整，返回值说明所调整的样式是否与字体和尺寸有关
         *
         * return 调整的样式信息. flags_font_size 表示进行了字体大小调整；flags_font_color 表示进行了字体颜色深浅调整
         */
        public int execute(SpannableStringBuilder builder, int useStart, int useEnd) {
            int flags = (useStart == 0) ? Spanned.SPAN_INCLUSIVE_INCLUSIVE : Spanned.SPAN_EXCLUSIVE_INCLUSIVE;
            return applyOperation(builder, useStart, useEnd, what, flags);
        }

        /**
         * Bits returned by execute and applySpan, and tested by applyDefaultStyle: FLAG_FONT_SIZE
         * for a size span, FLAG_FONT_COLOR for a color or link span.
         */
        final static int FLAG_FONT_SIZE = 0x01;
        final static int FLAG_FONT_COLOR = 0x02;
        /**
         * Applies opWhat over useStart..useEnd and returns the combined flag bits; nested
         * operations use the caller's range, not their own start and end.
         */
        private int applyOperation(SpannableStringBuilder builder, int useStart, int useEnd, Object opWhat, int flags) {

            int applyFlags = 0;
            if (opWhat instanceof List) {

                List<SetSpanOperation> op = (List<SetSpanOperation>) opWhat;
                // Lists are walked from last to first, so the entry added first ends up set last.
                for (int i = op.size() - 1; i >= 0; i--) {
                    SetSpanOperation one = op.get(i);

                    // Each entry is passed as its own opWhat, so it goes through the nested branch
                    // below and runs execute with this range.
                    applyFlags |= one.applyOperation(builder, useStart, useEnd, one, flags);
                }
                return applyFlags;
            }

            // An empty range sets nothing and returns 0, so zero-length operations never add
            // spans.
            if (useEnd > useStart) {
                if (opWhat == null) {
                    KbdLog.d("content with default style.");
                } else if (opWhat instanceof SetSpanOperation) {

                    return ((SetSpanOperation) opWhat).execute(builder, useStart, useEnd);
                } else {
                    builder.setSpan(opWhat, useStart, useEnd, flags);
                    if (opWhat instanceof AbsoluteSizeSpan || opWhat instanceof RelativeSizeSpan) {
                        applyFlags |= FLAG_FONT_SIZE;
                    } else if (opWhat instanceof ForegroundColorSpan || opWhat instanceof URLSpan || opWhat instanceof ATagSpan) {
                        applyFlags |= FLAG_FONT_COLOR;
                    }
                }
            }

            return applyFlags;
        }

    }
}
