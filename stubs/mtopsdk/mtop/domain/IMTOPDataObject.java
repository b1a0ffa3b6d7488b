// Stand-in for the gateway client (mtopsdk): marks a request or response data object.
package mtopsdk.mtop.domain;

import java.io.Serializable;

public interface IMTOPDataObject extends Serializable {
}
