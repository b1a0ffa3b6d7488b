/*
 * Holds a shop's product catalog as two category levels: the top object carries wid, cat_tag, a
 * total and a list of CatListBean, and each CatListBean carries a name, id, rank, count, selection
 * state and a list of DetailBean second-level entries. Every accessor in all three classes takes
 * the same path: it reads its class's static $ipChange and asks AndroidInstantRuntime.support
 * whether that dispatcher takes the accessor's fixed key string. If so, it passes this and any
 * argument to ipc$dispatch and returns that result; only otherwise does it touch the field. No
 * accessor validates, derives or links values.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

/*
 * 获取门店商品目录数据
 * */
public class ShopWindowCatalogMo {

    /**
     * One dispatcher shared by every instance of this class and read at the start of each
     * accessor; being static, it is not part of any instance's state.
     */
    private static transient IpChange $ipChange;
    private String wid;
    private String cat_tag;
    /**
     * Set only by setTotal and defaults to 0; nothing here derives it from cat_list, so it can
     * differ from cat_list.size().
     */
    private int total;
    /**
     * Null until setCat_list is called, so code iterating it must check for null first.
     */
    private List<CatListBean> cat_list;

    /**
     * Returns the dispatcher's result cast to String when support accepts this getter's key;
     * otherwise returns wid, which is null if never set.
     */
    public String getWid() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-843879849")) {
            return (String) ipChange.ipc$dispatch("-843879849", new Object[]{this});
        }
        return wid;
    }

    public void setWid(String wid) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1028076543")) {
            ipChange.ipc$dispatch("1028076543", new Object[]{this, wid});
            // Returning here leaves wid untouched when the dispatcher took the call; without it
            // the assignment below would run as well.
            return;
        }
        this.wid = wid;
    }

    public String getCat_tag() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44375990")) {
            return (String) ipChange.ipc$dispatch("44375990", new Object[]{this});
        }
        return cat_tag;
    }

    public void setCat_tag(String cat_tag) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-240597888")) {
            ipChange.ipc$dispatch("-240597888", new Object[]{this, cat_tag});
            return;
        }
        this.cat_tag = cat_tag;
    }

    public int getTotal() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-912841942")) {
            // The dispatcher's Object result is cast to Integer and auto-unboxed, so anything but
            // a non-null Integer makes this getter throw.
            return (Integer) ipChange.ipc$dispatch("-912841942", new Object[]{this});
        }
        return total;
    }

    public void setTotal(int total) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-979273952")) {
            // total is boxed with Integer.valueOf because ipc$dispatch receives its arguments as
            // an Object array.
            ipChange.ipc$dispatch("-979273952", new Object[]{this, Integer.valueOf(total)});
            return;
        }
        this.total = total;
    }

    public List<CatListBean> getCat_list() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1451919905")) {
            // The cast to raw List is unchecked, so a list holding something other than
            // CatListBean passes here and fails only when an element is read as CatListBean.
            return (List) ipChange.ipc$dispatch("-1451919905", new Object[]{this});
        }
        return cat_list;
    }

    public void setCat_list(List<CatListBean> cat_list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1745577933")) {
            ipChange.ipc$dispatch("1745577933", new Object[]{this, cat_list});
            return;
        }
        // Keeps the caller's list reference itself, so later changes to that list show through
        // getCat_list.
        this.cat_list = cat_list;
    }

    /**
     * One first-level category: cat_name, cat_id, rank and count describe it, isChoosed and
     * choosedNum hold selection state, and detail holds its second-level entries. Being a static
     * nested class, it can be built without an enclosing ShopWindowCatalogMo, and it keeps its own
     * dispatcher field.
     */
    public static class CatListBean {

        //一级菜单选中状态
        private boolean isChoosed;

        //一级菜单选中数量
        private int choosedNum;
        //一级菜单名
        private String cat_name;
        //一级菜单唯一标示
        private String cat_id;
        //排名类型
        private String rank;
        //一级品类总数量数
        private int count;
        /**
         * Null until setDetail is called; the classes here never compare its size with count.
         */
        private List<DetailBean> detail;

        /**
         * Separate from the outer class's $ipChange, so this class's accessors consult only their
         * own dispatcher.
         */
        private static transient IpChange $ipChange;

        public boolean isChoosed() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "888084486")) {
                // The Boolean result is unboxed with booleanValue(), which throws
                // NullPointerException if the dispatcher returns null.
                return ((Boolean) ipChange.ipc$dispatch("888084486", new Object[]{this})).booleanValue();
            }
            return isChoosed;
        }

        /**
         * Writes the isChoosed field only; choosedNum and the detail entries are not changed with
         * it.
         */
        public void setChoosed(boolean choosed) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "219013882")) {
                ipChange.ipc$dispatch("219013882", new Object[]{this, Boolean.valueOf(choosed)});
                return;
            }
            isChoosed = choosed;
        }

        public int getChoosedNum() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1329755639")) {
                return (Integer) ipChange.ipc$dispatch("-1329755639", new Object[]{this});
            }
            return choosedNum;
        }

        /**
         * Accepts any int, including negatives or values above count, since no range is checked.
         */
        public void setChoosedNum(int choosedNum) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "787125177")) {
                ipChange.ipc$dispatch("787125177", new Object[]{this, Integer.valueOf(choosedNum)});
                return;
            }
            this.choosedNum = choosedNum;
        }

        public String getCat_name() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1162338939")) {
                return (String) ipChange.ipc$dispatch("-1162338939", new Object[]{this});
            }
            return cat_name;
        }

        public void setCat_name(String cat_name) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1555096583")) {
                ipChange.ipc$dispatch("-1555096583", new Object[]{this, cat_name});
                return;
            }
            this.cat_name = cat_name;
        }

        public String getCat_id() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "472459221")) {
                return (String) ipChange.ipc$dispatch("472459221", new Object[]{this});
            }
            return cat_id;
        }

        public void setCat_id(String cat_id) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "366241961")) {
                ipChange.ipc$dispatch("366241961", new Object[]{this, cat_id});
                return;
            }
            this.cat_id = cat_id;
        }

        /**
         * rank is kept as text and never parsed here, so any ordering by it has to parse or
         * compare the string elsewhere.
         */
        public String getRank() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1327269725")) {
                return (String) ipChange.ipc$dispatch("1327269725", new Object[]{this});
            }
            return rank;
        }

        public void setRank(String rank) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-2097068255")) {
                ipChange.ipc$dispatch("-2097068255", new Object[]{this, rank});
                return;
            }
            this.rank = rank;
        }

        /**
         * Returns count, which is 0 when never set; it is stored as given and not summed from the
         * detail entries.
         */
        public int getCount() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-201982113")) {
                return (Integer) ipChange.ipc$dispatch("-201982113", new Object[]{this});
            }
            return count;
        }

        public void setCount(int count) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-417455733")) {
                ipChange.ipc$dispatch("-417455733", new Object[]{this, Integer.valueOf(count)});
                return;
            }
            this.count = count;
        }

        public List<DetailBean> getDetail() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1408187305")) {
                return (List) ipChange.ipc$dispatch("1408187305", new Object[]{this});
            }
            return detail;
        }

        public void setDetail(List<DetailBean> detail) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1316923459")) {
                ipChange.ipc$dispatch("1316923459", new Object[]{this, detail});
                return;
            }
            this.detail = detail;
        }

        /**
         * One second-level category under a CatListBean, with its own name, id, rank and count;
         * unlike its parent it has no selection state, and it keeps a third dispatcher of its own.
         */
        public static class DetailBean {

            //二级菜单名字
            private String cat_name;
            //二级菜单ID值
            private String cat_id;
            //二级菜单rank值
            private String rank;
            //二级菜单下拥有的数量数
            private int count;

            /**
             * Static to DetailBean, so its accessors dispatch independently of CatListBean and the
             * outer class.
             */
            private static transient IpChange $ipChange;

            public String getCat_name() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1471055586")) {
                    return (String) ipChange.ipc$dispatch("-1471055586", new Object[]{this});
                }
                return cat_name;
            }

            public void setCat_name(String cat_name) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1759589248")) {
                    ipChange.ipc$dispatch("1759589248", new Object[]{this, cat_name});
                    return;
                }
                this.cat_name = cat_name;
            }

            public String getCat_id() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-479816274")) {
                    return (String) ipChange.ipc$dispatch("-479816274", new Object[]{this});
                }
                return cat_id;
            }

            public void setCat_id(String cat_id) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "910472688")) {
                    ipChange.ipc$dispatch("910472688", new Object[]{this, cat_id});
                    return;
                }
                this.cat_id = cat_id;
            }

            public String getRank() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-497182858")) {
                    return (String) ipChange.ipc$dispatch("-497182858", new Object[]{this});
                }
                return rank;
            }

            public void setRank(String rank) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1474443816")) {
                    ipChange.ipc$dispatch("1474443816", new Object[]{this, rank});
                    return;
                }
                this.rank = rank;
            }

            /**
             * As with the other int getters, a dispatched result must be a non-null Integer for
             * the unboxing to succeed.
             */
            public int getCount() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1146855048")) {
                    return (Integer) ipChange.ipc$dispatch("-1146855048", new Object[]{this});
                }
                return count;
            }

            public void setCount(int count) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "356254354")) {
                    // count is boxed because the dispatcher takes its arguments as an Object
                    // array.
                    ipChange.ipc$dispatch("356254354", new Object[]{this, Integer.valueOf(count)});
                    return;
                }
                this.count = count;
            }
        }

    }
}
