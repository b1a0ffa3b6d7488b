/*
 * Represents one node of a render tree whose layout lives in the renderer behind
 * AndroidMistRender, which identifies the node by the integer ref. Layout arrives as a float array
 * (x, y, width, height, then four paddings) in density-independent units, and bounds are turned
 * into pixels by multiplying with the static sDensity. Properties and registered event names are
 * refreshed from FlatValue data. A tap or other event is checked against those names, packed into
 * a FlatBuffer and passed to the MistItemApi together with this node's ref. Measurement calls go
 * to a Measurement built lazily in prepareMeasurement, and the mounted View is held only through a
 * WeakReference.
 */
package me.ele.dynamic.mistx.render;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.flatbuffers.FlatBufferBuilder;
import com.lorrezo.android.mist.api.TreeNode;
import com.lorrezo.android.mist.delegate.ViewDelegate;
import com.lorrezo.android.mist.flex.MistContext;
import com.lorrezo.android.mist.flex.node.DisplayNode;
import com.lorrezo.android.mist.flex.node.TemplateEventDelegate;
import com.lorrezo.android.mist.flex.node.TemplateNodeHost;
import com.lorrezo.android.mist.flex.node.pool.ViewReusePool;
import com.lorrezo.android.mist.flex.node.text.span.ATagSpan;
import com.lorrezo.android.mist.flex.template.TemplateObject;
import com.lorrezo.android.mist.util.KbdLog;
import com.lorrezo.dynamic.mistx.Const;
import com.lorrezo.dynamic.mistx.FlatValue;
import com.lorrezo.dynamic.mistx.MistItemApi;
import com.lorrezo.dynamic.mistx.render.RenderObject;
import com.lorrezo.dynamic.mistx.util.FlatValueHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.ele.dynamic.mistx.AndroidMistRender;
import me.ele.dynamic.mistx.bridge.ViewBridgedModelWrapper;
import me.ele.dynamic.mistx.render.stack.StackRenderPerformer;

public class RenderNode implements View.OnClickListener, TreeNode, TemplateEventDelegate, TemplateNodeHost, ViewReusePool.InstanceCreator, ATagSpan.LinkHandler, RenderObject {
    // 渲染类型节点名称
    public final static String TYPE_NODE = "node";

    public final static String TYPE_TEXT = "text";

    public final static String TYPE_VIEW = "view";

    public final static String TYPE_IMAGE = "image";

    public final static String TYPE_PROGRESS = "progress";

    public final static String TYPE_STACK = "stack";

    public final static String TYPE_SCROLL = "scroll";

    public final static String TYPE_ICON = "icon";

    public final static String TYPE_TEXT_INPUT = "text-input";

    public final static String TYPE_BUTTON = "button";

    public final static String TYPE_DIV = "div";

    public final static String TYPE_PAGING = "paging";

    public final static String TYPE_PAGING_CONTROL = "paging-control";

    public final static String TYPE_LINE = "line";

    public final static String TYPE_LINEAR_GRADIENT = "linear-gradient";

    /**
     * Zero ARGB means a fully transparent color.
     */
    public final static int sBackgroundColorDefault = 0x00000000;

    public static final boolean DEBUG_NODE_TREE = false;

    /**
     * Shared by every node in the process; until setDensity is called the factor is 1.0, so bounds
     * come out equal to the layout units.
     */
    public static float sDensity = 1.0f;

    public static void setDensity(float f) {
        sDensity = f;
    }

    private final AndroidMistRender render;
    // 当前节点所包含的子节点
    List<RenderNode> children;
    // 当前节点所持有的参数
    NodeProperties props;
    // 当前节点类型
    private String type;
    // 当前节点ID （路径）
    private String nodeId;

    // 当前节点的唯一索引
    int ref;

    // 父级节点
    RenderNode parent;

    /**
     * When non-null this takes precedence over type and nodeReuseKey as the view reuse pool key
     * returned by key().
     */
    Class viewClass;

    private Integer viewTag = null;

    //转为相对于stack顶点的坐标信息
    PointF coordinatePoint = new PointF(0, 0);

    //布局偏移量
    PointF layoutOffset = null;

    /**
     * Position as read from the renderer in density-independent units; readNodeBoundsF adds the
     * parent's coordinatePoint when the parent is a stack or component.
     */
    private float x = 0.0f, y = 0.0f;

    private float width = 0.0f, height = 0.0f;

    /**
     * Filled from slots 4 to 7 of the layout array, in the order the renderer writes them.
     */
    private final float[] padding = new float[]{0, 0, 0, 0};

