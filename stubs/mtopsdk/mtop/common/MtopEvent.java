// Stand-in for the gateway client (mtopsdk): base of the events a call reports.
package mtopsdk.mtop.common;

public class MtopEvent {
    public String seqNo;
}
