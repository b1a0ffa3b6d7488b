package me.ele.virtualbeacon.internal.sensor;

/**
 * One sensor to read: its type, the name its value is reported under, how long to sample, and
 * how events become the value.
 */
public class SensorSpec<T> {
    private final int type;
    private final String name;
    private final int duration;
    private final SensorConverter<T> converter;

    public SensorSpec(int type, String name, int duration, SensorConverter<T> converter) {
        this.type = type;
        this.name = name;
        this.duration = duration;
        this.converter = converter;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getDuration() {
        return duration;
    }

    public SensorConverter<T> getConverter() {
        return converter;
    }
}
