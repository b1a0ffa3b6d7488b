/*
 * Demo screen with four tappable text views, each opening a wheel-picker dialog and writing the
 * confirmed choice back into that view. On each tap the shared progress bar is shown and a
 * runnable is posted to run 500 ms later. The runnable hides the bar, builds fixed sample data and
 * passes it, with confirm and cancel listeners, to a DialogUtil method. The confirm listener
 * dismisses the dialog and renders the selected objects into the view; the cancel listener only
 * dismisses. Each non-empty method and callback first asks PatchProxy whether a patch is installed
 * on the static changeQuickRedirect, and if so delegates to it and returns without running its own
 * body.
 */
package com.baidu.lbs.newretail.demo;

import com.baidu.lbs.xinlingshou.R;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.lbs.net.type.QualificationCity;
import com.baidu.lbs.net.type.QualificationType;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.DialogUtil;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity whose state is the four target views, the progress bar and the patch redirect. All
 * wiring happens in onCreate, and no other lifecycle method is overridden.
 */
public class DemoWheelViewActivity extends Activity {
    /**
     * Read by every PatchProxy check in this class, including those inside the anonymous listeners
     * and runnables, which reach it as the outer static field. While no patch is installed, each
     * check falls through to the normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These four views each trigger their picker on tap and then show the confirmed selection.
     * They are assigned in onCreate before any listener can fire.
     */
    TextView tv_date;
    TextView tv_city;
    TextView tv_other;
    TextView tv_industry;

