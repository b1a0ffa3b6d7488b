package me.ele.im.base;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The chat kit's settings as the app builds them. */
public class EIMConfigTest {

    @Test
    public void theBuiltConfigKeepsTheOnlineConfigGiven() {
        EIMOnlineConfig both = new EIMOnlineConfig() {
            @Override
            public EIMAvailableState useIMVersion() {
                return EIMAvailableState.ALL;
            }
        };

        EIMConfig config = new EIMConfig.Builder().setOnlineConfig(both).build();

        assertEquals(EIMAvailableState.ALL, config.getOnlineConfig().useIMVersion());
    }
}