    /**
     * Allocated once and overwritten on every getPaddingPxArray call, so a caller keeping an
     * earlier result sees it change.
     */
    private int[] paddingPx = null;

    private boolean clip = false;

    /**
     * Set to true each time updateLayout runs.
     */
    boolean layoutInvalidated = false;

    /**
     * True when the renderer reports a negative width or height, which marks an undefined size.
     */
    boolean invisible = false;


    public int mountOffset = -1;

    // 当前节点参与注册的事件
    private Set<String> registeredEvents;

    String nodeEventKey;

    /**
     * When non-empty it is appended to the type to form the reuse key, so nodes of one type can be
     * split into separate pools.
     */
    String nodeReuseKey;

    /**
     * Created only once, on the first registered event whose name starts with on-observe, with
     * this node as its event delegate.
     */
    protected DisplayNode delegateNode;
    /**
     * 是否为顶级节点
     */
    private boolean root;

    /**
     * Stays null until prepareMeasurement, and also if Measurement.createMeasurement returns null;
     * the perform methods then fall back to defaults.
     */
    Measurement measurement = null;

    /**
     * Starts true and is ANDed with RasterizeSupportHelper.isSupport for each inserted child, so
     * one unsupported child makes it false for good.
     */
    boolean rasterize = true;

    boolean certainUseful = false;

    public DisplayMetrics getDisplayMetrics() {
        return render.getDisplayMetrics();
    }

    protected RenderNode(AndroidMistRender domAccess, int ref) {
        this.render = domAccess;
        this.ref = ref;
    }

    /**
     * Depth-first: every descendant is unregistered from the renderer before this node. The
     * children list and parent links are left as they are.
     */
    public void destroy() {
        if (children != null && !children.isEmpty()) {
            for (RenderNode childNode : children) {
                childNode.destroy();
            }
        }
        this.getRender().unregisterRenderNode(this);
    }

    public int getRef() {
        return ref;
    }

    public boolean isRoot() {
        return root;
    }

    /**
     * props must already exist (from updateProps), because the flag is also written into the
     * template node.
     */
    public void setRoot(boolean m) {
        this.root = m;
        getProps().templateNode.put("isRoot", m);
    }

    public RenderNode getParent() {
        return parent;
    }

    public boolean isRasterize() {
        return rasterize;
    }

    public boolean isCertainUseful() {
        return certainUseful;
    }

    public String getNodeId() {
        return nodeId;
    }

    public Integer getViewTag() {
        return viewTag;
    }

    public void setNodeId(String b) {
        this.nodeId = b;
    }

    public String getType() {
        return type;
    }

    public void setType(String c) {
        this.type = c;
    }

    public void setLayoutOffset(float x, float y) {
        this.layoutOffset = new PointF(x, y);
    }

    public float getX() {
        return x;
    }

    public void setX(float e) {
        this.x = e;
    }

    public float getY() {
        return y;
    }

    public void setY(float f) {
        this.y = f;
    }

    public float getPadding(int i) {
        return padding[i];
    }

    /**
     * Each value is truncated toward zero after scaling: padding 8 at density 2.75 gives 22,
     * padding 5 gives 13.75 and so 13.
     */
    public int[] getPaddingPxArray() {
        if (this.paddingPx == null) {
            paddingPx = new int[4];
        }
        paddingPx[0] = (int) (padding[0] * sDensity);
        paddingPx[1] = (int) (padding[1] * sDensity);
        paddingPx[2] = (int) (padding[2] * sDensity);
        paddingPx[3] = (int) (padding[3] * sDensity);
        return paddingPx;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float g) {
        this.width = g;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float h) {
        this.height = h;
    }

    public boolean isClip() {
        return clip;
    }

    public void setClip(boolean k) {
        this.clip = k;
    }

    public RectF readNodeBoundsF() {
        return readNodeBoundsF(null);
    }

    /**
     * Each call first re-reads layout from the renderer through invalidateLayout. Example with
     * density 2: a stack parent at coordinatePoint (10, 20) and a child at x 5, y 6, width 40 give
     * left 30, top 52, right 110. For other parents top is rounded up, so y 6.3 becomes 12.6 and
     * then 13, while left is not rounded.
     */
    public RectF readNodeBoundsF(RectF rectF) {
        invalidateLayout(); //强制刷下layout
        if (rectF == null) {
            rectF = new RectF();
        }
        RenderNode parent = getParent();
        if(parent != null && TYPE_STACK.equals(parent.getType())) { //浮动布局转换成相对位置
            rectF.left = (parent.coordinatePoint.x + getX()) * sDensity;
            rectF.top = (parent.coordinatePoint.y + getY()) * sDensity;
        } else if(parent != null && "component".equals(parent.getType())) {
            //Component类型上级的坐标要加上
            rectF.left = (parent.coordinatePoint.x + getX()) * sDensity;
            rectF.top = (parent.coordinatePoint.y + getY()) * sDensity;
        }else {
            rectF.left = getX() * sDensity;
            rectF.top = (int)Math.ceil(getY() * sDensity);
        }
        rectF.right = rectF.left + getWidth() * sDensity;
        rectF.bottom = rectF.top + getHeight() * sDensity;
        return rectF;
    }

