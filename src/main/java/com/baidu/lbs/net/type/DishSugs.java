package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;

/**
 * Dish names the server suggests for what the merchant has typed.
 */
public class DishSugs implements Serializable {
    public List<String> name;
}
