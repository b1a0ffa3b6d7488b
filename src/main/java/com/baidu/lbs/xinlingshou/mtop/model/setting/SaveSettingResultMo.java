/*
 * Result of a settings save that adds nothing beyond BaseModel.
 */
package com.baidu.lbs.xinlingshou.mtop.model.setting;

import com.baidu.lbs.xinlingshou.mtop.model.BaseModel;

public class SaveSettingResultMo extends BaseModel {
}
