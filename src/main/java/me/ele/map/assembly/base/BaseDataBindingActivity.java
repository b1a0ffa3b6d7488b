package me.ele.map.assembly.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Binds the layout that getLayoutRes names and builds the presenter named by the first type
 * argument (its constructor takes the activity), then hands over to viewCreated. The presenter
 * keeps its state through onSaveInstanceState/onRestoreInstanceState.
 */
public abstract class BaseDataBindingActivity<P extends BasePresenter, B extends ViewDataBinding>
        extends AppCompatActivity {

    protected P presenter;
    protected B dataBinding;

    public abstract int getLayoutRes();

    public abstract void viewCreated(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, getLayoutRes());
        presenter = createPresenter();
        if (presenter != null && savedInstanceState != null) {
            presenter.onRestoreInstanceState(savedInstanceState);
        }
        viewCreated(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (presenter != null) {
            presenter.onSaveInstanceState(outState);
        }
    }

    @SuppressWarnings("unchecked")
    private P createPresenter() {
        Type type = getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) return null;
        Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (!(arg instanceof Class)) return null;
        try {
            return (P) ((Class<?>) arg).getConstructor(FragmentActivity.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("can't create presenter " + arg, e);
        }
    }
}
