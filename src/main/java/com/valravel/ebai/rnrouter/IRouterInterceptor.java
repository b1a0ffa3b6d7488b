/*
 * Hook that takes activity routing params and returns the params to use in their place.
 */
package com.valravel.ebai.rnrouter;

import com.valravel.ebai.rnrouter.params.ActivityContainerParams;

public interface IRouterInterceptor {

    /**
     * do the interception
     *
     * @see ActivityContainerParams#buildUpon(ActivityContainerParams)
     */
    ActivityContainerParams intercept(ActivityContainerParams originParams);
}
