package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * Answer to a UPC check: is_use "1" means the shop already sells it (as sku_id); upc_type "1"
 * means the server knows the code as upc_id.
 */
public class CheckUpc implements Serializable {
    private static final long serialVersionUID = 1L;

    public String is_use;
    public String sku_id;
    public String upc_type;
    public String upc_id;
}
