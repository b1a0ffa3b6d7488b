/*
 * Shows a swipeable full-screen gallery of photo paths taken from the fragment arguments, with one
 * PhotoPagerItemView per path and a "current/total" label. onCreateView reads the arguments,
 * builds every page view up front, hands them to a PhotoAdapter, jumps to the starting position
 * and fills in the label. After that, page changes keep the label up to date. A
 * PhotoFragmentCallback set before the view is created is told when the view is created, when it
 * is torn down and when any photo is tapped. When state is saved, it finds a fragment manager
 * object and its noteStateNotSaved method by reflection and caches both for later saves.
 */
package com.baidu.lbs.xinlingshou.widget.photo;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.baselib.BaseApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import p.r.o.x.y.PrivacyApi;

public class PhotoFragment extends Fragment {

    public static final String PHOTO_DATA = "data";
    public static final String CURRENT_POSITION = "position";

    private TextView tvPageNum;
    private PhotoViewPager pager;
    private PhotoFragmentCallback callback;
    private PhotoAdapter adapter;
    /**
     * Photo paths from the arguments. Its size is the page count and stays fixed once initData has
     * run.
     */
    private List<String> paths;
    private List<PhotoPagerItemView> viewList;
    /**
     * Starting page index from the arguments, 0 when the key is absent.
     */
    private int position;
    /**
     * Tapping a photo reports the viewer as closing, if a callback is set.
     */
    private PhotoPagerItemView.PhotoItemViewCallback photoItemViewCallback = new PhotoPagerItemView.PhotoItemViewCallback() {
        @Override
        public void onClick() {
            if (callback != null) {
                callback.onDestroyView();
            }
        }
    };
    /**
     * Keeps the label in step with the selected page and ignores scroll events.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int arg0) {
            refreshPageNum(arg0);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };
    /**
     * Cached together with noteStateNotSavedMethod after the first successful reflective lookup,
     * so later saves skip the search.
     */
    private Object fragmentMgr;
    private Method noteStateNotSavedMethod;
    /**
     * Simple names that stop the superclass walk in invokeFragmentManagerNoteStateNotSaved.
     */
    private String[] activityClassName = new String[]{"Activity",
            "FragmentActivity"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo, container, false);

        pager = (PhotoViewPager) view.findViewById(R.id.photoViewPager);
        tvPageNum = (TextView) view.findViewById(R.id.page_num);

        // Fires before the pages are built or the arguments are read.
        if (callback != null) {
            callback.onCreateView();
        }

        // initData must run first because initViewPager and refreshPageNum both read paths and
        // position.
        initData();
        initViewPager();
        refreshPageNum(position);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (callback != null) {
            callback.onDestroyView();
        }
    }

    public void setCallback(PhotoFragmentCallback callback) {
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    private void initData() {
        // Expects a Serializable List<String> under PHOTO_DATA. The cast is unchecked, so a wrong
        // element type only fails when an element is read as a String.
        paths = (List<String>) getArguments().getSerializable(PHOTO_DATA);
        position = getArguments().getInt(CURRENT_POSITION);
    }

    private void initViewPager() {
        int num = paths.size();
        viewList = new ArrayList<>();
        // Every page is built eagerly at full size, and all pages share the same tap callback.
        for (int i = 0; i < num; i++) {
            PhotoPagerItemView v = new PhotoPagerItemView(getActivity());
            v.setLayoutParams(new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
            v.setData(paths.get(i), photoItemViewCallback);
            viewList.add(v);
        }

        adapter = new PhotoAdapter();
        adapter.setData(viewList);
        pager.setAdapter(adapter);
        // The listener is added after this jump, so the jump does not call refreshPageNum;
        // onCreateView calls it explicitly instead.
        pager.setCurrentItem(position);

        pager.addOnPageChangeListener(onPageChangeListener);

    }

    private void refreshPageNum(int position) {
        // With a single photo the label is hidden but still updated.
        if (paths.size() == 1) {
            tvPageNum.setVisibility(View.INVISIBLE);
        }
        // The total is concatenated into the pattern itself: for position 2 of 5 paths the pattern
        // is "%s/5" and the text is "3/5".
        tvPageNum.setText(String.format("%s/" + paths.size(), position + 1));
    }

    private void invokeFragmentManagerNoteStateNotSaved() {

        // Does nothing below API 11.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return;
        }
        // Any exception from the walk, the lookup or the call is swallowed, and the save goes on
        // unaffected.
        try {
            // Reuses the cached manager and method once both have been found.
            if (noteStateNotSavedMethod != null && fragmentMgr != null) {
                PrivacyApi.invoke(noteStateNotSavedMethod, fragmentMgr);
                return;
            }
            Class<?> cls = getClass();
            // Climbs from this object's superclass up to the first class whose simple name is
            // Activity or FragmentActivity. The mFragments field declared there is then read from
            // this object.
            do {
                cls = cls.getSuperclass();
            } while (!activityClassName[0].equals(cls.getSimpleName())
                    && !activityClassName[1].equals(cls.getSimpleName()));

            Field fragmentMgrField = prepareField(cls, "mFragments");
            if (fragmentMgrField != null) {
                fragmentMgr = fragmentMgrField.get(this);
                noteStateNotSavedMethod = getDeclaredMethod(fragmentMgr, "noteStateNotSaved");
                if (noteStateNotSavedMethod != null) {
                    PrivacyApi.invoke(noteStateNotSavedMethod, fragmentMgr);
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Looks the field up on c alone, not on its superclasses, and makes it accessible. A null
     * class or a missing field throws NoSuchFieldException.
     */
    private java.lang.reflect.Field prepareField(Class<?> c, String fieldName)
            throws NoSuchFieldException {
        if (c == null) {
            throw new NoSuchFieldException();
        }

        java.lang.reflect.Field f;
        try {
            f = c.getDeclaredField(fieldName);
            f.setAccessible(true);
        } finally {
            c.getSuperclass();
        }
        return f;
    }

    /**
     * Searches from the object's runtime class up to, but not including, Object and returns the
     * first declared match, private methods included. Returns null if no class in that chain
     * declares it.
     */
    private java.lang.reflect.Method getDeclaredMethod(Object object,
                                                       String methodName, Class<?>... parameterTypes) {
        Class<?> c = object.getClass();
        for (; c != Object.class; c = c.getSuperclass()) {
            try {
                return c.getDeclaredMethod(methodName, parameterTypes);
            } catch (Exception e) {

            }
        }
        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Runs after the superclass has written its state.
        invokeFragmentManagerNoteStateNotSaved();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseApplication.refWatcher(getContext(), this);
    }

    /**
     * onDestroyView is raised both when the view is torn down and when a photo is tapped, so a
     * host may receive it twice for one viewer.
     */
    public interface PhotoFragmentCallback {
        void onCreateView();

        void onDestroyView();
    }
}
