package com.baidu.lbs.net.type;

import com.baidu.lbs.xinlingshou.model.EleZhongBaoPriceMo;

/**
 * The price of calling a crowd-sourced rider, as the earlier screens name it: the same answer as EleZhongBaoPriceMo.
 */
public class EleZhongBaoPriceResult extends EleZhongBaoPriceMo {
}
