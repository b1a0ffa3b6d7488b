/*
 * Turns an expression string into a tree of expression nodes by recursive descent over tokens
 * pulled from a Lexer. parse(String) makes a parser, binds its lexer with initWithCode, and calls
 * parseExpression, which goes down one method per precedence level to the primary expressions.
 * Each level consumes tokens only on a match and returns null when its part cannot be parsed.
 * Binary levels hand off to a helper with a leading underscore that folds further operators into
 * the left operand, which builds left-associative trees. Failures are reported through the mError
 * field and the lexer's own error, and parse(String) checks both after the descent to log or, in
 * debug mode, throw.
 */
package com.lorrezo.android.mist.core.expression;

import android.text.TextUtils;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 表达式解析器
 */
public class ExpressionParser {
    /**
     * Every method begins with the same check: when AndroidInstantRuntime.support accepts this
     * field and the method's key string, the call is forwarded to ipc$dispatch with the arguments
     * (preceded by this for instance methods), and that result is returned without running the
     * body below.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Token source for one parse, created once by initWithCode and advanced by nextToken as the
     * descent consumes input; lookAhead peeks without advancing.
     */
    Lexer mLexer;
    /**
     * Failure message recorded by the parse steps. Some steps overwrite it and others set it only
     * while it is still null; parse(String) also fills it after the descent and reads it to decide
     * whether to log or throw.
     */
    String mError;
    /**
     * Static, so one setting applies to every parser: when true, parse(String) throws
     * RuntimeException on any failure instead of logging and returning.
     */
    private static boolean debug;

