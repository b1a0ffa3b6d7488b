package com.baidu.lbs.net.type;

import java.io.Serializable;

/** The chain's shops grouped by city. */
public class CityList implements Serializable {
    private static final long serialVersionUID = 1L;

    public City[] city_list;
}
