package me.ele.paganini.core.data;

/** Where collectors put the facts they read, one value per key. */
public interface DataSink {
    void put(String key, Object value);
}
