package me.ele.napos.sdk.apm.batterycanary.monitor.feature;

import android.os.SystemClock;

import java.util.Collections;
import java.util.List;

/**
 * A reading taken at one moment; diff() against an earlier one gives the Delta of a period.
 */
public abstract class Snapshot<RECORD extends Snapshot<RECORD>> {
    public final long time = SystemClock.uptimeMillis();

    public abstract Delta<RECORD> diff(RECORD bgn);

    public abstract static class Delta<RECORD extends Snapshot<RECORD>> {
        public final RECORD bgn;
        public final RECORD end;
        public final RECORD dlt;
        public final long during;

        public Delta(RECORD bgn, RECORD end) {
            this.bgn = bgn;
            this.end = end;
            this.during = end.time - bgn.time;
            this.dlt = computeDelta();
        }

        protected abstract RECORD computeDelta();
    }

    /**
     * An Integer or Long value; diff() subtracts in the same type.
     */
    public static class DigitEntry<T extends Number> {
        private final T value;

        public DigitEntry(T value) {
            this.value = value;
        }

        public T get() {
            return value;
        }

        @SuppressWarnings("unchecked")
        public DigitEntry<T> diff(DigitEntry<T> bgn) {
            Number dlt = value instanceof Integer
                    ? (Number) (value.intValue() - bgn.value.intValue())
                    : (Number) (value.longValue() - bgn.value.longValue());
            return new DigitEntry<>((T) dlt);
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    public static class ListEntry<E> {
        private final List<E> list;

        public ListEntry(List<E> list) {
            this.list = Collections.unmodifiableList(list);
        }

        public List<E> getList() {
            return list;
        }
    }
}
