// Stand-in for the ability kit (Megability): the hub that runs abilities for one environment; only held by reference here
package com.alibaba.ability.hub;

public class AbilityHubAdapter {
}