    public static void setDEBUG(boolean DEBUG) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-155019387")) {
            ipChange.ipc$dispatch("-155019387", new Object[]{Boolean.valueOf(DEBUG)});
        } else {
            debug = DEBUG;
        }
    }

    /**
     * Creates the lexer only when none exists yet, so a second call on the same parser keeps the
     * first code. Returns this so it can be chained after the constructor, as parse(String) does.
     */
    public ExpressionParser initWithCode(String code) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-943213702")) {
            return (ExpressionParser) ipChange.ipc$dispatch("-943213702", new Object[]{this, code});
        }
        if (mLexer == null) {
            mLexer = new Lexer(code);
        }
        return this;
    }

    /**
     * Returns the exact source text that the token's range covers, from index up to index plus
     * length. A null token gives null, which String.format then prints as "null" in the error
     * messages.
     */
    String getTokenName(Token token) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1125384957")) {
            return (String) ipChange.ipc$dispatch("1125384957", new Object[]{this, token});
        }
        String name = null;
        if (token != null) {
            name = mLexer.source.substring(token.range.index, token.range.index + token.range.length);
        }
        return name;
    }

    /**
     * Public entry point. Null or empty code throws IllegalArgumentException before any lexing;
     * any other failure is logged and yields null, or throws RuntimeException when debug is set.
     */
    public static ExpressionNode parse(String code) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "349987293")) {
            return (ExpressionNode) ipChange.ipc$dispatch("349987293", new Object[]{code});
        }
        if (TextUtils.isEmpty(code)) {
            throw new IllegalArgumentException("empty expression.");
        }
        ExpressionParser parser = new ExpressionParser().initWithCode(code);
        ExpressionNode node = null;
        // Any Throwable from the descent is caught here, including runtime exceptions from the
        // lexer or node constructors; the debug RuntimeException carries only the message, not the
        // caught exception as its cause.
        try {
            node = parser.parseExpression();
        } catch (Throwable exception) {
            String log = "error occur while parse expression: '" + code + "'.";

            if (debug) {
                throw new RuntimeException(log);
            } else {
                ExpressionContext.getLogger().log(Log.ERROR, log, exception);
                return null;
            }
        }
        // A lexer error takes priority over any tree: the node is dropped even when the descent
        // itself succeeded.
        if (parser.mLexer.error != null) {
            parser.mError = parser.mLexer.error;
            node = null;
        }

        // The descent stops at the first token no rule accepts, so a token still waiting here
        // means input was left over. For "a b" the tree for a is built and b is reported as
        // redundant; with no tree the same token is reported as unexpected.
        Token lookAhead = parser.mLexer.lookAhead();
        if (lookAhead != null) {
            String tokenName = parser.getTokenName(lookAhead);
            if (node != null) {
                parser.mError = String.format("parse expression failure with redundant token '%s'", tokenName);
            } else {
                parser.mError = String.format("unexpected token '%s'", tokenName);
            }
        }
        // Covers a null tree that no step gave a message for, such as "a +", which fails at the
        // end of input. The token named is the next one, or the lexer's lastToken when nothing is
        // left to peek.
        if (parser.mError == null && node == null) {
            Token token = parser.mLexer.lookAhead() != null ? parser.mLexer.lookAhead() : parser.mLexer.lastToken;
            parser.mError = String.format("expression failure near token '%s'", parser.getTokenName(token));
        }
        // Outside debug mode the message is only logged and node is returned as it stands, so when
        // the error came from a leftover token the caller still receives the tree parsed before
        // it.
        if (parser.mError != null) {
            String log = "error occur while parse expression:" + parser.mError + " code:'" + code + "'.";
            if (debug) {
                throw new RuntimeException(log);
            } else {
                ExpressionContext.getLogger().log(Log.ERROR, log, null);
            }
        }
        return node;
    }

    /**
     * Peeks without consuming. dis is the offset from the next token, 0 meaning the next token
     * itself, so lookOperator("->", 1) tests the token after it. Matches only operator tokens
     * whose whole text equals op, so "=" never matches a "==" token.
     */
    boolean lookOperator(String op, int dis) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-670013888")) {
            return (boolean) ipChange.ipc$dispatch("-670013888", new Object[]{this, op, Integer.valueOf(dis)});
        }
        Token token = mLexer.lookAhead(dis);
        // token type 4: operator
        return token != null && token.type == 4 && op.equals(token.token);
    }

    boolean lookOperator(String op) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "116933035")) {
            return (boolean) ipChange.ipc$dispatch("116933035", new Object[]{this, op});
        }
        return lookOperator(op, 0);
    }

    /**
     * Consumes the next token only when it is the operator op and returns it wrapped in an
     * OperatorNode. Otherwise it leaves the lexer where it was and returns null, which lets
     * callers try several operators in turn.
     */
    OperatorNode parseOperator(String op) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2084350955")) {
            return (OperatorNode) ipChange.ipc$dispatch("-2084350955", new Object[]{this, op});
        }
        if (lookOperator(op)) {
            Token token = mLexer.nextToken();
            return new OperatorNode(token.token);
        }
        return null;
    }

    /**
     * Rejects true and false so they stay boolean literals. nil and null are not rejected here; on
     * the path through parsePrimaryExpression they never arrive, because parseLiteral runs first
     * and takes them.
     */
    IdentifierNode parseIdentifier() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1368613441")) {
            return (IdentifierNode) ipChange.ipc$dispatch("-1368613441", new Object[]{this});
        }
        Token id = mLexer.lookAhead();
        // token type 3: identifier
        if (id == null || id.type != 3) {
            return null;
        }
        if ("true".equals(id.token) || "false".equals(id.token)) {
            return null;
        }
        id = mLexer.nextToken();
        return new IdentifierNode(id.token);
    }


    /**
     * Consumes one token and returns its literal node, or returns null without consuming when the
     * next token is not a literal. That lets parsePrimaryExpression go on to try the other forms.
     */
    LiteralNode parseLiteral() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-314794255")) {
            return (LiteralNode) ipChange.ipc$dispatch("-314794255", new Object[]{this});
        }
        Token token = mLexer.lookAhead();
        if (token == null) {
            return null;
        }
        switch (token.type) {
            case 3: // identifier
                String identifier = token.token;
                // nil and null both map to the same Value.NULL literal; any other identifier is
                // left for the identifier rules.
                if ("nil".equals(identifier) || "null".equals(identifier)) {
                    mLexer.nextToken();
                    return new LiteralNode(Value.NULL);
                } else if ("true".equals(identifier)) {
                    mLexer.nextToken();
                    return new LiteralNode(new Value(true, boolean.class));
                } else if ("false".equals(identifier)) {
                    mLexer.nextToken();
                    return new LiteralNode(new Value(false, boolean.class));
                } else {
                    return null;
                }
            // The suffix and dot checks below pick the value's type from the token text, and each
            // parse failure falls back to a zero of the chosen type.
            case 2: // number
                token = mLexer.nextToken();
                String numberString = token.token;
                Value value;
                // An empty number text gives int 0.
                if (TextUtils.isEmpty(numberString)) {
                    value = new Value(0, int.class);

                } else if (numberString.endsWith("f")) {
                    try {
                        String floatString = numberString.substring(0, numberString.length() - 1);
                        double floatNumber = Float.parseFloat(floatString);
                        value = new Value(floatNumber, float.class);
                    } catch (Throwable t) {
                        value = new Value(0f, float.class);
                    }
                } else if (numberString.endsWith("d")) {
                    try {
                        String doubleString = numberString.substring(0, numberString.length() - 1);
                        double doubleNumber = Double.parseDouble(doubleString);
                        value = new Value(doubleNumber, double.class);
                    } catch (Throwable t) {
                        value = new Value(0d, double.class);
                    }
                } else if (numberString.contains(".")) {
                    try {
                        double doubleNumber = Double.parseDouble(numberString);
                        value = new Value(doubleNumber, double.class);
                    } catch (Throwable t) {
                        value = new Value(0d, double.class);
                    }
                } else {
                    // Other text is read as a long and kept as an int when it fits. "42" gives int
                    // 42, while "3000000000" narrows to -1294967296, differs from the long, and so
                    // stays long. Text beyond the long range throws and falls back to int 0.
                    try {
                        long longNumber = Long.parseLong(numberString);
                        int intNumber = Long.valueOf(longNumber).intValue();
                        if (longNumber == intNumber) {
                            value = new Value(intNumber, int.class);
                        } else {
                            value = new Value(longNumber, long.class);
                        }
                    } catch (Throwable t) {
                        value = new Value(0, int.class);
                    }
                }

                return new LiteralNode(value);
            case 1: // string
                token = mLexer.nextToken();
                return new LiteralNode(new Value(token.token));
            default:
                return null;
        }
    }


    /*
     *   <conditionalExpression>: <logicalORExpression> [ ? <expression> : <conditionalExpression> ]
     */
    ExpressionNode parseExpression() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-894705057")) {
            return (ExpressionNode) ipChange.ipc$dispatch("-894705057", new Object[]{this});
        }
        // The precedence chain starts here with the lowest level: conditional, then ||, &&,
        // equality, relational, additive, multiplicative, unary, postfix and finally primary, each
        // level calling the next for its operands.
        return parseConditionalExpression();
    }

    /**
     * "a ? b : c" gives ConditionalExpressionNode(a, b, c). A ':' right after '?' leaves the
     * middle null, so "a ?: c" gives (a, null, c). The else part is parsed as another conditional,
     * so "a ? b : c ? d : e" nests to the right. A missing ':' or a missing branch returns null.
     */
    ExpressionNode parseConditionalExpression() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41560649")) {
            return (ExpressionNode) ipChange.ipc$dispatch("41560649", new Object[]{this});
        }
        ExpressionNode exp = null, lhs = parseLogicalOrExpression();
        if (lhs == null) {
            return null;
        }

        if (parseOperator("?") != null) {
            ExpressionNode lhs2 = null;
            OperatorNode operator = parseOperator(":");
            if (operator == null) {
                // The middle part is a full expression, so it may itself contain a conditional.
                lhs2 = parseExpression();
                if (lhs2 == null) {
                    return null;
                }
                operator = parseOperator(":");
                if (operator == null) {
                    return null;
                }
            }
            if ((exp = parseConditionalExpression()) != null) {
                return new ConditionalExpressionNode(lhs, lhs2, exp);
            } else {
                return null;
            }
        }
        return lhs;
    }

    /*
     *  <logicalORExpression>:  <logicalANDExpression> { || <logicalANDExpression> }*
     */
    ExpressionNode parseLogicalOrExpression() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-245507825")) {
            return (ExpressionNode) ipChange.ipc$dispatch("-245507825", new Object[]{this});
        }
        ExpressionNode lhs = parseLogicalAndExpression();
        if (lhs == null) {
            return null;
        }
        return _parseLogicalOrExpression(lhs);
    }

    /**
     * Folds each further || into a new left operand, so "a || b || c" becomes ((a || b) || c).
     * Recursion depth grows with the number of operators. A missing operand after || returns null
     * and drops the operands built so far.
     */
    ExpressionNode _parseLogicalOrExpression(ExpressionNode lhs) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "83677852")) {
            return (ExpressionNode) ipChange.ipc$dispatch("83677852", new Object[]{this, lhs});
        }
        OperatorNode operator = parseOperator("||");
        if (operator != null) {
            ExpressionNode rhs = parseLogicalAndExpression();
            if (rhs == null) {
                return null;
            }
            return _parseLogicalOrExpression(new BinaryExpressionNode(operator.operator, lhs, rhs));
        } else {
            return lhs;
        }
    }


    /**
     * <logicalAndExpression> ::= <equalityExpression> { && <equalityExpression> }*
     */
    ExpressionNode parseLogicalAndExpression() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "176957197")) {
            return (ExpressionNode) ipChange.ipc$dispatch("176957197", new Object[]{this});
        }
        ExpressionNode lhs = parseEqualityExpression();
        if (lhs == null) {
            return null;
        }
        return _parseLogicalAndExpression(lhs);
    }

    /**
     * Same folding for &&. Its operands come from the equality level, so "a == 1 && b" groups as
     * ((a == 1) && b).
     */
    ExpressionNode _parseLogicalAndExpression(ExpressionNode lhs) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1439965584")) {
            return (ExpressionNode) ipChange.ipc$dispatch("1439965584", new Object[]{this, lhs});
        }
        OperatorNode operator = parseOperator("&&");
        if (operator != null) {
            ExpressionNode rhs = parseEqualityExpression();
            if (rhs == null) {
                return null;
            }
            return _parseLogicalAndExpression(new BinaryExpressionNode(operator.operator, lhs, rhs));
        } else {
            return lhs;
        }
    }


    /**
     * <equalityExpression> ::= <relationalExpression> { {< == | != | === | !== >} <relationalExpression> }*
     */
    ExpressionNode parseEqualityExpression() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-607612807")) {
            return (ExpressionNode) ipChange.ipc$dispatch("-607612807", new Object[]{this});
        }
        ExpressionNode lhs = parseRelationalExpression();
        if (lhs == null) {
            return null;
        }
        return _parseEqualityExpression(lhs);
    }

    ExpressionNode _parseEqualityExpression(ExpressionNode lhs) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2000777796")) {
            return (ExpressionNode) ipChange.ipc$dispatch("-2000777796", new Object[]{this, lhs});
        }
        OperatorNode operator = null;
        // Tries ===, ==, !== and != in turn. Each test compares the whole token, so at most one
        // can match and the order does not change which one is taken. "a == b != c" becomes ((a ==
        // b) != c).
        if ((operator = parseOperator("===")) != null
                || (operator = parseOperator("==")) != null
                || (operator = parseOperator("!==")) != null
                || (operator = parseOperator("!=")) != null) {
            ExpressionNode rhs = parseRelationalExpression();
            if (rhs == null) {
                return null;
            }
            return _parseEqualityExpression(new BinaryExpressionNode(operator.operator, lhs, rhs));
        } else {
            return lhs;
        }
    }

    /**
     * <relationalExpression> ::= <additiveExpression> { {< < | > | <= | >= >}<additiveExpression> }*
     */
    ExpressionNode parseRelationalExpression() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1545315494")) {
            return (ExpressionNode) ipChange.ipc$dispatch("1545315494", new Object[]{this});
        }
        ExpressionNode lhs = parseAdditiveExpression();
        if (lhs == null) {
            return null;
        }
        return _parseRelationalExpression(lhs);
    }

    ExpressionNode _parseRelationalExpression(ExpressionNode lhs) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1816264745")) {
            return (ExpressionNode) ipChange.ipc$dispatch("1816264745", new Object[]{this, lhs});
        }
        OperatorNode operator = null;
        // Operands come from the additive level, so "a + 1 < b" compares the sum. Chains fold to
        // the left: "a < b < c" becomes ((a < b) < c).
        if ((operator = parseOperator("<")) != null
                || (operator = parseOperator(">")) != null
                || (operator = parseOperator("<=")) != null
                || (operator = parseOperator(">=")) != null) {
            ExpressionNode rhs = parseAdditiveExpression();
            if (rhs == null) {
                return null;
            }
            return _parseRelationalExpression(new BinaryExpressionNode(operator.operator, lhs, rhs));
        } else {
            return lhs;
        }
    }


    /*
     * <additiveExpression> ::= <multiplicativeExpression> { { + | - } <multiplicativeExpression> }*
     */
    ExpressionNode parseAdditiveExpression() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1412009547")) {
            return (ExpressionNode) ipChange.ipc$dispatch("1412009547", new Object[]{this});
        }
        ExpressionNode lhs = parseMultiplicativeExpression();
        if (lhs == null) {
            return null;
        }
        return _parseAdditiveExpression(lhs);
    }

    /**
     * "a - b - c" becomes Binary(-, Binary(-, a, b), c). For "a - -b" the right operand goes down
     * through the unary level, which takes the second '-' as a prefix.
     */
    ExpressionNode _parseAdditiveExpression(ExpressionNode lhs) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2123108978")) {
            return (ExpressionNode) ipChange.ipc$dispatch("-2123108978", new Object[]{this, lhs});
        }
        OperatorNode operator = null;
        if ((operator = parseOperator("+")) != null
                || (operator = parseOperator("-")) != null) {
            ExpressionNode rhs = parseMultiplicativeExpression();
            if (rhs == null) {
                return null;
            }
            return _parseAdditiveExpression(new BinaryExpressionNode(operator.operator, lhs, rhs));
        } else {
            return lhs;
        }
    }

    /**
     * <multiplicativeExpression> ::= <unaryExpression> { { * | / | % } <unaryExpression> }*
     */
    ExpressionNode parseMultiplicativeExpression() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1587027797")) {
            return (ExpressionNode) ipChange.ipc$dispatch("1587027797", new Object[]{this});
        }
        ExpressionNode lhs = parseUnaryExpression();
        if (lhs == null) {
            return null;
        }
        return _parseMultiplicativeExpression(lhs);
    }

    /**
     * Operands are unary expressions, so "-a * b" becomes ((-a) * b). "a * b % c" folds to ((a *
     * b) % c).
     */
    ExpressionNode _parseMultiplicativeExpression(ExpressionNode lhs) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1184121944")) {
            return (ExpressionNode) ipChange.ipc$dispatch("1184121944", new Object[]{this, lhs});
        }
        OperatorNode operator = null;
        if ((operator = parseOperator("*")) != null
                || (operator = parseOperator("/")) != null
                || (operator = parseOperator("%")) != null) {
            ExpressionNode rhs = parseUnaryExpression();
            if (rhs == null) {
                return null;
            }
            return _parseMultiplicativeExpression(new BinaryExpressionNode(operator.operator, lhs, rhs));
        } else {
            return lhs;
        }
    }

    /**
     * <unaryExpression> ::= <unaryOperator> <unaryExpression><br>
     * <unaryExpression> ::= <postfixExpression>
     */
    ExpressionNode parseUnaryExpression() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "438122994")) {
            return (ExpressionNode) ipChange.ipc$dispatch("438122994", new Object[]{this});
        }
        // Prefix operators nest by recursion: "!!a" becomes Unary(!, Unary(!, a)). A prefix
        // applies to the whole postfix chain that follows, so "-a.b" negates a.b rather than a.
        OperatorNode operator = parseUnaryOperator();
        if (operator != null) {
            ExpressionNode exp = parseUnaryExpression();
            if (exp == null) {
                return null;
            }
            return new UnaryExpressionNode(operator.operator, exp);
        }
        return parsePostfixExpression();
    }


    /**
     * Accepts !, + and - as prefixes. The same + and - tokens are treated as binary only when they
     * follow a complete operand at the additive level.
     */
    OperatorNode parseUnaryOperator() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "754976242")) {
            return (OperatorNode) ipChange.ipc$dispatch("754976242", new Object[]{this});
        }
        OperatorNode operator = null;
        if ((operator = parseOperator("!")) != null
                || (operator = parseOperator("+")) != null
                || (operator = parseOperator("-")) != null) {
            return operator;
        }
        return null;
    }

    /**
     * <postfixExpression> ::= <primaryExpression> { '[' <expression> ']' | '.' memberName [ '(' <expressionList> ')' ] }*
     */
    ExpressionNode parsePostfixExpression() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1077208248")) {
            return (ExpressionNode) ipChange.ipc$dispatch("1077208248", new Object[]{this});
        }
        // A missing primary ends this branch with null, and the callers above pass that null up.
        ExpressionNode primary = parsePrimaryExpression();
        if (primary == null) {
            return null;
        }
        return parsePostfixExpression2(primary);
    }

    /**
     * Applies postfix forms to lhs from left to right until none follows. "a[0].size()" becomes an
     * index node for a[0], wrapped in a call of size on it. Indexing is stored as a
     * BinaryExpressionNode whose operator is "[".
     */
    ExpressionNode parsePostfixExpression2(ExpressionNode lhs) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1043284004")) {
            return (ExpressionNode) ipChange.ipc$dispatch("1043284004", new Object[]{this, lhs});
        }
        OperatorNode operator = parseOperator("[");
        if (operator != null) {
            ExpressionNode rhs = parseExpression();
            if (rhs == null) {
                return null;
            }
            // A missing ']' records its own message, while a failed index expression returns null
            // without one.
            if (parseOperator("]") == null) {
                mError = "error ']'";
                return null;
            }

            return parsePostfixExpression2(new BinaryExpressionNode(operator.operator, lhs, rhs));
        }
        // ".name" without parentheses gives the two-argument FunctionExpressionNode. With
        // parentheses the argument list is attached as an ExpressionListNode, and "a.f()" gets an
        // empty list because parseExpressionList accepts a missing first expression.
        operator = parseOperator(".");
        if (operator != null) {
            IdentifierNode memberName = parseIdentifier();
            if (memberName == null) {
                return null;
            }

            FunctionExpressionNode functionExpression = null;
            if (parseOperator("(") != null) {
                ExpressionListNode argumentList = parseExpressionList();
                if (parseOperator(")") == null) {
                    mError = "error ')'";
                    return null;
                }
                functionExpression = new FunctionExpressionNode(lhs, memberName, argumentList);
            } else {
                functionExpression = new FunctionExpressionNode(lhs, memberName);
            }
            return parsePostfixExpression2(functionExpression);
        }

        return lhs;
    }

    /**
     * <expressionList> ::= <expression> { , <expression> }* <br>
     * return null if error occured
     */
    ExpressionListNode parseExpressionList() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1704271201")) {
            return (ExpressionListNode) ipChange.ipc$dispatch("-1704271201", new Object[]{this});
        }
        ExpressionListNode list = new ExpressionListNode();
        // A missing first expression is not an error here, so "()" and "[]" give an empty list. A
        // comma with no expression after it makes the whole result null.
        ExpressionNode exp = parseExpression();
        if (exp != null) {
            list.add(exp);
        }
        return _parseExpressionList(list);
    }

    /**
     * Appends one expression per comma and recurses until no comma follows; for "1, 2, 3" the list
     * already holds 1, then 2 and 3 are added.
     */
    ExpressionListNode _parseExpressionList(ExpressionListNode list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-463032032")) {
            return (ExpressionListNode) ipChange.ipc$dispatch("-463032032", new Object[]{this, list});
        }
        OperatorNode exp = parseOperator(",");
        if (exp != null) {
            ExpressionNode expression = parseExpression();
            if (expression != null) {
                list.add(expression);
                return _parseExpressionList(list);
            } else {
                return null;
            }
        }
        return list;
    }

    /**
     * @return null if error occured
     */
    KeyValueListNode parseKeyValueList() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-106343841")) {
            return (KeyValueListNode) ipChange.ipc$dispatch("-106343841", new Object[]{this});
        }
        KeyValueListNode list = new KeyValueListNode();
        // A missing first key ends the list at once, so "{}" gives an empty map. Otherwise every
        // key needs ':' and then a value, and a missing ':' records its own message.
        ExpressionNode key = parseExpression();
        if (key == null) {
            return list;
        } else {
            if (parseOperator(":") == null) {
                mError = "error ':'";
                return null;
            }

            ExpressionNode value = parseExpression();
            if (value == null) {
                return null;
            }

            list.map.put(key, value);
            return _parseKeyValueList(list);
        }
    }

    /**
     * @return null if error occured
     */
    KeyValueListNode _parseKeyValueList(KeyValueListNode list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2065109530")) {
            return (KeyValueListNode) ipChange.ipc$dispatch("2065109530", new Object[]{this, list});
        }
        // A comma followed by no key ends the list, so a trailing comma as in "{a: 1,}" is
        // accepted here, unlike in parseExpressionList.
        OperatorNode exp = parseOperator(",");
        if (exp != null) {
            ExpressionNode key = parseExpression();
            if (key == null) {
                return list;
            } else {
                if (parseOperator(":") == null) {
                    mError = "error ':'";
                    return null;
                }

                ExpressionNode value = parseExpression();
                if (value == null) {
                    return null;
                }

                list.map.put(key, value);
                return _parseKeyValueList(list);
            }
        }
        return list;
    }

    /**
     * <primaryExpression> ::= <literal> <br>
     * <primaryExpression> ::= '(' <expression> ')' <br>
     * <primaryExpression> ::= <idName> [ <functionCall> ]
     */
    ExpressionNode parsePrimaryExpression() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1168094011")) {
            return (ExpressionNode) ipChange.ipc$dispatch("-1168094011", new Object[]{this});
        }
        // Forms are tried in a fixed order: literal, parenthesized group or lambda, array, object,
        // single-parameter lambda, then an identifier with an optional call.
        ExpressionNode literal = parseLiteral();
        if (literal != null) {
            return literal;
        }
        OperatorNode operator = null;
        if ((operator = parseOperator("(")) != null) {
            // The group is read as comma-separated expressions before it is known whether it is a
            // grouped expression, a comma expression or a lambda parameter list; the token after
            // ')' decides.
            ArrayList<ExpressionNode> nodeList = new ArrayList<>();
            ExpressionNode exp = null;
            // An immediate ')' leaves the group empty.
            if (!")".equals(mLexer.lookAhead().token)) {
                exp = parseExpression();
                if (exp == null) {
                    return null;
                }
                nodeList.add(exp);
                while (",".equals(mLexer.lookAhead().token)) {
                    mLexer.nextToken();
                    exp = parseExpression();
                    if (exp == null) {
                        return null;
                    }
                    nodeList.add(exp);
                }
            }
            operator = parseOperator(")");
            if (operator == null) {
                mError = "error ')'";
                return null;
            }
            // The lambda arrow is only peeked here; it is consumed below once every element has
            // been checked.
            Token l = mLexer.lookAhead();
            if (l != null && "->".equals(l.token)) {
                // lambda
                // "(a,b,c)->"
                ArrayList<String> paraList = new ArrayList<>();
                boolean can = true;
                // Every element must be a bare identifier. "(a, b) -> a + b" gives parameters [a,
                // b], while "(a + 1) -> x" records "unexpected '->'", unless an earlier message is
                // already set.
                for (ExpressionNode node : nodeList) {
                    IdentifierNode identifierNode = null;
                    if (node instanceof IdentifierNode) {
                        identifierNode = (IdentifierNode) node;
                        paraList.add(identifierNode.identifier);
                    } else {
                        can = false;
                        break;
                    }
                }
                if (can) {
                    mLexer.nextToken();
                    exp = parseExpression();
                    if (exp == null) {
                        mError = "expression is required after '->'";
                        return null;
                    }
                    return new LambdaExpressionNode(paraList, exp);
                } else {
                    if (mError == null) {
                        mError = "unexpected '->'";
                    }

                    return null;
                }
            }
            // Two or more elements make a CommaExpressionNode, a single element is returned
            // unwrapped so "(x)" is just x, and "()" with no arrow records "unexpected ')'".
            if (nodeList.size() > 1) {
                return new CommaExpressionNode(nodeList);
            } else if (exp != null) {
                return exp;
            } else {
                if (mError == null) {
                    mError = "unexpected ')'";
                }
            }

        } else if ((operator = parseOperator("[")) != null) {
            // "[1, 2]" gives an ArrayExpressionNode over the list, and "[]" an empty one; a
            // trailing comma makes the list null and fails here.
            ExpressionListNode list = parseExpressionList();
            if (list == null) {
                return null;
            }
            operator = parseOperator("]");
            if (operator == null) {
                mError = "error ']'";
                return null;
            }
            return new ArrayExpressionNode(list);
        } else if ((operator = parseOperator("{")) != null) {
            // "{k: v, ...}" gives an ObjectExpressionNode over the collected pairs.
            KeyValueListNode map = parseKeyValueList();
            if (map == null) {
                return null;
            }
            operator = parseOperator("}");
            if (operator == null) {
                mError = "error '}'";
                return null;
            }
            return new ObjectExpressionNode(map);
        } else if (lookOperator("->", 1)) {
            return parseLambdaExpression();
        }
        IdentifierNode identifier = parseIdentifier();
        // A name directly followed by '(' is a call without a target. "max(a, b)" gives a
        // FunctionExpressionNode with a null target and the arguments wrapped in an
        // ArrayExpressionNode, whereas member calls pass the list itself. Otherwise the
        // identifier, or null, is returned.
        if (identifier != null && (operator = parseOperator("(")) != null) {
            ExpressionListNode parameterList = parseExpressionList();
            if (parameterList == null) {
                return null;
            }
            if ((operator = parseOperator(")")) == null) {
                mError = "error ')'";
                return null;
            }
            ArrayExpressionNode rhs = new ArrayExpressionNode(parameterList);
            return new FunctionExpressionNode(null, identifier, rhs);
        } else {
            return identifier;
        }
    }

    /**
     * Handles the single-parameter form without parentheses, called from parsePrimaryExpression
     * after it has seen '->' as the second token. The body runs as far as parseExpression reads,
     * so "x -> x + 1" takes all of x + 1 as the body.
     */
    LambdaExpressionNode parseLambdaExpression() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1661461951")) {
            return (LambdaExpressionNode) ipChange.ipc$dispatch("1661461951", new Object[]{this});
        }
        IdentifierNode identifierNode = parseIdentifier();
        if (identifierNode == null) {
            mError = "identifier is required before '->'";
            return null;
        }

        OperatorNode operator = parseOperator("->");
        if (operator == null) {
            mError = "error '->'";
            return null;
        }

        ExpressionNode expression = parseExpression();
        if (expression == null) {
            mError = "expression is required after '->'";
            return null;
        }

        // The one parameter name is wrapped in a single-element list, so this form and the
        // parenthesized form both give a LambdaExpressionNode with a list of names.
        return new LambdaExpressionNode(Collections.singletonList(identifierNode.identifier), expression);
    }


}
