/*
 * React Native module, registered as "ActionSheet", that lets JavaScript open native pickers and
 * panels. These are a customer-contact panel, an address wheel, a licence validity date wheel, a
 * delivery time picker, a booking time range picker, a self-pickup hour/minute picker and an
 * environment dialog. Most methods read a ReadableMap from JS, turn its string fields into numbers
 * where needed and pass them to DialogUtil or PhoneDialogManager. The confirm listener then packs
 * the user's choice into a WritableMap of strings and resolves the Promise. The contact panels run
 * inside a UIBlock so the React view tag can be resolved to a live native view. minuteList is
 * instance state that preData fills before the self-pickup picker opens and that either of its
 * buttons empties.
 */
package com.baidu.lbs.xinlingshou.rn.modules;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.DialogUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.JsonUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.manager.PhoneDialogManager;
import com.baidu.lbs.xinlingshou.model.QualificationCityMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataListCallback;
import com.baidu.lbs.xinlingshou.utils.TimesUtil;
import com.baidu.lbs.xinlingshou.utils.Utils;
import com.valravel.ebai.baselib.BaseActivity;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.util.AppUtils;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.NativeViewHierarchyManager;
import com.facebook.react.uimanager.UIBlock;
import com.facebook.react.uimanager.UIManagerModule;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import mtopsdk.mtop.domain.MtopResponse;

public class ActionSheet extends ReactContextBaseJavaModule {

    /**
     * Fixed labels "00" to "23" used as the hour column of the self-pickup picker.
     */
    private List<String> hourList2 = new ArrayList<>(
                Arrays.asList("00", "01", "02", "03", "04", "05", "06", "07", "08",
                        "09", "10", "11", "12", "13", "14", "15", "16", "17", "18",
                        "19", "20", "21", "22", "23")
    );
    /**
     * Starts empty; preData appends "00" to "59" before each self-pickup dialog, and both of that
     * dialog's listeners clear it, so one dialog never sees two sets of 60.
     */
    private List<String> minuteList = new ArrayList<>();

    public ActionSheet(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // Name under which JavaScript finds this module.
        return "ActionSheet";
    }

    /**
     * 联系顾客
     */
    @ReactMethod
    public void showOrderContactPanel(final int viewTag, ReadableMap orderInfoMap) {
        // Turns the JS map into JSON and back with Gson to build an OrderInfo, so the map's keys
        // must match OrderInfo's field names; this runs on the calling thread, before the UI
        // block.
        final OrderInfo orderInfo = new Gson().fromJson(new Gson().toJson(orderInfoMap.toHashMap()),
                OrderInfo.class);
        // The UI block runs later, when the UI manager executes its queued operations, which is
        // when viewTag can be resolved to a View.
        getReactApplicationContext().getNativeModule(UIManagerModule.class).addUIBlock(new UIBlock() {
            @Override
            public void execute(NativeViewHierarchyManager nativeViewHierarchyManager) {
                View view = nativeViewHierarchyManager.resolveView(viewTag);
                // Only a ReactRootView opens the panel; any other result of resolveView shows
                // nothing.
                if (view instanceof ReactRootView) {
                    Object object = view.getTag();
                    Context context = null;
                    // The root view's tag must hold either a Fragment, whose Activity is used, or
                    // a Context.
                    if (object instanceof Fragment) {
                        context = ((Fragment) object).getActivity();
                    } else {
                        context = (Context) object;
                    }
                    PhoneDialogManager.showCallPhoneAndSendMessagePop(view, context, orderInfo.order_basic, 1);
                }
            }
        });
    }

