package me.ele.kiwimobile.components.selector;

/**
 * One choice of a single selector, by the name it shows.
 */
public class NaposItem {
    private final String name;

    public NaposItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
