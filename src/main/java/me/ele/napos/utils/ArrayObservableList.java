/*
 * ArrayList of data-binding observables that attaches one shared property-change callback to each
 * element as it enters through add(T) or addAll, so a single listener hears changes from every
 * item. Elements given to the collection constructor, add(int, T) or set are not registered, and
 * removing an element does not detach the callback.
 */
package me.ele.napos.utils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 可以自动注册监听器的list
 */
public class ArrayObservableList<T extends BaseObservable> extends ArrayList<T> implements List<T> {

    /**
     * Shared by every registered element.
     */
    protected Observable.OnPropertyChangedCallback mOnPropertyChangedCallback;
    public ArrayObservableList(int capacity , Observable.OnPropertyChangedCallback callback) {
        super(capacity);
        mOnPropertyChangedCallback = callback;
    }
    public ArrayObservableList(Observable.OnPropertyChangedCallback callback) {
        mOnPropertyChangedCallback = callback;
    }

    public ArrayObservableList(Collection<? extends T> collection , Observable.OnPropertyChangedCallback callback) {
        super(collection);
        mOnPropertyChangedCallback = callback;
    }
    @Override
    public boolean add(T object) {
        registerOnPropertyChangedCallback(object);
        return super.add(object);
    }



    @Override
    public boolean addAll(Collection<? extends T> collection) {
        // Registration runs before the elements are stored.
        if(collection != null) {
            for(T object : collection) {
                registerOnPropertyChangedCallback(object);
            }
        }
        return super.addAll(collection);
    }


    /**
     * Null elements are still stored but get no callback.
     */
    protected void registerOnPropertyChangedCallback(T object) {
        if(object != null) {
            object.addOnPropertyChangedCallback(mOnPropertyChangedCallback);
        }
    }


}
