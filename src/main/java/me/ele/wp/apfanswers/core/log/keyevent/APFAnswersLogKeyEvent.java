/*
 * Enumerates key event kinds; each constant holds the string that LogKeyEvent writes as the event
 * attribute, lowercase for Order and Start.
 */
package me.ele.wp.apfanswers.core.log.keyevent;

public enum APFAnswersLogKeyEvent {
    Default("Default"),
    Network("Network"),
    Config("Config"),
    FrontBack("FrontBack"),
    Locate("Locate"),
    Login("Login"),
    LowMemory("LowMemory"),
    HighBalency("HighBalency"),
    LowBattery("LowBattery"),
    Order("order"),
    Start("start");

    APFAnswersLogKeyEvent(String event) {
        this.value = event;
    }

    public String value;
}
