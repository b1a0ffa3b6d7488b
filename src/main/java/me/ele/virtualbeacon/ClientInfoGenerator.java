/*
 * Interface whose single method supplies a ClientInfo when asked.
 */
package me.ele.virtualbeacon;

public interface ClientInfoGenerator {

    ClientInfo generateClientInfo();
}
