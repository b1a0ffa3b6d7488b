/*
 * Each chain object holds the whole processor list, a position and a request. proceed runs the
 * processor at that position and gives it a new chain one step further on that carries the given
 * request. A processor that calls proceed hands off, and one that returns ends the walk, with the
 * response travelling back up through each caller.
 */
package com.valravel.ebai.erouter.core.processor;

import com.valravel.ebai.erouter.core.router.RouteRequest;
import com.valravel.ebai.erouter.core.router.RouteResponse;

import java.util.List;

/**
 * ProcessorChain
 *
 * 按顺序把请求交给各个拦截器
 */

public class ProcessorChain implements Chain {

    private final List<RouterProcessor> processors;
    /**
     * Position of the processor that proceed will run, not of the processor currently holding this
     * chain.
     */
    private final int index;
    private final RouteRequest routeRequest;

    public ProcessorChain(List<RouterProcessor> processors, int index, RouteRequest routeRequest) {
        super();
        this.processors = processors;
        this.index = index;
        this.routeRequest = routeRequest;
    }

    @Override
    public RouteRequest request() {
        return routeRequest;
    }

    @Override
    public RouteResponse proceed(RouteRequest routeRequest) throws Exception {
        // Reached when every processor has deferred, so the list must end with a processor that
        // returns without calling proceed.
        if(index >= processors.size()) {
            throw new Exception("processor chain unexpected end");
        }

        //处理下一个拦截者
        ProcessorChain processorChain = new ProcessorChain(processors, index+1, routeRequest);
        RouterProcessor routerProcessor = processors.get(index);
        return routerProcessor.intercept(processorChain);
    }
}
