/*
 * Holds a brand rule string and a list of channel rules. Either may be null.
 */
package com.baidu.lbs.xinlingshou.model;

import java.util.List;

public class PresetRule {
    public String brand; //品牌规则
    public List<String> channels; //渠道规则
}