    public Rect readNodeBounds() {
        return readNodeBounds(null);
    }

    /**
     * Built on a fresh RectF, so it also re-reads the layout; the passed rect is only reused as
     * the output object.
     */
    public Rect readNodeBounds(Rect rect) {
        RectF rectf = readNodeBoundsF(null);
        if (rect == null) {
            rect = new Rect();
        }
        // 四舍五入为整数像素，宽高为0时保持为0
        rect.left = Math.round(rectf.left);
        rect.top = Math.round(rectf.top);
        rect.right = rectf.left == rectf.right ? rect.left : Math.round(rectf.right);
        rect.bottom = rectf.top == rectf.bottom ? rect.top : Math.round(rectf.bottom);
        return rect;
    }

    public Set<String> getRegisteredEvents() {
        return registeredEvents;
    }

    public void setRegisteredEvents(Set<String> l) {
        this.registeredEvents = l;
    }

    /**
     * A null or empty set means the node handles no events.
     */
    public boolean isHandleEvent(String event) {
        if (registeredEvents != null && !registeredEvents.isEmpty()) {
            return registeredEvents.contains(event);
        }
        return false;
    }

    public List<RenderNode> getChildren() {
        return children;
    }

    public void setChildren(List<RenderNode> children) {
        this.children = children;
    }

    public int getChildCount() {
        return this.children != null ? this.children.size() : 0;
    }

    /**
     * An out-of-range or negative position returns null instead of throwing.
     */
    @Override
    public RenderNode getChildAt(int pos) {
        if (this.children != null && this.children.size() > pos && pos >= 0) {
            return this.children.get(pos);
        }

        return null;
    }

    /**
     * 在指定位置插入子节点，同时会判断当前节点或者子节点是否支持离屏渲染，来选择子节点渲染的方式
     */
    public void insertChildNode(int pos, RenderNode newNode) {
        // The list is created on first insert, even when the position turns out to be illegal.
        if (this.children == null) {
            this.children = new ArrayList<RenderNode>();
        }

        // -1 appends. A position equal to the size also appends through the else branch: with 3
        // children, pos 3 lands at the end, while pos 4 is only logged. A rejected node gets no
        // parent and does not change rasterize.
        if (pos == -1) {
            this.children.add(newNode);
            newNode.parent = this;
            rasterize = rasterize && RasterizeSupportHelper.isSupport(newNode);
        } else if (pos < 0 || pos > this.children.size()) {
            KbdLog.e("pos is illegal while insert child. pos = " + pos + " children count = " + this.children.size());
        } else {
            this.children.add(pos, newNode);
            newNode.parent = this;
            rasterize = rasterize && RasterizeSupportHelper.isSupport(newNode);
        }
    }

    /**
     * 删除当前节点下的指定子节点
     */
    public void removeChildNode(RenderNode childNode) {
        // The child's parent is cleared even if it was not in this list.
        if (this.children != null && childNode != null) {
            childNode.parent = null;
            this.children.remove(childNode);
        }
    }

    /**
     * 从父节点中删除自己
     */
    public void removeSelf() {
        if (parent != null) {
            parent.removeChildNode(this);
        }
    }

    /**
     * 强制从渲染器读取并刷新layout
     */
    public void invalidateLayout() {
        // The buffer has room for 20 values, but updateLayout only consumes the first eight.
        float[] results = new float[20];
        render.readLayoutInfo(ref, results);
        updateLayout(results);
    }