    /**
     * 选择地址区域弹框
     */
    @ReactMethod
    public void showAddress(final ReadableMap addressMap, final Promise promise) {
        // With a null map the method returns before any loading indicator or request.
        if (addressMap == null) {
            return;
        }
        Log.e("lsw", addressMap.toString());
        String provinceName = addressMap.getString("provinceName");
        String cityName = addressMap.getString("cityName");
        String countyName = addressMap.getString("countyName");
        // The ids arrive as strings: requireNonNull throws if a key is absent and parseInt throws
        // on non-numeric text, both before the loading indicator is shown.
        int proviceId = Integer.parseInt(Objects.requireNonNull(addressMap.getString("proviceId")));
        int cityId = Integer.parseInt(Objects.requireNonNull(addressMap.getString("cityId")));
        int countyId = Integer.parseInt(Objects.requireNonNull(addressMap.getString("countyId")));

        ((BaseActivity)getCurrentActivity()).showLoading();
        String info = "";
        // The "QualificationAddress" preference is sent only when address.json already has
        // content; otherwise getAddressRegion receives an empty string.
        if (!TextUtils.isEmpty(JsonUtil.readJson(AppUtils.getApplicationContext(), "address.json"))) {
            info = new SharedPrefManager(AppUtils.getApplicationContext()).getString("QualificationAddress", "");
        }
        MtopService.getAddressRegion(info, new MtopDataListCallback<QualificationCityMo>() {
            @Override
            public void onRequestComplete(String code, String message, List<QualificationCityMo> result, int totalCount) {
                ((BaseActivity)getCurrentActivity()).hideLoading();
                List<QualificationCityMo> addressList;
                // A non-empty server list is used at once and also written to address.json on a
                // separate thread, so the callback is not held up by file output; that file is
                // what the else branch reads back.
                if (result != null && !CollectionUtil.isEmpty(result)) {
                    addressList = new ArrayList<>(result);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String json = new Gson().toJson(result);
                            JsonUtil.writeJson(AppUtils.getApplicationContext(), json, "address.json");
                        }
                    }).start();
                } else {
                    // With no server data, the list is rebuilt from the previously saved
                    // address.json.
                    String jsonFromAssets = JsonUtil.readJson(AppUtils.getApplicationContext(), "address.json");
                    addressList = new Gson().fromJson(jsonFromAssets, new TypeToken<List<QualificationCityMo>>() {
                    }.getType());
                }
                // The incoming selection becomes three seeds for the wheel: the province seed
                // carries proviceId in its first two arguments, the city seed carries cityId
                // second and the county seed carries countyId third.
                QualificationCityMo selectProvince = new QualificationCityMo(proviceId, proviceId, 0, provinceName);
                QualificationCityMo selectCity = new QualificationCityMo(0, cityId, 0, cityName);
                QualificationCityMo selectCounty = new QualificationCityMo(0, 0, countyId, countyName);
                DialogUtil.showAddressWheel(
                        getReactApplicationContext().getCurrentActivity(),
                        addressList,
                        selectProvince,
                        selectCity,
                        selectCounty,
                        ResUtil.getStringRes(2131821131),
                        new DialogUtil.OnClickListener() {
                            @Override
                            public void onClick(NiceDialog dialog, Object... o) {
                                // o holds the chosen province, city and county, in that order;
                                // each id is turned back into a string so the result has the same
                                // shape as the input map.
                                dialog.dismiss();
                                WritableMap map = Arguments.createMap();
                                map.putString("proviceId", (((QualificationCityMo)o[0]).getProvinceId()) + "");
                                map.putString("provinceName", (((QualificationCityMo)o[0]).getName()));

                                map.putString("cityId", (((QualificationCityMo)o[1]).getCityId()) + "");
                                map.putString("cityName", (((QualificationCityMo)o[1]).getName()));

                                map.putString("countyId", (((QualificationCityMo)o[2]).getCountyId()) + "");
                                map.putString("countyName", (((QualificationCityMo)o[2]).getName()));
                                promise.resolve(map);
                            }
                        },
                        ResUtil.getStringRes(R.string.cancel),
                        new DialogUtil.OnClickListener() {
                            @Override
                            public void onClick(NiceDialog dialog, Object... o) {
                                // Cancel resolves with null, which JS can tell apart from a
                                // selection map.
                                promise.resolve(null);
                                dialog.dismiss();
                            }
                        }
                );
            }

