/*
 * Builds a display node from one node of a bytecode template, where every property, style,
 * variable and event is stored as an index into the BCTemplate value table and read through
 * valueAt and valueTypeAt, whose type code decides how the value is treated. checkRepeatModel sets
 * the inherited repeat count and iterableList, pushLocalVariables pushes the node's variables into
 * the ExpressionContext, and isNodeExistByGoneProperty evaluates the gone flag. applyAttributes
 * runs style pairs first, then indexed properties, then string-keyed extra pairs, so for the same
 * event name the later write replaces the earlier one. appendChildren builds a creator for each
 * child template node and attaches it to this node.
 */
package com.lorrezo.android.mist.flex.node;

import android.text.TextUtils;

import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.core.expression.ExpressionNode;
import com.lorrezo.android.mist.core.expression.ExpressionUtils;
import com.lorrezo.android.mist.core.expression.LambdaExpressionNode;
import com.lorrezo.android.mist.core.expression.Value;
import com.lorrezo.android.mist.flex.MistContext;
import com.lorrezo.android.mist.flex.bytecode.Action;
import com.lorrezo.android.mist.flex.bytecode.BCTemplate;
import com.lorrezo.android.mist.flex.bytecode.Node;
import com.lorrezo.android.mist.flex.bytecode.Pair;
import com.lorrezo.android.mist.flex.bytecode.StyleSheet;
import com.lorrezo.android.mist.flex.event.NodeEvent;
import com.lorrezo.android.mist.flex.event.TemplateEventObject;
import com.lorrezo.android.mist.flex.template.TemplateObject;
import com.lorrezo.android.mist.util.FlexParseUtil;
import com.lorrezo.android.mist.util.KbdLog;
import com.lorrezo.android.mist.util.TemplateExpressionUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class BinaryNodeCreator extends AbsNodeCreator {
  /**
   * Template node whose pairs and children this creator reads; the indices it holds only make
   * sense against the template below.
   */
  protected Node tplNode;

  /**
   * Value table that resolves every index held by tplNode and by the style sheet.
   */
  private BCTemplate template;
  
  /**
   * Also sets the inherited options field, which appendEventObject and the debug logging later
   * read.
   */
  public BinaryNodeCreator(Node node, BCTemplate template, DisplayNodeBuilder.Options options) {
    this.tplNode = node;
    this.template = template;
    this.options = options;
  }
  
  /**
   * Returns false only when the node has no repeat index (0); any other index returns true even
   * when the resulting count is 0. Type 11 is read as a List, type 3 as a Number, and type 1 as an
   * expression evaluated now; for any other type code, repeat and iterableList are left unchanged.
   */
  @Override
  protected boolean checkRepeatModel(ExpressionContext expressionContext, DisplayNodeBuilder.Options options) {
    int repeat = this.tplNode.getRepeat();
    if (repeat == 0) {
      return false;
    }
    int type = this.template.valueTypeAt(repeat);
    switch (type) {
      case 11: {
        List list = (List)this.template.valueAt(repeat);
        this.repeat = list.size();
        this.iterableList = list;
        break;
      }
      case 3: {
        Number value = (Number)this.template.valueAt(repeat, Number.class);
        this.repeat = value.intValue();
        break;
      }
      // The computed result picks the count. A Number 3.7 gives repeat 3 with no list. A List or
      // array gives its size and is also kept for iteration. Any other non-null object, such as
      // the String "abc", gives repeat 1 with a one-item list. A null result or a null value gives
      // 0.
      case 1: {
        ExpressionNode node = this.template.valueAt(repeat, ExpressionNode.class);
        Value value = node.compute(expressionContext);
        if (value == null) {
          if (options.debug) {
            KbdLog.w("exp$> repeat obj is null.");
          }
          this.repeat = 0;
        } else if (value.value instanceof Number) {
          this.repeat = ((Number)value.value).intValue();
        } else if (value.value instanceof List) {
          List list = (List)value.value;
          this.repeat = list.size();
          this.iterableList = list;
        } else if (value.value != null) {
          if (value.value.getClass().isArray()) {
            this.iterableList = Arrays.asList((Object[])value.value);
            this.repeat = iterableList.size();
          } else {
            this.repeat = 1;
            this.iterableList = Collections.singletonList(value.value);
          }
        } else {
          this.repeat = 0;
        }
        break;
      }
    }
    return true;
  }

  /**
   * Pairs are handled in list order, each push made on the same context before the next value is
   * computed. Type 0 pushes nothing, and a type 1 value that is not an ExpressionNode is also
   * skipped.
   */
  @Override
  protected AbsNodeCreator pushLocalVariables(ExpressionContext expressionContext) {
    for (Pair pair : this.tplNode.getVars()) {
      // only string keys name a variable
      if (this.template.valueTypeAt(pair.getKeyIdx()) != 2) {
        continue;
      }
      String key = (String)this.template.valueAt(pair.getKeyIdx(), String.class);
      Object val = this.template.valueAt(pair.getValueIdx());
      switch (this.template.valueTypeAt(pair.getValueIdx())) {
        case 0:
          break;
        case 1:
          // A lambda is pushed unevaluated so it can be called later, while any other expression
          // is computed here and its result is pushed.
          if (val instanceof LambdaExpressionNode) {
            expressionContext.pushVariableWithKey(key, val);
          } else if (val instanceof ExpressionNode) {
            expressionContext.pushVariableWithKey(key, TemplateExpressionUtil.computeExpression(val, expressionContext));
          }
          break;
        case 2:
        case 3:
          expressionContext.pushVariableWithKey(key, val);
          break;
        case 4:
          expressionContext.pushVariableWithKey(key, true);
          break;
        case 5:
          expressionContext.pushVariableWithKey(key, false);
          break;
        case 6:
          expressionContext.pushVariableWithKey(key, null);
          break;
        default:
          expressionContext.pushVariableWithKey(key, val);
          break;
      }
    }
    return this;
  }

  /**
   * Returns false when the gone value is truthy: an expression evaluated to true, a string or
   * number for which booleanResult is true, or type 4, which pushLocalVariables treats as the
   * constant true. Every other type code returns true.
   */
  @Override
  boolean isNodeExistByGoneProperty(ExpressionContext expressionContext) {
    Object rawValue = this.template.valueAt(this.tplNode.getGone());
    switch (this.template.valueTypeAt(this.tplNode.getGone())) {
      case 1:
        Value newVal = ((ExpressionNode)rawValue).compute(expressionContext);
        return !ExpressionUtils.booleanValue(newVal);
      case 2:
      case 3:
        return !ExpressionUtils.booleanResult(rawValue);
      case 4:
        return false;
    }
    return true;
  }
  
  /**
   * Adds nothing to the inherited behaviour and returns this creator for chaining.
   */
  @Override
  AbsNodeCreator basicProperty(ExpressionContext context, MistContext mistContext, DisplayNode node, DisplayNode parent, int parentChildrenCount, int nodeRealIndex) {
    super.basicProperty(context, mistContext, node, parent, parentChildrenCount, nodeRealIndex);
    return this;
  }
  
  /**
   * Delegates unchanged to the base class.
   */
  @Override
  public AbsNodeCreator applyStyleClass(ExpressionContext context, MistContext mistContext, DisplayNode node) {
    return super.applyStyleClass(context, mistContext, node);
  }

  /**
   * Shorthand that always evaluates expression values.
   */
  public Object valueByIndex(ExpressionContext expressionContext, int index) {
    return valueByIndex(expressionContext, index, false);
  }

  /**
   * Only type 1 values are evaluated against the context, and only when rawProperty is false.
   * Every other type is returned exactly as stored, so callers receive either a computed result or
   * the raw table entry.
   */
  public Object valueByIndex(ExpressionContext expressionContext, int index, boolean rawProperty) {
    Object rawValue = this.template.valueAt(index);
    Object value = rawValue;
    if (this.template.valueTypeAt(index) == 1 && !rawProperty) {
      value = TemplateExpressionUtil.computeExpression(rawValue, expressionContext);
    }
    return value;
  }

  /**
   * Writes node.id_2. An expression yielding null, or a Value holding null, clears the id; a
   * number such as 42 becomes "42".
   */
  void setNodeId(ExpressionContext expressionContext, DisplayNode node, Pair pair) {
    // Value types not listed here leave the id unchanged.
    switch (this.template.valueTypeAt(pair.getValueIdx())) {
      case 1:
        ExpressionNode expression = (ExpressionNode)this.template.valueAt(pair.getValueIdx(), ExpressionNode.class);
        Value val = expression.compute(expressionContext);
        node.id_2 = val == null ? null : (val.value == null ? null : String.valueOf(val.value));
        return;
      case 3:
        node.id_2 = String.valueOf(this.template.valueAt(pair.getValueIdx()));
        return;
      case 2:
        node.id_2 = (String)this.template.valueAt(pair.getValueIdx(), String.class);
        return;
    }
  }

  /**
   * Each pair's key index selects the node's parser. Event parsers do not evaluate the value here:
   * they store the value index in a TemplateEventObject. Other parsers get the evaluated value and
   * a null key, and a null parser ignores the pair.
   */
  protected void applyProperties(ExpressionContext expressionContext, DisplayNode node) {
    Pair[] propertyList = this.tplNode.getProperties();
    for (Pair pair : propertyList) {
        AttributeParser parser = node.getAttributeParser(pair.getKeyIdx());
        if (parser instanceof AttributeParser.SkippedAttributeParser) {
          continue;
        }
        if (parser instanceof DisplayNode.NodeEventParser) {
          appendEventObject(expressionContext, node, node.getEventNameByKey(pair.getKeyIdx()),
                  pair.getValueIdx(), node.isOnceEventByKey(pair.getKeyIdx()));
        } else if (parser != null) {
          parser.parse(null, valueByIndex(expressionContext, pair.getValueIdx()), node);
        }
    }
  }
  
  /**
   * Splits the class attribute on single spaces, so "a  b" yields an empty item, which is skipped.
   * Classes are applied left to right, and each class's pairs are evaluated against the context
   * and parsed by key name. With no style sheet, nothing happens.
   */
  private void applyStyleSheetClasses(ExpressionContext expressionContext, DisplayNode node, String className) {
    StyleSheet styleSheet = this.template.getStyleSheet();
    if (styleSheet == null) {
      return ;
    }
    String[] classList = className.split(" ");
    for (String clsNameItem : classList) {
      if (TextUtils.isEmpty(clsNameItem)) {
        continue;
      }
      Pair[] sclass = styleSheet.getClassItem(clsNameItem);
      if (sclass == null || sclass.length == 0) {
        continue;
      }
      for (Pair pair : sclass) {
        String styleKey = (String)this.template.valueAt(pair.getKeyIdx());
        Object styleVal = this.template.valueAt(pair.getValueIdx());
        Object val = TemplateExpressionUtil.computeExpression(styleVal, expressionContext);
        DisplayNode.sNodeStyleParser.parseAttribute(styleKey, val, node);
      }
    }
  }

  /**
   * Dispatches each style pair on its key index. Key indices not listed fall through to default
   * and are ignored. After the loop, the indexed properties and then the extra pairs are applied,
   * so they run after every style entry.
   */
  @Override
  public AbsNodeCreator applyAttributes(ExpressionContext expressionContext, DisplayNode node) {
    for (Pair pair : this.tplNode.getStyle()) {
        switch (pair.getKeyIdx()) {
            // The class value is used only if it evaluates to a String; any other result is
            // ignored.
            case 0:
                Object clsName = valueByIndex(expressionContext, pair.getValueIdx());
                if (clsName instanceof String) {
                  applyStyleSheetClasses(expressionContext, node, (String)clsName);
                }
                break;
            case 3:
                setNodeId(expressionContext, node, pair);
                break;
            // Event keys register a handler under a fixed name, with the once flag set for the
            // "-once" variants.
            case 4:
                appendEventObject(expressionContext, node, "on-tap", pair.getValueIdx(), false);
                break;
            case 5:
                appendEventObject(expressionContext, node, "on-tap-once", pair.getValueIdx(), true);
                break;
            case 6:
                appendEventObject(expressionContext, node, "on-display", pair.getValueIdx(), false);
                break;
            case 7:
                appendEventObject(expressionContext, node, "on-display-once", pair.getValueIdx(), true);
                break;
            // Unlike the other events, the create triggers are evaluated and invoked immediately
            // on the node instead of being stored in eventObjects.
            case 8: {
                Object createTrigger = TemplateExpressionUtil.computeExpression(this.template.valueAt(pair.getValueIdx()), expressionContext);
                NodeEvent event = NodeEvent.builder(this.options.mistContext)
                        .setExpressionContext(expressionContext)
                        .setEventObject(createTrigger)
                        .setNode(node)
                        .create("on-create");
                event.invoke(node);
                break;
            }
            case 9: {
                Object createTrigger = TemplateExpressionUtil.computeExpression(this.template.valueAt(pair.getValueIdx()), expressionContext);
                NodeEvent event = NodeEvent.builder(this.options.mistContext)
                        .setExpressionContext(expressionContext)
                        .setEventObject(createTrigger)
                        .setNode(node)
                        .create("on-create-once");
                event.invoke(node);
                break;
            }
            case 10:
                appendEventObject(expressionContext, node, "on-long-press", pair.getValueIdx(), false);
                break;
            case 11:
                appendEventObject(expressionContext, node, "on-long-press-once", pair.getValueIdx(), true);
                break;
            case 12:
                NodeStyleParser.CLIP_PARSER.parse(null, valueByIndex(expressionContext, pair.getValueIdx()), node);
                break;
            case 13:
                NodeStyleParser.ALPHA_PARSER.parse(null, valueByIndex(expressionContext, pair.getValueIdx()), node);
                break;
            case 14:
                NodeStyleParser.INTERACTION_ENABLE_PARSER.parse(null, valueByIndex(expressionContext, pair.getValueIdx()), node);
                break;
            // cornerRadius has eight slots and initCornerRadius is called first so the array
            // exists. This key fills all eight slots with the same value; each of the four keys
            // after it fills one pair of slots: 0 and 1, 2 and 3, 6 and 7, or 4 and 5.
            case 16: {
                node.initCornerRadius();
                Object r = valueByIndex(expressionContext, pair.getValueIdx());
                for (int i = 0; i < 8; i++) {
                  NodeStyleParser.setDimensionArray(node.cornerRadius, i, r, expressionContext.isAppX());
                }
                break;
            }
            case 17: {
                node.initCornerRadius();
                Object r = valueByIndex(expressionContext, pair.getValueIdx());
                NodeStyleParser.setDimensionArray(node.cornerRadius, 0, r, expressionContext.isAppX());
                NodeStyleParser.setDimensionArray(node.cornerRadius, 1, r, expressionContext.isAppX());
                break;
            }
            case 18: {
                node.initCornerRadius();
                Object r = valueByIndex(expressionContext, pair.getValueIdx());
                NodeStyleParser.setDimensionArray(node.cornerRadius, 2, r, expressionContext.isAppX());
                NodeStyleParser.setDimensionArray(node.cornerRadius, 3, r, expressionContext.isAppX());
                break;
            }
            case 19: {
                node.initCornerRadius();
                Object r = valueByIndex(expressionContext, pair.getValueIdx());
                NodeStyleParser.setDimensionArray(node.cornerRadius, 6, r, expressionContext.isAppX());
                NodeStyleParser.setDimensionArray(node.cornerRadius, 7, r, expressionContext.isAppX());
                break;
            }
            case 20: {
                node.initCornerRadius();
                Object r = valueByIndex(expressionContext, pair.getValueIdx());
                NodeStyleParser.setDimensionArray(node.cornerRadius, 4, r, expressionContext.isAppX());
                NodeStyleParser.setDimensionArray(node.cornerRadius, 5, r, expressionContext.isAppX());
                break;
            }
            case 21:
                NodeStyleParser.LAYOUT_FIXED_PARSER.parse(null, valueByIndex(expressionContext, pair.getValueIdx()), node);
                break;
            case 22:
                NodeStyleParser.ACCESSIBILITY_ELEMENT_PARSER.parse(null, valueByIndex(expressionContext, pair.getValueIdx()), node);
                break;
            case 23:
                NodeStyleParser.ACCESSIBILITY_LABEL_PARSER.parse(null, valueByIndex(expressionContext, pair.getValueIdx()), node);
                break;
            case 24:
                NodeStyleParser.BACKGROUND_COLOR_PARSER.parse(null, valueByIndex(expressionContext, pair.getValueIdx()), node);
                break;
            // fillMultiValue spreads one value into the whole border array; margin and padding
            // below use the same call.
            case 25: {
                DisplayFlexNode.fillMultiValue(valueByIndex(expressionContext, pair.getValueIdx()), node.getFlexNode().border, true, expressionContext.isAppX());
                break;
            }
            // Skipped entirely in AppX mode. Otherwise a Number is taken as the colour int
            // directly and anything else goes through String.valueOf and getHtmlColor; the result
            // is copied into all four borderColor entries.
            case 26: {
                if (expressionContext.isAppX()) {
                  break;
                } else {
                  Object bc = valueByIndex(expressionContext, pair.getValueIdx());
                  int c = 0;
                  if (bc instanceof Number) {
                    c = ((Number)bc).intValue();
                  } else {
                    c = FlexParseUtil.getHtmlColor(String.valueOf(bc));
                  }
                  for (int i = 0; i < 4; i++) {
                    node.borderColor[i] = c;
                  }
                }
                break;
            }
            // Index 0 and index 1 of size, maxSize and minSize are set by separate keys, each
            // converted by setDimensionArray with the AppX flag.
            case 27: {
                NodeStyleParser.setDimensionArray(node.getFlexNode().size, 0, valueByIndex(expressionContext, pair.getValueIdx()), expressionContext.isAppX());
                break;
            }
            case 28: {
                NodeStyleParser.setDimensionArray(node.getFlexNode().size, 1, valueByIndex(expressionContext, pair.getValueIdx()), expressionContext.isAppX());
                break;
            }
            case 29: {
                NodeStyleParser.setDimensionArray(node.getFlexNode().maxSize, 0, valueByIndex(expressionContext, pair.getValueIdx()), expressionContext.isAppX());
                break;
            }
            case 30: {
                NodeStyleParser.setDimensionArray(node.getFlexNode().maxSize, 1, valueByIndex(expressionContext, pair.getValueIdx()), expressionContext.isAppX());
                break;
            }
            case 31: {
                NodeStyleParser.setDimensionArray(node.getFlexNode().minSize, 0, valueByIndex(expressionContext, pair.getValueIdx()), expressionContext.isAppX());
                break;
            }
            case 32: {
                NodeStyleParser.setDimensionArray(node.getFlexNode().minSize, 1, valueByIndex(expressionContext, pair.getValueIdx()), expressionContext.isAppX());
                break;
            }
            case 33: {
                DisplayFlexNode.fillMultiValue(valueByIndex(expressionContext, pair.getValueIdx()), node.getFlexNode().margin, true, expressionContext.isAppX());
                break;
            }
            case 34: {
                DisplayFlexNode.fillMultiValue(valueByIndex(expressionContext, pair.getValueIdx()), node.getFlexNode().padding, true, expressionContext.isAppX());
                break;
            }
            // Single-slot margin and padding keys write slots in the order 0, 2, 1, 3, not in key
            // order.
            case 35: {
                NodeStyleParser.setDimensionArray(node.getFlexNode().margin, 0, valueByIndex(expressionContext, pair.getValueIdx()), expressionContext.isAppX());
                break;
            }
            case 36: {
                NodeStyleParser.setDimensionArray(node.getFlexNode().margin, 2, valueByIndex(expressionContext, pair.getValueIdx()), expressionContext.isAppX());
                break;
            }
            case 37: {
                NodeStyleParser.setDimensionArray(node.getFlexNode().margin, 1, valueByIndex(expressionContext, pair.getValueIdx()), expressionContext.isAppX());
                break;
            }
            case 38: {
                NodeStyleParser.setDimensionArray(node.getFlexNode().margin, 3, valueByIndex(expressionContext, pair.getValueIdx()), expressionContext.isAppX());
                break;
            }
            case 39: {
                NodeStyleParser.setDimensionArray(node.getFlexNode().padding, 0, valueByIndex(expressionContext, pair.getValueIdx()), expressionContext.isAppX());
                break;
            }
            case 40: {
                NodeStyleParser.setDimensionArray(node.getFlexNode().padding, 2, valueByIndex(expressionContext, pair.getValueIdx()), expressionContext.isAppX());
                break;
            }
            case 41: {
                NodeStyleParser.setDimensionArray(node.getFlexNode().padding, 1, valueByIndex(expressionContext, pair.getValueIdx()), expressionContext.isAppX());
                break;
            }
            case 42: {
                NodeStyleParser.setDimensionArray(node.getFlexNode().padding, 3, valueByIndex(expressionContext, pair.getValueIdx()), expressionContext.isAppX());
                break;
            }
            case 43:
                NodeStyleParser.LAYOUT_FLEX_BASIS_PARSER.parse(null, valueByIndex(expressionContext, pair.getValueIdx()), node);
                break;
            case 44:
                NodeStyleParser.LAYOUT_FLEX_GROW_PARSER.parse(null, valueByIndex(expressionContext, pair.getValueIdx()), node);
                break;
            case 45:
                NodeStyleParser.LAYOUT_FLEX_SHRINK_PARSER.parse(null, valueByIndex(expressionContext, pair.getValueIdx()), node);
                break;
            case 46:
                NodeStyleParser.LAYOUT_FLEX_ALIGN_PARSER.parse(null, valueByIndex(expressionContext, pair.getValueIdx()), node);
                break;
            default:
                break;
        }
    }
    applyProperties(expressionContext, node);
      Pair[] extra = this.tplNode.getExtra();
      if (extra != null && extra.length > 0) {
        applyExtraPairList(expressionContext, node, extra);
      }
    return this;
  }

  /**
   * Instance shorthand that supplies this creator's template and options.
   */
  void appendEventObject(ExpressionContext expressionContext, DisplayNode node, String eventName, int valueIdx, boolean once) {
    appendEventObject(template, expressionContext, node, eventName,valueIdx, once, options);
  }

  /**
   * Type 9 entries hold an Action array, which is wrapped as a List; any other value is stored as
   * is, without evaluation. The map is created on first use and keyed by event name, so a second
   * registration under the same name, such as a property after a style key, replaces the first.
   */
  public static void appendEventObject(BCTemplate template, ExpressionContext expressionContext, DisplayNode node, String eventName, int valueIdx, boolean once, DisplayNodeBuilder.Options options) {
    Object event = template.valueAt(valueIdx);
    Object eventObject;
    // type 9 holds an array of actions
    if (template.valueTypeAt(valueIdx) == 9) {
      eventObject = Arrays.asList((Action[])event);
    } else {
      eventObject = event;
    }
    TemplateEventObject e = new TemplateEventObject(options.mistContext, expressionContext, eventObject, once);
    if (node.eventObjects == null) {
      node.eventObjects = new HashMap<String, TemplateEventObject>();
    }
    node.eventObjects.put(eventName, e);
  }

  /**
   * Extra pairs use string keys taken directly from the value table, not key indices. A "style"
   * key is evaluated: a TemplateObject result is parsed as node style, and filterRawProperty
   * receives the result whatever its type. Keys whose parser is the skipped parser are ignored.
   */
  protected void applyExtraPairList(ExpressionContext expressionContext, DisplayNode node, Pair[] properties) {
    for (Pair pair : properties) {
      String key = (String)this.template.valueAt(pair.getKeyIdx());
      Object valueN = this.template.valueAt(pair.getValueIdx());
      if ("style".equals(key)) {
        Object value = TemplateExpressionUtil.computeExpression(valueN, expressionContext);
        if (value instanceof TemplateObject) {
          node.parseNodeStyle((TemplateObject)value);
        }
        node.filterRawProperty(key, value);
        continue;
      }

      AttributeParser attributeParser = node.getAttributeParser(key);
      if (attributeParser instanceof AttributeParser.SkippedAttributeParser) {
        continue;
      }
      if (attributeParser instanceof DisplayNode.NodeEventParser) {
        DisplayNode.NodeEventParser parser = (DisplayNode.NodeEventParser)attributeParser;
        // Expression event values are evaluated first and dropped when null, logging only in debug
        // mode; non-expression values are passed raw, unless they are null.
        if (valueN instanceof ExpressionNode) {
          Object event = TemplateExpressionUtil.computeExpression(valueN, expressionContext);
          if (event != null) {
            parser.parse(key, event, node, expressionContext);
          } else if (this.options.debug) {
            KbdLog.d("event is null.");
          }
        } else if (valueN != null) {
          parser.parse(key, valueN, node, expressionContext);
        }
      } else {
        // Plain attributes are handed over with the raw table value, not an evaluated one.
        applyAttributeItem(key, valueN, attributeParser, expressionContext, node);
      }
    }
  }

  /**
   * needParseChildren can stop all child creation. The index i passed to makeAbsNodeCreator is the
   * child's position in the template, and a null creator leaves no output for that child. A
   * positive repeat count attaches repeated copies; otherwise the creator's single output is
   * attached.
   */
  @Override
  AbsNodeCreator appendChildren(ExpressionContext context, MistContext mistContext, DisplayNode node, DisplayNodeBuilder.Options options) {
    if (!needParseChildren(context, node, Arrays.asList(this.tplNode.getChildren()))) {
        return this;
    }
    Node[] children = this.tplNode.getChildren();
    for (int i = 0; i < children.length; i++) {
      Node childTpl = children[i];
      AbsNodeCreator creator = DisplayNodeBuilder.makeAbsNodeCreator(context, mistContext, childTpl, node, i, options);
      if (creator == null) {
          continue;
      }

      boolean isRepeat = creator.repeat > 0;
      if (isRepeat) {
        creator.attachRepeatToParent(context, node);
      } else {
        creator.attachToParent(context, node, creator.output);
      }
    }
    return this;
  }

  /**
   * Adds nothing to the base class's style preprocessing.
   */
  @Override
  protected void preProcessStyles(ExpressionContext context, MistContext mistContext, DisplayNode node) {
    super.preProcessStyles(context, mistContext, node);
  }
}
