/*
 * Node of a category tree: each node carries an id, a name, a count and a list of child nodes of
 * the same type, plus a selected flag and a selected number. The class holds data only and keeps
 * none of these values in step with each other, so a caller that changes childNodes, count,
 * isChoosed or choosedNum must update the related values itself. Every accessor defers to
 * ipc$dispatch when AndroidInstantRuntime.support accepts its key.
 */
package com.baidu.lbs.xinlingshou.mtop.model.shopwindow;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

public class CategoryMo {

    private static transient IpChange $ipChange;

    /**
     * Zero until setCount is called; nothing in this class derives it from childNodes.
     */
    private int count;
    private long id;
    private String name;
    /**
     * Null until set; setChildNodes stores the given list itself, so later changes to that list
     * show through getChildNodes.
     */
    private List<CategoryMo> childNodes; // 品类的子节点
    private boolean isChoosed; //是否被选中
    /**
     * Independent of isChoosed and childNodes: the class never counts selected children itself, so
     * whoever selects nodes must store the number here.
     */
    private int choosedNum;

    public int getCount() {
        IpChange ipChange = $ipChange;
        // A dispatched result must be a non-null Integer, since it is cast and unboxed.
        return AndroidInstantRuntime.support(ipChange, "247788464") ? ((Integer) ipChange.ipc$dispatch("247788464",
                new Object[]{this})).intValue() : this.count;
    }

    public void setCount(int count) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "640530266")) {
            ipChange.ipc$dispatch("640530266", new Object[]{this, Integer.valueOf(count)});
            return;
        }
        this.count = count;
    }

    public long getId() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1296420841") ? ((Long) ipChange.ipc$dispatch("-1296420841",
                new Object[]{this})).longValue() : this.id;
    }

    public void setId(long id) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1748926707")) {
            ipChange.ipc$dispatch("-1748926707", new Object[]{this, Long.valueOf(id)});
            return;
        }
        this.id = id;
    }

    public String getName() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1189018995") ? (String) ipChange.ipc$dispatch("-1189018995",
                new Object[]{this}) : this.name;
    }

    public void setName(String name) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1502360049")) {
            ipChange.ipc$dispatch("1502360049", new Object[]{this, name});
            return;
        }
        this.name = name;
    }

    public List<CategoryMo> getChildNodes() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-15810530") ? (List) ipChange.ipc$dispatch("-15810530",
                new Object[]{this}) : this.childNodes;
    }

    public void setChildNodes(List<CategoryMo> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "533092462")) {
            ipChange.ipc$dispatch("533092462", new Object[]{this, list});
            return;
        }
        this.childNodes = list;
    }

    public boolean isChoosed() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1946070485") ? ((Boolean) ipChange.ipc$dispatch("1946070485",
                new Object[]{this})).booleanValue() : this.isChoosed;
    }

    /**
     * Pairs with isChoosed() as a bean-style boolean property whose setter drops the is prefix.
     */
    public void setChoosed(boolean isChoosed) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-963690231")) {
            ipChange.ipc$dispatch("-963690231", new Object[]{this, Boolean.valueOf(isChoosed)});
            return;
        }
        this.isChoosed = isChoosed;
    }

    public int getChoosedNum() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "257925208") ? ((Integer) ipChange.ipc$dispatch("257925208",
                new Object[]{this})).intValue() : this.choosedNum;
    }

    public void setChoosedNum(int choosedNum) {
        IpChange ipChange = $ipChange;
        // Unlike the other setters this one uses else instead of an early return; the effect is
        // the same, as only one branch runs.
        if (AndroidInstantRuntime.support(ipChange, "-1534376118")) {
            ipChange.ipc$dispatch("-1534376118", new Object[]{this, Integer.valueOf(choosedNum)});
        } else {
            this.choosedNum = choosedNum;
        }
    }
}
