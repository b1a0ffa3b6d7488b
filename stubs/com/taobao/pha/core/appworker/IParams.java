// Stand-in for the PHA container kit (a web container, not rebuilt): the arguments of a call from the app worker.
package com.taobao.pha.core.appworker;

import java.util.ArrayList;

public interface IParams {
    int getCount();

    Object getObject(int index);

    ArrayList<Object> getParams();

    IJSFunction getFunction(int index);

    String getString(int index);

    Integer getInteger(int index);
}
