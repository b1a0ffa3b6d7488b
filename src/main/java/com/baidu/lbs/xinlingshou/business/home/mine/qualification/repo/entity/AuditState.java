/*
 * Maps the status codes "1" to "6" to constants. getState matches by exact string equality and
 * returns null for an unknown or null code.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity;

public enum AuditState {
    CREATE("1"), //待编辑
    CREATE_AWAIT("2"), //制作待审核
    ONLINE_REFUSE("3"), //在线拒绝
    PASS("4"), //已通过
    MODIFY_AWAIT("5"), //修改待审核
    REFUSE("6"); //线下已拒绝

    private String value;
    AuditState(String value) {
        this.value = value;
    }

    public static AuditState getState(String state){
        for (AuditState value : values()){
            if (value.value.equals(state)){
                return value;
            }
        }

        return null;
    }
}
