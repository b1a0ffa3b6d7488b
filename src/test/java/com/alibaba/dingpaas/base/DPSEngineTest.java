package com.alibaba.dingpaas.base;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.dingpaas.aim.AIMModule;
import com.alibaba.dingpaas.memory.MemoryChat;

import org.junit.After;
import org.junit.Test;

/** Without the native library (none loads on the JVM) the in-memory engine serves the static calls. */
public class DPSEngineTest {

    @After
    public void forgetTheUsers() {
        MemoryChat.release();
    }

    @Test
    public void resettingAUsersDataForgetsItsChatsAndTellsTheListener() {
        DPSUserId user = new DPSUserId("shop1", "retail");
        AIMModule kept = MemoryChat.module(user);
        boolean[] done = new boolean[1];
        DPSEngine.resetUserData("", user, () -> done[0] = true);
        assertTrue(done[0]);
        assertNotSame(kept, MemoryChat.module(user));
    }
}
