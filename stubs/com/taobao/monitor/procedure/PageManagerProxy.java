// Stand-in for the APM monitor kit: groups of pages by root view, each keeping its back-calculators.
package com.taobao.monitor.procedure;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public class PageManagerProxy {
    public static final PageManagerProxy PROXY = new PageManagerProxy();
    private final Map<View, PageGroup> groups = new WeakHashMap<>();

    public synchronized PageGroup getPageGroup(View root) {
        PageGroup group = groups.get(root);
        if (group == null) {
            group = new PageGroup();
            groups.put(root, group);
        }
        return group;
    }

    public static class PageGroup {
        private final Map<View, IPage.IFspBackCalculator> calculators = new WeakHashMap<>();

        public synchronized void setFspBackCalculator(View view, IPage.IFspBackCalculator calculator) {
            calculators.put(view, calculator);
        }

        public synchronized IPage.IFspBackCalculator getFspBackCalculator(View view) {
            return calculators.get(view);
        }
    }
}
