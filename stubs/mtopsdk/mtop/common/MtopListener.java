// Stand-in for the gateway client (mtopsdk): base of the listeners a call reports to.
package mtopsdk.mtop.common;

public interface MtopListener {
}
