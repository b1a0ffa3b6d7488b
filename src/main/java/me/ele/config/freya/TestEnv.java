package me.ele.config.freya;

/** The test environments a request can ask for; sent lower-cased in the env header. */
public enum TestEnv {
    ALPHA,
    BETA
}
