/*
 * Measures a paging indicator from the page count and scale captured in prepare, so prepare must
 * run before measure. When the properties name a backing view class, its public
 * sizeByPageCount(int, float) method is looked up by reflection and cached in a map shared with
 * DisplayPagingControlNode. It is then called to get two FlexDimensions, which are converted with
 * the render density. If there is no class, the method cannot be found, or the call throws, the
 * size comes from PagingControlView.sizeForPageSize instead.
 */
package me.ele.dynamic.mistx.render.paging;

import com.lorrezo.android.mist.flex.node.FlexDimension;
import com.lorrezo.android.mist.flex.node.paging.DisplayPagingControlNode;
import com.lorrezo.android.mist.flex.node.paging.PagingControlView;
import com.lorrezo.android.mist.util.KbdLog;

import java.lang.reflect.Method;

import me.ele.dynamic.mistx.render.Measurement;
import me.ele.dynamic.mistx.render.RenderNode;

import p.r.o.x.y.PrivacyApi;

public class PagingControlMeasurement extends Measurement {
    float[] cache = null;
    Class<?> viewClass = null;
    int pageCount = 0;
    float scale = 1f;

    @Override
    public void prepare(RenderNode node) {
        super.prepare(node);
        PagingControlProperties props = (PagingControlProperties) node.getProps();
        pageCount = props.pageCount;
        scale = props.pageControlScale;
        viewClass = props.viewClass;
    }

    @Override
    public float[] measure(float totalWidth, float totalHeight) {
        if (viewClass != null) {

            Method method;
            // Only successful lookups are stored, so a class without the method is reflected again
            // on every measure.
            if (DisplayPagingControlNode.sGetSizeMethod.containsKey(viewClass)) {
                method = DisplayPagingControlNode.sGetSizeMethod.get(viewClass);
            } else {
                method = null;
                try {
                    method = viewClass.getMethod("sizeByPageCount", int.class, float.class);
                } catch (Throwable throwable) {
                    KbdLog.e("error occur while reflect 'sizeByPageCount'.", throwable);
                }
                if (method != null) {
                    DisplayPagingControlNode.sGetSizeMethod.put(viewClass, method);
                }
            }

            if (method != null) {
                try {
                    // The receiver passed is null, so the method must be static. Index 0 of the
                    // result is read as the width and index 1 as the height.
                    FlexDimension[] size = (FlexDimension[]) PrivacyApi.invoke(method, null, pageCount, scale);
                    cache = new float[]{
                            size[0].getDip(RenderNode.sDensity),
                            size[1].getDip(RenderNode.sDensity)
                    };
                    return cache;
                } catch (Throwable throwable) {
                    KbdLog.e("error occur while invoke reflected method 'sizeByPageCount'.", throwable);
                }
            }

        }
        // Fallback path. Both values go through FlexDimension.num before being returned and kept
        // in cache.
        long[] size = PagingControlView.sizeForPageSize(pageCount, scale);
        cache = new float[]{
                (float) FlexDimension.num(size[0]),
                (float) FlexDimension.num(size[1])
        };
        return cache;
    }
}