    /**
     * Layout order is x, y, width, height, followed by four paddings.
     */
    public void updateLayout(float[] values) {
        x = values[0];
        y = values[1];
        width = values[2];
        height =  values[3];
        //不支持负值,-表示没有定义
        invisible = width < 0 || height < 0;
        System.arraycopy(values, 4, padding, 0, 4);
        layoutInvalidated = true;

        // coordinatePoint goes back to (0, 0) unless this node's performer is a
        // StackRenderPerformer that reports it useless and the parent is a stack. Then it adds up:
        // parent at (10, 20) plus own x 5, y 3 gives (15, 23), which this node's children build
        // on. The parent must be laid out first, or a stale offset is used.
        float vx = 0.0f, vy = 0.0f;
        RenderPerformer renderPerformer = RenderPerformer.get(this);
        if (renderPerformer instanceof StackRenderPerformer && ((StackRenderPerformer) renderPerformer).isUseless(this)) {
            RenderNode parentNode = getParent();
            if (parentNode != null && TYPE_STACK.equals(parentNode.getType())) {
                vx = parentNode.coordinatePoint.x + x;
                vy = parentNode.coordinatePoint.y + y;
            }
        }
        coordinatePoint = new PointF(vx, vy);
    }

    /**
     * 更新节点属性
     */
    @Deprecated
    public void updateProps(Map<String, String> attributes) {
        // An empty map changes nothing. Otherwise values merge into the existing props without a
        // reset, unlike the FlatValue overload.
        if (attributes != null && !attributes.isEmpty()) {
            if (props == null) {
                props = NodeProperties.create(this);
            }
            props.handle(attributes);
        }
    }

    /**
     * 更新节点属性,properties为map类型
     */
    public void updateProps(FlatValue properties) {
        // A null value is ignored. Existing props are reset before handling, so keys missing from
        // the new value do not carry over.
        if (properties == null)
            return;
        if (props == null) {
            props = NodeProperties.create(this);
        } else {
            props.reset();
        }
        props.handle(properties);

    }

    /**
     * 更新当前节点所注册的事件信息
     */
    public void updateEvents(List<String> eventList) {
        // A null or empty list leaves the previously registered events unchanged.
        if (eventList != null && !eventList.isEmpty()) {
            if (registeredEvents == null) {
                registeredEvents = Collections.synchronizedSet(new HashSet<String>());
            } else {
                registeredEvents.clear();
            }
            registeredEvents.addAll(eventList);
        }
    }

    /**
     * 更新当前节点所注册的事件信息
     */
    public void updateEvents(FlatValue event) {
        // A non-array value keeps the old events. Any array, even an empty one, replaces them.
        // Entries that are not strings are logged and skipped.
        if(event.type() != Const.Type.Array.ordinal()){
            return;
        }
        // A synchronized set, because isHandleEvent may read it while events are being updated.
        if (registeredEvents == null) {
            registeredEvents = Collections.synchronizedSet(new HashSet<String>());
        } else {
            registeredEvents.clear();
        }
        int size = event.arrayValLength();
        FlatValue.Vector argent = event.arrayValVector();
        for (int i = 0; i < size; i++) {
            FlatValue f = argent.get(i);
            if (f.type() == Const.Type.String.ordinal()) {
                String eventName = f.strVal();
                registeredEvents.add(eventName);
                // 处理on-observe节点
                if (delegateNode == null && eventName.startsWith("on-observe")) {
                    delegateNode = new DisplayNode(getMistContext());
                    delegateNode.setTemplateEventDelegate(this);
                }
            } else {
                KbdLog.e("unknown value type '" + f.type() + "'.");
            }
        }
    }

    @Override
    public void prepareMeasurement(Map<String, String> props) {
        if(measurement == null) {
            measurement = Measurement.createMeasurement(this);
        }
        if(measurement != null) {
            measurement.prepare(this);
        }
    }

    @Override
    public float[] performMeasurement(float width, float height) {
        // Without a measurement the node measures as zero by zero.
        if(measurement == null) {
            return new float[]{0, 0};
        }

        return measurement.measure(width, height);
    }

    @Override
    public float performBaselineMeasurement(float width, float height) {
        // Without a measurement the baseline sits at the bottom, equal to the given height.
        if(measurement == null) {
            return height;
        }

        return measurement.baseline(width, height);
    }

    @Override
    public void postLayout(float[] layout) {
        if(measurement != null) {
            measurement.postLayout(this, layout);
        }
    }

    public Measurement getMeasurement() {
        return measurement;
    }

    public boolean isInvisible() {
        return invisible;
    }

    public NodeProperties getProps() {

        return props;
    }

    WeakReference<View> reference;

    /**
     * A null view is ignored and the earlier reference is kept.
     */
    public void mountView(View view) {
        if (view != null) {
                reference = new WeakReference<View>(view);
        }
    }

