package app.common.internal.helper;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.Objects;

/**
 * Inflates a data-bound layout with DataBindingUtil, failing with the given names when the checked
 * parent or the binding is null.
 */
public final class ScheduleHelper {
    private ScheduleHelper() {
    }

    public static ViewDataBinding inflate(ViewGroup checked, String paramName, int layoutId, ViewGroup parent,
                                          boolean attachToParent, String expression) {
        Objects.requireNonNull(checked, paramName);
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, attachToParent);
        return Objects.requireNonNull(binding, expression);
    }
}