    /**
     * Inflates the layout, binds the views and registers one click listener per text view; no
     * sample data is built until a tap.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Patch hook: if a patch is installed for this method it runs instead, and everything
        // below, including super.onCreate, is skipped.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2983, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2983, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise find
        // no views.
        setContentView(R.layout.activity_wheel_view_demo);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_other = (TextView) findViewById(R.id.tv_other);
        tv_industry = (TextView) findViewById(R.id.tv_industry);
        // progressBar is assigned here because showProgressBar and dismissProgressBar dereference
        // it without a null check, and any listener may call them.
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inside the anonymous listener, this is the listener instance, so the hook is
                // checked against it rather than against the activity.
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2970, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2970, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // The bar stays visible for the 500 ms delay below and is hidden inside the
                // runnable just before the dialog opens.
                showProgressBar();
                // A Handler built without arguments binds to the current thread's looper; for a
                // click that is the main thread, so the runnable and its dialog run on the UI
                // thread. Each tap creates its own Handler and schedules its own dialog.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2969, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2969, new Class[0], Void.TYPE);
                            return;
                        }
                        dismissProgressBar();
                        // Opens the date wheel with a false flag and a fixed long, both passed
                        // unchanged to DialogUtil. Each string label is paired with the listener
                        // that follows it: the first with confirm, the second with cancel.
                        DialogUtil.showDateWheel(DemoWheelViewActivity.this, false, 1546312235241l, "确定", new DialogUtil.OnClickListener() {
                            @Override
                            public void onClick(CustomDialog2 customDialog2, Object... selectObj) {
                                if (PatchProxy.isSupport(new Object[]{customDialog2, selectObj}, this, changeQuickRedirect, false, 2967, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{customDialog2, selectObj}, this, changeQuickRedirect, false, 2967, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE);
                                    return;
                                }
                                customDialog2.dismiss();
                                // Only the first selected object is used. String.valueOf means its
                                // toString decides the text, and a null element would show as
                                // "null".
                                tv_date.setText(String.valueOf(selectObj[0]));
                            }
                        }, "取消", new DialogUtil.OnClickListener() {
                            @Override
                            public void onClick(CustomDialog2 customDialog2, Object... selectObj) {
                                if (PatchProxy.isSupport(new Object[]{customDialog2, selectObj}, this, changeQuickRedirect, false, 2968, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{customDialog2, selectObj}, this, changeQuickRedirect, false, 2968, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE);
                                    return;
                                }
                                // Cancel only closes the dialog, so tv_date keeps its previous
                                // text.
                                customDialog2.dismiss();
                            }
                        });
                    }
                }, 500l);
            }
        });

        // Same show, delay and dismiss flow as the date view, but the runnable first builds a
        // three-level place tree.
        tv_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2974, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2974, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2973, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2973, new Class[0], Void.TYPE);
                            return;
                        }
                        dismissProgressBar();
                        // test data
                        // 一级
                        List<QualificationCity> cityInfoList = new ArrayList<>();
                        // Provinces set only the first constructor id, cities only the second and
                        // counties only the third. The other ids are always zero.
                        cityInfoList.add(new QualificationCity(100, 0, 0, "河北"));
                        cityInfoList.add(new QualificationCity(101, 0, 0, "河南"));
                        cityInfoList.add(new QualificationCity(102, 0, 0, "北京"));
                        cityInfoList.add(new QualificationCity(103, 0, 0, "上海"));
                        cityInfoList.add(new QualificationCity(104, 0, 0, "湖南"));
                        cityInfoList.add(new QualificationCity(105, 0, 0, "湖北"));

                        // 二级 市
                        List<QualificationCity> cityInfoList2 = new ArrayList<>();
                        // This list becomes the cities of the first province, and its first two
                        // entries later receive county lists.
                        cityInfoList2.add(new QualificationCity(0, 1000, 0, "石家庄"));
                        cityInfoList2.add(new QualificationCity(0, 1001, 0, "邯郸"));
                        cityInfoList2.add(new QualificationCity(0, 1002, 0, "邢台"));
                        cityInfoList2.add(new QualificationCity(0, 1003, 0, "沧州"));
                        cityInfoList2.add(new QualificationCity(0, 1004, 0, "衡水"));
                        cityInfoList2.add(new QualificationCity(0, 1005, 0, "廊坊"));
                        // City lists are attached to provinces by index, so the order of the adds
                        // above decides the owner: index 0 is the first province added, index 5
                        // the last.
                        cityInfoList.get(0).setCityList(cityInfoList2);

                        List<QualificationCity> otherCityList = new ArrayList<>();
                        otherCityList.add(new QualificationCity(0, 1010, 0, "安阳"));
                        otherCityList.add(new QualificationCity(0, 1011, 0, "郑州"));
                        otherCityList.add(new QualificationCity(0, 1012, 0, "平顶山"));
                        cityInfoList.get(1).setCityList(otherCityList);

                        // A fresh ArrayList is created for each remaining province, so no two
                        // provinces are handed the same list object.
                        otherCityList = new ArrayList<>();
                        otherCityList.add(new QualificationCity(0, 1020, 0, "海淀"));
                        otherCityList.add(new QualificationCity(0, 1021, 0, "昌平"));
                        otherCityList.add(new QualificationCity(0, 1022, 0, "朝阳"));
                        cityInfoList.get(2).setCityList(otherCityList);

                        otherCityList = new ArrayList<>();
                        otherCityList.add(new QualificationCity(0, 1030, 0, "浦东"));
                        cityInfoList.get(3).setCityList(otherCityList);

                        otherCityList = new ArrayList<>();
                        otherCityList.add(new QualificationCity(0, 1040, 0, "长沙"));
                        cityInfoList.get(4).setCityList(otherCityList);

                        otherCityList = new ArrayList<>();
                        otherCityList.add(new QualificationCity(0, 1050, 0, "湖北"));
                        cityInfoList.get(5).setCityList(otherCityList);

                        // 三级 区
                        List<QualificationCity> cityInfoList3 = new ArrayList<>();
                        // Counties are given only to the first two cities of the first province.
                        // No other city in this data gets a county list from this code.
                        cityInfoList3.add(new QualificationCity(0, 0, 10000, "aaa"));
                        cityInfoList3.add(new QualificationCity(0, 0, 10001, "bbb"));
                        cityInfoList3.add(new QualificationCity(0, 0, 10002, "ccc"));
                        // cityInfoList2.get(0) is the first city added to the first province's
                        // list, so these three counties hang under it; the next list goes under
                        // get(1).
                        cityInfoList2.get(0).setCountyList(cityInfoList3);

                        cityInfoList3 = new ArrayList<>();
                        cityInfoList3.add(new QualificationCity(0, 0, 10010, "临漳"));
                        cityInfoList3.add(new QualificationCity(0, 0, 10011, "成安"));
                        cityInfoList3.add(new QualificationCity(0, 0, 10012, "广平"));
                        cityInfoList2.get(1).setCountyList(cityInfoList3);

                        // Only the root province list is passed; cities and counties are reached
                        // through the objects it holds. The three null arguments are passed
                        // unchanged.
                        DialogUtil.showAddressWheel(DemoWheelViewActivity.this, cityInfoList, null, null, null, "确定", new DialogUtil.OnClickListener() {
                            @Override
                            public void onClick(CustomDialog2 customDialog2, Object... selectObj) {
                                if (PatchProxy.isSupport(new Object[]{customDialog2, selectObj}, this, changeQuickRedirect, false, 2971, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{customDialog2, selectObj}, this, changeQuickRedirect, false, 2971, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE);
                                    return;
                                }
                                customDialog2.dismiss();
                                // As with the date picker, only selectObj[0] is rendered, through
                                // its toString.
                                tv_city.setText(String.valueOf(selectObj[0]));
                            }
                        }, "取消", new DialogUtil.OnClickListener() {
                            @Override
                            public void onClick(CustomDialog2 customDialog2, Object... selectObj) {
                                if (PatchProxy.isSupport(new Object[]{customDialog2, selectObj}, this, changeQuickRedirect, false, 2972, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{customDialog2, selectObj}, this, changeQuickRedirect, false, 2972, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE);
                                    return;
                                }
                                customDialog2.dismiss();
                            }
                        });
                    }
                }, 500l);
            }
        });

        // Same tap flow; the runnable builds a two-level qualification tree instead of places.
        tv_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2978, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2978, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2977, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2977, new Class[0], Void.TYPE);
                            return;
                        }
                        dismissProgressBar();
                        // cityInfoList, cityInfoList2 and cityInfoList3 become the child lists of
                        // the three entries in cityInfoList1. cityInfoList1 is the only list
                        // passed to the dialog.
                        List<QualificationType> cityInfoList = new ArrayList<>();
                        List<QualificationType> cityInfoList2 = new ArrayList<>();
                        List<QualificationType> cityInfoList3 = new ArrayList<>();
                        List<QualificationType> cityInfoList1 = new ArrayList<>();

                        // Leaf entries pass null as the third argument, while the parents pass a
                        // child list there. This gives three children under the first parent, two
                        // under the second and one under the third.
                        cityInfoList.add(new QualificationType(4011, "小餐饮食品安全辅导证", null));
                        cityInfoList.add(new QualificationType(4012, "小餐饮登记证", null));
                        cityInfoList.add(new QualificationType(4013, "食品经营实名备案证", null));

                        cityInfoList2.add(new QualificationType(4021, "酒类商品批发许可证", null));
                        cityInfoList2.add(new QualificationType(4022, "酒类商品零售许可证", null));

                        cityInfoList3.add(new QualificationType(4031, "需要1-2种保健食品的批准证书／进口保健食品批准／进口保健食品卫生证书", null));

                        // The parents must be created after their child lists are filled, because
                        // each parent receives its list at construction.
                        cityInfoList1.add(new QualificationType(401, "地方性特殊资质", cityInfoList));
                        cityInfoList1.add(new QualificationType(402, "酒类商品（上海)", cityInfoList2));
                        cityInfoList1.add(new QualificationType(403, "保健品", cityInfoList3));

                        // The root list is passed together with two null arguments that go through
                        // unchanged.
                        DialogUtil.showOtherWheel(DemoWheelViewActivity.this, cityInfoList1, null, null, "确定", new DialogUtil.OnClickListener() {
                            @Override
                            public void onClick(CustomDialog2 customDialog2, Object... selectObj) {
                                if (PatchProxy.isSupport(new Object[]{customDialog2, selectObj}, this, changeQuickRedirect, false, 2975, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{customDialog2, selectObj}, this, changeQuickRedirect, false, 2975, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE);
                                    return;
                                }
                                customDialog2.dismiss();
                                // Requires at least two selected objects, both QualificationType,
                                // or a cast or index exception follows. Their names are joined
                                // with " : "; for example, names A and B produce "A : B".
                                tv_other.setText(((QualificationType) selectObj[0]).getName() + " : " + ((QualificationType) selectObj[1]).getName());
                            }
                        }, "取消", new DialogUtil.OnClickListener() {
                            @Override
                            public void onClick(CustomDialog2 customDialog2, Object... selectObj) {
                                if (PatchProxy.isSupport(new Object[]{customDialog2, selectObj}, this, changeQuickRedirect, false, 2976, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{customDialog2, selectObj}, this, changeQuickRedirect, false, 2976, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE);
                                    return;
                                }
                                customDialog2.dismiss();
                            }
                        });
                    }
                }, 500l);
            }
        });

        // Same tap flow; the runnable builds a single-level list for the qualification wheel.
        tv_industry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2982, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2982, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2981, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2981, new Class[0], Void.TYPE);
                            return;
                        }
                        dismissProgressBar();
                        // A flat list of ten types with null children, so the wheel it feeds has
                        // one level.
                        List<QualificationType> cityInfoList = new ArrayList<>();

                        cityInfoList.add(new QualificationType(201, "餐饮服务许可证", null));
                        cityInfoList.add(new QualificationType(202, "食品经营许可证", null));
                        cityInfoList.add(new QualificationType(203, "食品流通许可证", null));
                        cityInfoList.add(new QualificationType(204, "食品摊贩临时经营公示卡", null));
                        cityInfoList.add(new QualificationType(205, "食品摊贩卡", null));
                        cityInfoList.add(new QualificationType(206, "食品公示卡", null));
                        cityInfoList.add(new QualificationType(207, "食品摊贩公示卡", null));
                        cityInfoList.add(new QualificationType(208, "食品摊贩", null));
                        cityInfoList.add(new QualificationType(209, "食品摊贩临时经营", null));
                        cityInfoList.add(new QualificationType(210, "食品摊贩临时经营卡", null));

                        // Passes the flat list and one null argument unchanged.
                        DialogUtil.showQualificationWheel(DemoWheelViewActivity.this, cityInfoList, null, "确定", new DialogUtil.OnClickListener() {
                            @Override
                            public void onClick(CustomDialog2 customDialog2, Object... selectObj) {
                                if (PatchProxy.isSupport(new Object[]{customDialog2, selectObj}, this, changeQuickRedirect, false, 2979, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{customDialog2, selectObj}, this, changeQuickRedirect, false, 2979, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE);
                                    return;
                                }
                                customDialog2.dismiss();
                                // Both parts come from the same object, selectObj[0]. Its name is
                                // followed by " : " and then getType(), which string concatenation
                                // turns into text.
                                tv_industry.setText(((QualificationType) selectObj[0]).getName() + " : " + ((QualificationType) selectObj[0]).getType());
                            }
                        }, "取消", new DialogUtil.OnClickListener() {
                            @Override
                            public void onClick(CustomDialog2 customDialog2, Object... selectObj) {
                                if (PatchProxy.isSupport(new Object[]{customDialog2, selectObj}, this, changeQuickRedirect, false, 2980, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{customDialog2, selectObj}, this, changeQuickRedirect, false, 2980, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE);
                                    return;
                                }
                                customDialog2.dismiss();
                            }
                        });
                    }
                }, 500l);
            }
        });
    }

    private void showCitySelector() {
    }

    private CustomDialog2 dialog;
    /**
     * Shared by both helpers. There is only one bar, so taps on different views show and hide the
     * same view.
     */
    private ProgressBar progressBar;

    /**
     * Makes the bar visible. It runs on every tap, before the delayed runnable is posted.
     */
    final void showProgressBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2984, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2984, new Class[0], Void.TYPE);
            return;
        }
        progressBar.setVisibility(ProgressBar.VISIBLE);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden bar also gives up its layout space.
     */
    final void dismissProgressBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2985, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2985, new Class[0], Void.TYPE);
            return;
        }
        progressBar.setVisibility(ProgressBar.GONE);
    }
}
