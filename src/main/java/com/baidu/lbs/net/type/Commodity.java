package com.baidu.lbs.net.type;

import java.io.Serializable;

/** A commodity (SKU) of the shop; enabled "1" means on sale, "0" off the shelf. */
public class Commodity implements Serializable {
    private static final long serialVersionUID = 1L;

    public String sku_id;
    public String upc;
    public String upc_name;
    public String sale_price;
    public String left_num;
    public String enabled;
    public String master_photo_url;
    public String new_master_photo_url;

    // set on the client: ticked in the list
    public boolean isselected;
}
