/*
 * Supplies a list of rule strings through provideRules.
 */
package com.valravel.ebai.settingsdetection;

import java.util.List;

public interface ChannelRulesProvider {
    List<String> provideRules();
}
