/*
 * Screen for picking shop-window products, with adding capped at eight. A catalog column drives a
 * product list, and taps toggle products in finalDataList, the running selection. It starts from a
 * JSON selection in the launching intent and fetches the catalog; the catalog callback $5 then
 * fetches the first category's products, and each product reply passes through reSetProductview,
 * which flags rows already selected. The search screen and the selection dialog both change
 * finalDataList, and each change is copied into the rows' chosen flags by sku id and into the
 * counter by setBottomView. Save returns the selection as JSON under the same intent key.
 */
package com.baidu.lbs.newretail.tab_third.activitys.shopwindow.addproduct;
import com.baidu.lbs.net.type.BeanShopwindowCatalog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.BeanShopWindowOnlineProduct;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.util.Util;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class ActivityShopWindowAddProduct extends BaseTitleActivity {

    private LinearLayout itemSearch;
    private RecyclerView itemRecyclerviewCatalog;
    private RecyclerView itemRecyclerviewProduct;

    private Button itemSave;
    private TextView itemTipsSize;


    /**
     * Package-visible so the listener classes can reach them: $5 fills the catalog adapter and $7
     * reads and flags the product adapter's rows.
     */
    AdapterShopWindowAddCatalog adapterShopWindowAddCatalog;
    AdapterShopWindowAddProduct adapterShopWindowAddProduct;

    private TextView headerView;

    /**
     * Adapter of the selection dialog; setTipClick creates it and initPopwindow fills it.
     */
    AdapterShopWindowFinalData adapterShopWindowFinalData;

    /**
     * Name of the chosen category, set by $5 and reSetCatalogView and used in the product list
     * header text.
     */
    String headerTitle;

    /**
     * Request code for the search screen; $2 passes the same value as a literal.
     */
    public static final int RESULTFORSEARCH = 1492;

    /**
     * Raw JSON of the starting selection, read from the launching intent and written to the saved
     * instance state.
     */
    private String currShopWindow;

    /**
     * Categories from the last catalog reply, shared with $5.
     */
    List<BeanShopwindowCatalog.CatListBean> catListBeanList;
    /**
     * Products of the current category as shown; their chosen flags mirror finalDataList by sku
     * id.
     */
    private List<BeanShopWindowOnlineProduct.SkuList> showedSkuLists;
    /**
     * The running selection in the order added; $3 returns it, and $7, $9 and onActivityResult
     * change it.
     */
    List<BeanShopWindowOnlineProduct.SkuList> finalDataList ;

    /**
     * Created on the first counter tap by initPopwindow and null until then; $1 tests it to choose
     * between building and refreshing.
     */
    DialogfinalData popWindowFinalData;
    /**
     * Parsed starting selection, used only to seed finalDataList.
     */
    private List<BeanShopWindowOnlineProduct.SkuList> preSkuLists;


    /**
     * Hot-patch hook: when PatchProxy reports a patch for a method's id, each method here forwards
     * the call to it and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, 5094, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, 5094, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(outState);
        // Only the starting JSON string is stored; the running selection is not.
        outState.putString("shopwindowinitstatus",currShopWindow);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5095, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5095, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onRestoreInstanceState(savedInstanceState);
        // Android calls this after onCreate, so the value restored here does not reach
        // getPreSkuList, which reads the intent.
        currShopWindow = savedInstanceState.getString("shopwindowinitstatus");
    }


    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5096, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5096, new Class[0], View.class);
        }

        View view = getLayoutInflater().inflate(R.layout.activity_shopwindow_add,null);
        itemSearch = (LinearLayout) view.findViewById(R.id.item_search);

        itemSave = (Button) view.findViewById(R.id.item_save);
        itemTipsSize = (TextView) view.findViewById(R.id.item_tips_size);

        itemRecyclerviewCatalog = (RecyclerView) view.findViewById(R.id.item_recyclerview_catalog);
        itemRecyclerviewProduct= (RecyclerView) view.findViewById(R.id.item_recyclerview_product);

        // A header row built in code, 40dp tall with 15dp left padding; reSetProductview writes
        // the category title and count into it.
        headerView = new TextView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dip2px(ActivityShopWindowAddProduct.this, 40));
        params.gravity = Gravity.CENTER_VERTICAL;
        headerView.setTextColor(getResources().getColor(R.color.text_color_333));
        headerView.setTextSize(14);
        headerView.setGravity(Gravity.CENTER_VERTICAL);
        headerView.setPadding(Util.dip2px(ActivityShopWindowAddProduct.this, 15),0,0,0);
        headerView.setLayoutParams(params);

        itemRecyclerviewCatalog.setLayoutManager(new LinearLayoutManager(this));
        itemRecyclerviewProduct.setLayoutManager(new LinearLayoutManager(this));

        adapterShopWindowAddCatalog = new AdapterShopWindowAddCatalog();
        itemRecyclerviewCatalog.setAdapter(adapterShopWindowAddCatalog);
        adapterShopWindowAddCatalog.bindToRecyclerView(itemRecyclerviewCatalog);

        adapterShopWindowAddProduct = new AdapterShopWindowAddProduct();
        // The header and footer are added before the adapter is attached to its RecyclerView.
        adapterShopWindowAddProduct.addHeaderView(headerView);

        View footerview = getLayoutInflater().inflate(R.layout.activity_shopwindow_item_footerview,null);
        adapterShopWindowAddProduct.addFooterView(footerview);
        itemRecyclerviewProduct.setAdapter(adapterShopWindowAddProduct);
        adapterShopWindowAddProduct.bindToRecyclerView(itemRecyclerviewProduct);
        // The empty layout is set last, once the adapter is bound to the product RecyclerView.
        adapterShopWindowAddProduct.setEmptyView(R.layout.activity_shopwindow_item_emptyview);

        return view;
    }

    @Override
    public String getMidText() {
        return "添加商品";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5097, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5097, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // The three lists are created before getPreSkuList, which appends the starting selection
        // to finalDataList.
        showedSkuLists = new ArrayList<>();
        catListBeanList = new ArrayList<>();
        finalDataList = new ArrayList<>();
        getPreSkuList();
        // Asynchronous: products load only after the catalog reply reaches $5.
        getCatagoryList();
        // initAdapter, setBottomView, setArrowDrawable and setTipClick use views and adapters that
        // createContentView assigns, so those must exist by this point.
        initAdapter();
        gotoSearch();
        saveAndBack();
        // The counter and arrow show the starting selection at once, before any network reply.
        setBottomView();
        setArrowDrawable(false);
        setTipClick();
    }

    private void setTipClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5098, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5098, new Class[0], Void.TYPE);
            return;
        }
        // The dialog adapter is created here, before any counter tap, because onActivityResult
        // notifies it even if the dialog was never built.
        adapterShopWindowFinalData = new AdapterShopWindowFinalData();
        itemTipsSize.setOnClickListener(new ActivityShopWindowAddProduct$1(this));
    }

    private void gotoSearch() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5099, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5099, new Class[0], Void.TYPE);
            return;
        }
        itemSearch.setOnClickListener(new ActivityShopWindowAddProduct$2(this));
    }

    private void saveAndBack() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5100, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5100, new Class[0], Void.TYPE);
            return;
        }
        itemSave.setOnClickListener(new ActivityShopWindowAddProduct$3(this));
    }

    private void getPreSkuList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5101, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5101, new Class[0], Void.TYPE);
            return;
        }

        if(getIntent()!=null){
            currShopWindow = getIntent().getStringExtra("keyshopwindow_products");
        }

        // $4 supplies the element type so fastjson returns SkuList objects rather than generic
        // maps.
        preSkuLists = JSON.parseObject(currShopWindow, new ActivityShopWindowAddProduct$4(this));

        // Starting items are flagged chosen; product rows from the server get their flags later
        // through checkProductList, matched by sku id.
        for(BeanShopWindowOnlineProduct.SkuList skuList : preSkuLists)
            skuList.setChoosed(true);

        // finalDataList receives references to the same parsed objects.
        finalDataList.addAll(preSkuLists);
    }

    private void getCatagoryList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5102, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5102, new Class[0], Void.TYPE);
            return;
        }
        // The reply goes to $5, which fills the catalog and requests the first category's
        // products.
        NetInterface.getShopwindowCatagory(new ActivityShopWindowAddProduct$5(this));
    }

    private void initAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5103, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5103, new Class[0], Void.TYPE);
            return;
        }
        // Catalog taps go to $6 and product taps to $7, which toggles the selection.
        adapterShopWindowAddCatalog.setOnItemClickListener(new ActivityShopWindowAddProduct$6(this));

        adapterShopWindowAddProduct.setOnItemClickListener(new ActivityShopWindowAddProduct$7(this));
    }

    final void reSetCatalogView(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5104, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5104, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // One entry ends up chosen: the one at position gets true and all others false; a position
        // outside the list leaves none chosen and headerTitle unchanged.
        for (int i = 0 ; i < adapterShopWindowAddCatalog.getData().size() ; i++){
            if(i==position) {
                adapterShopWindowAddCatalog.getData().get(i).setChoosed(true);
                headerTitle = adapterShopWindowAddCatalog.getData().get(i).getCat_name();
            }else
                adapterShopWindowAddCatalog.getData().get(i).setChoosed(false);
        }
        adapterShopWindowAddCatalog.notifyDataSetChanged();
    }

    final void getNetProduct(int postition){
        if (PatchProxy.isSupport(new Object[]{new Integer(postition)}, this, changeQuickRedirect, false, 5105, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(postition)}, this, changeQuickRedirect, false, 5105, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Category ids for the request: every sub-category id when the entry has detail entries,
        // otherwise the entry's own cat_id. For example, details with ids a and b send ["a","b"],
        // and an entry with no details and id c sends ["c"].
        List<String> listCatId = new ArrayList<>();
        // A null entry leaves the list empty, so the request carries an empty JSON array.
        if(adapterShopWindowAddCatalog.getData().get(postition)!=null){
            if(adapterShopWindowAddCatalog.getData().get(postition).getDetail()!=null && adapterShopWindowAddCatalog.getData().get(postition).getDetail().size()>0){
                for(BeanShopwindowCatalog.CatListBean.DetailBean detailBean : adapterShopWindowAddCatalog.getData().get(postition).getDetail()){
                    listCatId.add(detailBean.getCat_id());
                }
            }else
                listCatId.add(adapterShopWindowAddCatalog.getData().get(postition).getCat_id());
        }

        // The reply is handled by $8.
        NetInterface.getShopwindowProductByCatid(JSON.toJSONString(listCatId),new ActivityShopWindowAddProduct$8(this));
    }

    final void reSetProductview(BeanShopWindowOnlineProduct beanShopWindowOnlineProduct) {
        if (PatchProxy.isSupport(new Object[]{beanShopWindowOnlineProduct}, this, changeQuickRedirect, false, 5106, new Class[]{BeanShopWindowOnlineProduct.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{beanShopWindowOnlineProduct}, this, changeQuickRedirect, false, 5106, new Class[]{BeanShopWindowOnlineProduct.class}, Void.TYPE);
            return;
        }
        // Clearing and refilling keeps showedSkuLists the same list object that setNewData
        // receives below.
        showedSkuLists.clear();
        if(beanShopWindowOnlineProduct!=null&&beanShopWindowOnlineProduct.getSku_list()!=null) {
            showedSkuLists.addAll(beanShopWindowOnlineProduct.getSku_list());
            // The header shows title and count; for example, a title of Fruit with 12 skus gives
            // Fruit(12). With no list it shows just the title.
            headerView.setText(headerTitle + "(" + beanShopWindowOnlineProduct.getSku_list().size() + ")");
        }else{
            headerView.setText(headerTitle);
        }
        // Flags are set before setNewData so the rows appear with the right selected state.
        checkProductList();
        adapterShopWindowAddProduct.setNewData(showedSkuLists);

    }

    private void checkProductList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5107, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5107, new Class[0], Void.TYPE);
            return;
        }
        // This only sets flags to true, for rows whose sku id appears in finalDataList; other rows
        // keep whatever flag the reply gave them. It compares every shown row with every selected
        // entry.
        if(showedSkuLists!=null && showedSkuLists.size()>0){
            for(BeanShopWindowOnlineProduct.SkuList showSkuListPosition : showedSkuLists){
                for(BeanShopWindowOnlineProduct.SkuList finalSkuList : finalDataList){
                    if(showSkuListPosition.getSku_id().equals(finalSkuList.getSku_id()))
                        showSkuListPosition.setChoosed(true);
                }
            }
        }
    }

    final void setBottomView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5108, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5108, new Class[0], Void.TYPE);
            return;
        }
        // For example, three selected gives 已选择3 件商品; the span from index 3 to length minus 3
        // covers the count and the space after it, here indices 3 to 5 exclusive, and for 12 it
        // covers 12 plus the space.
        String text = "已选择" + finalDataList.size() + " 件商品";
        SpannableStringBuilder span = new SpannableStringBuilder(text);

        // The count is coloured one way when something is selected and another way when the
        // selection is empty.
        span.setSpan(finalDataList.size()>0?new ForegroundColorSpan(Color.parseColor("#007AFF")):new ForegroundColorSpan(Color.parseColor("#999999")),
                3, text.length() - 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        itemTipsSize.setText(span);
    }

    final void setArrowDrawable(boolean up){
        if (PatchProxy.isSupport(new Object[]{new Byte(up ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5109, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(up ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5109, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // An empty selection shows no arrow, whatever the value of up.
        if(finalDataList.size()==0)
            itemTipsSize.setCompoundDrawables(null,null,null,null);
        else if(finalDataList.size()>0) {
            if(up) {
                Drawable dr = getResources().getDrawable(R.drawable.shopwindow_arrow_up);
                // setCompoundDrawables draws nothing sensible without bounds, so each drawable is
                // first sized to its minimum width and height.
                dr.setBounds(0,0,dr.getMinimumWidth(),dr.getMinimumHeight());
                itemTipsSize.setCompoundDrawables(null, null, dr, null);
                itemTipsSize.setCompoundDrawablePadding(Util.dip2px(this,3));
            }else{
                Drawable dr = getResources().getDrawable(R.drawable.arrow_down);
                dr.setBounds(0,0,dr.getMinimumWidth(),dr.getMinimumHeight());
                itemTipsSize.setCompoundDrawables(null, null, dr, null);
                itemTipsSize.setCompoundDrawablePadding(Util.dip2px(this,3));
            }

        }
    }

    /**
     * Only builds the dialog and gives its adapter the finalDataList object itself. Showing it is
     * left to $1, and dismissing it resets the counter and arrow through $10.
     */
    final void initPopwindow(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5110, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5110, new Class[0], Void.TYPE);
            return;
        }
        adapterShopWindowFinalData.setNewData(finalDataList);
        // $9 unflags the matching product rows and removes the entry at the position the dialog
        // adapter reports.
        adapterShopWindowFinalData.addListener(new ActivityShopWindowAddProduct$9(this));
        popWindowFinalData = new DialogfinalData(ActivityShopWindowAddProduct.this);
        popWindowFinalData.setAdapter(new LinearLayoutManager(ActivityShopWindowAddProduct.this),adapterShopWindowFinalData);
        popWindowFinalData.getmDialog().setOnDismissListener(new ActivityShopWindowAddProduct$10(this));
    }

    final void notifiCurrentProduct(int position){
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5111, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5111, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Unflags every visible row whose sku id matches the entry at position; position must
        // still be valid in finalDataList, so $9 calls this before removing that entry.
        for(BeanShopWindowOnlineProduct.SkuList skuList : showedSkuLists){
            if(skuList.getSku_id().equals(finalDataList.get(position).getSku_id()))
                skuList.setChoosed(false);
        }
        adapterShopWindowAddProduct.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 5112, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 5112, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK data must be non-null.
        if(resultCode==Activity.RESULT_OK){
            List<BeanShopWindowOnlineProduct.SkuList> currFinalDataList =  JSON.parseObject(data.getStringExtra("keyshopwindow_products"), new ActivityShopWindowAddProduct$11(this));
            // A null returned list leaves the selection untouched; any other one replaces it.
            if(currFinalDataList!=null){
                // All visible flags are cleared first so products dropped on the search screen
                // lose their mark; then rows matching any returned sku id are flagged again.
                for(BeanShopWindowOnlineProduct.SkuList skuList222 : showedSkuLists)
                    skuList222.setChoosed(false);

                for(BeanShopWindowOnlineProduct.SkuList skuList : currFinalDataList){
                    for(BeanShopWindowOnlineProduct.SkuList skuList222 : showedSkuLists){
                        if(skuList.getSku_id().equals(skuList222.getSku_id()))
                            skuList222.setChoosed(true);
                    }
                }
                adapterShopWindowAddProduct.notifyDataSetChanged();

                // The list is cleared and refilled rather than reassigned, so finalDataList stays
                // the object handed to the selection dialog's adapter in initPopwindow.
                finalDataList.clear();
                finalDataList.addAll(currFinalDataList);
                adapterShopWindowFinalData.notifyDataSetChanged();
                setBottomView();
                // The arrow is reset to down, or hidden if the returned selection is empty.
                setArrowDrawable(false);
            }

        }
    }
}
