package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * The parameters of a new special-price event; NetInterface sends the whole object as JSON.
 */
public class SpecialEventCreateParams implements Serializable {
}