    /**
     * -- View 若有需求，可以自己实现
     */
    @Override
    public View getViewReference() {
        if (reference != null) {
            return reference.get();
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        // The template event fires whether or not on-tap is registered. The host listener is then
        // told twice, through onClick with an empty map and through onTap, but only when both env
        // and its templateActionListener exist.
        triggerEvent("on-tap", null);

        MistContext mistContext = getMistContext();
        if (mistContext.env == null || mistContext.env.templateActionListener == null) {
                return;
        }

        Map<String, Object> extras = null;
        if(mistContext.getMistItem() != null) {
            extras = mistContext.getMistItem().getTemplateModel().getExtras();
        }
        mistContext.env.templateActionListener
                .onClick(ViewDelegate.from(view),
                        Collections.emptyMap(),
                        extras);

        mistContext.env
                .templateActionListener
                .onTap(mistContext, view, getTemplateNode(), extras);

    }

    public TemplateObject createEventData() {
        TemplateObject event = new TemplateObject();
        View sender = getViewReference();
        if (sender != null) {
            event.put("sender", new ViewBridgedModelWrapper(sender));
        }
        return event;
    }

    /**
     * If params already carry a detail map, the subclass detail is merged into that map, and
     * triggerEvent later copies params over the event. Otherwise the detail is stored under its
     * own key. The base createEventDetail returns null, so no detail is added here.
     */
    public TemplateObject createEventData(String eventName, Map<String, Object> params) {
        TemplateObject event = new TemplateObject();
        View sender = getViewReference();
        if (sender != null) {
            event.put("sender", new ViewBridgedModelWrapper(sender));
        }
        TemplateObject temp = createEventDetail(eventName);
        if (temp != null) {
            if (params != null && params.containsKey("detail")) {
                Map<String, Object> h = (Map<String, Object>) params.get("detail");
                h.putAll(temp);
            } else {
                event.put("detail", temp);
            }
        }
        return event;
    }

    /**
     * 触发当前节点事件
     *
     * @param eventName 事件名称
     * @param params    事件参数
     * @return true 如果当前节点已注册该事件
     */
    public boolean triggerEvent(String eventName, Map<String, Object> params) {
        // Returns true for any registered event, even when no MistItemApi is present and nothing
        // is sent.
        if (!isHandleEvent(eventName)) {
            return false;
        }

        if (getMistContext() != null && (getMistContext().item instanceof MistItemApi)) {
            MistItemApi itemApi = (MistItemApi) getMistContext().item;
            byte[] eventData = null;
            TemplateObject eventDetail = createEventData(eventName, params);
            if (eventDetail != null) {
                if (params != null) {
                    eventDetail.putAll(params);
                }

                // The event map is packed into a FlatBuffer that starts at 2048 bytes and grows as
                // needed. sizedByteArray returns only the finished bytes.
                FlatBufferBuilder mBuilder = new FlatBufferBuilder(2048);
                int offset = FlatValueHelper.makeFlatValue(mBuilder, eventDetail, 0);
                mBuilder.finish(offset);
                eventData = mBuilder.sizedByteArray();
            }

            itemApi.triggerTemplateEvent(getRef(), eventName, eventData);
        }

        return true;
    }

    public MistContext getMistContext() {
        return render.getMistContext();
    }

    public AndroidMistRender getRender() {
        return render;
    }

    @Override
    public View create(Context context) {
        return RenderPerformer.get(this).create(context, this);
    }

    /**
     * Key order is viewClass, then type plus reuse key, then type alone. For example, type text
     * with nodeReuseKey a gives texta.
     */
    @Override
    public Object key() {
        if (viewClass != null) {
            return viewClass;
        }

        if (!TextUtils.isEmpty(nodeReuseKey)) {
            return getType() + nodeReuseKey;
        }

        return getType();
    }

    public TemplateObject getTemplateNode() {
        return getProps() != null ? getProps().templateNode : null;
    }

    public DisplayNode getDelegateNode() {
        return delegateNode;
    }

    /**
     * The params are copied into a new TemplateObject before being forwarded to triggerEvent.
     */
    public boolean triggerTemplateEvent(View sender, String eventName, Map<String, Object> params) {
        TemplateObject eventData = new TemplateObject();
        if (params != null && !params.isEmpty()) {
            eventData.putAll(params);
        }
        return triggerEvent(eventName, eventData);
    }


    /**
     * Hook for subclasses; the base returns null, so events carry no detail.
     */
    public TemplateObject createEventDetail(String eventName) {
        return null;
    }

    /**
     * Link clicks do nothing here.
     */
    @Override
    public void onLinkClick(View view, String href) {

    }

    /**
     * Nothing is rebound when a pooled view is reused.
     */
    @Override
    public void reuse(View v) {

    }

    public void setInteractive(boolean interactive) {
    }
}
