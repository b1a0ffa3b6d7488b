// Stand-in for the Baidu map kit's route search (com.baidu.mapapi, a map service that can't be had): where a riding route starts and ends.
package com.baidu.mapapi.search.route;

public class BikingRoutePlanOption {
    PlanNode from;
    PlanNode to;

    public BikingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public BikingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }
}
