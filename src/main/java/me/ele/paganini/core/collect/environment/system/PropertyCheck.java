package me.ele.paganini.core.collect.environment.system;

/** A system property and the value that marks an emulator. */
class PropertyCheck {
    final String name;
    final String seekValue;

    PropertyCheck(String name, String seekValue) {
        this.name = name;
        this.seekValue = seekValue;
    }
}
