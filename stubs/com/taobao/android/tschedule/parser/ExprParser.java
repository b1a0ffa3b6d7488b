// Stand-in for the request pre-scheduling kit: fills a task's values from the page that runs it. A value written
// ${name} takes the page address's query parameter of that name (unless the task's black list
// names it), or else the starting intent's extra of that name; a name that neither has becomes "".
package com.taobao.android.tschedule.parser;

import android.content.Intent;
import android.net.Uri;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExprParser {
    private static final Pattern EXPR = Pattern.compile("\\$\\{([^}]*)\\}");

    private final Uri pageUri;
    private final List<String> queryBlackList;
    private final Intent intent;

    public ExprParser(String pageUrl, List<String> queryBlackList, Intent intent) {
        this.pageUri = pageUrl == null ? null : Uri.parse(pageUrl);
        this.queryBlackList = queryBlackList;
        this.intent = intent;
    }

    public String parse(String expression) {
        if (expression == null || expression.indexOf('$') < 0) {
            return expression;
        }
        Matcher m = EXPR.matcher(expression);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(out, Matcher.quoteReplacement(lookup(m.group(1).trim())));
        }
        m.appendTail(out);
        return out.toString();
    }

    private String lookup(String name) {
        if (pageUri != null && pageUri.isHierarchical() && (queryBlackList == null || !queryBlackList.contains(name))) {
            String value = pageUri.getQueryParameter(name);
            if (value != null) {
                return value;
            }
        }
        if (intent != null && intent.getExtras() != null) {
            Object value = intent.getExtras().get(name);
            if (value != null) {
                return String.valueOf(value);
            }
        }
        return "";
    }
}