            @Override
            public void onCallError(int code, MtopResponse response, String message, Object data) {
                // After a request error only the loading indicator is hidden; no wheel is shown.
                super.onCallError(code, response, message, data);
                ((BaseActivity)getCurrentActivity()).hideLoading();
            }
        });

    }

    /**
     *xls 商家入驻API
     *展示证照有效期
     */
    @ReactMethod
    public void showAptitudeTimePickerView(final ReadableMap dateMap, final Promise promise) {
        if (dateMap == null) {
            return;
        }
        Log.e("lsw", dateMap.toString());
        // Both values stay 0 when a key is missing or not a number, since the exception is caught;
        // if licenseValidDate fails to parse, longTermValid is never read and isLongTerm stays 0.
        long earliestValidDate = 0;
        int isLongTerm = 0;
        try {
            // licenseValidDate is in seconds, parsed as an int and widened to long; it is
            // multiplied by 1000 below because the wheel works in milliseconds, e.g. "86400"
            // becomes 86400000.
            earliestValidDate = Integer.parseInt(dateMap.getString("licenseValidDate"));
            isLongTerm = Integer.parseInt(dateMap.getString("longTermValid"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        DialogUtil.showDateWheel(
                getReactApplicationContext().getCurrentActivity(),
                isLongTerm == 1,
                (long) earliestValidDate * 1000,
                ResUtil.getStringRes(2131821131),
                new DialogUtil.OnClickListener() {
                    @Override
                    public void onClick(NiceDialog dialog, Object... o) {
                        dialog.dismiss();
                        // The wheel returns milliseconds, or -1 for long-term: 86400000 gives
                        // licenseValidDate "86400" and longTermValid "0", while -1 gives
                        // licenseValidDate "0" and longTermValid "1".
                        Long date = (Long)o[0];
                        boolean isLongTerm = date == -1;
                        Long licenseValidDate = date / 1000;
                        WritableMap map = Arguments.createMap();
                        map.putString("longTermValid", isLongTerm? "1" : "0");
                        map.putString("licenseValidDate", isLongTerm? String.valueOf(0) : String.valueOf(licenseValidDate));
                        promise.resolve(map);
                    }
                },
                ResUtil.getStringRes(R.string.cancel),
                new DialogUtil.OnClickListener() {
                    @Override
                    public void onClick(NiceDialog dialog, Object... o) {
                        dialog.dismiss();
                    }
                }
        );
    }

    /**
     * 配送时间选择弹框
     */
    @ReactMethod
    public void showDeliveryPickTimeDateView(final ReadableMap map, final Promise promise) {
        // The Activity is read before the null check, so it is the one current when JS made the
        // call.
        Activity activity = getReactApplicationContext().getCurrentActivity();
        if (map == null) {
            return;
        }
        String time = map.getString("timeInterval");
        String titleInterval = map.getString("title");

        // timeInterval must be a numeric string; Long.parseLong throws on null or non-numeric
        // input, before any dialog opens.
        long timeInterval = Long.parseLong(time);
        DialogUtil.showDatePickPop(activity, timeInterval,titleInterval, ResUtil.getStringRes(2131821131), new DialogUtil.OnClickListener() {
            @Override
            public void onClick(NiceDialog dialog, Object... o) {
                WritableMap map = Arguments.createMap();
                // String.valueOf sends the picked value back as a string whatever its runtime
                // type.
                map.putString("timeInterval", String.valueOf(o[0]));
                promise.resolve(map);
                dialog.dismiss();
            }
        }, ResUtil.getStringRes(R.string.cancel), new DialogUtil.OnClickListener() {
            @Override
            public void onClick(NiceDialog dialog, Object... o) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 联系顾客
     */
    @ReactMethod
    public void showOrderContactPanel_new(final int viewTag, final String sence_type, ReadableMap map) {
        if (map == null) {
            return;
        }
        // Order fields are read on the calling thread; only resolving the view waits for the UI
        // block.
        String order_id = map.getString("orderId");
        String order_index = map.getString("orderIndex");
        String user_real_name = map.getString("userRealName");
        String order_sex = map.getString("sex");

        getReactApplicationContext().getNativeModule(UIManagerModule.class).addUIBlock(new UIBlock() {
            @Override
            public void execute(NativeViewHierarchyManager nativeViewHierarchyManager) {
                View view = nativeViewHierarchyManager.resolveView(viewTag);
                if (view instanceof ReactRootView) {
                    Object object = view.getTag();
                    Context context = null;
                    if (object instanceof Fragment) {
                        context = ((Fragment) object).getActivity();
                    } else {
                        context = (Context) object;
                    }
                    // sence_type arrives as a string and is parsed here, inside the UI block, so a
                    // non-numeric value fails when the block runs and not when JS calls.
                    PhoneDialogManager.showRNCallPhoneAndSendMessagePop(view, context, Integer.parseInt(sence_type), order_id, order_index, user_real_name, order_sex);
                }
            }
        });
    }

    /**
     * 预约单设置预订时间弹框
     */
    @ReactMethod
    public void showBookingOrderArrangeTime(ReadableMap module, final Promise promise) {
        if (module == null) {
            return;
        }

        Log.e("lsw", module.toString());

        // Indexes default to 0 when a key is missing or fails to read as an int.
        int fromIndex = 0;
        int toIndex = 0;
        try {
            fromIndex = module.getInt("fromTime");
            toIndex = module.getInt("toTime");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The start column comes from getArrangeTimes(7), while the end column is built from
        // fromIndex, so its choices depend on the start; both indexes are turned into labels for
        // the initial selection.
        List<String> fromValues = Utils.getArrangeTimes(7);
        String fromTimelValue = Utils.getArrangeTimeByIndex(fromIndex);
        List<String> toValues = Utils.getOtherArrangeTimes(fromIndex);
        String toTimelValue = Utils.getArrangeTimeByIndex(toIndex);
        DialogUtil.showBookingOrderArrangeTime(getReactApplicationContext().getCurrentActivity(), fromValues, fromTimelValue, toValues, toTimelValue, ResUtil.getStringRes(2131821131), new DialogUtil.OnClickListener() {
            @Override
            public void onClick(NiceDialog dialog, Object... objects) {
                dialog.dismiss();

                // Confirming with both values unchanged closes the dialog without resolving, so no
                // update is sent.
                if (objects[0].equals(fromTimelValue) && objects[1].equals(toTimelValue)) {
                    return;
                }

                // Chosen labels are mapped back to indexes and returned as strings, even though
                // they were read as ints.
                int fromIndex = Utils.getIndexByArrangeTime((String) objects[0]);
                int toIndex = Utils.getIndexByArrangeTime((String) objects[1]);

                WritableMap map = Arguments.createMap();
                map.putString("fromTime", "" + fromIndex);
                map.putString("toTime", "" + toIndex);
                promise.resolve(map);
            }
        }, ResUtil.getStringRes(R.string.cancel), new DialogUtil.OnClickListener() {
            @Override
            public void onClick(NiceDialog dialog, Object... objects) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 自提的时间框
     */
    @ReactMethod
    public void showSelfPickLimitedTime(ReadableMap timeMap, final Promise promise) {
        if (timeMap == null) {
            return;
        }

        // Without curTime no dialog opens.
        String time = timeMap.getString("curTime");
        if (time != null) {
            // Fills minuteList for this dialog; the clear in both listeners keeps the next call
            // from appending another 60 entries.
            preData();
            // TimesUtil splits curTime into the hour and minute labels the wheels start on.
            String val_hour = TimesUtil.getHour(time);
            String val_minute = TimesUtil.getMinute(time);
            DialogUtil.showSelfPickTime(getReactApplicationContext().getCurrentActivity(),
                    hourList2, val_hour, minuteList, val_minute,
                    "", ResUtil.getStringRes(2131821131), new DialogUtil.OnClickListener() {
                        @Override
                        public void onClick(NiceDialog dialog, Object... objects) {
                            WritableMap map = Arguments.createMap();
                            map.putString("hourTime", (String) objects[0]);
                            map.putString("minuteTime", (String) objects[1]);
                            promise.resolve(map);
                            // Cleared after resolving so the next preData starts from an empty
                            // list.
                            minuteList.clear();
                            dialog.dismiss();
                        }
                    }, ResUtil.getStringRes(R.string.cancel), new DialogUtil.OnClickListener() {
                        @Override
                        public void onClick(NiceDialog dialog, Object... objects) {
                            minuteList.clear();
                            dialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Zero-pads each minute to two digits: i = 5 gives "05", i = 42 gives "42".
     */
    private void preData() {
        for (int i = 0; i < 60; i++) {
            minuteList.add(i < 10 ? "0" + i : i + "");
        }
    }

    /**
     * 弹出环境选择弹框
     */
    @ReactMethod
    public void showSwitchEnvironmentDialog(ReadableMap map, final Promise promise) {
        DialogUtil.showSwitchEnvironmentDialog(getReactApplicationContext().getCurrentActivity());
    }
}
