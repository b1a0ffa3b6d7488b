package com.baidu.lbs.net.type;

import com.baidu.lbs.xinlingshou.model.QualificationAuditDiffMo;

/**
 * A qualification under review with its changed draft, as the earlier screens name it: the same answer as QualificationAuditDiffMo.
 */
public class QualificationAuditInfoDiff extends QualificationAuditDiffMo {
}
