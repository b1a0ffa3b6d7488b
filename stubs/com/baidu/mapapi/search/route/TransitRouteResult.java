// Stand-in for the Baidu map kit's route search (com.baidu.mapapi, a map service that can't be had): the answer to a transit route search.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {
}
